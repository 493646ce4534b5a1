/*
 * Shows shipment tracking for one order. On creation it binds the layout's views, builds a
 * DataManager and sends a GETORDERSHIPINFO request carrying the order number from the launching
 * Intent. The reply arrives in requestDone, which parses it into an OrderDelivery only when the
 * status is 1 and hands it to setData. setData fills the header texts and appends the tracking
 * entries to an AdapterDelivery that backs the non-scrolling list inside the ScrollView.
 */
package com.elrerex.android.schoolcoach.ui.my.order.delivery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.OrderDelivery;
import com.elrerex.android.schoolcoach.ui.my.order.FragmentOrder;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ActivityDelivery extends BaseActivity implements DataManager.ResponseListener {
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    private String mOrderNum="";
    private AdapterDelivery mAdapter;

    @BindView(R.id.delivery_img)
    ImageView deliveryImg;

    @BindView(R.id.delivery_state)
    TextView deliveryState;

    @BindView(R.id.delivery_company)
    TextView deliveryCompany;

    @BindView(R.id.delivery_code)
    TextView deliveryCode;

    @BindView(R.id.delivery_list)
    NoScrollListView deliveryList;

    @BindView(R.id.delivery_scrollview)
    ScrollView myScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdelivery,true);
        // Binding must follow setContentView so the annotated fields find their views, and must
        // come before initData, which sets the adapter on deliveryList.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("物流详情");
        setLeftBack();
    }

    @Override
    protected void initData() {
        // requestDone is the ResponseListener callback through which this manager's replies are
        // handled.
        mDataManager = new DataManager(this, this, getTAG());
        mAdapter=new AdapterDelivery(this);
        deliveryList.setAdapter(mAdapter);
        request();
    }

    private void request() {
        showProgress();
        // The repeater key, tag and URL are all the same Config constant, and requestDone uses the
        // tag to recognise this reply.
        mDataRepeater = new DataRepeater(Config.GETORDERSHIPINFO);
        mDataRepeater.setRequestTag(Config.GETORDERSHIPINFO);
        mDataRepeater.setRequestUrl(Config.GETORDERSHIPINFO);
        Map<String, String> params = new HashMap<>();
        // The order number is read from the Intent extra stored under FragmentOrder.KEYORDERID.
        params.put("orderNo", getIntent().getStringExtra(FragmentOrder.KEYORDERID));
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }


    @Override
    protected void initOper() {

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // The progress indicator shown in request is hidden for every reply, before the tag and
        // status checks, so it also goes away when the reply is then ignored.
        hideProgress();
        if (Config.GETORDERSHIPINFO.equals(rpt.getRequestTag())) {
            // Only status 1 is parsed; any other status, or a null parse result, leaves the
            // screen's views unfilled.
            if (rpt.getStatusInfo().getStatus() == 1) {
                OrderDelivery orderDelivery= ParseUtils.parseJson(rpt.getResponseValue(),new TypeToken<OrderDelivery>(){}.getType());
                if (orderDelivery!=null){
                    setData(orderDelivery);
                }
            }
        }

    }

    private void setData(OrderDelivery orderDelivery) {
        // The image comes from the fixed Config.ImgUrl, not from the parsed response.
        ImageLoadUtils.setImageForError(this,deliveryImg,Config.ImgUrl);
        deliveryState.setText(orderDelivery.getStatuStr());
        deliveryCompany.setText("运输公司："+orderDelivery.getCompany());
        deliveryCode.setText("运单编号："+orderDelivery.getNu());
        // addData appends, so these entries follow any already in the adapter, and an empty list
        // adds nothing.
        mAdapter.addData(orderDelivery.getWuliulist());
        deliveryList.setAdapter(mAdapter);
    }
}
