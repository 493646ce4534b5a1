/*
 * Runs the order-settlement screen: it loads the user's default address, lets the user pick an
 * address, delivery date, coupon and invoice, and then starts payment. onCreate must run initView
 * before initData, because the address request uses the DataManager and cached user created there.
 * The request result comes back through requestDone, which matches it by tag and fills the address
 * area. Address and invoice choices come back through onActivityResult under request codes 111 and
 * 110.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.AddressItem;
import com.elrerex.android.schoolcoach.model.Cart;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.mall.cart.InvoiceActivity;
import com.elrerex.android.schoolcoach.ui.mall.cart.creatorder.ActivityChooseAddress;
import com.elrerex.android.schoolcoach.ui.mall.cart.creatorder.ActivityProductList;
import com.elrerex.android.schoolcoach.ui.mall.cart.creatorder.ActivitySelectCoupon;
import com.elrerex.android.schoolcoach.ui.mall.fragment.test.GuiGeBean;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class SettlementActivity extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.cart_totalprice)
    TextView cartTotalprice;
    @BindView(R.id.layout_createaddress)
    AutoLinearLayout layoutCreateaddress;
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_phone)
    TextView createPhone;
    @BindView(R.id.createaddressdetail)
    TextView createaddressdetail;
    @BindView(R.id.create_addressnull)
    TextView createAddressnull;
    @BindView(R.id.settlement_gooddetail)
    AutoRelativeLayout settlementGooddetail;
    @BindView(R.id.layout_createproduct)
    LinearLayout layoutCreateproduct;
    @BindView(R.id.tv_priceall)
    TextView tvPriceall;
    @BindView(R.id.settlement_commitorder)
    TextView settlementCommitorder;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.settlecomment_fapiao)
    AutoRelativeLayout settlecommentFapiao;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.settlement_time)
    AutoRelativeLayout settlementTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.settlement_address)
    AutoRelativeLayout settlementAddress;
    @BindView(R.id.settlement_youhui)
    AutoRelativeLayout settlementYouhui;
    /**
     * Sends network requests; requestDone handles the replies, through the ResponseListener this
     * class implements.
     */
    private DataManager mDataManager;
    /**
     * Holds the request being sent, replaced on each default-address request.
     */
    private DataRepeater mDataRepeater;
    /**
     * Read from the cache in initView; it supplies the userId for the address request.
     */
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement, true);
        ButterKnife.bind(this);
        // The order matters: initData calls requestDefaultAddress, which needs mDataManager and
        // mUserInfo from initView.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("结算中心");
        mDataManager = new DataManager(this, this, getTAG());
        mUserInfo = CacheHelper.getUserInfo();
    }

    @Override
    protected void initData() {
        requestDefaultAddress();
    }

    /**
     * 获取用户默认地址
     */
    private void requestDefaultAddress() {
        // The progress indicator stays up until requestDone hides it.
        showProgress();
        // One constant serves as the repeater's key, tag and URL; requestDone recognises the reply
        // by that same tag.
        mDataRepeater = new DataRepeater(Config.GETUSERDEFAULTADDRESS);
        mDataRepeater.setRequestTag(Config.GETUSERDEFAULTADDRESS);
        mDataRepeater.setRequestUrl(Config.GETUSERDEFAULTADDRESS);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
    }

    /**
     * The handler routes clicks by view id and starts child screens under request codes that
     * onActivityResult checks.
     */
    @OnClick({R.id.settlement_address, R.id.settlement_time, R.id.settlement_youhui, R.id.settlecomment_fapiao, R.id.tv_name, R.id.settlement_commitorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_address:
                Intent intent = new Intent(this, ActivityChooseAddress.class);
                // Code 111 means onActivityResult reads the chosen AddressItem from the "ADDRESS"
                // extra on RESULT_OK.
                startActivityForResult(intent, 111);
                break;
            case R.id.settlement_time:
                showDialogToChooseData();
                break;
            case R.id.settlement_youhui:
                Intent intent1=new Intent(this, ActivitySelectCoupon.class);
                // Started without a request code, so no coupon choice is read back on this screen.
                startActivity(intent1);
                break;
            case R.id.settlecomment_fapiao:
                toFapiaoActivity();
                break;
        }
    }

    /**
     * 点击了发票跳转
     */
    private void toFapiaoActivity() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        // onActivityResult shows the invoice text for the result of request 110.
        startActivityForResult(intent, 110);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The invoice screen's result, whatever its result code, shows whatever invoice text the
        // GuiGeBean singleton holds then.
        if (requestCode == 110) {
            tvInvoice.setText(GuiGeBean.getInstance().getInvoiceMsg());
        }
        // Only an accepted result is read; a cancelled address pick leaves the shown address as it
        // was.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setAddressData((AddressItem) data.getSerializableExtra("ADDRESS"));
        }
    }

    /**
     * 弹出选择日期的对话框
     */
    private void showDialogToChooseData() {
        // Cancelling leaves the date as it was; confirming writes the chosen text into tvData.
        DialogUtils.showDialogChooseData(this, new DialogUtils.OnDialogClickListenerStr() {
            @Override
            public void onCancleClick() {
            }

            @Override
            public void onConfirmClick(String content) {
                tvData.setText(content);
            }
        });
    }

    @OnClick(R.id.settlement_commitorder)
    public void onViewClicked() {
        // The total of the cart's checked items ("CART"), or the price of the goods bought at once.
        Cart cart = (Cart) getIntent().getSerializableExtra("CART");
        // For example, with no "CART" extra and a GoodBean priced 12.5, total is 12.5 and 125.0 is
        // passed to intentToPay.
        double total = cart != null ? cart.getTotal() : ((GoodBean) getIntent().getSerializableExtra("goodbean")).getPrice();
        SchoolCoachHelper.intentToPay(this, total * 10, SchoolCoachHelper.PaySource.BUY);
    }

    @OnClick({R.id.tv_invoice, R.id.tv_num})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invoice:
                // Clicking the invoice text does nothing here; the invoice screen opens from
                // settlecomment_fapiao.
                break;
            case R.id.tv_num:
                startActivity(new Intent(this, ActivityProductList.class));
                break;
        }
    }

    @Override
    public void requestDone(DataRepeater repeater, String msg) {
        String tag = repeater.getRequestTag();
        int code = repeater.getStatusInfo().getStatus();
        // Progress is hidden before the status is checked, so it also goes away when a request
        // fails.
        hideProgress();
        // Only the default-address reply is handled; other tags fall through with no effect.
        if (Config.GETUSERDEFAULTADDRESS.equals(tag)) {
            // Only status 1 is parsed; any other status leaves the address area unchanged.
            if (code == 1) {
                // The anonymous TypeToken subclass carries the AddressItem type, which Gson needs
                // to parse the reply.
                AddressItem address = ParseUtils.parseJson(repeater.getResponseValue(), new TypeToken<AddressItem>() {
                }.getType());
                if (address != null) {
                    setAddressData(address);
                } else {
                    // An empty reply shows the placeholder; setAddressData hides it again once an
                    // address is picked.
                    createAddressnull.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setAddressData(AddressItem address) {
        // Hiding the placeholder is needed because requestDone may have shown it before the user
        // picked an address.
        createAddressnull.setVisibility(View.GONE);
        createName.setText(address.getUserName());
        createPhone.setText(address.getPhone());
        // The three parts are joined with no separator, so "A", "B" and "C" display as "ABC".
        createaddressdetail.setText(address.getCountries()+address.getProvince()+address.getCity());
    }

}
