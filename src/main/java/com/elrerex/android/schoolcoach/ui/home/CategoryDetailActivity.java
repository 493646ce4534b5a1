/*
 * Shows a single, unpaged list of courses. onCreate reads the category name and then runs
 * initView, initData and initOper in that order, because initData needs the list view found by
 * initView and initOper attaches a listener to it. initData sends one search request with the name
 * as the course title. requestDone, called back through DataManager, parses the reply into
 * CourseList rows and appends them to the adapter. Refresh and load-more are both switched off, so
 * only the first page of ten is fetched.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.ui.home.adapter.AdapterVideoCourse;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Courses of one category, titled and searched by the category name in the "kinds" extra. A row
 * opens the course's detail screen.
 */
public class CategoryDetailActivity extends BaseActivity implements DataManager.ResponseListener {

    private ListView mListView;
    private AdapterVideoCourse mAdapter;
    private DataManager mDataManager;
    /**
     * Category name from the intent; it may be null and is used both as the title and as the
     * search text.
     */
    private String mKinds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normallist, true);
        mKinds = getIntent().getStringExtra("kinds");
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText(mKinds);
        setLeftBack();
        mListView = (ListView) findViewById(R.id.normal_list);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) findViewById(R.id.normal_refresh);
        // Both gestures are off, and nothing here requests a second page.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterVideoCourse(this);
        mListView.setAdapter(mAdapter);
        // This activity is both the context and the listener, so every reply lands in requestDone.
        mDataManager = new DataManager(this, this, getTAG());
        // The progress view is hidden again in requestDone.
        showProgress();
        DataRepeater repeater = new DataRepeater(Config.SEARCHCOURSE);
        repeater.setRequestTag(Config.SEARCHCOURSE);
        repeater.setRequestUrl(Config.SEARCHCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        // A null category is replaced by an empty string so the parameter map never holds a null
        // value.
        params.put("courseTitle", mKinds == null ? "" : mKinds);
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    protected void initOper() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are CourseList objects, as added in requestDone. A row lacking either tyval
                // or courseId opens nothing.
                CourseList course = (CourseList) parent.getItemAtPosition(position);
                if (!StringUtil.isEmpty(course.getTyval()) && !StringUtil.isEmpty(course.getCourseId())) {
                    SchoolCoachHelper.intentToCourseDetail(CategoryDetailActivity.this, course.getTyval(), course.getCourseId());
                }
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // Only status 1 is parsed; for any other status the list stays as it was.
        if (rpt.getStatusInfo().getStatus() == 1) {
            List<CourseList> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                    new TypeToken<List<CourseList>>() {
                    }.getType());
            // This appends to the adapter, so a second reply would add its rows after the first
            // ones.
            mAdapter.addData(temList);
        }
    }
}
