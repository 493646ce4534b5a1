/*
 * A vertical LinearLayout that stacks a 3-pixel horizontal ProgressBar above a WebView filling the
 * rest, both built in code when the view is constructed. The WebView gets JavaScript, DOM storage,
 * wide-viewport and no-zoom settings. Its WebChromeClient feeds page-load progress into the bar,
 * hiding it at 100 and showing it again when a later load reports less. Callers reach the inner
 * WebView through getWebView to load content or change further settings.
 */
package com.elrerex.android.schoolcoach.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.utils.BeanUtils;

/**
 * 带进度条的webview,本组件作用是让WebView显示在那个进度条下方.
 * 直接调用getWebView即可获取内部的webview,
 * 其他你怎么用怎么用.
 */
public class ProgressWebView extends LinearLayout {

    public final static String TAG = "ProgressWeb";
    private WebView mWebView;
    private ProgressBar progressbar;
    private WebSettings settings;

    public ProgressWebView(Context context) {
        super(context);
        initView();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches the 0 to 100 range that onProgressChanged delivers, so newProgress
        // can be set directly.
        progressbar.setMax(100);
        // 通过反射关闭ProgressBar的仅不确定模式
        BeanUtils.setFieldValue(progressbar, "mOnlyIndeterminate", false);
        // The height of 3 is in pixels, so the bar's thickness varies with screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3);
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable));
        addView(progressbar, params);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = new WebView(this.getContext());
        settings = mWebView.getSettings();
        /**  webView setting */
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This focuses the container view itself, not the WebView created just above.
        requestFocus();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setBuiltInZoomControls(false);// 关闭WebView放大缩小的功能
        settings.setSupportZoom(false);// 不支持缩放
        settings.setDisplayZoomControls(false);// 不显示webView缩放按钮
        settings.setBlockNetworkImage(false);// 不阻塞网络图片的加载
        // 禁止混合内容加载
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mWebView, params);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar goes GONE and the WebView moves up into its 3 pixels. A later
                // value below 100, such as a new page starting at 10, makes the bar visible again
                // before the progress is set.
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    if (progressbar.getVisibility() == GONE)
                        progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Gets the WebView.
     */
    public WebView getWebView() {
        // Not null once constructed, since each constructor builds the WebView through initView.
        return mWebView;
    }
}
