/*
 * Shows the answers for one exam topic. It reads the id passed under KEYCOURSETOPICID, sends one
 * request with it and the cached user id, and fills an AdapterCourseExamLeft with the RegisterExam
 * list from a successful reply. There is no paging or refresh; the request runs once, from
 * initData during onCreate.
 */
package com.elrerex.android.schoolcoach.ui.my.answer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.RegisterExam;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use：我的作答详情
 */

public class ActivityAnswerDetail extends BaseActivity implements DataManager.ResponseListener {

    /**
     * Intent extra key; ActivityAnswer puts the exam id under it.
     */
    public static String KEYCOURSETOPICID = "CourseTopicId";
    @BindView(R.id.normal_norefeshlist)
    ListView normalList;
    private AdapterCourseExamLeft mAdapter;
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    private int mPageIndex = 1;
    /**
     * Replaced in initView by the intent extra; getStringExtra returns null when the extra is
     * absent.
     */
    private String mTopicId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norefeshlist, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("查看答题");
        setLeftBack();
        mAdapter = new AdapterCourseExamLeft(this);
        normalList.setAdapter(mAdapter);
        // Must run before initData, because request reads mTopicId and uses the DataManager
        // created on the next line.
        mTopicId = getIntent().getStringExtra(KEYCOURSETOPICID);
        mDataManager = new DataManager(this,this,getTAG());
    }

    @Override
    protected void initData() {
        request();
    }
    private void request(){
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETMYANSWERDETAIL);
        mDataRepeater.setRequestTag(Config.GETMYANSWERDETAIL);
        mDataRepeater.setRequestUrl(Config.GETMYANSWERDETAIL);
        Map<String,String> params = new HashMap<>();
        // The user is read from the cache at request time.
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        params.put("courseTopicExaminationId",mTopicId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }
    @Override
    protected void initOper() {
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        rpt.getStatusInfo().getStatus();
        // Progress is hidden whatever the status. On failure the list stays empty and no message
        // is shown.
        hideProgress();
        if (rpt.getStatusInfo().getStatus()==1){
            List<RegisterExam> temList = ParseUtils.parseJson(
                    rpt.getResponseValue(),
                    new TypeToken<List<RegisterExam>>() {
                    }.getType());
            // Rows are added to whatever the adapter already holds; the single request per screen
            // means it starts empty.
            mAdapter.addData(temList);
        }
    }
}
