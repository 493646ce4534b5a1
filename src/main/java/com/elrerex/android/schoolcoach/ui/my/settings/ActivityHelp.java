/*
 * Shows the help page. initView sets the title and back button, and initData loads a fixed address
 * into the ProgressWebView's inner WebView.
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

public class ActivityHelp extends BaseActivity {


    @BindView(R.id.help)
    ProgressWebView help;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("帮助");
        setLeftBack();
    }

    @Override
    protected void initData() {
        // The WebView comes from the ProgressWebView bound in onCreate, so initData must run after
        // ButterKnife.bind.
        WebView webView = help.getWebView();
        String url="http://learnapp.example//wap/app/help";
        webView.loadUrl(url);

    }

    @Override
    protected void initOper() {

    }
}
