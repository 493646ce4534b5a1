/*
 * Hosts the shopping cart screen by placing a FragmentCart in cart_frame. onCreate sets the layout
 * and then runs initView, initData and initOper in that order, and only initView does any work.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.os.Bundle;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.mall.cart.FragmentCart;

public class ActivityCart extends BaseActivity{
	
	private FragmentCart mFragmentCart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart, false);
        initView();
        initData();
        initOper();
    }
    
	@Override
    protected void initView() {
        // fragment处理
        mFragmentCart = (FragmentCart) getSupportFragmentManager().findFragmentById(R.id.cart_frame);
        if (null == mFragmentCart) {
        	mFragmentCart = new FragmentCart();
       // commitAllowingStateLoss lets the commit go through even after state was saved.
       getSupportFragmentManager().beginTransaction()
                .add(R.id.cart_frame, mFragmentCart)
                .commitAllowingStateLoss();
        }
      
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initOper() {

    }

}
