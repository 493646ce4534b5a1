/*
 * Shows a membership-benefits page: onCreate sets the layout with a title bar and binds the views,
 * initView sets the title and back button, and initData loads a fixed web page into the WebView
 * held by the bound ProgressWebView.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

public class ActivityVipGood extends BaseActivity {
    @BindView(R.id.progressWebView)
    ProgressWebView layout;
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodtodaydetail, true);
        // Binding must come before initData, which reads the bound ProgressWebView field.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("会员权益");
        setLeftBack();

    }

    @Override
    protected void initData() {
        mWebView = layout.getWebView();
        String contentUrl = "http://webapp.example//ios/member_rights.html";
        mWebView.loadUrl(contentUrl);
    }

    @Override
    protected void initOper() {

    }
}
