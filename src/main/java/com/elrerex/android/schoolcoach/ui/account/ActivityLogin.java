/*
 * Signs a user in either with a login name, password and an international dialing code, or through
 * QQ, WeChat or Sina Weibo authorization via the Umeng share API. Every server call is a
 * DataRepeater sent through DataManager, with the same Config value as its tag and URL, and every
 * response comes back to requestDone, which branches on that tag. When the server does not accept
 * a third-party openId, the login button switches to a bind mode, so the next press sends the
 * typed credentials together with that openId. On any successful login the user info and token are
 * cached, the push account is bound, a NetEase IM login is started with the returned accid, and
 * the activity finishes. When opened with tag "Main", the back arrow is hidden and the back key is
 * consumed so the user cannot leave before logging in.
 */
package com.elrerex.android.schoolcoach.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bigkoo.pickerview.OptionsPickerView;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.config.AuthPreferences;
import com.elrerex.android.schoolcoach.live.config.DemoCache;
import com.elrerex.android.schoolcoach.live.config.UserPreferences;
import com.elrerex.android.schoolcoach.live.im.chat.NimUIKit;
import com.elrerex.android.schoolcoach.live.im.chat.cache.DataCacheManager;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CountryCode;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.account.findpass.ActivityFindPass;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the DataManager.ResponseListener for every request it sends, and as the CommonCallback
 * passed to the push service's bindAccount in afterLogin.
 */
