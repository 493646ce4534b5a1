/*
 * Coupon picker screen. A two-button radio group switches the adapter between "Use" and "UnUse"
 * modes, and a row click passes that position to the adapter's refresh. initData fills the list
 * with four entries and sets the starting mode. No result is handed back to the caller.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart.creatorder;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.ui.mall.cart.adapter.AdapterSelectCoupon;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectCoupon extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.coupon_usable)
    RadioButton couponUsable;
    @BindView(R.id.coupon_nousable)
    RadioButton couponNousable;
    @BindView(R.id.coupon_rg)
    RadioGroup couponRg;
    @BindView(R.id.coupon_listview)
    ListView couponListview;
    private AdapterSelectCoupon mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcoupon,true);
        // Views must be bound before the three init calls, which all dereference them.
        ButterKnife.bind(this);
        initView();
        initData();
        // initOper comes after initData because its listener calls mAdapter, which initData
        // creates.
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("选择优惠券");
        setLeftBack();
        couponUsable.setText("可用优惠券");
        couponNousable.setText("不可用优惠券");
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterSelectCoupon(this);
        List<RightsModel> datas = new ArrayList<>();
        RightsModel data = new RightsModel("维权标题维权标题维权标题");
        // The same RightsModel instance is added four times, so all four rows refer to one object,
        // and a change to it shows in every row.
        for (int i=0;i<4;i++){
            datas.add(data);
        }
        mAdapter.addData(datas);
        couponListview.setAdapter(mAdapter);
        couponListview.setOnItemClickListener(this);
        // The starting mode is "Use", the same value the usable radio button selects.
        mAdapter.setType("Use");
    }

    @Override
    protected void initOper() {
        couponRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id, such as -1 when the group is cleared, matches no case and
                // leaves the mode unchanged.
                switch (checkedId) {
                    case R.id.coupon_usable:
                        mAdapter.setType("Use");
                        break;
                    case R.id.coupon_nousable:
                        mAdapter.setType("UnUse");
                        break;
                }
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the adapter is updated; the screen stays open and nothing is returned.
        mAdapter.refresh(position);
    }
}
