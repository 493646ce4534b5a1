/*
 * Shows a paged, pull-to-refresh list of TodayGoodWen items fetched from Config.GETTODAYGOODLIST,
 * and opens ActivityGoodTodayDetail for a tapped item. request() sends the current mPageIndex with
 * a fixed page size of 10 through DataManager. requestDone parses the JSON array and appends it to
 * the adapter. Pull-down resets the page to 1 and clears the adapter before asking again, while
 * pull-up advances the page. mPageIndex is the shared state, and a failed response rolls it back
 * so the next load-more asks for the same page again.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.content.Intent;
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
import com.elrerex.android.schoolcoach.model.TodayGoodWen;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterGoodToday;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>功能描述：今日好文</b> <br>
 */
public class ActivityGoodTodayList extends BaseActivity implements AdapterView.OnItemClickListener, DataManager.ResponseListener {

    @BindView(R.id.normal_list)
    ListView normalList;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout normalRefresh;
    private AdapterGoodToday mAdapter;
    /**
     * 1-based page number sent as pageNum. It is changed only by refresh, load-more and the
     * rollback on a failed response.
     */
    private int mPageIndex = 1;
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;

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
        setLeftBack();
        setTitleText("今日好文");
        // Created here because initData, called next, sends the first request through it;
        // responses come back to this activity through requestDone.
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterGoodToday(ActivityGoodTodayList.this);
        normalList.setAdapter(mAdapter);
        normalList.setOnItemClickListener(ActivityGoodTodayList.this);
        // First page load, with mPageIndex still 1.
        request();
    }

    private void request() {
        showProgress();
        // A new repeater is built for every request, and the same Config constant is passed as
        // constructor argument, tag and URL.
        mDataRepeater = new DataRepeater(Config.GETTODAYGOODLIST);
        mDataRepeater.setRequestTag(Config.GETTODAYGOODLIST);
        mDataRepeater.setRequestUrl(Config.GETTODAYGOODLIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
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
                        mPageIndex = 1;
                        // Cleared first so the page-1 response replaces the list instead of
                        // extending it.
                        mAdapter.clearData();
                        request();
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //load more refreshing...
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after pages 1 and 2 are loaded, mPageIndex becomes 3 and
                        // that response is appended below the existing items.
                        mPageIndex++;
                        request();
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent goodTodayDetailIntent = new Intent(ActivityGoodTodayList.this, ActivityGoodTodayDetail.class);
        // Relies on the adapter returning TodayGoodWen items from getItemAtPosition; the detail
        // screen reads the same extra key.
        goodTodayDetailIntent.putExtra("TodayGoodWen", (TodayGoodWen) adapterView.getItemAtPosition(i));
        startActivity(goodTodayDetailIntent);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // Status 1 means success. Any other status on page 2 or later undoes the increment, so a
        // failing page 3 drops mPageIndex back to 2; page 1 is never decremented.
        if (rpt.getStatusInfo().getStatus() == 1) {
            List<TodayGoodWen> temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<TodayGoodWen>>() {
            }.getType());
            mAdapter.addData(temList);
        } else if (mPageIndex > 1) {
            mPageIndex--;
        }
    }
}
