/*
 * Displays one business-model detail as a web page. The caller puts a URL in the "contentUrl"
 * intent extra, initView sets up the title bar and takes the WebView from the bound
 * ProgressWebView, and initData loads that URL.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

public class BusinessDetailActivity extends BaseActivity {

    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.progressWebView)
    ProgressWebView layout;
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_buinessdetail, true);
        // initView must run first because it assigns mWebView, which initData uses.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("商业模式详情");
        mWebView = layout.getWebView();


    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        String  contentUrl = intent.getStringExtra("contentUrl");
        // When the extra is missing or empty, nothing is loaded and the web view stays blank.
        if(!StringUtil.isEmpty(contentUrl)){
            mWebView.loadUrl(contentUrl);
        }

    }

    @Override
    protected void initOper() {

    }
}
