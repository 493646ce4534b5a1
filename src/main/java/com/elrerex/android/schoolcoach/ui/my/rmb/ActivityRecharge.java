/*
 * Recharge screen where the user either picks a fixed tier from a grid or types an amount, sees
 * the price, and pays through SchoolCoachHelper.intentToPay. onCreate reads the cached user and
 * the decimal format before initView, initData and initOper run; onResume then fills in the
 * account name and balance. mAmount is the shared price. A grid click sets it to the tier's getRmb
 * value, and afterTextChanged sets it to one tenth of the typed number or back to mAmountInitial.
 * The pay click multiplies it by 10 again, so a typed 150 is sent as 150.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.Payment;
import com.elrerex.android.schoolcoach.model.RechargeModel;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.AdapterOrderPay;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollGridView;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 *
 */

public class ActivityRecharge extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    @BindView(R.id.recharge_account)
    TextView rechargeAccount;
    @BindView(R.id.recharge_balance)
    TextView rechargeBalance;
    @BindView(R.id.recharge_gridview)
    NoScrollGridView rechargeGridview;
    @BindView(R.id.rechargepay_input)
    EditText rechargepayInput;
    @BindView(R.id.orderpay_lv)
    NoScrollListView mPayListView;
    @BindView(R.id.rechargepay_typetv)
    TextView rechargepayTypetv;
    @BindView(R.id.rechargepay_amount)
    TextView mPayAmountTv;
    @BindView(R.id.recharge_btnpay)
    TextView rechargeBtnpay;
    @BindView(R.id.layout_paytop)
    LinearLayout layoutPaytop;

    private AdapterRecharge mAdapter;
    /**
     * Price in currency units. It starts equal to mAmountInitial, which matches the adapter's
     * default checked position 0.
     */
    private double mAmount = 6;
    private double mAmountInitial = 6;
    private DecimalFormat mDecimalFormat;
    private UserInfo mUserInfo;
    private List<Payment> mPayList = new ArrayList<>();
    /**
     * Display names for payment methods, used as the labels of the Payment entries that
     * initPayMethods builds.
     */
    public static String ALIPAY = "支付宝";
    public static String WECHATPAY = "微信";
    public static String ANDROIDPAY = "Android Pay";
    public static String PAYPAL = "PayPal";
    public static String BT = "国际信用卡支付";
    public static String BANLANCE = "学分支付";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balancerecharge, true);
        ButterKnife.bind(this);
        // Cached once here; onResume reuses this reference instead of reading CacheHelper again.
        mUserInfo = CacheHelper.getUserInfo();
        mDecimalFormat = new DecimalFormat(getString(R.string.decimal_format));
        initView();
        initData();
        initOper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. Without a cached user, both texts keep their layout
        // defaults. As in ActivityBalance, a balance whose string form is in E notation is
        // formatted through BigDecimal.
        if (mUserInfo != null) {
            rechargeAccount.setText("充值账号:" + mUserInfo.getUserName());
            double balance = mUserInfo.getMoney();
            if (!StringUtil.isEmpty(balance + ""))
                if ((balance + "").contains("E")) {
                    BigDecimal bigDecimal = new BigDecimal(balance);
                    rechargeBalance.setText(mDecimalFormat.format(bigDecimal) + "学分");
                } else
                    rechargeBalance.setText(mDecimalFormat.format(balance) + "学分");
        }
    }

    @Override
    protected void initView() {
        setTitleText("充值");
        setLeftBack();
        // The top payment section is hidden on this screen.
        layoutPaytop.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Six fixed tiers in grid order; each cell shows getSilver as credits and getRmb as the
        // price.
        RechargeModel model1 = new RechargeModel(60, 6);
        RechargeModel model2 = new RechargeModel(180, 18);
        RechargeModel model3 = new RechargeModel(500, 50);
        RechargeModel model4 = new RechargeModel(880, 88);
        RechargeModel model5 = new RechargeModel(1180, 118);
        RechargeModel model6 = new RechargeModel(2180, 218);
        List<RechargeModel> list = new ArrayList<>();
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        list.add(model5);
        list.add(model6);
        mAdapter = new AdapterRecharge(this);
        mAdapter.addData(list);
        rechargeGridview.setAdapter(mAdapter);
        rechargeGridview.setHaveScrollbar(false);
        rechargeGridview.setSelector(new ColorDrawable(0));
        // Shows the price of the default checked tier before any click or input.
        mPayAmountTv.setText(String.format("¥ %.2f", mAmountInitial));
    }

    private void initPayMethods() {
        Payment alipay = new Payment(ALIPAY);
        Payment wechat = new Payment(WECHATPAY);
        Payment android = new Payment(ANDROIDPAY);
        Payment pay = new Payment(PAYPAL);

        mPayList.add(pay);

        final AdapterOrderPay adapter = new AdapterOrderPay(this, mPayList);
        mPayListView.setAdapter(adapter);
        mPayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.refresh(i);
            }
        });
    }

    @Override
    protected void initOper() {
        rechargeGridview.setOnItemClickListener(this);
        rechargepayInput.addTextChangedListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves the highlight to the tapped cell, then takes that tier's price. The input box text
        // is left as it is.
        mAdapter.refresh(position);
        RechargeModel model = (RechargeModel) parent.getItemAtPosition(position);
        mAmount = model.getRmb();
        mPayAmountTv.setText(String.format("¥ %.2f", mAmount));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString().trim();
        int len = str.length();
        // clear() fires afterTextChanged again with empty text, which then takes the empty branch
        // and restores the default tier and price.
        if (len == 1 && "0".equals(str)) // 输入框只有一个0时清空内容
            editable.clear();
        else {
            // Positive input removes the grid highlight, since no cell has position -1, and prices
            // the input at a tenth: typing 150 gives mAmount 15 and shows ¥ 15.00. Input that
            // parses to zero, such as 00, and empty text both restore tier 0 and mAmountInitial.
            if (!CollectionUtil.isEmpty(str)) {
                double amount = Double.parseDouble(str);
                if (amount > 0) {
                    mAdapter.refresh(-1);
                    mAmount = amount / 10;
                } else {
                    mAdapter.refresh(0);
                    mAmount = mAmountInitial;
                }
            } else {
                mAdapter.refresh(0);
                mAmount = mAmountInitial;
            }
            mPayAmountTv.setText(String.format("¥ %.2f", mAmount));
        }
    }

    @OnClick(R.id.recharge_btnpay)
    public void onViewClicked() {
        // Sends mAmount times 10, undoing the division in afterTextChanged; a tier priced 18 is
        // sent as 180, with the tag recharge.
        SchoolCoachHelper.intentToPay(this, mAmount * 10, "recharge");
        LogWrapper.print("mAmount ==" + mAmount);
    }
}
