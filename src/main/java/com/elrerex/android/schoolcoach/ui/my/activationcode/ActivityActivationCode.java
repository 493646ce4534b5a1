/*
 * Lets the user redeem an activation card. It checks the typed card number and password, sends
 * them with the cached user id to the activation endpoint, and closes the screen on success.
 * onCreate binds the views before initView sets up the title bar. The confirm click calls request.
 * The reply arrives later through requestDone, because this activity passes itself to DataManager
 * as the response listener.
 */
package com.elrerex.android.schoolcoach.ui.my.activationcode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.HashMap;
import java.util.Map;

public class ActivityActivationCode extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.code_account)
    EditText codeAccount;
    @BindView(R.id.code_password)
    EditText codePassword;
    @BindView(R.id.code_btnconfirm)
    TextView codeBtnconfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activationcode, true);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; binding earlier would leave every bound field null.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("激活码");
        // The right-hand title button opens a web page explaining the activation-code rules.
        setTitleRightBtn("说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://school.example//api/sysDoc/showDcPage?docType=2";
                SchoolCoachHelper.intentToWeb(ActivityActivationCode.this,url,"激活码制度");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    @OnClick(R.id.code_btnconfirm)
    public void onViewClicked() {
        request();
    }

    /**
     * Both inputs are trimmed before checking, so an account of only spaces counts as empty. The
     * account is checked before the password, and only the first missing field is reported.
     */
    private void request() {
        String account = codeAccount.getText().toString().trim();
        String pass = codePassword.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            SchoolCoachHelper.toast("请输入激活账号");
        } else if (TextUtils.isEmpty(pass)) {
            SchoolCoachHelper.toast("请输入激活密码");
        } else {
            // The progress indicator shown here is hidden in requestDone on both success and
            // failure.
            showProgress();
            DataManager datamanager = new DataManager(this, this, getTAG());
            // One config value serves as the repeater key, the URL and the tag.
            DataRepeater repeater = new DataRepeater(Config.ACTIVATIONCARD);
            repeater.setRequestUrl(Config.ACTIVATIONCARD);
            repeater.setRequestTag(Config.ACTIVATIONCARD);
            Map<String, String> params = new HashMap<>();
            params.put("cardNo", account);
            params.put("cardPassword", pass);
            params.put("userId", CacheHelper.getUserInfo().getUserId());
            repeater.setRequestParameter(params);
            datamanager.sendRequest(repeater);
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // Status 1 means the card was activated, so the screen closes; any other status shows the
        // message that came with the reply.
        if (rpt.getStatusInfo().getStatus() == 1) {
            SchoolCoachHelper.toast("激活成功");
            finish();
        } else {
            SchoolCoachHelper.toast(msg);
        }
    }
}
