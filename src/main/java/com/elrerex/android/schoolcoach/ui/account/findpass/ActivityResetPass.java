/*
 * Final step of the password reset: takes the phone, verification code and area code carried over
 * from ActivityFindPass, checks that the two password fields match, and sends them with the new
 * password. In requestDone a status of 1 shows a success toast and opens the tab screen via
 * showTabActivity; any other status shows the server's message.
 */
package com.elrerex.android.schoolcoach.ui.account.findpass;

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
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.HashMap;
import java.util.Map;

public class ActivityResetPass extends BaseActivity  implements DataManager.ResponseListener {
    @BindView(R.id.resetpass_oldinput)
    EditText mOldinput;
    @BindView(R.id.resetpass_newinput)
    EditText mNewinput;
    @BindView(R.id.resetpass_btnfinish)
    TextView mBtnfinish;

    /**
     * Read from the intent in initView; request dereferences it, so this screen expects to be
     * started by ActivityFindPass with the KEYFINDPASS extra present.
     */
    private FindPassModel mFindPassModel;

    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpass, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("重置密码");
        // Uses the same key ActivityFindPass writes with, and the cast expects the extra to come
        // back as a FindPassModel.
        mFindPassModel=(FindPassModel)getIntent().getSerializableExtra(ActivityFindPass.KEYFINDPASS);
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    @OnClick(R.id.resetpass_btnfinish)
    public void onViewClicked() {
        request();
    }

    /**
     * Checks run in order and stop at the first failure: empty first field, empty second field,
     * then mismatch. Both values are trimmed, so " abc" and "abc" count as equal.
     */
    private void request() {
        String pass=mOldinput.getText().toString().trim();
        String confirmpass=mNewinput.getText().toString().trim();
        if(TextUtils.isEmpty(pass)){
            SchoolCoachHelper.toast("请输入正确的密码");
        }else if(TextUtils.isEmpty(confirmpass)){
            SchoolCoachHelper.toast("请输入正确的密码");
        }else if(!pass.equals(confirmpass)){
            SchoolCoachHelper.toast("两次输入密码不一致");
        }else{
            showProgress();
            mDataRepeater = new DataRepeater(Config.FINDLOGINPASS);
            mDataRepeater.setRequestTag(Config.FINDLOGINPASS);
            mDataRepeater.setRequestUrl(Config.FINDLOGINPASS);
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone",mFindPassModel.getPhone());
            params.put("code", mFindPassModel.getCode());
            // Only the first field is sent; once the equality check has passed, both fields hold
            // the same value.
            params.put("newpwd", pass);
            params.put("countrise_code", mFindPassModel.getAreaCode());
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // 1 is the success status, the same value ActivityFindPass checks.
        if (rpt.getStatusInfo().getStatus() == 1) {
            SchoolCoachHelper.toast("登录密码重置成功");
            SchoolCoachHelper.showTabActivity(this,3);
        }else{
            SchoolCoachHelper.toast(msg);
        }
    }
}
