/*
 * Order detail screen. It binds text views for state, id, consignee and prices plus a products
 * container, and sets the title bar. Tapping the delivery row opens the delivery tracking screen.
 * The order id is never kept in a field: it is read from the launching intent at tap time and
 * passed on under the same extra key.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.my.order.delivery.ActivityDelivery;

public class ActivityOrderDetail extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate. Null before that call and after the binding is
     * unbound.
     */
    @BindView(R.id.orderdetail_state)
    TextView mState;
    @BindView(R.id.orderdetail_id)
    TextView mDetailId;
    @BindView(R.id.orderdetail_layoutdelivery)
    RelativeLayout mLayoutdelivery;
    @BindView(R.id.orderdetail_nametv)
    TextView mNametv;
    @BindView(R.id.orderdetail_mobiletv)
    TextView mMobiletv;
    @BindView(R.id.orderdetail_addresstv)
    TextView mAddresstv;
    @BindView(R.id.orderdetail_layoutproducts)
    LinearLayout mLayoutproducts;
    @BindView(R.id.orderdetail_paymenttv)
    TextView mPaymenttv;
    @BindView(R.id.orderdetail_shippricetv)
    TextView mShippricetv;
    @BindView(R.id.orderdetail_shiptimetv)
    TextView mShiptimetv;
    @BindView(R.id.orderdetail_receipttv)
    TextView mReceipttv;
    @BindView(R.id.orderdetail_realpricetv)
    TextView mRealpricetv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail, true);
        // Must follow setContentView so the bound ids exist. A missing or mistyped required view
        // makes this call throw.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("订单详情");
        setLeftBack();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * Starts ActivityDelivery for the order this screen was opened with (FragmentOrder.KEYORDERID).
     */
    @OnClick(R.id.orderdetail_layoutdelivery)
    public void onViewClicked() {
        // getStringExtra returns null when the launcher set no order id, and that null is passed
        // on unchanged.
        startActivity(new Intent(this, ActivityDelivery.class).putExtra(FragmentOrder.KEYORDERID,
                getIntent().getStringExtra(FragmentOrder.KEYORDERID)));
    }
}
