/*
 * Pays for one order through the Alipay SDK and reports the outcome to the order-payment activity.
 * pay() runs the blocking payV2 call on a new thread and posts the result map to a Handler, which
 * turns the status into paymentCallback(1) or paymentCallback(0).
 */
package com.elrerex.android.schoolcoach.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.elrerex.android.schoolcoach.pay.alipay.PayResult;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;

import java.util.Map;

public class AliPayHelper {


    private String partner = "";
    private String seller = "";
    private String rsa_private = "";
    private ActivityOrderPay mActivity;
    private String mOrderInfo = "";

    public AliPayHelper(ActivityOrderPay activity,String orderinfo) {
        this.mActivity = activity;
        this.mOrderInfo = orderinfo;
    }

    /**
     * Built during construction with no Looper argument, so it binds to the Looper of the thread
     * that created this helper, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map that pay() got from payV2.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // "9000" is the Alipay status code for a successful payment
            if (TextUtils.equals(resultStatus, "9000")) {
                mActivity.paymentCallback(1);
            } else {
                // Any other status, including a null one, reports 0.
                mActivity.paymentCallback(0);
            }
        }
    };

    public void pay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // and not the caller's.
                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
