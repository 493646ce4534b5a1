/*
 * Collects a pay password typed twice, sends it with the cached user id, and hands it back to the
 * calling screen. A click on the finish button calls request(), which runs the entry checks and
 * then sends a request through DataManager. DataManager later calls requestDone with the reply.
 * Only a reply with status 1 sets RESULT_OK and closes the screen.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.content.Intent;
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
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */
public class ActivitySetPayPassWord extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.setpass_oldpass)
    EditText setpassOldpass;
    @BindView(R.id.changepass_img_showold)
    ImageView changepassImgShowold;
    @BindView(R.id.setpass_newpass)
    EditText setpassNewpass;
    @BindView(R.id.setpass_img_shownew)
    ImageView setpassImgShownew;
    @BindView(R.id.setpass_btnfinish)
    TextView setpassBtnfinish;

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    /**
     * Holds the password from the last request that was sent, so requestDone can put it in the
     * result intent. It stays empty until a request goes out.
     */
    private String payPassword = "";//支付密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpay_password, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("设置支付密码");
        setLeftBack();
        // This activity is passed as the listener, which is how requestDone receives the reply.
        mDataManager = new DataManager(this, this, this.getTAG());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * The checks run in order: an empty first entry, then an empty second entry, then a mismatch.
     * Each failure only shows a toast. For example, "1234" and "1243" reach the third branch and
     * no request is sent. Values are trimmed first, so " 1234" and "1234" count as equal.
     */
    private void request() {
        String pass = setpassOldpass.getText().toString().trim();
        String newpass = setpassNewpass.getText().toString().trim();
        if (TextUtils.isEmpty(pass)){
            SchoolCoachHelper.toast("请输入正确的密码");
        }else if (TextUtils.isEmpty(newpass)){
            SchoolCoachHelper.toast("请再次确认密码");
        }else if (!TextUtils.isEmpty(newpass)&&!pass.equals(newpass)){
            SchoolCoachHelper.toast("两次输入密码不一致");
        }else {
            // The same Config.SETTINGPAY value serves as the repeater key, the request tag and the
            // URL.
            mDataRepeater = new DataRepeater(Config.SETTINGPAY);
            mDataRepeater.setRequestTag(Config.SETTINGPAY);
            mDataRepeater.setRequestUrl(Config.SETTINGPAY);
            Map<String, String> params = new HashMap<>();
            params.put("userId", CacheHelper.getUserInfo().getUserId());
            params.put("paypwd", pass);
            // Kept here because requestDone does not read the text fields.
            payPassword = pass;
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    @OnClick(R.id.setpass_btnfinish)
    public void onViewClicked() {
        request();
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Any status other than 1 does nothing, so the screen stays open with the entries
        // unchanged.
        if (rpt.getStatusInfo().getStatus() == 1) {
            SchoolCoachHelper.toast("支付密码设置成功");
            Intent intent = new Intent();
            if (!StringUtil.isEmpty(payPassword)) {
                // The caller receives the password under the extra key "paypassword".
                intent.putExtra("paypassword", payPassword);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
