/*
 * Shows the full paged grid of second-level team members, with pull-to-refresh and load-more.
 * initView creates the DataManager, and initData reads the cached user and attaches the adapter
 * before requesting page mPageIndex. initOper wires the refresh layout: refresh resets to page 1
 * and clears the adapter, load-more advances the page, and both reuse requestTwoList. requestDone
 * appends each successful non-empty page to the adapter, so the grid holds pages in the order
 * their responses arrive.
 */
package com.elrerex.android.schoolcoach.ui.my.team;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.TeamUSer;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTwoList extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.gridview_twolever)
    GridView mGridView;
    private DataManager mDataManager;
    private AdapterTwoLever mAdapter;
    private DataRepeater mDataRepeater;
    private UserInfo mUserInfo;
    private List<TeamUSer> mTeamTwoList;
    /**
     * 1-based page number sent as pageNum; load-more raises it, refresh resets it to 1, and
     * requestDone lowers it after a failed page above 1.
     */
    private int mPageIndex = 1;
    @BindView(R.id.courserefresh)
    TwinklingRefreshLayout normalRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twolist, true);
        ButterKnife.bind(this);
        this.initView();
        this.initData();
        this.initOper();
    }

    @Override
    protected void initView() {
        setTitleText("二级用户");
        setLeftBack();
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {
        mUserInfo = CacheHelper.getUserInfo();
        mAdapter = new AdapterTwoLever(this);
        // The adapter is attached before the first request, so requestDone always has an adapter
        // to add to.
        mGridView.setAdapter(mAdapter);
        requestTwoList();
    }

    private void requestTwoList() {
        mDataRepeater = new DataRepeater(Config.GETTEAMTWOUSER);
        mDataRepeater.setRequestUrl(Config.GETTEAMTWOUSER);
        mDataRepeater.setRequestTag(Config.GETTEAMTWOUSER);
        Map<String, String> params = new HashMap<>();
        // When StringUtil.isEmpty reports the id empty, an empty string is sent in its place.
        params.put("userId", StringUtil.isEmpty(mUserInfo.getUserId()) ? "" : mUserInfo.getUserId());
        // After two load-mores, for example, this sends pageNum "3" with pageSize "10".
        params.put("pageNum", "" + mPageIndex);
        params.put("pageSize", "10");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The Handler is created on the main thread, so the delayed work runs there about
                // 500 ms after the pull.
                final Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        // The adapter is cleared before page 1 is requested, so the fresh results
                        // replace the old grid rather than append to it.
                        mAdapter.clearData();
                        requestTwoList();

                        // The indicator is closed right after the request is sent, not when its
                        // response arrives.
                        normalRefresh.finishRefreshing();
                    }
                },500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                final Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The page is raised before the request, so the next page is fetched;
                        // requestDone lowers it again if that request fails.
                        mPageIndex++;
                        requestTwoList();
                        normalRefresh.finishLoadmore();
                    }
                },500);
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String err) {
        String tag = rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();
        if (Config.GETTEAMTWOUSER.equals(tag)) {
            // Status 1 is the only success case; an empty or unparsable list adds nothing, and
            // mPageIndex keeps its value.
            if (code == 1) {
                mTeamTwoList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<TeamUSer>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(mTeamTwoList)) {
                    mAdapter.addData(mTeamTwoList);
                }
            } else if (mPageIndex > 1) {
                // A failed page is requested again on the next load-more.
                mPageIndex--;
            }
        }
    }
}
