/*
 * Sets up a product-list screen with the list layout, a back button, a title and fixed right-hand
 * header text. onCreate calls initView and then initData.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart.creatorder;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;

public class ActivityProductList extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norefeshlist,true);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("商品清单");
        setLeftBack();
        setRightText("共几件");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }
}
