/*
 * Shows a paged list of recommended coaches, ten rows per request, in a pull-to-refresh ListView.
 * onCreate binds views and then runs initView, initData and initOper in that order; initData
 * builds the adapter and DataManager before the first request, so request cannot run ahead of it.
 * Refresh and load-more both change mPageIndex and call request, and the reply lands in
 * requestDone, which parses FamousTeacher rows and appends them to the adapter. Tapping a row
 * opens the teacher detail screen for that row's user id.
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
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.FamousTeacher;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterCoach;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityGoodCoachList extends BaseActivity implements AdapterView.OnItemClickListener,DataManager.ResponseListener {

    @BindView(R.id.normal_list)
    ListView normalList;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout normalRefresh;

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;

    /**
     * 1-based page number sent as pageNum; refresh sets it to 1, load-more raises it, and
     * requestDone lowers it after a failed later page.
     */
    private int mPageIndex=1;
    private AdapterCoach mAdapter;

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
        setTitleText("精英教头");
        setLeftBack();

    }

    @Override
    protected void initData() {
        mAdapter = new AdapterCoach(this);
        normalList.setAdapter(mAdapter);
        normalList.setOnItemClickListener(this);

        // This activity implements DataManager.ResponseListener, which is how its requestDone
        // receives each reply.
        mDataManager = new DataManager(this,this,this.getTAG());
        request();

    }
    /**
     * Builds a new DataRepeater on every call, using the same Config value as key, tag and URL,
     * and asks for page mPageIndex with a fixed pageSize of 10; after two load-mores pageNum is 3.
     * The showProgress here is matched by hideProgress in requestDone.
     */
    private void request(){
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETRECOMMENDGOODTEACHERLIST);
        mDataRepeater.setRequestTag(Config.GETRECOMMENDGOODTEACHERLIST);
        mDataRepeater.setRequestUrl(Config.GETRECOMMENDGOODTEACHERLIST);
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
                // Runs 500 ms later through a Handler; finishRefreshing is called as soon as the
                // request is sent, not when its reply comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex=1;
                        // Clearing first leaves the list empty until page 1 returns, and a failed
                        // page 1 leaves it empty.
                        mAdapter.clearData();
                        request();
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before sending, so requestDone can lower it again if this page
                        // fails.
                        mPageIndex++;
                        request();
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userid = mAdapter.getItem(position).getUserId();
        // When StringUtil.isEmpty reports the id empty, the tap does nothing.
        if(!StringUtil.isEmpty(userid)){
            SchoolCoachHelper.intentToTeacherDetail(this,userid);
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // Only status 1 adds rows; any other status hides the progress and steps a load-more page
        // index back so the same page is asked for again. Pages are appended in
        // the order their responses arrive.
        if(rpt.getStatusInfo().getStatus()==1){
            // The response value is read as a JSON array of FamousTeacher.
            List<FamousTeacher> temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<FamousTeacher>>() {}.getType());
            mAdapter.addData(temList);
        } else if(mPageIndex>1){
            mPageIndex--;
        }
    }
}
