/*
 * Registers a new account, then signs the user in with the same name and password. The phone,
 * region and optional recommender fields feed rigister, which checks them in order and posts them
 * through DataUtils.API_SERVICE. On success, toLogin sends a login request. Its reply, like the
 * country-code lists and the verification-code request, comes back through requestDone and is
 * routed by request tag. The static IS_CLICK flag and the next button's clickable state together
 * stop a second registration while one is pending, and a Timer drives a 60-second countdown on the
 * get-code button.
 */
package com.elrerex.android.schoolcoach.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CountryCode;
import com.elrerex.android.schoolcoach.model.RegisterInfo;
import com.elrerex.android.schoolcoach.model.SimpleBean;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.CacheActivityHelper;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */

public class ActivityRegister extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.register_mobile)
    EditText registerMobile;
    @BindView(R.id.register_editcode)
    EditText registerEditcode;
    @BindView(R.id.register_btngetcode)
    TextView mBtngetcode;
    @BindView(R.id.register_username)
    EditText registerUsername;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.register_showpass)
    ImageView registerShowpass;
    @BindView(R.id.register_confirmpassword)
    EditText registerConfirmpassword;
    @BindView(R.id.register_showconfirmpass)
    ImageView registerShowconfirmpass;
    @BindView(R.id.register_commendname)
    EditText registerCommendname;
    @BindView(R.id.register_btnnext)
    TextView registerBtnnext;
    @BindView(R.id.register_agreement)
    TextView registerAgreement;
    @BindView(R.id.register_countrycodetv)
    TextView registerCountrycodetv;
    @BindView(R.id.tuijian_dizhi)
    TextView tuijianDizhi;
    /**
     * Drives the get-code countdown; replaced on each startTimer and cancelled in onDestroy.
     */
    private Timer mTimer;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private RegisterInfo mRegisterInfo;
    private CountryCode mCountryCode;
    private CountryCode mTuijianCode;
    /**
     * Dialing code of the user's region, set only by the country picker in requestDone;
     * requestGetCode and rigister both refuse to proceed while it is empty, and toLogin sends it
     * as the login code.
     */
    private String international = "";
    /**
     * Dialing code of the recommender's region, set by the TUIJIAN picker; rigister requires it
     * only when a recommender name is entered.
     */
    private String internationalPro = "";
    /**
     * Kept from the last rigister call so toLogin can reuse the registered name and password after
     * the server accepts them.
     */
    private String name;
    private String pass;
    private ArrayList<CountryCode> countryCodeList = new ArrayList<>();
    private ArrayList<CountryCode> tuijianCodeList = new ArrayList<>();
    private OptionsPickerView pickerView;
    private String recommend;
    private Disposable subscribe;
    /**
     * Request tag that lets requestDone tell the recommender-region lookup apart from the
     * user-region lookup, since both hit Config.GETCOURYCODELIST.
     */
    private static final String TUIJIAN = "100";

    /**
     * Static, so it outlives a single activity instance. onViewClicked flips it to false before
     * rigister runs, and upDataBtnUI flips it back when a check fails or the request returns a
     * non-null body or an error, so taps are ignored while a registration is pending; onDestroy
     * resets it to true when it disposes a pending request.
     */
    private static boolean IS_CLICK = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register, true);
        ButterKnife.bind(this);
        // The containment check keeps this activity listed once in CacheActivityHelper, whose
        // finishActivity the login success path calls.
        if (!CacheActivityHelper.activityList.contains(this)) {
            CacheActivityHelper.addActivity(this);
        }
        // This activity is passed as the DataManager.ResponseListener, the interface whose
        // requestDone method below handles the replies.
        mDataManager = new DataManager(this, this, getTAG());
        initView();
        initData();
        initOper();
    }

    /**
     * 注册
     */
    private void rigister() {
        // A fresh RegisterInfo is built per attempt. Fields are read and trimmed, then checked in
        // a fixed order and the first failure stops the attempt: phone, code, user name, password,
        // confirmation, match, region, and recommender region only when a recommender name was
        // typed. Each failure toasts and calls upDataBtnUI to re-enable the next button that
        // onViewClicked disabled.
        mRegisterInfo = new RegisterInfo();
        String phone = registerMobile.getText().toString().trim();
        String code = registerEditcode.getText().toString().trim();
        name = registerUsername.getText().toString().trim();
        pass = registerPassword.getText().toString().trim();
        String confirmpass = registerConfirmpassword.getText().toString().trim();
        recommend = registerCommendname.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            SchoolCoachHelper.toast("请输入正确的手机号");
            upDataBtnUI();
            hideProgress();
            return;
        } else if (CollectionUtil.isEmpty(code)) {
            SchoolCoachHelper.toast("请输入正确的验证码");
            upDataBtnUI();
            hideProgress();
            return;
        } else if (CollectionUtil.isEmpty(name)) {
            SchoolCoachHelper.toast("请输入正确的用户名");
            upDataBtnUI();
            hideProgress();
            return;
        } else if (CollectionUtil.isEmpty(pass)) {
            SchoolCoachHelper.toast("请输入正确的密码");
            upDataBtnUI();
            hideProgress();
            return;
        } else if (CollectionUtil.isEmpty(confirmpass)) {
            SchoolCoachHelper.toast("请再次输入密码");
            upDataBtnUI();
            hideProgress();
            return;
        } else if (!CollectionUtil.isEmpty(confirmpass) && !pass.equals(confirmpass)) {
            SchoolCoachHelper.toast("两次输入密码不一致");
            upDataBtnUI();
            hideProgress();
            return;
        } else {
            mRegisterInfo.setPhone(phone);
            mRegisterInfo.setCode(code);
            mRegisterInfo.setUsername(name);
            mRegisterInfo.setPassword(pass);
            mRegisterInfo.setRecommendname(recommend);
            // The region has to be picked through the country-code picker before registration is
            // allowed.
            if (!StringUtil.isEmpty(international)) {
                mRegisterInfo.setCounttries_code(international);
            } else {
                SchoolCoachHelper.toast("请选择地区！");
                upDataBtnUI();
                return;
            }
            // A recommender name makes the recommender's region mandatory; with no name,
            // internationalPro is sent as it stands.
            if (!StringUtil.isEmpty(recommend)) {
                if (!StringUtil.isEmpty(internationalPro)) {
                    mRegisterInfo.setRecommencode(internationalPro);
                } else {
                    SchoolCoachHelper.toast("请选择推荐人区号！");
                    upDataBtnUI();
                    return;
                }
            }
            // Progress appears only after all local checks pass, just before the network call.
            showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put("token", "");
            params.put("username", name);
            params.put("password", pass);
            params.put("phone", phone);
            params.put("recommendname", recommend);
            params.put("recommencode", internationalPro);
            params.put("counttries_code", international);
            params.put("code", code);
            // Logs each request parameter, with the password value masked as ***.
            Set<String> key = params.keySet();
            for (Iterator it = key.iterator(); it.hasNext(); ) {
                String idStr = (String) it.next();
                LogWrapper.i("注册params==", idStr + "====" + ("password".equals(idStr) ? "***" : params.get(idStr)));
            }
            // The call runs on the io scheduler and its result is delivered on the main thread, so
            // the consumers can touch views directly; the Disposable is kept so onDestroy can
            // cancel it.
            subscribe = DataUtils.API_SERVICE.simp_register(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SimpleBean>() {
                        @Override
                        public void accept(@NonNull SimpleBean simp) throws Exception {
                            if (simp == null) {
                                return;
                            }
                            int result = simp.getResult();
                            String message = simp.getMessage();
                            // Success needs both result 1 and a message of exactly "success"; any
                            // other pair toasts the server's message. Success then chains into
                            // toLogin with the credentials just registered.
                            if (result == 1 && message.equals("success")) {
                                upDataBtnUI();
                                hideProgress();
                                LogWrapper.print(getTAG() + simp.getMessage());
                                SchoolCoachHelper.toast("注册成功");
                                toLogin();
                            } else {
                                LogWrapper.print(getTAG() + simp.getMessage());
                                hideProgress();
                                upDataBtnUI();
                                SchoolCoachHelper.toast(message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Network or parsing errors land here instead of in the success consumer;
                        // progress and the button are restored the same way.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            hideProgress();
                            upDataBtnUI();
                            SchoolCoachHelper.toast("注册失败,请检查！");
                        }
                    });
        }
    }

    /**
     * Undoes what onViewClicked did before rigister: flips IS_CLICK back and makes the next button
     * clickable and yellow again. Because it toggles instead of assigning true, it must run
     * exactly once per disabled attempt.
     */
    private void upDataBtnUI() {
        IS_CLICK = !IS_CLICK;
        registerBtnnext.setClickable(true);
        registerBtnnext.setBackgroundResource(R.color.default_yellow);
    }

    /**
     * 去登录
     */
    private void toLogin() {
        // Logs in with the name and password kept by rigister, sending the user's region code as
        // code; the reply reaches requestDone under the Config.LOGIN tag.
        LogWrapper.e(getTAG(), "注册成功后去登录了");
        mDataRepeater = new DataRepeater(Config.LOGIN);
        mDataRepeater.setRequestTag(Config.LOGIN);
        mDataRepeater.setRequestUrl(Config.LOGIN);
        Map<String, String> params = new HashMap<>();
        params.put("loginName", name);
        params.put("password", pass);
        params.put("code", international);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText(R.string.register_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a pending registration also resets the static IS_CLICK, since neither
        // consumer, and so no upDataBtnUI, runs after dispose.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            IS_CLICK = true;
        }
        // Stops the countdown so the TimerTask no longer posts to this activity's views after
        // destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Starts a 60-second resend countdown on the get-code button. The TimerTask runs on the Timer
     * thread and only posts the remaining seconds to timerHandler. That Handler updates the text
     * on the thread that created it, which is the main thread here because startTimer is called
     * from a click.
     */
    private void startTimer() {
        final Handler timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Each tick first shows the count; at 0 the text is replaced by the resend prompt
                // and the button is re-enabled.
                mBtngetcode.setText(msg.what + "秒后重新发送");

                if (msg.what == 0) {
                    mBtngetcode.setText("再次发送验证码");
                    setBtnEnable(true);
                }
            }

        };
        setBtnEnable(false);
        // Cancels an earlier countdown so two tasks never drive the button at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            // Counts down from 60. Each run sends the current value and then decrements, so the
            // values 60 to 0 are sent, 61 ticks in all. After sending 0, i is -1, so the task
            // restores the button colours on the UI thread and cancels itself.
            private int i = 60;

            @Override
            public void run() {
                Message message = new Message();

                message.what = i;
                i--;
                timerHandler.sendMessage(message);
                if (i < 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtngetcode.setTextColor(Color.WHITE);
                            mBtngetcode.setBackgroundResource(R.color.default_yellow);
                        }
                    });
                    this.cancel();
                }
            }
        };
        // The first tick comes after 1 ms and the rest every 1000 ms, so 0 arrives about 60
        // seconds after the tap.
        mTimer.schedule(timerTask, 1, 1000);
    }

    @OnClick({R.id.register_btnnext, R.id.register_agreement, R.id.register_btngetcode, R.id.tuijian_dizhi})
    public void onViewClicked(View view) {
        // One handler serves four views and dispatches by id; the country-code view has its own
        // no-argument handler below.
        switch (view.getId()) {
            //获取验证码
            case R.id.register_btngetcode:
                requestGetCode();
                break;
            case R.id.tuijian_dizhi:
                requestTuijianDizhi();
                break;
            case R.id.register_btnnext:
                //注册下一步
                if (IS_CLICK) {
                    IS_CLICK = !IS_CLICK;
                    registerBtnnext.setClickable(false);
                    registerBtnnext.setBackgroundResource(R.color.color_999);
                    rigister();
                }
                break;
            case R.id.register_agreement:
                startActivity(new Intent(this, ActivityUserAgreement.class));
                break;
        }
    }

    @OnClick(R.id.register_countrycodetv)
    public void onViewClicked() {
        requestCountrycode();

    }

    /**
     * 获取国家区号
     */
    private void requestCountrycode() {
        // Fetches the country-code list under the Config.GETCOURYCODELIST tag; requestDone then
        // shows a picker that sets the user's region.
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestTag(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestUrl(Config.GETCOURYCODELIST);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 获取推荐人地区编码
     */
    private void requestTuijianDizhi() {
        // Same URL as requestCountrycode but tagged TUIJIAN, so the reply fills the
        // recommender-region picker instead.
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestTag(TUIJIAN);
        mDataRepeater.setRequestUrl(Config.GETCOURYCODELIST);
        mDataManager.sendRequest(mDataRepeater);
        LogWrapper.e("tuijian", "获取推荐人地址");
    }

    /**
     * 获取验证码
     */
    private void requestGetCode() {
        // Requires a phone number and a picked region. The countdown starts before the request is
        // sent, and requestDone does nothing for the GETCODE reply, so the button stays locked for
        // the full countdown whatever the server answers.
        String phone = registerMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            SchoolCoachHelper.toast("请输入正确的手机号");
            return;
        } else if (StringUtil.isEmpty(international)) {
            SchoolCoachHelper.toast("请选择地区！");
            return;
        }
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETCODE);
        mDataRepeater.setRequestTag(Config.GETCODE);
        mDataRepeater.setRequestUrl(Config.GETCODE);
        Map<String, String> params = new HashMap<>();
        params.put("phone", String.valueOf(phone));
        startTimer();
        params.put("countries_code", international);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Shared callback for requests sent through mDataManager, routed by request tag; status 1
     * counts as success. hideProgress runs first for every tag.
     */
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        String tag = rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();
        // On success the JSON list becomes countryCodeList and a picker preselected on its first
        // entry. The chosen index selects the entry whose international code is stored and shown
        // with a leading +, so a code of 44 appears as +44.
        if (Config.GETCOURYCODELIST.equals(tag)) {
            if (code == 1) {
                countryCodeList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CountryCode>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(countryCodeList)) {
                    pickerView = new OptionsPickerView(this);
                    pickerView.setPicker(countryCodeList);
                    pickerView.setSelectOptions(0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            mCountryCode = countryCodeList.get(options1);
                            international = mCountryCode.getInternational();
                            registerCountrycodetv.setText("+" + mCountryCode.getInternational());
                        }
                    });
                    pickerView.show();
                }
            }
        } else if (Config.GETCODE.equals(tag)) {

        } else if (TUIJIAN.equals(tag)) {
            if (code == 1) {
                // Same flow as the country branch, but it writes internationalPro and the
                // recommender-region view.
                tuijianCodeList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CountryCode>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(tuijianCodeList)) {
                    pickerView = new OptionsPickerView(this);
                    pickerView.setPicker(tuijianCodeList);
                    pickerView.setSelectOptions(0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            mTuijianCode = tuijianCodeList.get(options1);
                            internationalPro = mTuijianCode.getInternational();
                            tuijianDizhi.setText("+" + mTuijianCode.getInternational());
                        }
                    });
                    pickerView.show();
                    LogWrapper.e("tuijian", "显示推荐人地址");
                }
            }
        } else if (Config.LOGIN.equals(tag)) {
            // A successful login caches the parsed user and its token, then calls
            // CacheActivityHelper.finishActivity; onCreate added this activity to that helper's
            // list.
            if (code == 1) {
                LogWrapper.e(getTAG(), "注册页面登录成功了!");
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                CacheHelper.putUserInfo(userinfo);
                CacheHelper.putUserToken(userinfo.getToken());
                CacheActivityHelper.finishActivity();

            } else {
                LogWrapper.e(getTAG(), "注册页面登录失败了!");
                SchoolCoachHelper.toast(msg);
            }
        }
    }


    /**
     * 按钮可否点击
     */
    private void setBtnEnable(boolean isenable) {
        // The enabled state and the background change together; the button stays disabled while
        // the countdown runs.
        mBtngetcode.setEnabled(isenable);
        mBtngetcode.setBackgroundResource(isenable ? R.drawable.shape_btn_yellowwhitecircle5 : R.drawable.shape_btn_ccceeecircle5);
    }


}
