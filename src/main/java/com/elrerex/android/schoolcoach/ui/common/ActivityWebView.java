/*
 * Opens a web page inside a ProgressWebView. The launching Intent supplies the address and the
 * title as the "url" and "title" extras. The title goes to the toolbar together with a back
 * action, and the page is loaded into the view's inner WebView.
 */
package com.elrerex.android.schoolcoach.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

public class ActivityWebView  extends BaseActivity{
    @BindView(R.id.about)
    ProgressWebView about;
    /**
     * url为传的网址,
     * mTitle为标题
     */
    private String mUrl;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about,false);
        ButterKnife.bind(this);
        // Both extras are read before initView and initData, which depend on them; a missing extra
        // yields null.
        mUrl=getIntent().getStringExtra("url");
        mTitle=getIntent().getStringExtra("title");
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText(mTitle);
        setLeftBack();
    }

    @Override
    protected void initData() {
        WebView webView=about.getWebView();
        webView.loadUrl(mUrl);
    }

    @Override
    protected void initOper() {

    }
}
