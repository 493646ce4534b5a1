/*
 * Course detail screen for a live course. initData reads cover, description, id, title, type and
 * tyval from the launching intent and fills the image and text only when those values are
 * non-empty. The back icon closes the screen, the share icon hands the stored course values to
 * DialogUtils.shareLiveCourse, and the start button opens LiveActivity in a mode chosen by type.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.LiveActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

public class StartLiveActivity extends BaseActivity {

    @BindView(R.id.rightsdetail_btnfinish)
    TextView mBtnStartLive;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.tv_innertext)
    TextView tv_innertext;
    @BindView(R.id.startlive_title)
    TextView startliveTitle;
    @BindView(R.id.startlive_back)
    ImageView startliveBack;
    @BindView(R.id.startlive_share)
    ImageView startliveShare;
    private String courseTitle;//分享时使用
    private String courseCover;//直播图
    private String courseContent;//简介
    private String courseId;//分享时使用
    /**
     * Chooses the LiveActivity mode in the no-argument onViewClicked.
     */
    private String type;
    /**
     * Only forwarded to the share dialog.
     */
    private String tyval;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_startlive, false);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        startliveTitle.setText("课程详情");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        courseCover = intent.getStringExtra("courseCover");
        courseContent = intent.getStringExtra("courseContent");
        courseId = intent.getStringExtra("courseId");
        type = intent.getStringExtra("type");
        tyval = intent.getStringExtra("tyval");
        courseTitle = intent.getStringExtra("courseTitle");

        // When the cover or description extra is empty, the image and text keep whatever the
        // layout defines.
        if (!StringUtil.isEmpty(courseCover)) {
            ImageLoadUtils.setImageForError(this, iv_detail, courseCover);
        }
        if (!StringUtil.isEmpty(courseContent)) {
            tv_innertext.setText(courseContent);
        }
    }


    @Override
    protected void initOper() {

    }

    /**
     * Overload taking the tapped view; the start button uses the no-argument overload below.
     */
    @OnClick({R.id.startlive_back, R.id.startlive_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startlive_back:
                finish();
                break;
            case R.id.startlive_share:
                DialogUtils.shareLiveCourse(this, this, courseId, tyval, courseCover, courseContent, courseTitle);
                break;
        }
    }

    /**
     * A type of "2" starts LiveActivity with true as its first flag and mode 2. Any other
     * non-empty type, for example "1", uses false and mode 1. An empty type does nothing.
     */
    @OnClick(R.id.rightsdetail_btnfinish)
    public void onViewClicked() {
        if (!StringUtil.isEmpty(type)) {
            if (type.equals("2")) {
                LiveActivity.start(StartLiveActivity.this, true, true, "", "", 2);
            } else {
                LiveActivity.start(StartLiveActivity.this, false, true, "", "", 1);
            }
        }
    }
}