public class ActivityLogin extends BaseActivity implements DataManager.ResponseListener, CommonCallback {
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_registertv)
    TextView loginRegistertv;
    @BindView(R.id.login_fogettv)
    TextView loginFogettv;
    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_showpassimg)
    ImageView loginShowpassimg;
    @BindView(R.id.diqu)
    Button diqu;
    @BindView(R.id.login_btnwechat)
    ImageView loginBtnwechat;
    @BindView(R.id.login_btnsina)
    ImageView loginBtnsina;
    @BindView(R.id.login_btnfb)
    ImageView loginBtnfb;
    @BindView(R.id.login_btnqq)
    ImageView loginBtnqq;
    @BindView(R.id.login_btnalipay)
    ImageView loginBtnalipay;

    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    private CountryCode mCountryCode;
    /**
     * Empty until a third-party authorization completes; both the loginWith* and the bindWit*
     * requests read it, so a bind after a failed third-party login reuses the openId from that
     * attempt.
     */
    private String mOpenId = "";//第三方登录获取到的openId
    /**
     * Launch extra "tag"; may be null, and only the value "Main" changes behaviour.
     */
    private String mTag = "";

    private OptionsPickerView pickerView;
    /**
     * Replaced by each successful country-code response; the picker's selected index is an index
     * into this list.
     */
    private ArrayList<CountryCode> countryCodeList = new ArrayList<>();

    /**
     * Handle of the IM login in flight; it is non-null only between nimLogin and onLoginDone.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * IM credentials copied from UserInfo by initZhiboData and read later inside the asynchronous
     * IM login callback.
     */
    private String account;
    private String token;
    private String nickName;
    /**
     * Dialing code chosen in the picker; it stays null until a choice is made, and login and all
     * three bind methods refuse to send while it is empty.
     */
    private String international;
    /**
     * nickName and photo are saved in afterLogin and uploaded to the IM profile only after the IM
     * login succeeds.
     */
    private String photo;

    private UMShareAPI mShareAPI = null;
    /**
     * Last third-party platform the user tapped; loginThird receives it as an argument rather than
     * reading this field.
     */
    private SHARE_MEDIA platform = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, true);
        ButterKnife.bind(this);
        // With tag "Main" the screen is mandatory, so the back arrow is hidden; a missing or
        // different tag shows it.
        mTag = getIntent().getStringExtra("tag");
        if (!TextUtils.isEmpty(mTag) && "Main".equals(mTag)) {
            setBackIsVisible(false);
        } else {
            setBackIsVisible(true);
        }
        // initView must run before any click handling, because it creates mDataManager and
        // mShareAPI, which every request and third-party login use.
        initView();
        initData();
        initOper();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so with tag "Main" the user only gets a toast;
        // other keys and other tags fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(mTag) && "Main".equals(mTag)) {
                SchoolCoachHelper.toast("请您登录后再进行操作");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("登录");
        mDataManager = new DataManager(this, this, getTAG());
        mShareAPI = UMShareAPI.get(this);
        // The button tag selects what a press does; "登录" is the plain-login mode, and a failed
        // third-party login replaces it with a bind tag.
        loginBtn.setTag("登录");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOper() {

    }

    @OnClick({R.id.diqu, R.id.login_showpassimg, R.id.login_btn, R.id.login_fogettv, R.id.login_registertv, R.id.login_btnwechat, R.id.login_btnsina, R.id.login_btnqq, R.id.login_btnfb, R.id.login_btnalipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diqu://弹出国际手机号区号选择器
                requestCountrycode();
                break;
            case R.id.login_showpassimg://显示密码
                LogWrapper.e("password", "显示和隐藏密码");
                // When the field is masked it switches to HideReturnsTransformationMethod, which
                // shows the characters; any other state is masked again.
                if (loginPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.login_btn://登录
                // For example, after a QQ login that the server rejects, the tag is "绑定QQ", so
                // this press calls bindWithQQ instead of login and returns before the break.
                String tag = (String) loginBtn.getTag();
                if ("绑定QQ".equals(tag)) {
                    //绑定QQ账号
                    bindWithQQ();
                    return;
                } else if ("绑定微信".equals(tag)) {
                    bindWitWX();
                    return;
                } else if ("绑定新浪微博".equals(tag)) {
                    bindWitSina();
                    return;
                }
                login();
                break;
            case R.id.login_fogettv://找回密码
                startActivity(new Intent(this, ActivityFindPass.class));
                break;
            case R.id.login_registertv://注册
                startActivity(new Intent(this, ActivityRegister.class));
                break;
            case R.id.login_btnwechat://微信登录
                platform = SHARE_MEDIA.WEIXIN;
                loginThird(platform);
                break;
            case R.id.login_btnsina://微博登录
                platform = SHARE_MEDIA.SINA;
                loginThird(platform);
                break;
            case R.id.login_btnqq://QQ登录
                platform = SHARE_MEDIA.QQ;
                loginThird(platform);
                break;
            default:
                break;
        }
    }

    /**
     * 使用QQ openId登录
     */
    private void loginWithQQ() {
        showProgress();
        // The request is sent only when an openId was obtained; the server parameter is "openId"
        // for QQ.
        if (!TextUtils.isEmpty(mOpenId)) {
            mDataRepeater = new DataRepeater(Config.LOGINWITHQQ);
            mDataRepeater.setRequestTag(Config.LOGINWITHQQ);
            mDataRepeater.setRequestUrl(Config.LOGINWITHQQ);

            Map<String, String> params = new HashMap<>();
            params.put("openId", mOpenId);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    private void loginWithWeChat() {
        showProgress();
        if (!TextUtils.isEmpty(mOpenId)) {
            mDataRepeater = new DataRepeater(Config.LOGINWITHWX);
            mDataRepeater.setRequestTag(Config.LOGINWITHWX);
            mDataRepeater.setRequestUrl(Config.LOGINWITHWX);

            Map<String, String> params = new HashMap<>();
            // WeChat sends the openId under "wxOpenId", the same key bindWitWX uses.
            params.put("wxOpenId", mOpenId);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    private void loginThird(final SHARE_MEDIA platform) {
        UMShareConfig config = new UMShareConfig();
        // Configures the share API to require authorization when fetching the platform user info,
        // so the callback below runs after the user has authorized.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);

        mShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                map.keySet();
                // The "uid" entry of the returned map becomes mOpenId. The server login is then
                // chosen from the outer platform argument, not from share_media; errors and
                // cancellation do nothing.
                mOpenId = map.get("uid");

                if (SHARE_MEDIA.QQ.equals(platform)) {
                    loginWithQQ();
                } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                    loginWithWeChat();
                } else if (SHARE_MEDIA.SINA.equals(platform)) {
                    loginWithSina();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    private void loginWithSina() {
        showProgress();
        if (!TextUtils.isEmpty(mOpenId)) {
            mDataRepeater = new DataRepeater(Config.LOGINWITHSINA);
            mDataRepeater.setRequestTag(Config.LOGINWITHSINA);
            mDataRepeater.setRequestUrl(Config.LOGINWITHSINA);

            Map<String, String> params = new HashMap<>();
            // Weibo sends the openId under "weiboOpenId", the same key bindWitSina uses.
            params.put("weiboOpenId", mOpenId);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    /**
     * 回调函数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so the authorization started in loginThird
        // can deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取国际手机区号列表
     */
    private void requestCountrycode() {
        showProgress();
        // This request has no parameters; the picker is built only when the response reaches
        // requestDone.
        mDataRepeater = new DataRepeater(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestTag(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestUrl(Config.GETCOURYCODELIST);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 登录请求
     */
    private void login() {
        // Checks run in order: region, then name, then password. The first empty one shows a toast
        // and nothing is sent. Both fields are trimmed, so input made only of spaces counts as
        // empty.
        if (TextUtils.isEmpty(international)) {
            SchoolCoachHelper.toast("请选择地区！");
            return;
        }
        String name = loginUsername.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SchoolCoachHelper.toast("用户名不能为空");
            return;
        }
        String pass = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("密码不能为空");
            return;
        }
        mDataRepeater = new DataRepeater(Config.LOGIN);
        mDataRepeater.setRequestTag(Config.LOGIN);
        mDataRepeater.setRequestUrl(Config.LOGIN);
        Map<String, String> params = new HashMap<>();
        params.put("loginName", name);
        params.put("password", pass);
        // Plain login sends the dialing code as "code", while the bind requests send it as
        // "countrise_code".
        params.put("code", international);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Status 1 means success for the country list, plain login and bind responses; the three
        // third-party login branches compare msg with "success" instead.
        int code = rpt.getStatusInfo().getStatus();
        hideProgress();
        String tag = rpt.getRequestTag();
        if (Config.GETCOURYCODELIST.equals(tag)) {
            if (code == 1) {
                //获取国际区号后弹出选择器
                countryCodeList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<CountryCode>>() {
                        }.getType());
                // An empty or unparsed list shows no picker, and the previous selection stays.
                if (!CollectionUtil.isEmpty(countryCodeList)) {
                    pickerView = new OptionsPickerView(this);
                    pickerView.setPicker(countryCodeList);
                    // Preselects the first entry.
                    pickerView.setSelectOptions(0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            // options1 is a row index into countryCodeList; for example, choosing
                            // the third row reads element 2, stores its code in international and
                            // shows "+" plus that code on the region button.
                            mCountryCode = countryCodeList.get(options1);
                            international = mCountryCode.getInternational();
                            diqu.setText("+" + mCountryCode.getInternational());
                        }
                    });
                    pickerView.show();
                }
            }
        } else if (Config.LOGIN.equals(tag)) {
            // Success caches the user and token, starts the push and IM sign-in, and closes the
            // screen; any other status only shows the server message.
            if (code == 1) {
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                afterLogin(userinfo);
                finish();
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.LOGINWITHQQ.equals(tag)) {
            hideProgress();
            // Any msg other than "success" is treated as an unlinked QQ account. The button
            // switches to bind mode, and the server message is shown in a dialog whose confirm
            // button binds at once with whatever is typed. Cancelling leaves the button in bind
            // mode.
            if (!"success".equals(msg)) {
                loginBtn.setText("绑定QQ");
                loginBtn.setTag("绑定QQ");
                DialogUtils.showDialog(this, "绑定QQ", msg, "取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onCancleClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        bindWithQQ();
                    }
                });
            } else {
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                afterLogin(userinfo);
                finish();
            }
        } else if (Config.BINDWITHQQ.equals(tag)) {
            // A successful bind is handled exactly like a successful login.
            if (code == 1) {
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                afterLogin(userinfo);
                finish();
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.LOGINWITHWX.equals(tag)) {
            hideProgress();
            // Same bind-mode switch as the QQ branch, with the WeChat tag and bindWitWX.
            if (!"success".equals(msg)) {
                loginBtn.setText("绑定微信");
                loginBtn.setTag("绑定微信");
                DialogUtils.showDialog(this, "绑定微信", msg, "取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onCancleClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        bindWitWX();
                    }
                });
            } else {
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                afterLogin(userinfo);
                finish();
            }
        } else if (Config.BINDWITHWX.equals(tag)) {
            // A successful WeChat bind finishes exactly like a login.
            if (code == 1) {
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                afterLogin(userinfo);
                finish();
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.LOGINWITHSINA.equals(tag)) {
            hideProgress();
            // Same bind-mode switch as the QQ branch, with the Weibo tag and bindWitSina.
            if (!"success".equals(msg)) {
                loginBtn.setText("绑定新浪微博");
                loginBtn.setTag("绑定新浪微博");
                DialogUtils.showDialog(this, "绑定新浪微博", msg, "取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onCancleClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        bindWitSina();
                    }
                });
            } else {
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                afterLogin(userinfo);
                finish();
            }
        } else if (Config.BINDSINA.equals(tag)) {
            // A successful Weibo bind finishes exactly like a login.
            if (code == 1) {
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                afterLogin(userinfo);
                finish();
            } else {
                SchoolCoachHelper.toast(msg);
            }
        }
    }

    /**
     * Validates the same fields in the same order as login, then sends the credentials with the
     * Weibo openId so the server can link the two accounts; the reply arrives under the BINDSINA
     * tag.
     */
    private void bindWitSina() {
        if (TextUtils.isEmpty(international)) {
            SchoolCoachHelper.toast("请选择地区！");
            return;
        }
        String name = loginUsername.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SchoolCoachHelper.toast("用户名不能为空");
            return;
        }
        String pass = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("密码不能为空");
            return;
        }

        mDataRepeater = new DataRepeater(Config.BINDSINA);
        mDataRepeater.setRequestUrl(Config.BINDSINA);
        mDataRepeater.setRequestTag(Config.BINDSINA);

        Map<String, String> params = new HashMap<>();
        params.put("loginName", name);
        params.put("password", pass);
        params.put("countrise_code", international);
        params.put("weiboOpenId", mOpenId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * QQ variant of the bind request: same validation, and the openId goes under "openId".
     */
    private void bindWithQQ() {
        if (TextUtils.isEmpty(international)) {
            SchoolCoachHelper.toast("请选择地区！");
            return;
        }
        String name = loginUsername.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SchoolCoachHelper.toast("用户名不能为空");
            return;
        }
        String pass = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("密码不能为空");
            return;
        }

        mDataRepeater = new DataRepeater(Config.BINDWITHQQ);
        mDataRepeater.setRequestUrl(Config.BINDWITHQQ);
        mDataRepeater.setRequestTag(Config.BINDWITHQQ);

        Map<String, String> params = new HashMap<>();
        params.put("loginName", name);
        params.put("password", pass);
        params.put("countrise_code", international);
        params.put("openId", mOpenId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * WeChat variant of the bind request: same validation, and the openId goes under "wxOpenId".
     */
    private void bindWitWX() {
        if (TextUtils.isEmpty(international)) {
            SchoolCoachHelper.toast("请选择地区！");
            return;
        }
        String name = loginUsername.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SchoolCoachHelper.toast("用户名不能为空");
            return;
        }
        String pass = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("密码不能为空");
            return;
        }

        mDataRepeater = new DataRepeater(Config.BINDWITHWX);
        mDataRepeater.setRequestUrl(Config.BINDWITHWX);
        mDataRepeater.setRequestTag(Config.BINDWITHWX);

        Map<String, String> params = new HashMap<>();
        params.put("loginName", name);
        params.put("password", pass);
        params.put("countrise_code", international);
        params.put("wxOpenId", mOpenId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Callbacks for the push bindAccount call in afterLogin; both success and failure are ignored.
     */
    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailed(String s, String s1) {

    }

    /**
     * Binds the push account to the server user id, keeps the name and photo for the later IM
     * profile update, then starts the IM login.
     */
    private void afterLogin(UserInfo userinfo) {
        //推送绑定账号
        PushServiceFactory.getCloudPushService().bindAccount(userinfo.getUserId(), this);
        nickName = userinfo.getUserName();
        photo = userinfo.getPhoto();
        //直播相关的账号
        initZhiboData(userinfo);
    }

    /**
     * 登录直播
     *
     * @param userinfo
     */
    private void initZhiboData(UserInfo userinfo) {
        // The IM login uses the accid pair from the server response, not the login name and
        // password typed here.
        this.account = userinfo.getAccid();
        this.token = userinfo.getAccidToken();

        nimLogin();
    }

    /**
     * 登录回调
     */
    private void onLoginDone() {
        // Clearing the handle means the next nimLogin has nothing to abort.
        loginRequest = null;
    }

    private void uploadLocalMsg() {
        // A null or empty name or photo is sent as an empty string; the update result is ignored.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
        fields.put(UserInfoFieldEnum.Name, StringUtil.isEmpty(nickName) ? "" : nickName);
        fields.put(UserInfoFieldEnum.AVATAR, StringUtil.isEmpty(photo) ? "" : photo);

        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {

            }
        });
    }

    private void nimLogin() {
        // Aborts an IM login that is still pending, so only the newest request can save account
        // state.
        if (loginRequest != null) {
            loginRequest.abort();
            onLoginDone();
        }

        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        loginRequest.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // On success the account is stored in DemoCache and AuthPreferences, then the
                // UIKit account, image cache, data cache and notification settings are set up.
                // Only after that is the handle cleared and the local profile uploaded.
                DemoCache.setAccount(account);
                AuthPreferences.saveUserAccount(account);
                AuthPreferences.saveUserToken(token);
                // 设置UIKit账号
                NimUIKit.setAccount(account);
                NimUIKit.getImageLoaderKit().buildImageCache();
                // 构建缓存
                DataCacheManager.buildDataCacheAsync();
                // 初始化消息提醒
                initNotificationConfig();
                ActivityLogin.this.onLoginDone();
                uploadLocalMsg();
            }

            @Override
            public void onFailed(int i) {
                // Failure and exception only clear the handle; no message is shown, and the app
                // login already cached stays in place.
                onLoginDone();
            }

            @Override
            public void onException(Throwable throwable) {
                onLoginDone();
            }
        });
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status-bar config, the DemoCache default is used and saved. A failed save
        // is ignored, so the config is still applied below.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            try {
                UserPreferences.setStatusConfig(statusBarNotificationConfig);
            } catch (Exception e) {
            }
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, opens the tab activity at index 0.
        super.onBackPressed();
        SchoolCoachHelper.showTabActivity(ActivityLogin.this, 0);
    }
}
