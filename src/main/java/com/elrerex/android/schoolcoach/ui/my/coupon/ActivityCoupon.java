/*
 * Shows the coupon list screen. onCreate sets the layout, binds views with ButterKnife, then runs
 * initView, initData and initOper. The usable and unusable tabs get their labels, but their
 * RadioGroup is hidden. The list shows four placeholder rows through AdapterCoupon. The tab
 * listener's cases both do nothing, so switching tabs would not change the list.
 */
package com.elrerex.android.schoolcoach.ui.my.coupon;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.RightsModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityCoupon extends BaseActivity {
    @BindView(R.id.coupon_usable)
    RadioButton couponUsable;
    @BindView(R.id.coupon_nousable)
    RadioButton couponNousable;
    @BindView(R.id.coupon_rg)
    RadioGroup couponRg;
    @BindView(R.id.coupon_listview)
    ListView couponListview;
    /**
     * Created in initData and attached to couponListview there.
     */
    private AdapterCoupon mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcoupon, true);
        // Binding must follow setContentView so the ids can be found, and it must precede
        // initView, which uses the fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("优惠券");
        setLeftBack();

        couponUsable.setText("可用优惠券");
        couponNousable.setText("不可用优惠券");
        // With the group gone, neither tab can be tapped, so the listener set in initOper is
        // reached only by checking a tab from code.
        couponRg.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterCoupon(this);
        List<RightsModel> list = new ArrayList<>();
        // The same instance fills all four rows, so each row shows this title.
        RightsModel rightsModel = new RightsModel("维权标题维权标题维权标题");
        for (int i = 0; i < 4; i++) {
            list.add(rightsModel);
        }
        mAdapter.addData(list);
        couponListview.setAdapter(mAdapter);
    }

    @Override
    protected void initOper() {
        couponRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Both cases break without action, so a tab change leaves the list as it is.
                switch (checkedId) {
                    case R.id.coupon_usable://可用优惠券
                        break;
                    case R.id.coupon_nousable://不可用优惠券
                        break;
                }
            }
        });
    }
}
