/*
 * Shows the signed-in user's courses in two tabs, published and bought, as a paged list fetched
 * from the server. A tab switch, pull-to-refresh, load-more and every resume either reset or
 * advance mPageIndex, then call request with flag 1 or 2, chosen from mType. requestDone appends
 * each parsed page to AdapterCourseMy. The adapter calls back through OnMyCourseListener: cancel
 * sends a cancel-order request, and on success the bought list reloads from page 1; pay opens the
 * payment screen. mListRepeater is shared state that lets requestDone drop responses to list
 * requests that a newer one has replaced.
 */
package com.elrerex.android.schoolcoach.ui.my.course;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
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
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCourseMy extends BaseActivity implements AdapterView.OnItemClickListener, DataManager.ResponseListener, AdapterCourseMy.OnMyCourseListener {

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

    private AdapterCourseMy mAdapter;

    private DataManager mDataManager;
    /**
     * Holds the last request of either kind, list or cancel, so it cannot be used to tell whether
     * a list response is current.
     */
    private DataRepeater mDataRepeater;
    /**
     * One-based page number sent as pageNum; load-more raises it before sending, and requestDone
     * lowers it again if that page fails.
     */
    private int mPageIndex = 1;
    /**
     * Either "Release" (flag 1) or "Buy" (flag 2); every reload branches on it, and it is copied
     * into the adapter so rows know which tab they belong to.
     */
    private String mType = "";
    /**
     * Holds only the most recently parsed page, not the whole list shown.
     */
    private List<CourseList> temList;
    /**
     * The most recently sent list request; responses to any earlier one are ignored.
     */
    private DataRepeater mListRepeater;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course, true);
        ButterKnife.bind(this);
        initView();
        initData();
        // No list is fetched here; the first page comes from onResume, which runs after onCreate.
        initOper();
    }

    @Override
    protected void initView() {
        setTitleRightBtnImg(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setLeftBack();
        setTitleText("我的课程");
        couponUsable.setText("发布的课程");
        couponNousable.setText("购买的课程");
        course_titletab.setVisibility(View.VISIBLE);
        // Passing this activity as the listener routes every response, list or cancel, to
        // requestDone.
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterCourseMy(this);
        // The screen starts on the published tab, so the first request sends flag 1.
        mType = "Release";
        mAdapter.setType(mType);
        mAdapter.setListener(this);
        courseListview.setAdapter(mAdapter);
        courseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the adapter holds every loaded page, temList only the last one
                if (position < mAdapter.getCount()) {
                    CourseList course = mAdapter.getItem(position);
                    if (course != null) {
                        String cid = course.getCourseId();
                        String ctype = course.getTyval();
                        // Rows whose course id is empty do nothing when tapped.
                        if (!StringUtil.isEmpty(cid)) {
                            SchoolCoachHelper.intentToCourseDetail(ActivityCourseMy.this, ctype, cid);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, the first one included, the list is cleared and page 1 of the current
        // tab is fetched again, so pages loaded earlier are dropped.
        if ("Release".equals(mType)) {
            mPageIndex = 1;
            mAdapter.clearData();
            request(1);
        } else {
            mPageIndex = 1;
            mAdapter.clearData();
            request(2);
        }
    }

    /**
     * Builds a list request for page mPageIndex with 10 rows, the given flag and the cached user's
     * id, and shows progress until requestDone hides it.
     */
    private void request(int type) {
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETMYCORSELIST);
        mDataRepeater.setRequestTag(Config.GETMYCORSELIST);
        mDataRepeater.setRequestUrl(Config.GETMYCORSELIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("flagVal", String.valueOf(type));//1表示发布的课程 2表示购买的课程
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        mDataRepeater.setRequestParameter(params);
        // Marks this as the newest list request; any response to an older one is ignored in
        // requestDone.
        mListRepeater = mDataRepeater;
        mDataManager.sendRequest(mDataRepeater);

    }

    @Override
    protected void initOper() {
        courseRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reload waits 500 ms on a handler for the current thread's looper; the list
                // is cleared only when the runnable runs, not when the pull starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        if ("Release".equals(mType)) {
                            request(1);
                        } else {
                            request(2);
                        }
                        // The pull indicator closes as soon as the request is sent, not when its
                        // response arrives.
                        courseRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before sending; if the response fails, requestDone
                        // steps it back so the next load-more asks for the same page again.
                        mPageIndex++;
                        if ("Release".equals(mType)) {
                            request(1);
                        } else {
                            request(2);
                        }
                        courseRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
        couponRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Switching tabs updates the adapter's mode, then clears the list and fetches page
                // 1 with the matching flag.
                switch (checkedId) {
                    case R.id.coupon_usable:    //已发布
                        mType = "Release";
                        mAdapter.setType(mType);
                        mPageIndex = 1;
                        mAdapter.clearData();
                        request(1);
                        break;
                    case R.id.coupon_nousable:   //已购买
                        mType = "Buy";
                        mAdapter.setType(mType);
                        mPageIndex = 1;
                        mAdapter.clearData();
                        request(2);
                        break;
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Progress is hidden for every response, whatever its kind or status.
        hideProgress();
        String tag = rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();
        if (Config.GETMYCORSELIST.equals(tag)) {
            // A stale response or a failed status adds nothing. Only a failure of the current
            // request rolls the page back: if page 3 fails, mPageIndex returns to 2, and the next
            // load-more asks for 3 again. A failure on page 1 leaves it at 1.
            if (rpt != mListRepeater || code != 1) {
                if (rpt == mListRepeater && mPageIndex > 1) {
                    mPageIndex--;
                }
                return;
            }
            // The response body is parsed as a list of CourseList and appended after the rows
            // already shown.
            temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseList>>() {
            }.getType());
            mAdapter.addData(temList);
        } else if (Config.CANCELCOURSEORDER.equals(tag)) {
            if (code == 1) {
                SchoolCoachHelper.toast("取消成功");
                mPageIndex = 1;
                mAdapter.clearData();
                // After a successful cancel, the bought list (flag 2) is reloaded from page 1; the
                // cancel button is only shown on that tab.
                request(2);
            } else {
                SchoolCoachHelper.toast("取消失败");
            }
        }
    }

    @Override
    public void cancel(String courseid) {
        requestCancel(courseid);
    }

    /**
     * Sends the order number as courseOrderNo. mListRepeater is not changed, so a list response
     * still pending stays current.
     */
    private void requestCancel(String courseId) {
        showProgress();
        mDataRepeater = new DataRepeater(Config.CANCELCOURSEORDER);
        mDataRepeater.setRequestTag(Config.CANCELCOURSEORDER);
        mDataRepeater.setRequestUrl(Config.CANCELCOURSEORDER);
        Map<String, String> params = new HashMap<>();
        params.put("courseOrderNo", courseId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void pay(double cost, String courseid) {
        //跳转支付
        SchoolCoachHelper.intentToPay(this, cost * 10, "buy", courseid);
    }
}
