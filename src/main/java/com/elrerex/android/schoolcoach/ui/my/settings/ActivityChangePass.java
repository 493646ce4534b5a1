/*
 * Lets a signed-in user change the login password. onCreate binds the views, and initView creates
 * the DataManager that sends requests and reports back to requestDone. A tap on the finish button
 * runs request, which checks the three fields and, if they pass, sends the user id with the old
 * and new passwords under the CHANGELOGINPASS tag. On a success status, requestDone clears the
 * cached user and token, logs out of the NIM auth service and opens the tab activity at index 2.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.HashMap;
import java.util.Map;

public class ActivityChangePass extends BaseActivity implements DataManager.ResponseListener {


    /**
     * Created in initView, so request can only send after onCreate has run.
     */
    private DataManager mDataManager;
    @BindView(R.id.changepass_oldpass)
    EditText mOldpass;

    @BindView(R.id.changepass_img_showold)
    ImageView mImgShowold;
    @BindView(R.id.changepass_newpass)
    EditText mNewpass;
    @BindView(R.id.changepass_img_shownew)
    ImageView mImgShownew;
    @BindView(R.id.changepass_btnfinish)
    TextView mBtnfinish;
    @BindView(R.id.changepass_confirmpass)
    EditText mConfirmpass;
    @BindView(R.id.changepass_img_showconfirm)
    ImageView mImgShowconfirm;
    private DataRepeater mDataRepeater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("修改密码");
        setLeftBack();
        // This activity is both the context and the ResponseListener, so replies come back to
        // requestDone.
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {


        }

    @Override
    protected void initOper() {

    }


    @OnClick(R.id.changepass_btnfinish)
    public void onViewClicked() {
        request();

    }
    private void request(){
        // The inputs are trimmed, so a field holding only spaces counts as empty.
        String pass = mOldpass.getText().toString().trim();
        String newpass = mNewpass.getText().toString().trim();
        String confirm = mConfirmpass.getText().toString().trim();
        // The checks run in order and only the first failure is shown. Old password, new password
        // and confirmation must each be present, and then the confirmation must equal the new
        // password.
        if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("旧密码不能为空");
        } else if (TextUtils.isEmpty(newpass)) {
            SchoolCoachHelper.toast("新密码不能为空");
        } else if (TextUtils.isEmpty(confirm)) {
            SchoolCoachHelper.toast("再次确认密码");
        } else if (!TextUtils.isEmpty(confirm) && !confirm.equals(newpass)) {
            SchoolCoachHelper.toast("两次输入密码不一致");
        } else {
            //网络请求
            mDataRepeater = new DataRepeater(Config.CHANGELOGINPASS);
            mDataRepeater.setRequestTag(Config.CHANGELOGINPASS);
            mDataRepeater.setRequestUrl(Config.CHANGELOGINPASS);
            Map<String, String> params = new HashMap<>();
            // The user id is taken from the cached user info at the moment of sending.
            params.put("userId", CacheHelper.getUserInfo().getUserId());
            params.put("oldpwd",pass);
            params.put("loginpwd",newpass);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Replies with any other tag are ignored.
        if(rpt.getRequestTag().equals(Config.CHANGELOGINPASS)){
            // Status 1 means success. Any other status shows the msg passed in with the reply.
            if(rpt.getStatusInfo().getStatus()==1){
                SchoolCoachHelper.toast("登录密码修改成功,请重新登录");
                // The cached user and token are cleared before logout and navigation, so the next
                // screen finds no signed-in user.
                CacheHelper.putUserInfo(null);
                CacheHelper.putUserToken("");
                NIMClient.getService(AuthService.class).logout();
                SchoolCoachHelper.showTabActivity(this,2);
            }else {
                SchoolCoachHelper.toast(msg);
            }
        }
    }
}
