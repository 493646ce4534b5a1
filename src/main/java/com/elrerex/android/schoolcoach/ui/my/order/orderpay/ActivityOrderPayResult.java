/*
 * Shows the outcome of a payment. `initData` reads an int extra under `KEYPAYRESULT` and chooses a
 * success image and message when it is 1, or a failure pair for any other value. The title-bar
 * left button and the bound `orderpay_btngo` button both send the user to the tab activity with
 * index 3 through `SchoolCoachHelper`. The system back key only finishes this screen.
 */
package com.elrerex.android.schoolcoach.ui.my.order.orderpay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

public class ActivityOrderPayResult extends BaseActivity {

    /**
     * Intent extra key that the launching screen must use when it puts the result code. It is a
     * mutable public static, so reassigning it changes the key read in `initData`.
     */
    public static String KEYPAYRESULT = "payresult";
    @BindView(R.id.orderpay_resultimg)
    ImageView orderpayResultimg;
    @BindView(R.id.orderpay_resulttv)
    TextView orderpayResulttv;
    @BindView(R.id.orderpay_btngo)
    TextView orderpayBtngo;
    /**
     * Starts at 0, so if nothing overwrites it the screen treats the payment as failed.
     */
    private int mPayResult = 0;//1成功，其他失败

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpay_result, true);
        // Binding must happen after `setContentView`, so the ids resolve. It must also happen
        // before `initView` and `initData`, because `initData` dereferences the bound image and
        // text views.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("支付结果");
        setTitleLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolCoachHelper.showTabActivity(ActivityOrderPayResult.this, 3);
            }
        });
    }

    @Override
    protected void initData() {
                // `getIntExtra` returns the default 0 when the extra is absent. For example, an
                // extra of 2 and a missing extra both fall into the failure branch.
                mPayResult = getIntent().getIntExtra(KEYPAYRESULT, 0);
        if (mPayResult == 1) {
            orderpayResultimg.setImageResource(R.mipmap.img_success);
            orderpayResulttv.setText("恭喜您支付成功!");
        } else {
            orderpayResultimg.setImageResource(R.mipmap.img_failure);
            orderpayResulttv.setText("支付失败!");
        }
    }

    @Override
    protected void initOper() {

    }

    @OnClick(R.id.orderpay_btngo)
    public void onViewClicked() {
        SchoolCoachHelper.showTabActivity(ActivityOrderPayResult.this, 3);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
