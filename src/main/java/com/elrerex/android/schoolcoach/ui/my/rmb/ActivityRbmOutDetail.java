/*
 * Lists the user's balance detail records ten per page, with pull-to-refresh and load-more.
 * initData attaches the adapter and fetches page one. request builds a paged query and hands it to
 * DataManager, which answers through requestDone because this activity is its listener. mPageIndex
 * is the shared cursor: refresh resets it to 1 and clears the adapter, load-more increments it,
 * and a failed reply rolls it back. Parsed rows are always appended to the adapter.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.RMBDetail;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 余额明细
 */

public class ActivityRbmOutDetail extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.normal_list)
    ListView mListview;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout mRefresh;

    /**
     * One-based page number sent as pageNum; requestDone lowers it only after a failed page above
     * 1.
     */
    private int mPageIndex = 1;
    private DataManager mDataManager;
    private AdapterRmbOutDetail mAdapter;
    private List<RMBDetail> mTemList;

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
        setTitleText("明细");
        setLeftBack();
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterRmbOutDetail(this);
        mListview.setAdapter(mAdapter);
        request();
    }

    /**
     * A new DataManager is built on every call. The tag Config.GETRMBDETAIL is what requestDone
     * checks to recognise the reply. With no cached user it returns before showProgress, so no
     * spinner is left open.
     */
    private void request() {
        if (CacheHelper.getUserInfo() == null) {
            return;
        }
        showProgress();
        mDataManager = new DataManager(this, this, getTAG());
        DataRepeater repeater = new DataRepeater(Config.GETRMBDETAIL);
        repeater.setRequestUrl(Config.GETRMBDETAIL);
        repeater.setRequestTag(Config.GETRMBDETAIL);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        // The cached user's id is sent with every request; without a cached user nothing is sent.
        params.put("userId", CacheHelper.getUserInfo().getUserId());

        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    protected void initOper() {
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Runs 500 ms later on the main thread. finishRefreshing is called right after the
                // request is sent, so the header closes before the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        // Emptied before page one is fetched again so old rows are not kept
                        // alongside the fresh ones.
                        mAdapter.clearData();
                        request();
                        mRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex++;
                        request();
                        mRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String errMsg) {
        // Hidden first, whatever the tag or status, to balance showProgress in request.
        hideProgress();
        if (Config.GETRMBDETAIL.equals(rpt.getRequestTag())) {
            // Status 1 counts as success; the response value is then parsed as a JSON array of
            // RMBDetail.
            if (rpt.getStatusInfo().getStatus() == 1) {
                Type type = new TypeToken<List<RMBDetail>>() {
                }.getType();
                mTemList = ParseUtils.parseJson(rpt.getResponseValue(), type);
                mAdapter.addData(mTemList);
            } else if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
    }
}
