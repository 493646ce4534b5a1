/*
 * Lets a user ask for a password-reset verification code by phone number and region, then passes
 * the phone, code and region on to ActivityResetPass. Tapping the country code label fetches the
 * region list and shows it in a picker. The chosen entry becomes mCountryCode, which both the code
 * request and the next step require. Requesting a code starts a 60-second countdown that disables
 * the send button. requestDone tells the two request kinds apart by tag, and when the code request
 * fails it stops the countdown and re-enables the button; onDestroy also cancels the timer.
 */
package com.elrerex.android.schoolcoach.ui.account.findpass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.elrerex.android.schoolcoach.model.FindPassModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityFindPass extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.findpass_mobileinput)
    EditText mMobileinput;
    @BindView(R.id.findpass_btngetcode)
    TextView mBtngetcode;
    @BindView(R.id.findpass_codeinput)
    EditText mCodeinput;
    @BindView(R.id.findpass_btnnext)
    TextView mBtnnext;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    @BindView(R.id.findpass_countrycodetv)
    TextView findpassCountrycodetv;
    /**
     * Phone number captured only when a code request passes validation; the next button sends this
     * value, not the field's current text, and refuses to go on while it is empty.
     */
    private String mPhoneInput = "";
    /**
     * Countdown timer from the latest code request, kept so a failed request or onDestroy can
     * cancel it.
     */
    private Timer mTimer;
    private ArrayList<CountryCode> countryCodeList = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * Region chosen in the picker; null until the user picks one, and while it is null neither the
     * code request nor the next step proceeds.
     */
    private CountryCode mCountryCode;
    private FindPassModel mFindPassModel;
    /**
     * Intent extra key under which the FindPassModel is handed to ActivityResetPass, which reads
     * it back with the same key.
     */
    public static String KEYFINDPASS="FindPass";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("找回密码");
        // The activity is both the context and the response listener, so every reply from this
        // manager arrives in requestDone.
        mDataManager = new DataManager(this, this, getTAG());
    }


    @Override
    protected void initData() {
    }


    @Override
    protected void initOper() {

    }

    /**
     * 请求获取验证码
     */
    private void requestGetCode() {
        // Both an unpicked region and a picked region with an empty international code end in the
        // same region toast.
        if (mCountryCode != null) {
            String countryCode = mCountryCode.getInternational();

            if (TextUtils.isEmpty(countryCode)) {
                SchoolCoachHelper.toast("请选择地区");
            } else {
                // Only emptiness is checked here; the number's format is left to the server.
                mPhoneInput = mMobileinput.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneInput)) {
                    SchoolCoachHelper.toast("请输入正确的手机号");
                } else {
                    showProgress();
                    // The countdown starts before any reply arrives, so the button is disabled at
                    // once; requestDone undoes this if the server rejects the request.
                    startTimer();
                    // One config value serves as request name, tag and URL; the tag is what
                    // requestDone matches on to route the reply.
                    mDataRepeater = new DataRepeater(Config.GETFINDLOGINPASS);
                    mDataRepeater.setRequestTag(Config.GETFINDLOGINPASS);
                    mDataRepeater.setRequestUrl(Config.GETFINDLOGINPASS);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone", String.valueOf(mPhoneInput));
                    params.put("countries_code", countryCode);
                    mDataRepeater.setRequestParameter(params);
                    mDataManager.sendRequest(mDataRepeater);
                }
            }
        } else {
            SchoolCoachHelper.toast("请选择地区");
        }


    }

    private void startTimer() {
        // Created on the calling UI thread, so handleMessage runs there and may touch the button,
        // while the timer thread only posts the seconds left through it.
        final Handler timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the seconds left, so the label counts down once per tick.
                mBtngetcode.setText(msg.what + "秒后重新发送");
                if (msg.what == 0) {
                    mBtngetcode.setText("再次发送验证码");
                    setBtnEnable(true);
                }
            }
        };
        setBtnEnable(false);
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            int secondsLeft = 60;

            public void run() {
                Message msg = new Message();
                // Post-decrement means the messages carry 60, 59 … 0; after the 0 message
                // secondsLeft is -1, so the task cancels itself after 61 ticks.
                msg.what = secondsLeft--;
                timerHandler.sendMessage(msg);
                if (secondsLeft < 0) {
                    this.cancel();
                }
            }
        };

        // First tick after 1 ms and then one per second, so the label reaches 0 about a minute
        // after the request.
        mTimer.schedule(timerTask, 1L, 1000L);
    }

    @OnClick({R.id.findpass_btngetcode, R.id.findpass_btnnext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findpass_btngetcode:
                requestGetCode();
                break;
            case R.id.findpass_btnnext:
                // The model is kept across clicks, so a code set by an earlier tap stays in it if
                // the code field is empty now.
                if(mFindPassModel==null){
                    mFindPassModel=new FindPassModel();
                }
                // This check passes only after a code request, since that is the only place
                // mPhoneInput is set.
                if (!StringUtil.isEmpty(mPhoneInput)) {
                    mFindPassModel.setPhone(mPhoneInput);
                    String code =mCodeinput.getText().toString().trim();
                    // An empty code is not copied into the model, but the reset screen still
                    // opens.
                    if(!StringUtil.isEmpty(code)){
                        mFindPassModel.setCode(code);
                    }
                    // Navigation needs a chosen region; an empty international code only leaves
                    // the area code unset before the screen opens.
                    if (mCountryCode!=null) {
                        String international =mCountryCode.getInternational();
                        if(!StringUtil.isEmpty(international)){
                            mFindPassModel.setAreaCode(international);
                        }
                        Intent intent = new Intent(this, ActivityResetPass.class);
                        intent.putExtra(KEYFINDPASS,mFindPassModel);
                        startActivity(intent);
                    }else{
                        SchoolCoachHelper.toast("请选择地区！");
                    }
                }else{
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Enabled state and background drawable change together, so the button's look always matches
     * whether it can be tapped.
     */
    private void setBtnEnable(boolean isenable) {
        mBtngetcode.setEnabled(isenable);
        mBtngetcode.setBackgroundResource(isenable ? R.drawable.shape_btn_yellowwhitecircle5
                : R.drawable.shape_btn_ccceeecircle5);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Progress is hidden for every reply, whether it succeeded or not.
        hideProgress();
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if (Config.GETFINDLOGINPASS.equals(tag)) {
            // Status 1 counts as success and lets the countdown run on; any other status stops it,
            // resets the label and button so the user can retry at once, and shows the server
            // message.
            if (code != 1) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mBtngetcode.setText("再次发送验证码");
                setBtnEnable(true);
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.GETCOURYCODELIST.equals(tag)) {
            if (code == 1) {
                // The parsed response replaces the previous list; if it is empty, no picker is
                // shown.
                countryCodeList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CountryCode>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(countryCodeList)) {
                    hideProgress();
                    pickerView = new OptionsPickerView<CountryCode>(this);
                    pickerView.setPicker(countryCodeList);
                    // The picker opens on the first entry.
                    pickerView.setSelectOptions(0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            // options1 indexes countryCodeList; for example, picking an entry
                            // whose international code is 86 shows +86 on the label.
                            mCountryCode = countryCodeList.get(options1);
                            findpassCountrycodetv.setText("+" + mCountryCode.getInternational());
                        }
                    });
                    pickerView.show();
                }
            }
        }
    }

    @OnClick(R.id.findpass_countrycodetv)
    public void onViewClicked() {
        requestCountrycode();
    }

    private void requestCountrycode() {
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestTag(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestUrl(Config.GETCOURYCODELIST);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown task from posting label updates after the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }


}
