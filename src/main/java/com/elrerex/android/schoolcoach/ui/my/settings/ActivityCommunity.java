/*
 * Shows the community convention page. initView sets a fixed title with a back button, and
 * initData loads a fixed address into the ProgressWebView's inner WebView.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

public class ActivityCommunity extends BaseActivity {


    @BindView(R.id.community)
    ProgressWebView community;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("社区公约");
        setLeftBack();

    }

    @Override
    protected void initData() {
        // The address is fixed in code, unlike ActivityAbout, which reads it from its Intent.
        WebView webView = community.getWebView();
        String url="http://learnapp.example//ios/convention.html";
        webView.loadUrl(url);

    }

    @Override
    protected void initOper() {

    }
}
