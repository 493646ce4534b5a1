/*
 * Withdraw screen that only sets up its title bar, with a back button and a 明细 button on the right
 * that opens the balance detail list. onCreate calls initView only; initData and initOper are
 * empty and are not called.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;

/**
 *
 * 提现
 *
 */
public class ActivityBalanceOut extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_out,true);
        initView();
    }

    @Override
    protected void initView() {
        setTitleText("余额提现");
        setLeftBack();
        setTitleRightBtn("明细", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityBalanceOut.this,ActivityRbmOutDetail.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }
}
