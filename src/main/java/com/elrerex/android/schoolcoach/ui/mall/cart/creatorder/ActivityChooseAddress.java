package com.elrerex.android.schoolcoach.ui.mall.cart.creatorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.mall.cart.adapter.AdapterChooseAddress;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Address picker screen. A tap on a list row passes the row position to the adapter.
 */
public class ActivityChooseAddress extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.addresslist)
    ListView mAddressList;
    @BindView(R.id.address_refresh)
    TwinklingRefreshLayout addressRefresh;
    @BindView(R.id.address_addbtn)
    TextView addressAddbtn;
    private AdapterChooseAddress mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address,true);
        // Binding has to follow setContentView so that the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        setTitleText("收货地址管理");
        setLeftBack();
        // initView calls initData itself, so onCreate does not call it a second time.
        initData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOper() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.refresh(position);
    }
}
