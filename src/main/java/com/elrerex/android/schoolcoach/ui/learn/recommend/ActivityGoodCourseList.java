/*
 * Shows a paged list of courses, ten per request, drawn from one of two endpoints chosen by the
 * intent's Source extra. initView reads that extra and builds the DataManager, initData sets up
 * the adapter and sends the first request, and initOper wires refresh and load-more, which change
 * mPageIndex and repeat the same endpoint choice. Replies arrive in requestDone, which appends
 * parsed CourseList rows or, on failure, steps a later page index back. Tapping a row opens course
 * detail using the row's course id and type value.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterGoodCourse;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityGoodCourseList extends BaseActivity implements AdapterView.OnItemClickListener,DataManager.ResponseListener {

    /**
     * Intent extra key read in initView; only the value KEYRECOMMEND picks the recommend endpoint,
     * and any other value, or no extra at all, picks the today endpoint.
     */
    public static String KEYSOURCE = "Source";
    public static String KEYTODAY = "Today";
    public static String KEYRECOMMEND = "Recommend";

    @BindView(R.id.normal_list)
    ListView normalList;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout normalRefresh;
    /**
     * Holds the last page parsed in requestDone; it is replaced on each success.
     */
    private List<CourseList> temList;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;

    private int mPageIndex=1;
    private AdapterGoodCourse mAdapter;

    /**
     * getStringExtra may replace this default with null; comparisons call equals on KEYRECOMMEND,
     * so a null source still works and falls to the today endpoint.
     */
    private String mSource = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normallist, true);
        ButterKnife.bind(this);

        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("优质课程");
        setLeftBack();

        mSource = getIntent().getStringExtra(KEYSOURCE);

        // Built here in initView, which onCreate runs before initData, so it exists before the
        // first request.
        mDataManager = new DataManager(this,this,this.getTAG());

    }

    @Override
    protected void initData() {
        mAdapter = new AdapterGoodCourse(this);
        normalList.setAdapter(mAdapter);
        normalList.setOnItemClickListener(this);
        if(KEYRECOMMEND.equals(mSource)){
            requestRecommend();
        }else{
            request();
        }

    }
    /**
     * Same request shape as request, differing only in the Config endpoint used as key, tag and
     * URL; page mPageIndex, pageSize 10.
     */
    private void requestRecommend(){
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETRECOMMENDGOODCORSELIST);
        mDataRepeater.setRequestTag(Config.GETRECOMMENDGOODCORSELIST);
        mDataRepeater.setRequestUrl(Config.GETRECOMMENDGOODCORSELIST);
        Map<String,String> params = new HashMap<>();
        params.put("pageNum",String.valueOf(mPageIndex));
        params.put("pageSize","10");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }
    private void request(){
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETTODAYGOODCORSELIST);
        mDataRepeater.setRequestTag(Config.GETTODAYGOODCORSELIST);
        mDataRepeater.setRequestUrl(Config.GETTODAYGOODCORSELIST);
        Map<String,String> params = new HashMap<>();
        params.put("pageNum",String.valueOf(mPageIndex));
        params.put("pageSize","10");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 and clearing rows before the request means the list
                        // stays empty until page 1 arrives.
                        mPageIndex=1;
                        mAdapter.clearData();
                        if(KEYRECOMMEND.equals(mSource)){
                            requestRecommend();
                        }else{
                            request();
                        }
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so requestDone can lower it again if this page
                        // fails; e.g. 1 to 2, failure, back to 1.
                        mPageIndex++;
                        if(KEYRECOMMEND.equals(mSource)){
                            requestRecommend();
                        }else{
                            request();
                        }
                        // finishLoadmore runs right after the request is sent, not when its reply
                        // comes back.
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the adapter; a null row is ignored.
        CourseList courseList = (CourseList) parent.getItemAtPosition(position);
        if(courseList!=null){
            String courseid = courseList.getCourseId();
            String zbtype = courseList.getTyval();
            SchoolCoachHelper.intentToCourseDetail(this,zbtype,courseid);
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        if(rpt.getStatusInfo().getStatus()==1){
            // The response value is parsed as a JSON array of CourseList; a failure status keeps
            // the current rows.
            temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseList>>() {}.getType());
            mAdapter.addData(temList);
        } else if(mPageIndex>1){
            mPageIndex--;
        }
    }
}
