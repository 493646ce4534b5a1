/*
 * Shows a product detail screen whose back and share icons, a view pager and a tab strip are bound
 * from the activity_productdetail layout by ButterKnife; the back icon closes the screen.
 */
package com.elrerex.android.schoolcoach.ui.common;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;

/**
 * 产品详情页
 */
public class ActivityProductDetail extends BaseActivity {
    @BindView(R.id.productdetail_imgback)
    ImageView mImgback;
    @BindView(R.id.productdetail_imgshare)
    ImageView mImgshare;
    @BindView(R.id.productdetail_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.productdetail_tab)
    TabLayout mDetailTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetail, false);
        // Binding must follow setContentView so the annotated views exist in the inflated layout,
        // and must come before the init calls that may use them.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {
        
    }

    /**
     * One handler serves both icons and tells them apart by view id; only the back id ends the
     * activity.
     */
    @OnClick({R.id.productdetail_imgback, R.id.productdetail_imgshare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.productdetail_imgback:
                finish();
                break;
            case R.id.productdetail_imgshare://分享
                break;
        }
    }
}
