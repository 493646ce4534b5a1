/*
 * Shows a list of four payment options, tracks which one is chosen, and offers a PayPal payment
 * flow for subclasses. onCreate finds the views, fills the list, and then attaches the row
 * listener. Tapping a row stores its label in mPayMethodName, and tapping the pay button disables
 * it and calls the onPayClick hook that subclasses override. rechargeByPaypal builds a one-item
 * USD payment and launches the PayPal SDK's PaymentActivity, whose outcome returns through
 * onActivityResult, where a confirmation is logged and its response field parsed.
 */
package com.elrerex.android.schoolcoach.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.Payment;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.AdapterOrderPay;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ActivityPayBase extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Labels for the options; initPayMethods makes one Payment per label and onItemClick copies
     * the tapped label into mPayMethodName, so subclasses can compare the selection against these
     * constants.
     */
    protected static String ALIPAY = "支付宝";
    protected static String WECHATPAY = "微信";
    protected static String ANDROIDPAY = "Android Pay";
    protected static String PAYPAL = "PayPal";

    private List<Payment> mPayList = new ArrayList<>();
    private AdapterOrderPay mAdapter;
    protected TextView mPayTypeTv;
    protected NoScrollListView mPayListView;
    protected TextView mPayAmountTv;
    protected TextView mBtnPay;
    /**
     * Stays empty until a row is tapped, so a pay click before any selection sees an empty name.
     */
    protected String mPayMethodName = "";
    private static PayPalConfiguration config = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initData fills mPayListView, which initView must find first, and
        // initOper attaches the row listener to that same view.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        findViews();
    }

    private void findViews() {
        // The layout must already hold these ids; findViewById returns null otherwise, and the
        // listener call below would then throw.
        mPayListView = (NoScrollListView) findViewById(R.id.orderpay_lv);
        mPayTypeTv = (TextView) findViewById(R.id.rechargepay_typetv);
        mPayAmountTv = (TextView) findViewById(R.id.rechargepay_amount);
        mBtnPay = (TextView) findViewById(R.id.recharge_btnpay);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initPayMethods();
    }

    @Override
    protected void initOper() {
        mPayListView.setOnItemClickListener(this);
    }

    private void initPayMethods() {
        Payment alipay = new Payment(ALIPAY);
        Payment wechatpay = new Payment(WECHATPAY);
        Payment androidPay = new Payment(ANDROIDPAY);
        Payment payPal = new Payment(PAYPAL);

        mPayList.add(alipay);
        mPayList.add(wechatpay);
        mPayList.add(androidPay);
        mPayList.add(payPal);
        mAdapter = new AdapterOrderPay(this, mPayList);
        mPayListView.setAdapter(mAdapter);
    }

    /**
     * Empty hook that subclasses override to start a payment for mPayMethodName; it runs after the
     * pay button is made unclickable.
     */
    protected void onPayClick() {
    }

    protected void rechargeByPaypal(String orderId) {
        // Charges a fixed 1.00 as a sale, and the SDK screen reports back through onActivityResult
        // with request code 1001.
        PayPalPayment thingsToBuy = buildPayment(orderId, "1.00", "sale");
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingsToBuy);
        startActivityForResult(intent, 1001);
    }

    private PayPalPayment buildPayment(String orderId, String money, String payType) {
        // A non-numeric money string makes BigDecimal throw; for "1.00" with order id R42, the
        // payment, its invoice number and the single item all carry 1.00 USD and R42, so the item
        // total matches the payment amount.
        BigDecimal price = new BigDecimal(money);
        String description = "用户买家,充值金额：$" + price + ",充值流水号" + orderId;

        PayPalPayment thingsToBuy = new PayPalPayment(price, "USD", description, payType);
        thingsToBuy.invoiceNumber(orderId);
        PayPalItem[] items = {
                new PayPalItem("充值", 1, price, "USD", orderId),
        };
        thingsToBuy.items(items);
        return thingsToBuy;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // On success the confirmation is logged as JSON indented by four spaces, then its
            // "response" object is parsed into a string map; a missing field throws JSONException,
            // which is caught and logged.
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                try {
                    LogWrapper.i("", confirm.toJSONObject().toString(4));
                    LogWrapper.i("", confirm.getPayment().toJSONObject().toString(4));
                    Map<String, String> map = ParseUtils.parseJson(confirm.toJSONObject().getString("response"), new TypeToken<Map<String, String>>() {
                    }.getType());
                } catch (JSONException e) {
                    Log.e("", "an extremely unlikely failure occurred: ", e);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.i("", "The user canceled.");
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Log.i("", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position goes to the adapter before the row's Payment is read back through
        // the parent view.
        mAdapter.refresh(position);
        Payment payment = (Payment) parent.getItemAtPosition(position);
        mPayMethodName = payment.getName();
    }

    @Override
    public void onClick(View v) {
        // Blocks further taps before delegating, so a quick second tap cannot start a second
        // payment.
        mBtnPay.setClickable(false);
        onPayClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
