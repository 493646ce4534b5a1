/*
 * Shows an article in a ProgressWebView. The URL comes from the "URL" intent extra, goes through
 * StringUtil.translateUrl, and is loaded into the embedded WebView. Leaving by the back key or by
 * any pause sets RESULT_OK and finishes the activity.
 */
package com.elrerex.android.schoolcoach.ui.home.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

public class WenZhangDetailActivity extends BaseActivity {
    @BindView(R.id.enter_wenzhang)
    ProgressWebView enterWenzhang;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenzhang,true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("文章详情");
        setLeftBack();
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("URL");
        // An empty or missing URL loads nothing and leaves the web view blank.
        if (!StringUtil.isEmpty(url)){
            String ss = StringUtil.translateUrl(url);
            WebView webView = enterWenzhang.getWebView();
            webView.loadUrl(ss);
        }

    }

    @Override
    protected void initOper() {

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
//         关闭当前页面
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as switching apps, ends this page with RESULT_OK, so it is never resumed
        // later.
        setResult(RESULT_OK);
//         关闭当前页面
        finish();
    }
}
