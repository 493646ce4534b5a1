/*
 * Shows a paged list of today's study courses and opens the course detail screen for the row that
 * is tapped. `onCreate` runs `initView`, `initData` and `initOper` in that order: the data manager
 * is created first, then the adapter, then the first page is requested. Pull-to-refresh and
 * load-more both change `mPageIndex` and call `request`. The server's answer comes back through
 * `requestDone`, which appends the parsed rows to the adapter and turns load-more on or off from
 * the page size.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterTodayCourseList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 今日学习课程列表
 */
public class ActivityLearnList extends BaseActivity implements DataManager.ResponseListener {
    /**
     * The coupon radio buttons and group come from a shared layout and are bound but not used
     * here; the tab row that holds them is hidden in `initView`.
     */
    @BindView(R.id.coupon_usable)
    RadioButton couponUsable;
    @BindView(R.id.coupon_nousable)
    RadioButton couponNousable;
    @BindView(R.id.coupon_rg)
    RadioGroup couponRg;
    @BindView(R.id.course_listview)
    ListView courseListview;
    @BindView(R.id.course_refresh)
    TwinklingRefreshLayout courseRefresh;
    @BindView(R.id.course_titletab)
    LinearLayout course_titletab;

    /**
     * 1-based page number sent as `pageNum`; refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again in `requestDone`.
     */
    private int mPageIndex = 1;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private AdapterTodayCourseList mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is passed on to `BaseActivity`'s `setContentView`.
        setContentView(R.layout.activity_course, true);
        ButterKnife.bind(this);

        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("今日学习");

        course_titletab.setVisibility(View.GONE);

        // This activity is passed in as the response listener, so every answer to `sendRequest`
        // arrives in `requestDone`.
        mDataManager = new DataManager(this, this, this.getTAG());
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterTodayCourseList(this);
        courseListview.setAdapter(mAdapter);
        // The adapter must exist before the first request, because `requestDone` appends to it.
        request();
    }

    /**
     * Builds the page request for the current `mPageIndex`. If no user is cached, nothing is sent
     * and no progress indicator is shown.
     */
    private void request() {
        UserInfo userinfo = CacheHelper.getUserInfo();
        if (userinfo != null) {
            showProgress();
            mDataRepeater = new DataRepeater(Config.GETTODAYLEARNLIST);
            mDataRepeater.setRequestTag(Config.GETTODAYLEARNLIST);
            mDataRepeater.setRequestUrl(Config.GETTODAYLEARNLIST);

            Map<String, String> params = new HashMap<>();
            params.put("pageNum", mPageIndex + "");
            // The page size of 10 is the threshold that `requestDone` compares against to decide
            // whether another page may exist.
            params.put("pageSize", "10");
            params.put("userId", userinfo.getUserId());
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    @Override
    protected void initOper() {
        courseRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reload runs 500 ms later on the main thread. `finishRefreshing` closes the
                // pull header as soon as the request is sent, not when its answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        // The rows are cleared before page 1 is requested, so the refreshed page
                        // replaces the list instead of being appended to it.
                        mAdapter.clearData();
                        request();
                        courseRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. If the answer's status is not
                        // 1, `requestDone` undoes the step.
                        mPageIndex++;
                        request();
                        courseRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        courseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The row object is read from the adapter through the `AdapterView`, and a null
                // row is ignored.
                CourseList item = (CourseList) parent.getItemAtPosition(position);
                if (item != null) {
                    String courseId = item.getCourseId();
                    String tyval = item.getTyval();
                    Intent intent = new Intent(ActivityLearnList.this, ActivityLearnDetail.class);
                    intent.putExtra("courseId", courseId);
                    // The detail screen receives the course id and the `tyval` value under the
                    // keys "courseId" and "type".
                    intent.putExtra("type", tyval);
                    startActivity(intent);
                }

            }
        });
    }


    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // The progress indicator is hidden for every answer, whatever its status.
        hideProgress();
        // Only status 1 is handled. Any other status leaves the rows unchanged and steps a
        // load-more page back, so that page is asked for again.
        if (rpt.getStatusInfo().getStatus() == 1) {
            List<CourseList> temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseList>>() {
            }.getType());
            // When `CollectionUtil.isEmpty` reports the parsed list as empty, neither the rows nor
            // the load-more setting change.
            if (!CollectionUtil.isEmpty(temList)) {
                // A short page means there is no next page. For example, 7 rows disable load-more,
                // while exactly 10 rows keep it enabled so the next page can be tried.
                if(temList.size()>0&&temList.size()<10){
                    courseRefresh.setEnableLoadmore(false);
                }else {
                    courseRefresh.setEnableLoadmore(true);
                }
                mAdapter.addData(temList);
            }
        } else if (mPageIndex > 1) {
            mPageIndex--;
        }
    }
}
