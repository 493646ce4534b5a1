/*
 * Shows the signed-in user's favorite courses in a paged list. initData builds the adapter and a
 * click handler, then request asks for page mPageIndex, ten rows at a time, through DataManager,
 * and requestDone appends each parsed page. Pull-to-refresh goes back to page 1 and clears both
 * the adapter and tempList before asking again, while load-more asks for the next page. tempList
 * holds the same rows in the same order as the adapter, so a click position can index straight
 * into it.
 */
package com.elrerex.android.schoolcoach.ui.my.favorite;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFavorite extends BaseActivity implements AdapterView.OnItemClickListener,
        DataManager.ResponseListener {
    @BindView(R.id.coupon_rg)
    RadioGroup couponRg;
    @BindView(R.id.course_listview)
    ListView courseListview;
    @BindView(R.id.course_refresh)
    TwinklingRefreshLayout favoriteRefresh;
    /**
     * 1-based page number sent as pageNum. Load-more raises it, refresh resets it to 1, and
     * requestDone lowers it again when a request past page 1 fails.
     */
    private int mPageIndex = 1;
    private AdapterFavorite mAdapter;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    /**
     * Holds only the page most recently parsed in requestDone.
     */
    private List<CourseList> temList;
    /**
     * Every row received since the last refresh, kept in step with the adapter so that click
     * positions from the list match its indexes.
     */
    private List<CourseList> tempList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course, true);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleRightBtnImg(1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        setTitleText("我的收藏");
        setLeftBack();
        couponRg.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterFavorite(this);
        courseListview.setAdapter(mAdapter);
        courseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks do nothing until at least one page has arrived.
                if (!CollectionUtil.isEmpty(tempList)) {
                    CourseList clist = tempList.get(position);
                    // The tyval is mapped before the detail screen is opened: "yp" becomes "ypkc",
                    // "sp" becomes "spkc", and any other value is passed on unchanged.
                    String type = clist.getTyval();
                    if (type.equals("yp")) {
                        type = "ypkc";
                    } else if (type.equals("sp")) {
                        type = "spkc";
                    }
                    String courseId = clist.getCourseId();
                    SchoolCoachHelper.intentToCourseDetail(ActivityFavorite.this, type, courseId);
                }
            }
        });
        // Must exist before request() runs, since request sends through it; this activity receives
        // the replies in requestDone.
        mDataManager = new DataManager(this, this, getTAG());
        request();
    }

    /**
     * Builds a new DataRepeater on each call, with the favorites endpoint as both tag and URL, and
     * sends pageNum, a fixed pageSize of 10 and the cached user id. It shows progress, and
     * requestDone hides it.
     */
    private void request() {
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETMYFAVOTITE);
        mDataRepeater.setRequestTag(Config.GETMYFAVOTITE);
        mDataRepeater.setRequestUrl(Config.GETMYFAVOTITE);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        favoriteRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The work runs 500 ms after the pull. The refresh indicator is finished right
                // after the request is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mPageIndex = 1;
                        // Both the adapter and tempList are cleared so that they stay aligned once
                        // page 1 is appended to each.
                        mAdapter.clearData();
                        tempList.clear();
                        request();
                        favoriteRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // For example, from page 2 this asks for page 3; if that request fails,
                        // requestDone sets the index back to 2.
                        mPageIndex += 1;
                        request();
                        favoriteRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LogWrapper.e("shoucang", "跳转收藏");
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // Only status 1 adds rows. Any other status hides the progress, keeps what the list had
        // and steps the page index back so the same page is asked for again.
        if (rpt.getStatusInfo().getStatus() != 1) {
            if (mPageIndex > 1) {
                mPageIndex -= 1;
            }
        } else {
            // The response body is parsed as a list of CourseList and appended first to tempList
            // and then to the adapter, keeping the two in the same order.
            temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseList>>() {
            }.getType());
            tempList.addAll(temList);
            mAdapter.addData(temList);
        }
    }
}
