/*
 * Opens the course detail layout and clears the title through the base class. initData and
 * initOper do nothing, so the screen shows only what the layout itself declares.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

public class CourseDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_coursedetail,true);
        LogWrapper.i(getTAG(), "BusinessModelActivity . onCreate()");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Sets the title to an empty string rather than a course name.
        setTitleText("");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOper() {

    }
}
