/*
 * Lists the extra courses for today page by page, and on a tap hands the selected course to a
 * shared helper that opens its detail screen. `onCreate` runs `initView`, `initData` and
 * `initOper` in order. `initView` sets the title, adapter and data manager, `initData` sends the
 * first page request, and `initOper` wires refresh, load-more and row taps. Replies come back
 * through `requestDone`, which appends each successful page to the adapter and rolls back a failed
 * load-more.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterTodayCourseList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 更多课程
 */
public class AllTodayCourseActivity extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.normal_list)
    ListView normalList;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout normalRefresh;
    /**
     * 1-based page number: refresh sets it to 1, load-more increments it, and a non-success answer
     * after load-more decrements it.
     */
    private int mPageIndex = 1;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private AdapterTodayCourseList mAdapter;
    /**
     * Holds only the most recently parsed page; the adapter keeps the accumulated rows.
     */
    private List<CourseList> temList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_normallist, true);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {

        // The title comes from the "title" extra. When that extra is absent or empty, no title is
        // set here.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        setLeftBack();
        mAdapter = new AdapterTodayCourseList(this);
        normalList.setAdapter(mAdapter);

        // This activity is the response listener, so replies reach `requestDone` below.
        mDataManager = new DataManager(this, this, this.getTAG());
    }

    @Override
    protected void initData() {

        request();
    }

    /**
     * Sends page `mPageIndex` with a fixed page size of 10. It needs a cached user, because
     * `getUserId` is called directly on the result of `CacheHelper.getUserInfo()`.
     */
    private void request() {

                showProgress();
                mDataRepeater = new DataRepeater(Config.GETTIDAYCOURSEMORELIST);
                mDataRepeater.setRequestTag(Config.GETTIDAYCOURSEMORELIST);
                mDataRepeater.setRequestUrl(Config.GETTIDAYCOURSEMORELIST);

                Map<String, String> params = new HashMap<>();
                params.put("pageNum", mPageIndex + "");
                params.put("pageSize", "10");
                params.put("userId", CacheHelper.getUserInfo().getUserId());
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay on the main thread, the adapter is emptied and page 1 is
                // requested. The refresh header closes once the request is sent, before any reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        request();
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page number is raised before sending, and the footer is closed without
                // waiting for the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex++;
                        request();
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        normalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The row is read back from the adapter, and taps on a null row do nothing.
                CourseList cour = (CourseList) parent.getItemAtPosition(position);
                if (cour != null) {
                    String courseId = cour.getCourseId();
                    String zbType = cour.getTyval();

                    // The `tyval` value and course id go to
                    // `SchoolCoachHelper.intentToCourseDetail`, which decides how the detail
                    // screen is opened.
                    SchoolCoachHelper.intentToCourseDetail(AllTodayCourseActivity.this, zbType, courseId);
                }
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        // On status 1 the parsed page is appended as is. Load-more is never switched off here, so
        // a short or empty page still allows another load-more.
        if (rpt.getStatusInfo().getStatus() == 1) {
            temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseList>>() {
            }.getType());
            mAdapter.addData(temList);
        } else if (mPageIndex > 1) {
            mPageIndex--;
        }
    }
}
