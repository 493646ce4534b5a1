/*
 * Shows a web page under a title, and both come from the Intent that started it. onCreate reads
 * the "title" extra, initView puts it in the title bar with a back button, and initData loads the
 * "url" extra into the ProgressWebView's inner WebView.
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

public class ActivityAbout extends BaseActivity {


    @BindView(R.id.about)
    ProgressWebView about;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about, true);
        ButterKnife.bind(this);
        // Read before initView runs, because initView puts mTitle in the title bar.
        mTitle = getIntent().getStringExtra("title");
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

        WebView webView = about.getWebView();
        // The page address is the Intent's "url" extra, read when initData runs.
        webView.loadUrl(getIntent().getStringExtra("url"));

    }

    @Override
    protected void initOper() {

    }

}
