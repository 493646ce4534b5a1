/*
 * Second step of payment-password recovery. It reads the FindPassModel passed by
 * ActivityFindPayPass, checks that the two password boxes are filled and equal, and sends the new
 * password with the stored phone, code and region. The activity is its own DataManager listener,
 * so requestDone receives the result and either moves to a tab screen or shows the server's
 * message.
 */
package com.elrerex.android.schoolcoach.ui.my.settings.findpaypass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.FindPassModel;
import com.elrerex.android.schoolcoach.ui.account.findpass.ActivityFindPass;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.HashMap;
import java.util.Map;

public class ActivityResetPayPass extends BaseActivity implements DataManager.ResponseListener{

    @BindView(R.id.resetpass_payoldinput)
    EditText mOldinput;

    @BindView(R.id.resetpass_paynewinput)
    EditText mNewinput;

    @BindView(R.id.resetpass_paybtnfinish)
    TextView mBtnfinish;

    private DataManager mDataManager;

    private DataRepeater mDataRepeater;

    private FindPassModel mFindPassModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpaypass,true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("重置支付密码");
        // The activity must be started with the extra set by ActivityFindPayPass; request reads
        // phone, code and region from this model.
        mFindPassModel= (FindPassModel) getIntent().getSerializableExtra(ActivityFindPass.KEYFINDPASS);
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    private void request() {
        // Both boxes hold the new password: the first is the value and the second its
        // confirmation. Only the first is sent.
        String pass = mOldinput.getText().toString().trim();
        String confirmpass = mNewinput.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("请输入正确的密码");
            return;
        }

        if (TextUtils.isEmpty(confirmpass)) {
            SchoolCoachHelper.toast("请输入正确的密码");
            return;

        }
        // The empty checks come first, so the mismatch toast appears only when both boxes are
        // filled.
        if (!pass.equals(confirmpass)) {
            SchoolCoachHelper.toast("两次输入密码不一致");
            return;
        }
        showProgress();

        mDataRepeater = new DataRepeater(Config.FINDPAYPASS);
        mDataRepeater.setRequestTag(Config.FINDPAYPASS);
        mDataRepeater.setRequestUrl(Config.FINDPAYPASS);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", mFindPassModel.getPhone());
        params.put("code", mFindPassModel.getCode());
        // The region is sent under countrise_code, the key this request uses.
        params.put("countrise_code", mFindPassModel.getCountrise_code());
        params.put("newpwd",pass);

        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @OnClick(R.id.resetpass_btnfinish)
    public void onViewClicked() {
        request();
    }
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // Status 1 is success; the user is then taken to tab index 3 through showTabActivity.
        if (rpt.getStatusInfo().getStatus() == 1) {
            SchoolCoachHelper.toast("支付密码重置成功");
            SchoolCoachHelper.showTabActivity(this,3);

        } else {
            SchoolCoachHelper.toast(msg);
        }
    }
}
