/*
 * Shows one TodayGoodWen item in a web view. The list screen passes the serialized item under the
 * "TodayGoodWen" extra. onCreate binds views, takes the inner WebView from the ProgressWebView,
 * then sets the title and loads the item's content URL.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.TodayGoodWen;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

/**
 * <b>功能描述：</b> 今日好文详情页<br>
 */
public class ActivityGoodTodayDetail extends BaseActivity {
    @BindView(R.id.progressWebView)
    ProgressWebView layout;
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodtodaydetail, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        // Must run before initData, which loads the URL into this WebView.
        mWebView = layout.getWebView();
    }

    @Override
    protected void initData() {
        TodayGoodWen wen = (TodayGoodWen) getIntent().getSerializableExtra("TodayGoodWen");
        // Without the extra, the title stays unset and nothing is loaded.
        if (wen != null) {
            setTitleText(wen.getTitle());
            mWebView.loadUrl(wen.getContentUrl());
        }
    }

    @Override
    protected void initOper() {

    }
}
