/*
 * Drives the first step of recovering a payment password: pick a region code, enter a phone
 * number, request a verification code, then pass phone, code and region on to
 * ActivityResetPayPass. Tapping the region label fetches the country list and shows a picker that
 * sets mCountryCode. requestGetCode needs that selection; it sends the code request and starts a
 * 60-second countdown that locks the send button. Both requests go through one DataManager and
 * return to requestDone, which tells them apart by request tag. mPhoneInput is written only by
 * requestGetCode, so the next button works only after a code request was attempted.
 */
package com.elrerex.android.schoolcoach.ui.my.settings.findpaypass;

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
import com.elrerex.android.schoolcoach.ui.account.findpass.ActivityFindPass;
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

/**
 * 找回支付密码
 */
public class ActivityFindPayPass extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.findpass_mobileinput)
    EditText mMobileinput;

    @BindView(R.id.findpass_codeinput)
    EditText mCodeinput;

    @BindView(R.id.findpass_btngetcode)
    TextView mBtngetcode;

    @BindView(R.id.findpass_btnnext)
    TextView mBtnnext;

    /**
     * Countdown timer. It is cancelled on a failed code request and in onDestroy so it stops
     * posting button updates.
     */
    private Timer mTimer;

    /**
     * Collects phone, code and region for the reset screen.
     */
    private FindPassModel mFindPassModel;

    /**
     * Phone number captured at the last code request, not the live input text. It stays empty
     * until requestGetCode passes validation.
     */
    private String mPhoneInput = "";

    @BindView(R.id.findpass_countrycodetv)
    TextView findpassCountrycodetv;
    private OptionsPickerView pickerView;
    /**
     * Replaced by the parsed response each time the country list arrives.
     */
    private ArrayList<CountryCode> countryCodeList =new ArrayList<>();
    /**
     * Chosen region. It is null until the picker reports a selection and is never reset
     * afterwards.
     */
    private CountryCode mCountryCode;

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
        setTitleText("找回支付密码");

        // The activity is both the context and the listener, so every response lands in
        // requestDone.
        mDataManager = new DataManager(this, this, getTAG());
        mFindPassModel = new FindPassModel();
    }

    @Override
    protected void initData() {

    }

    private void requestGetCode() {

        // The region is checked before the phone. If either is missing, a toast is shown and
        // neither the timer nor the request starts.
        if (mCountryCode!=null){
           String countryCode = mCountryCode.getInternational();
            if (TextUtils.isEmpty(countryCode)) {
                SchoolCoachHelper.toast("请选择地区");
                return;
            }
            mPhoneInput = mMobileinput.getText().toString().trim();
            if (TextUtils.isEmpty(mPhoneInput)) {
                SchoolCoachHelper.toast("请输入正确的手机号");
                return;
            }
            // The countdown starts before the server replies; requestDone undoes it if the status
            // is not 1.
            showProgress();
            startTimer();

            // Repeater key, tag and URL all use the same constant, and requestDone matches on the
            // tag.
            mDataRepeater = new DataRepeater(Config.GETFINDLOGINPASS);
            mDataRepeater.setRequestTag(Config.GETFINDLOGINPASS);
            mDataRepeater.setRequestUrl(Config.GETFINDLOGINPASS);
            Map<String, String> params = new HashMap<>();
            params.put("phone", String.valueOf(mPhoneInput));
            params.put("countries_code", countryCode);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }else {
            SchoolCoachHelper.toast("请选择地区");
        }
    }

    @Override
    protected void initOper() {

    }

    private void startTimer() {
        // Created on the UI thread, so handleMessage runs there and may touch mBtngetcode. The
        // TimerTask runs on the Timer's own thread and only posts messages.
        Handler timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the seconds left. At 0 the countdown text is replaced and the
                // button is re-enabled.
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
            // Sends 60, 59, … 0, one per second with the first after 1 ms, which makes 61
            // messages. After sending 0, i is -1 and the task cancels itself.
            int i = 60;

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = i--;
                timerHandler.sendMessage(msg);
                if (i < 0)
                    cancel();
            }
        };
        mTimer.schedule(timerTask, 1, 1000);
    }


    @OnClick({R.id.findpass_btngetcode, R.id.findpass_btnnext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findpass_btngetcode:
                requestGetCode();
                break;
            case R.id.findpass_btnnext:
                // mPhoneInput is set only when mCountryCode was non-null, and mCountryCode is
                // never cleared, so getInternational below always has a region to read.
                if (!StringUtil.isEmpty(mPhoneInput)) {
                    mFindPassModel.setPhone(mPhoneInput);
                    String code = mCodeinput.getText().toString().trim();
                    if (CollectionUtil.isEmpty(code)) {
                        SchoolCoachHelper.toast("验证码不能为空");
                        return;
                    }
                    // The code is taken from the input box as typed; it is not checked against the
                    // server here.
                    mFindPassModel.setCode(code);
                    mFindPassModel.setCountrise_code(mCountryCode.getInternational());
                    Intent intent = new Intent(this, ActivityResetPayPass.class);
                    // The model travels as an extra under ActivityFindPass's key, which
                    // ActivityResetPayPass reads back.
                    intent.putExtra(ActivityFindPass.KEYFINDPASS, mFindPassModel);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown thread so it no longer posts updates after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Keeps the enabled state and the background drawable in step, using one drawable for enabled
     * and the other for disabled.
     */
    private void setBtnEnable(boolean isenable) {
        mBtngetcode.setEnabled(isenable);
        mBtngetcode.setBackgroundResource(isenable ? R.drawable.shape_btn_yellowwhitecircle5 : R.drawable.shape_btn_ccceeecircle5);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();

        // Status 1 is treated as success for both requests.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if (Config.GETFINDLOGINPASS.equals(tag)) {
            // A successful code request changes nothing here, and the countdown keeps running. On
            // failure the countdown stops early and the button is restored so the user can retry
            // at once, with the server message shown.
            if (code != 1) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mBtngetcode.setText("再次发送验证码");
                setBtnEnable(true);
                SchoolCoachHelper.toast(msg);
            }

        }else if (Config.GETCOURYCODELIST.equals(tag)) {//区号
            if (code == 1) {
                // A fresh picker is built on every successful list response and starts at the
                // first entry.
                countryCodeList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CountryCode>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(countryCodeList)) {
                    hideProgress();

                    pickerView = new OptionsPickerView<CountryCode>(this);
                    pickerView.setPicker(countryCodeList);
                    pickerView.setSelectOptions(0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            // options1 indexes countryCodeList, the same list passed to setPicker.
                            // The label shows the code prefixed with a plus sign.
                            mCountryCode = countryCodeList.get(options1);
                            findpassCountrycodetv.setText("+" + mCountryCode.getInternational());
                        }
                    });
                    pickerView.show();
                }
            }
        }
    }

    /**
     * Each tap on the region label fetches the list again instead of reusing the last one.
     */
    @OnClick(R.id.findpass_countrycodetv)
    public void onViewClicked() {
        requestCountrycode();
    }
    /**
     * Shared by both requests; each send replaces the previous repeater.
     */
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;

    /**
     * 请求国家区号
     */
    private void requestCountrycode() {
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestTag(Config.GETCOURYCODELIST);
        mDataRepeater.setRequestUrl(Config.GETCOURYCODELIST);
        mDataManager.sendRequest(mDataRepeater);
    }
}
