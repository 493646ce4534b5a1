/*
 * Shows the live courses currently on air as a paged list. initData reads the cached user, then
 * requests page 1, and each reply with result 1 and rows is appended to AdapterGoodCourse.
 * Pull-to-refresh resets to page 1 and clears the adapter before asking again, while load-more
 * asks for the next page. mPageIndex is shared by both gestures and by the reply handlers, which
 * step it back when a later page fails. A tapped row opens its course through SchoolCoachHelper
 * when it has a course id.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.bean.LiveCourseList;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchLtcList;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterGoodCourse;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LakesInLinveActivity extends BaseActivity {
    @BindView(R.id.lv_lakeline)
    ListView lvLakeline;
    /**
     * Filled by initPreData from the cache. With no cached user, token and userId stay null, and
     * requests send empty strings for them.
     */
    private UserInfo userInfo;
    private int userIdentity;
    private String token, userId;
    private ArrayList<SearchLtcList.DataBean> mAlIngCourse;
    private AdapterGoodCourse mAdapter;
    /**
     * The 1-based page number sent as pageNum. It never drops below 1, since replies only step it
     * back while it is above 1.
     */
    private int mPageIndex = 1;

    @BindView(R.id.courserefresh)
    TwinklingRefreshLayout normalRefresh;
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_lakeinlive, true);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("在播课程");

        setLeftBack();
        mAlIngCourse = new ArrayList<>();
        mAdapter = new AdapterGoodCourse(this);
        lvLakeline.setAdapter(mAdapter);
        lvLakeline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read from the adapter as CourseList, the element type that updateUI
                // hands it.
                CourseList item = (CourseList) parent.getItemAtPosition(position);
                if (item != null) {
                    String courseId = item.getCourseId();
                    String zbType = item.getTyval();

                    // A row without a course id does nothing on tap. The getTyval value is passed
                    // on as it is, even when empty.
                    if (!StringUtil.isEmpty(courseId)) {
                        SchoolCoachHelper.intentToCourseDetail(LakesInLinveActivity.this,zbType,courseId);
                    }
                }
            }
        });
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Delays the reload by 500 ms through a Handler on the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        // Clearing before the request makes the page-1 reply replace the list
                        // instead of adding to it.
                        mAdapter.clearData();
                        requestIngCourse();
                        // The indicator closes as soon as the request is sent. The reply arrives
                        // later and fills the list afterwards.
                        normalRefresh.finishRefreshing();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The index moves on before the reply is known. An empty page still
                        // leaves it advanced, and a failed page moves it back.
                        mPageIndex++;
                        requestIngCourse();
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData() {
        initPreData();
        requestIngCourse();
    }

    private void initPreData() {
        userInfo = CacheHelper.getUserInfo();

        if (userInfo != null) {
            token = CacheHelper.getUserToken();
            userId = userInfo.getUserId();
            userIdentity = userInfo.getUserIdentity();
            LogWrapper.e("", "首页刚进入APP显示userID:" + userId);

        }
    }

    /**
     * Builds the query from the current mPageIndex at ten rows per page. After a fresh start, the
     * third successful load-more sends pageNum 4.
     */
    private void requestIngCourse() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        hashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        hashMap.put("pageNum", "" + mPageIndex);
        hashMap.put("pageSize", "" + 10);

        // Runs the call on a new thread and delivers the reply on the main thread, where the
        // adapter can be updated.
        DataUtils.API_SERVICE.searchLivecList(hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveCourseList>() {
                    @Override
                    public void accept(@NonNull LiveCourseList searchLtcList) throws Exception {

                        // A null reply or a result other than 1 counts as a failure. A successful
                        // reply with no rows leaves the list unchanged.
                        if (searchLtcList != null && searchLtcList.getResult() == 1) {
                            List<CourseList> data = searchLtcList.getData();
                            if (!CollectionUtil.isEmpty(data)) {
                                updateUI(data);
                            }
                        } else if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors only move a load-more page back here. Without this consumer, RxJava
                    // would pass them to its global error handler.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                    }
                });
    }

    /**
     * Appends rather than replaces. Refresh gets a fresh list only because it clears the adapter
     * first.
     */
    private void updateUI(List<CourseList> data) {
        mAdapter.addData(data);
    }

    @Override
    protected void initOper() {

    }

}
