/*
 * Shows a list of addresses to choose from at checkout. onCreate sets the layout through
 * BaseActivity's two-argument setContentView, binds views with ButterKnife, and then calls init.
 * init builds an AddressAdapter over a new AdressList with a listener for edit, select and delete
 * events, and attaches the adapter to the address ListView.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.settlement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.mall.adapter.AddressAdapter;
import com.elrerex.android.schoolcoach.ui.mall.adapter.AdressDefault;
import com.elrerex.android.schoolcoach.ui.mall.adapter.AdressList;

/**
 * Description: 结算的时候选择地址
 */

public class AddressListActivity extends BaseActivity {

    private AddressAdapter mAddressAdapter = null;
    @BindView(R.id.createAddress_btn)
    Button createAddressBtn;

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_settle,true);
        // Binding must follow setContentView so that the createAddress_btn view already exists
        // when ButterKnife looks it up.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The listener is an anonymous inner class, so it holds a reference to this activity for
        // as long as the adapter keeps it.
        mAddressAdapter = new AddressAdapter(new AdressList(), AddressListActivity.this, new AddressAdapter.Listener() {
            @Override
            public void edit(AdressDefault.DataBean bean) {
            }

            @Override
            public void select(AdressDefault.DataBean databean) {//选择地址
            }

            @Override
            public void deleteAddress(int id, final int position) {//删除地址
            }
        });
        // The ListView is found directly rather than through ButterKnife, so it is valid only
        // after setContentView has run.
        ListView lv = (ListView) findViewById(R.id.address_lv);
        lv.setAdapter(mAddressAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }
}
