package com.elrerex.android.schoolcoach.ui.my.order.orderpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.Payment;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.pay.AliPayHelper;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付订单: shows the amount, lets the user pick the payment method, asks the server for the signed
 * order string of this payment and pays it through Alipay; the result opens ActivityOrderPayResult.
 */
public class ActivityOrderPay extends BaseActivity implements DataManager.ResponseListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra keys (SchoolCoachHelper.intentToPay): the amount (double, credits = yuan x 10,
     * yuan for "dashang"), the source (SchoolCoachHelper.PaySource) and the id the payment is
     * for (course id, VIP plan or teacher id).
     */
    public static String KEYAMOUNT = "amount";
    public static String KEYSOURCE = "source";
    public static String KEYTEACHERID = "teacherid";

    private static String ALIPAY = "支付宝";

    @BindView(R.id.orderpay_price)
    TextView mOrderpayPrice;
    @BindView(R.id.orderpay_lv)
    NoScrollListView mOrderpayLv;
    @BindView(R.id.orderpay_btnpay)
    TextView mBtnPay;

    private double mAmount;
    private String mSource = "";
    private String mTeacherId = "";
    private List<Payment> mPayList = new ArrayList<>();
    private AdapterOrderPay mAdapter;
    private String mPayMethodName = "";
    private DataManager mDataManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpay, true);
        ButterKnife.bind(this);
        mAmount = getIntent().getDoubleExtra(KEYAMOUNT, 0);
        mSource = getIntent().getStringExtra(KEYSOURCE);
        mTeacherId = getIntent().getStringExtra(KEYTEACHERID);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("支付订单");
        setLeftBack();
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {
        // A tip is typed in yuan; every other source passes credits (10 per yuan).
        double yuan = SchoolCoachHelper.PaySource.DASHANG.equals(mSource) ? mAmount : mAmount / 10;
        mOrderpayPrice.setText(String.format("¥ %.2f", yuan));
        mPayList.add(new Payment(ALIPAY));
        mAdapter = new AdapterOrderPay(this, mPayList);
        mOrderpayLv.setAdapter(mAdapter);
        mAdapter.refresh(0);
        mPayMethodName = ALIPAY;
    }

    @Override
    protected void initOper() {
        mOrderpayLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.refresh(position);
        mPayMethodName = ((Payment) parent.getItemAtPosition(position)).getName();
    }

    @OnClick(R.id.orderpay_btnpay)
    public void onViewClicked() {
        if (CollectionUtil.isEmpty(mPayMethodName)) {
            SchoolCoachHelper.toast("请选择支付方式");
            return;
        }
        mBtnPay.setClickable(false);
        requestOrderInfo();
    }

    /**
     * The server creates the order and answers the signed Alipay order string in data.
     */
    private void requestOrderInfo() {
        showProgress();
        UserInfo userInfo = CacheHelper.getUserInfo();
        DataRepeater repeater = new DataRepeater(Config.GETALIPAYORDERINFO);
        repeater.setRequestTag(Config.GETALIPAYORDERINFO);
        repeater.setRequestUrl(Config.GETALIPAYORDERINFO);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfo == null ? "" : userInfo.getUserId());
        params.put("amount", String.valueOf(mAmount));
        params.put("source", mSource == null ? "" : mSource);
        params.put("teacherId", mTeacherId == null ? "" : mTeacherId);
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        if (Config.GETALIPAYORDERINFO.equals(rpt.getRequestTag())) {
            String orderInfo = rpt.getResponseValue();
            if (rpt.getStatusInfo().getStatus() == 1 && !CollectionUtil.isEmpty(orderInfo)) {
                new AliPayHelper(this, orderInfo).pay();
            } else {
                SchoolCoachHelper.toast(CollectionUtil.isEmpty(msg) ? "订单创建失败" : msg);
                mBtnPay.setClickable(true);
            }
        }
    }

    /**
     * Called by AliPayHelper on the main thread: 1 paid, 0 failed or cancelled.
     */
    public void paymentCallback(int result) {
        Intent intent = new Intent(this, ActivityOrderPayResult.class);
        intent.putExtra(ActivityOrderPayResult.KEYPAYRESULT, result);
        startActivity(intent);
        finish();
    }
}
