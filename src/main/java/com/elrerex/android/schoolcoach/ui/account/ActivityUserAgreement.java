/*
 * Shows the user agreement page in a ProgressWebView, on a titled screen with a back action.
 */
package com.elrerex.android.schoolcoach.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

/**
 * 用户协议
 */

public class ActivityUserAgreement extends BaseActivity {

    @BindView(R.id.progressWebView)
    ProgressWebView layout;
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_goodtodaydetail layout, which must contain a progressWebView view for
        // the binding below.
        setContentView(R.layout.activity_goodtodaydetail, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("用户协议");
        setLeftBack();
        // The inner WebView of the bound ProgressWebView loads the fixed agreement page once, from
        // initView.
        mWebView = layout.getWebView();
        mWebView.loadUrl("http://schoolapp.example//ios/user_agreement.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }
}
