/*
 * Lists the user's answers in two tabs chosen by a radio group, type "0" on the left and "1" on
 * the right, ten per page with pull-to-refresh and load-more. mType, mPageIndex and IS_LODEMORE
 * are shared state that request writes into the query and requestDone reads back. IS_LODEMORE
 * decides whether a reply replaces the list or extends it. Tapping a row opens
 * ActivityAnswerDetail for type "0"; for type "1" it hands the course and exam ids to
 * SchoolCoachHelper.intentToTopicAnswer.
 */
package com.elrerex.android.schoolcoach.ui.my.answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CourseTopicExamList;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use：我的作答
 */

public class ActivityAnswer extends BaseActivity implements DataManager.ResponseListener{
    /**
     * One-based page number sent as pageNum.
     */
    private int mPageIndex = 1;
    @BindView(R.id.answer_left)
    RadioButton answerLeft;
    @BindView(R.id.answer_right)
    RadioButton answerRight;
    @BindView(R.id.answer_rg)
    RadioGroup answerRg;
    @BindView(R.id.answer_list)
    ListView answerList;
    @BindView(R.id.answer_refresh)
    TwinklingRefreshLayout answerRefresh;
    private UserInfo mUserInfo;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private AdapterAnswerList mAdapter;
    /**
     * Either "0" or "1". It is sent as the type parameter and decides where a tapped row leads.
     */
    private String mType = "0";
    /**
     * True only after a load-more. While false, requestDone clears the adapter before adding the
     * reply.
     */
    private boolean IS_LODEMORE = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answerlist, true);
        ButterKnife.bind(this);
        // initView must run first because it creates the DataManager and reads the user that
        // request needs. The first request comes from onResume.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("我的答题");
        setLeftBack();
        mDataManager = new DataManager(this,this,getTAG());
        mUserInfo = CacheHelper.getUserInfo();
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterAnswerList(this);
        answerList.setAdapter(mAdapter);
        // Starts on tab "0" to match the default of mType.
        mAdapter.setType("0");
    }

    /**
     * Requests page 1 of the current type again every time the screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPageIndex = 1;
        IS_LODEMORE = false;
        request();
    }

    private void request() {
        // The matching hideProgress is the first step of requestDone.
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETMYANSWERLIST);
        mDataRepeater.setRequestTag(Config.GETMYANSWERLIST);
        mDataRepeater.setRequestUrl(Config.GETMYANSWERLIST);
        Map<String,String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("userId",mUserInfo.getUserId());
        params.put("type",mType);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read back as CourseTopicExamList, the type requestDone parses into the
                // adapter.
                CourseTopicExamList item = (CourseTopicExamList)parent.getItemAtPosition(position);
                if("0".equals(mType)) {
                    Intent in = new Intent(ActivityAnswer.this, ActivityAnswerDetail.class);
                    in.putExtra(ActivityAnswerDetail.KEYCOURSETOPICID, item.getCourseTopicExaminationId());
                    startActivity(in);
                } else{
                    // The last argument is passed as an empty string.
                    SchoolCoachHelper.intentToTopicAnswer(ActivityAnswer.this, item.getCourseId(), item.getCourseTopicExaminationId(),"");
                }
            }
        });
        answerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.answer_left:
                        mType = "0";
                        mPageIndex = 1;
                        // The list is cleared and the page reset before the new type is requested,
                        // so rows from the other tab never mix in.
                        mAdapter.clearData();
                        mAdapter.setType("0");
                        request();
                        break;
                    case R.id.answer_right:
                        mType = "1";
                        mPageIndex = 1;
                        mAdapter.clearData();
                        mAdapter.setType("1");
                        request();
                        break;
                }
            }
        });
        answerRefresh.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay, the list resets and reloads. The spinner stops once the
                // request is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        IS_LODEMORE = false;
                        mAdapter.clearData();
                        request();
                        answerRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page goes up and the flag is set so the reply is appended, for
                        // example page 2 after page 1.
                        mPageIndex++;
                        IS_LODEMORE = true;
                        request();
                        answerRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // Refresh, resume and the first page all have the flag false, so their reply replaces the
        // rows; load-more keeps them.
        if(!IS_LODEMORE) {
            mAdapter.clearData();
        }
        if (rpt.getStatusInfo().getStatus()==1){
            List<CourseTopicExamList> temList = ParseUtils.parseJson(
                    rpt.getResponseValue(),
                    new TypeToken<List<CourseTopicExamList>>() {
                    }.getType()
            );
            mAdapter.addData(temList);
        } else if (IS_LODEMORE) {
            mPageIndex--;
        }
    }
}
