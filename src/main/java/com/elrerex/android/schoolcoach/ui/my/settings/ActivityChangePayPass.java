/*
 * Lets a signed-in user change the payment password, or open ActivityFindPayPass from the
 * forgot-password row. onCreate binds the views, sets up the title and DataManager, and then
 * attaches the forgot-password click. A tap on the finish button runs request, which checks the
 * fields and sends the user id with the old and new payment passwords under CHANGEPAY. requestDone
 * shows the result and closes the screen on success.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.ui.my.settings.findpaypass.ActivityFindPayPass;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.HashMap;
import java.util.Map;

public class ActivityChangePayPass extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.changepass_oldpass)
    EditText mOldpassEdit;
    @BindView(R.id.changepass_newpass)
    EditText mNewpassEdit;
    @BindView(R.id.changepass_confirmpass)
    EditText mConfirmpassEdit;
    @BindView(R.id.changepass_layoutforgetpass)
    LinearLayout mLayoutforgetpass;
    @BindView(R.id.changepass_btnfinish)
    TextView changepassBtnfinish;

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepass, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
        // initClick runs after ButterKnife.bind because it needs mLayoutforgetpass to be set.
        initClick();
    }

    private void initClick() {
        mLayoutforgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays on the back stack, so leaving the recovery screen returns
                // here.
                startActivity(new Intent(ActivityChangePayPass.this, ActivityFindPayPass.class));
            }
        });
    }

    @Override
    protected void initView() {
        setTitleText("修改支付密码");
        setLeftBack();
        // This activity is both context and listener, so replies reach requestDone.
        mDataManager = new DataManager(this,this,getTAG());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // This screen sends only one kind of request, so the status alone decides the outcome.
        // Status 1 shows a success toast and closes the screen, and any other status shows msg.
        if(rpt.getStatusInfo().getStatus()==1){
            SchoolCoachHelper.toast("支付密码修改成功");
            finish();
        }else {
            SchoolCoachHelper.toast(msg);
        }

    }

    @OnClick(R.id.changepass_btnfinish)
    public void onViewClicked() {request();}

    private void request(){
        String pass = mOldpassEdit.getText().toString().trim();
        String newpass = mNewpassEdit.getText().toString().trim();
        String confirm = mConfirmpassEdit.getText().toString().trim();

        // The order matches the login-password screen, with a length check at the end. For
        // example, "12345" with a matching confirmation passes the first four checks and is
        // stopped by the six-character rule, while "123456" is sent. Length is counted after
        // trimming.
        if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("旧密码不能为空");
        } else if (TextUtils.isEmpty(newpass)) {
            SchoolCoachHelper.toast("新密码不能为空");
        } else if (TextUtils.isEmpty(confirm)) {
            SchoolCoachHelper.toast("再次确认密码");
        } else if (!TextUtils.isEmpty(confirm) && !confirm.equals(newpass)) {
            SchoolCoachHelper.toast( "两次输入密码不一致");
        } else if(newpass.length()<6){
            SchoolCoachHelper.toast("支付密码不能少于六位");
        }else {
            //网络请求
            mDataRepeater = new DataRepeater(Config.CHANGEPAY);
            mDataRepeater.setRequestTag(Config.CHANGEPAY);
            mDataRepeater.setRequestUrl(Config.CHANGEPAY);
            Map<String, String> params = new HashMap<>();
            // The server receives the old password as oldpaypwd and the new one as paypwd, next to
            // the cached user id.
            params.put("userId", CacheHelper.getUserInfo().getUserId());
            params.put("oldpaypwd",pass);
            params.put("paypwd",newpass);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }

    }
}
