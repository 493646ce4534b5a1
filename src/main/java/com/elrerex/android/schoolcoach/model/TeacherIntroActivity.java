/*
 * Shows a teacher introduction page under a title bar with a back button. It loads a URL passed in
 * the launching Intent into a progress web view.
 */
package com.elrerex.android.schoolcoach.model;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

public class TeacherIntroActivity extends BaseActivity {


    @BindView(R.id.teacher_info)
    ProgressWebView teacherInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_intro, true);
        // Binding must happen before initData, which reads teacherInfo; without it that field is
        // null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("教师简介");
        setLeftBack();
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        WebView webView = teacherInfo.getWebView();
        // If the url extra is absent or empty, nothing is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initOper() {

    }
}
