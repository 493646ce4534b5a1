/*
 * Signs the cached user into the NetEase NIM service and, once that login succeeds, asks the app's
 * own backend for the host's live room id and broadcast URL. onCreate loads the cached user into
 * fields, then starts the NIM login. Only the NIM success callback calls nimLocalLogin, which
 * stores the room data through updateMsg. roomId and broadcastUrl are shared state that the two
 * mode layouts pass to LiveActivity when tapped. Leaving by the toolbar's back icon or the back
 * key sets RESULT_OK.
 */
package com.elrerex.android.schoolcoach.live;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.config.AuthPreferences;
import com.elrerex.android.schoolcoach.live.config.DemoCache;
import com.elrerex.android.schoolcoach.live.config.UserPreferences;
import com.elrerex.android.schoolcoach.live.im.chat.NimUIKit;
import com.elrerex.android.schoolcoach.live.im.chat.cache.DataCacheManager;
import com.elrerex.android.schoolcoach.live.model.GetRoomId;
import com.elrerex.android.schoolcoach.live.ui.TActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.live.util.string.MD5;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LiveModeChooseActivity extends TActivity {
    private String tokenLocal;
    private String userNameLocal;
    private String userIdName;
    /**
     * account and token start as "" so the LoginInfo built in nimLogin gets empty strings, not
     * null, when no cached user exists.
     */
    String account = "";
    String token = "";
    /**
     * Holds the pending NIM login; onLoginDone clears it, so non-null means a login is still in
     * progress.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    @BindView(R.id.video_live_layout)
    RelativeLayout videoLiveLayout;
    @BindView(R.id.audio_live_layout)
    RelativeLayout audioLiveLayout;
    /**
     * Set only by updateMsg after the backend call succeeds; until then the click handlers pass
     * null.
     */
    private String roomId;
    private static final String TAG = LiveModeChooseActivity.class
            .getSimpleName();
    private String broadcastUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_mode_choose_activity);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setLogo(R.mipmap.ic_launcher_round);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // initPreData must run before nimLogin, because the login reads account and token from the
        // fields it fills.
        initPreData();
        nimLogin();
    }

    /**
     * Copies the backend token and user id (used by nimLocalLogin) and the NIM accid and token
     * (used by nimLogin) from the cached UserInfo; if none is cached, every field keeps its
     * default.
     */
    private void initPreData() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            tokenLocal = userInfo.getToken();
            userNameLocal = userInfo.getUserName();
            userIdName = userInfo.getUserId();
            String accid = userInfo.getAccid();
            String accidToken = userInfo.getAccidToken();
            account = accid;
            token = accidToken;
        }
    }

    /**
     * Runs the hostEntrance request on the IO scheduler and handles the reply on the main thread,
     * since the callbacks show toasts and update fields read by the click handlers.
     */
    private void nimLocalLogin() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", tokenLocal);
        hashMap.put("userId", userIdName);
        Observable<GetRoomId> getRoomIdObservable = DataUtils.API_SERVICE.hostEntrance(hashMap);
        getRoomIdObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetRoomId>() {
                    @Override
                    public void accept(@NonNull GetRoomId getRoomId) throws Exception {
                        if (getRoomId != null) {
                            // A result of 1 counts as success; any other value shows the server's
                            // message and leaves roomId unset.
                            if (getRoomId.getResult() == 1) {
                                GetRoomId.DataBean data = getRoomId.getData();
                                if (data != null) {
                                    updateMsg(data);
                                }
                            } else {
                                SchoolCoachHelper.toast(getRoomId.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network or parsing errors end here with a generic room-fetch failure
                        // toast.
                        SchoolCoachHelper.toast("获取房间失败");
                    }
                });
    }

    /**
     * Records the room data and then repeats the account setup and cache building that the NIM
     * login success already performed.
     */
    private void updateMsg(GetRoomId.DataBean data) {
        roomId = data.getRoomId();
        broadcastUrl = data.getBroadcastUrl();
        // An account that StringUtil.isEmpty reports as empty is stored as "".
        DemoCache.setAccount(StringUtil.isEmpty(account) ? "" : account);
        AuthPreferences.saveUserAccount(StringUtil.isEmpty(account) ? "" : account);
        AuthPreferences.saveUserToken(token);

        NimUIKit.setAccount(StringUtil.isEmpty(account) ? "" : account);
        //  构建缓存
        NimUIKit.getImageLoaderKit().buildImageCache();
        DataCacheManager.buildDataCacheAsync();
        initNotificationConfig();
    }

    private void nimLogin() {
        // Aborts any login still pending before starting a new one, so only one request's callback
        // stays tracked in loginRequest.
        if (loginRequest != null) {
            loginRequest.abort();
            onLoginDone();
        }
        LoginInfo loginInfo = new LoginInfo(account, token);
        loginRequest = NIMClient.getService(AuthService.class)
                .login(loginInfo);
        loginRequest.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                SchoolCoachHelper.toast("主播登录成功");
                DemoCache.setAccount(account);
                AuthPreferences.saveUserAccount(account);
                AuthPreferences.saveUserToken(token);

                NimUIKit.setAccount(account);
                //  构建缓存
                NimUIKit.getImageLoaderKit().buildImageCache();
                DataCacheManager.buildDataCacheAsync();
                initNotificationConfig();
                onLoginDone();
                // The room request is made only after NIM login succeeds; if login fails, roomId
                // and broadcastUrl stay null.
                nimLocalLogin();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 get the wrong account or password message; every other code
                // gets the generic login failure message.
                if (code == 302 || code == 404) {
                    SchoolCoachHelper.toast("账号或密码错误");
                } else {
                    SchoolCoachHelper.toast("登录失败");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                onLoginDone();
                SchoolCoachHelper.toast("登录失败");
            }
        });
    }

    // 通知消息栏配置
    private void initNotificationConfig() {
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved config, the default from DemoCache is used and saved, so later calls find
        // it in UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
    }

    /**
     * Called on success, failure, exception and abort, so a finished request never blocks the next
     * nimLogin.
     */
    private void onLoginDone() {
        loginRequest = null;
    }

    private String tokenFromPassword(String password) {
        return MD5.getStringMD5(password);
    }

    @OnClick({R.id.video_live_layout, R.id.audio_live_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_live_layout:
                // Video mode passes true as the first flag and 2 as the last argument; audio mode
                // passes false and 1.
                LiveActivity.start(LiveModeChooseActivity.this, true, true, roomId, broadcastUrl, 2);
                break;
            case R.id.audio_live_layout:
                LiveActivity.start(LiveModeChooseActivity.this, false, true, roomId, broadcastUrl, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same RESULT_OK as the toolbar's back icon, so the caller sees one result
        // whichever way the user leaves.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
