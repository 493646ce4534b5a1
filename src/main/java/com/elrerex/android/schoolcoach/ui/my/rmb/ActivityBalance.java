/*
 * Shows the cached user's balance as credits and opens the recharge, withdraw and detail screens.
 * onCreate binds the views with ButterKnife. It then runs initView to set up the title bar,
 * initData to fill in the balance, and initOper, which is empty here. The balance text is set only
 * during onCreate, from CacheHelper's cached UserInfo.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 学分
 */

public class ActivityBalance extends BaseActivity {

    @BindView(R.id.banlance_price)
    TextView banlancePrice;
    @BindView(R.id.banlance_btnin)
    TextView banlanceBtnin;
    @BindView(R.id.banlance_btnout)
    TextView banlanceBtnout;
    @BindView(R.id.banlance_indetail)
    TextView banlanceIndetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmb, true);
        // Must run after setContentView so the annotated fields can find their views, and before
        // initData writes to banlancePrice.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("余额");
        setLeftBack();
        // The right title button opens an in-app web page with the credit rules, titled 学分制度.
        setTitleRightBtn("学分制度", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://app.example//api/sysDoc/showDcPage?docType=1";
                SchoolCoachHelper.intentToWeb(ActivityBalance.this, url, "学分制度");
            }
        });
    }

    @Override
    protected void initData() {
        // The pattern comes from a string resource, so the number of decimal places is decided
        // there.
        DecimalFormat df = new DecimalFormat(getString(R.string.decimal_format));
        UserInfo userInfo = CacheHelper.getUserInfo();
        // Without a cached user, the price text keeps whatever the layout gives it.
        if (userInfo != null) {
            double amount = userInfo.getMoney();
            if (!StringUtil.isEmpty(amount + ""))
                if ((amount + "").contains("E")) {
                    BigDecimal bigDecimal = new BigDecimal(amount);
                    banlancePrice.setText(df.format(bigDecimal) + "学分");
                } else
                    banlancePrice.setText(df.format(amount) + "学分");
        }
    }

    @Override
    protected void initOper() {

    }

    /**
     * The recharge button opens the recharge screen, the withdraw button the withdraw screen.
     */
    @OnClick({R.id.banlance_btnin, R.id.banlance_btnout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.banlance_btnin:
                startActivity(new Intent(this, ActivityRecharge.class));
                break;
            case R.id.banlance_btnout:
                startActivity(new Intent(this, ActivityBalanceOut.class));
                break;
        }
    }

    /**
     * Opens the balance detail list, the same screen the withdraw screen's title button opens.
     */
    @OnClick(R.id.banlance_indetail)
    public void onViewClicked() {
        startActivity(new Intent(this, ActivityRbmOutDetail.class));
    }
}
