/*
 * Settings screen that opens the account, community, friend-request, help and password screens,
 * and shows the cache size with an option to clear it. The pay-password row label and the red dot
 * come from the cached UserInfo. When is_pay is "0", tapping the row opens ActivitySetPayPassWord
 * for a result. On RESULT_OK, is_pay becomes "1", the user info is cached again and initView
 * reruns, so the row then opens the change screen. Logout clears the cached user and token, signs
 * out of NIM, unbinds the push account, and opens the login screen.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.my.friend.ActivityRequestFriend;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 设置
 */
public class ActivitySettings extends BaseActivity implements CommonCallback {
    //设置密码
    @BindView(R.id.settings_layoutpass)
    RelativeLayout settingsLayoutpass;
    @BindView(R.id.setting_btnlogout)
    TextView settingBtnlogout;
    @BindView(R.id.setting_layoutuser)
    RelativeLayout mLayoutuser;
    @BindView(R.id.setting_layoutcache)
    RelativeLayout mLayoutcache;
    @BindView(R.id.setting_layoutsocialpact)
    RelativeLayout mLayoutsocialpact;
    @BindView(R.id.setting_layoutfiends)
    RelativeLayout mLayoutfiends;
    @BindView(R.id.setting_layouthelp)
    RelativeLayout mLayouthelp;
    @BindView(R.id.setting_layoutabout)
    RelativeLayout mLayoutabout;
    @BindView(R.id.setting_issetpay)
    TextView settingIssetpay;
    @BindView(R.id.setting_cachesize)
    TextView settingCachesize;
    @BindView(R.id.setting_redpoint)
    TextView settingRedpoint;

    /**
     * Read in initView, and marked as having a pay password when the set screen reports one.
     */
    private UserInfo mUserInfo;
    RelativeLayout settingsLayoutpaypass;
    /**
     * Request code for the set-pay-password screen, matched in onActivityResult.
     */
    private static final int REQUEST_SETPAYPASS = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        // The user is re-read from the cache on each call, so calling initView again after a cache
        // update refreshes both the label and the red dot.
        mUserInfo = CacheHelper.getUserInfo();
        setTitleText("设置");
        setLeftBack();
        // A null user, or any is_pay value other than "0", gives the change label.
        if (mUserInfo != null && "0".equals(mUserInfo.getIs_pay())) {
            settingIssetpay.setText("设置支付密码");
        } else {
            settingIssetpay.setText("修改支付密码");
        }
        // The red dot shows only when a cached user exists and its is_complet is 0.
        settingRedpoint.setVisibility(mUserInfo != null && mUserInfo.getIs_complet() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // If computing the cache size throws, the trace is printed and the label keeps its
        // previous text.
        try {
            String size = CacheHelper.getTotalCacheSize(SchoolCoachApp.getContext());
            settingCachesize.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initOper() {

    }

    @OnClick({R.id.setting_layoutuser, R.id.setting_layoutcache, R.id.setting_layoutsocialpact,
            R.id.setting_layoutfiends, R.id.setting_layouthelp, R.id.setting_layoutabout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_layoutuser:
                open(ActivityUserMsg.class);
                break;
            case R.id.setting_layoutcache:
                cachClean();
                break;
            case R.id.setting_layoutsocialpact:
                open(ActivityCommunity.class);
                break;
            case R.id.setting_layoutfiends:
                open(ActivityRequestFriend.class);
                break;
            case R.id.setting_layouthelp:
                open(ActivityHelp.class);
                break;
            case R.id.setting_layoutabout:
                //关于
                String url = "http://app.example//ios/about_coach.html";
                // The about page opens in the app's web screen with the given title.
                SchoolCoachHelper.intentToWeb(this, url, "关于教头");
                break;
        }
    }

    /**
     * 缓存清理弹窗
     */
    private void cachClean() {
        DialogUtils.showDialog(ActivitySettings.this, "缓存清理",
                "是否清理缓存？", "取消", "清理",
                new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onCancleClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        CacheHelper.clearAllCache(ActivitySettings.this);
                        // The size is recomputed after clearing, so the label shows the new value.
                        initData();
                    }
                });
    }


    /**
     * 跳转到指定页面
     */
    private void open(Class clazz) {
        startActivity(new Intent(this, clazz));
    }


    /**
     * 设置密码
     */
    @OnClick({R.id.settings_layoutpass, R.id.settings_layoutpaypass})
    public void onPassViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settings_layoutpass:
                open(ActivityChangePass.class);
                break;
            case R.id.settings_layoutpaypass:
                // Uses the same test as the label in initView. The for-result path is taken only
                // when mUserInfo is non-null, and onActivityResult relies on that.
                if (mUserInfo != null && "0".equals(mUserInfo.getIs_pay())) {
                    //设置支付密码
                    startActivityForResult(new Intent(this, ActivitySetPayPassWord.class), REQUEST_SETPAYPASS);
                } else {
                    //修改支付密码
                    open(ActivityChangePayPass.class);
                }
                break;
        }
    }

    @OnClick(R.id.setting_btnlogout)
    public void onViewClicked() {
        // The cached user and token are cleared first, then the NIM session is ended. The push
        // unbind reports back to this activity's onSuccess and onFailed, which do nothing.
        CacheHelper.putUserInfo(null);
        CacheHelper.putUserToken("");
        //云信退出
        NIMClient.getService(AuthService.class).logout();
        //阿里云推送解绑
        PushServiceFactory.getCloudPushService().unbindAccount(this);

        // This screen closes before the login screen opens. The "tag" extra tells ActivityLogin
        // where the user came from.
        finish();
        Intent intent = new Intent(this, ActivityLogin.class);
        intent.putExtra("tag", "Main");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETPAYPASS && resultCode == RESULT_OK) {
            // Reached only after the set screen was started, which needs a non-null mUserInfo.
            // After saving, initView re-reads the cache and switches the label.
            mUserInfo.setIs_pay("1");
            CacheHelper.putUserInfo(mUserInfo);
            initView();
        }
    }

    /**
     * Push-unbind callbacks; the outcome is ignored and logout goes ahead either way.
     */
    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onFailed(String s, String s1) {
    }
}
