/*
 * Lets the user pick a delivery address for an order. onCreate binds the views and wires the list
 * and the add button. onResume then asks DataManager for the first page of the user's addresses,
 * and requestDone replaces the adapter's rows with the parsed list. A row click returns the chosen
 * AddressItem under the "ADDRESS" extra with RESULT_OK, which only reaches a caller that started
 * this screen for a result. The add button opens ActivityAddNewAddress, and since loading happens
 * in onResume, coming back from it reloads the list.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart.creatorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.AddressItem;
import com.elrerex.android.schoolcoach.ui.mall.cart.adapter.AdapterChooseAddress;
import com.elrerex.android.schoolcoach.ui.my.address.ActivityAddNewAddress;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Address picker screen. A tap on a list row checks it and hands its address back to the caller.
 */
public class ActivityChooseAddress extends BaseActivity implements AdapterView.OnItemClickListener, DataManager.ResponseListener {

    @BindView(R.id.addresslist)
    ListView mAddressList;
    @BindView(R.id.address_refresh)
    TwinklingRefreshLayout addressRefresh;
    @BindView(R.id.address_addbtn)
    TextView addressAddbtn;
    /**
     * Created in initData, which runs from onCreate before onResume, so the adapter exists before
     * any response reaches requestDone or a row is clicked.
     */
    private AdapterChooseAddress mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address,true);
        // Binding must come before initView, because initData dereferences mAddressList and
        // addressAddbtn.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        setTitleText("收货地址管理");
        setLeftBack();
        // initView calls initData itself, so onCreate does not call it again; a second call would
        // build and attach a second adapter.
        initData();
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterChooseAddress(this);
        mAddressList.setAdapter(mAdapter);
        mAddressList.setOnItemClickListener(this);
        addressAddbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityChooseAddress.this, ActivityAddNewAddress.class));
            }
        });
    }

    /**
     * Loads the user's addresses (ADDRESS_LIST) each time the screen shows, e.g. after editing one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DataRepeater repeater = new DataRepeater(Config.ADDRESS_LIST);
        repeater.setRequestTag(Config.ADDRESS_LIST);
        repeater.setRequestUrl(Config.ADDRESS_LIST);
        Map<String, String> params = new HashMap<>();
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        // Only page 1 with 10 rows is requested, so a user with more than ten addresses sees the
        // first ten only.
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        repeater.setRequestParameter(params);
        // This activity is both the context and the listener, so the response arrives in
        // requestDone.
        new DataManager(this, this, getTAG()).sendRequest(repeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Only status 1 touches the list; any other status keeps the rows from the previous load
        // on screen.
        if (rpt.getStatusInfo().getStatus() == 1) {
            // Clearing first makes each resume replace the rows instead of appending a second
            // copy.
            mAdapter.clearData();
            mAdapter.addData((List<AddressItem>) ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<AddressItem>>() {
            }.getType()));
        }
    }

    @Override
    protected void initOper() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.refresh(position);
        // putExtra with an AddressItem compiles only because the type is Serializable or
        // Parcelable; the caller reads it back by the "ADDRESS" key.
        setResult(RESULT_OK, new Intent().putExtra("ADDRESS", mAdapter.getItem(position)));
        // Finishing right away returns control to the caller with the result just set.
        finish();
    }
}
