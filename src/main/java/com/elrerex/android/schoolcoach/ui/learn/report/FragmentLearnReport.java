/*
 * Shows a learning report for the cached logged-in user: a profile header, a points progress bar,
 * four coloured columns of activity counts with total study time, and a paged course list.
 * request() sends three requests through DataManager, and requestDone routes each response by its
 * request tag to setUserData, setSatis or the list adapter. Pull-to-refresh resets mPageIndex to 1
 * and clears the list, load-more increments it, and a failed page fetch rolls it back. Views are
 * bound in onCreateView, configured in onViewCreated and first loaded in onActivityCreated;
 * onDestroyView drops pending handler callbacks and unbinds.
 */
package com.elrerex.android.schoolcoach.ui.learn.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.LearnReportUser;
import com.elrerex.android.schoolcoach.model.LearnStatistics;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterReportCourse;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityLearnDetail;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.PPColumn;
import com.elrerex.android.schoolcoach.widget.ReportProgressBar;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentLearnReport extends StackFragment
        implements AdapterView.OnItemClickListener, DataManager.ResponseListener {


    /**
     * View fields are package-private because the binding class in this package assigns them
     * directly; they become null after unbind.
     */
    @BindView(R.id.report_imgface)
    RoundedImageView mImgface;
    @BindView(R.id.report_username)
    TextView mUsername;
    @BindView(R.id.report_usersign)
    TextView mUserSign;
    @BindView(R.id.report_progressbar)
    ReportProgressBar reportProgressbar;
    @BindView(R.id.report_oneppcolumn)
    PPColumn reportOneppcolumn;
    @BindView(R.id.report_twoppcolumn)
    PPColumn reportTwoppcolumn;
    @BindView(R.id.report_threeppcolumn)
    PPColumn reportThreeppcolumn;
    @BindView(R.id.report_fourppcolumn)
    PPColumn reportFourppcolumn;
    @BindView(R.id.report_bottomlist)
    NoScrollListView reportBottomlist;
    @BindView(R.id.report_refresh)
    TwinklingRefreshLayout reportRefresh;
    @BindView(R.id.report_layoutprogressbar)
    LinearLayout reportLayoutprogressbar;
    @BindView(R.id.report_learntime)
    TextView reportLearntime;
    @BindView(R.id.report_layoutmedal)
    RelativeLayout reportLayoutmedal;
    @BindView(R.id.report_followimgv)
    ImageView reportFollowimgv;
    Unbinder unbinder;

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private UserInfo mUserInfo;
    private AdapterReportCourse mAdapter;
    /**
     * One-based page number sent as pageNum; page 1 replaces the list and higher pages append to
     * it.
     */
    public int mPageIndex = 1;

    private View inflate;

    /**
     * Bound to the main looper so the delayed refresh and load-more runnables touch views on the
     * UI thread; onDestroyView removes any still pending.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = View.inflate(getActivity(), R.layout.fragment_learn_report, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here with this fragment as the response listener; request() creates one itself
        // if called before this point.
        mDataManager = new DataManager(getActivity(), this, getTAG());
        request();
    }

    private void initView() {
        reportOneppcolumn.setColor(0xffd8952e);
        reportTwoppcolumn.setColor(0xffd85a2e);
        reportThreeppcolumn.setColor(0xff5ad82e);
        reportFourppcolumn.setColor(0xff2ea2d8);

        mAdapter = new AdapterReportCourse(getActivity());
        reportBottomlist.setAdapter(mAdapter);

        reportBottomlist.setOnItemClickListener(this);
        reportRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Reload runs 500 ms after the pull gesture.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        // Rows are cleared before the request is sent; requestDone clears again on
                        // page 1, so a late page-1 response also replaces the list.
                        mAdapter.clearData();
                        request();
                        // Refresh ends right after request() returns, not when the responses
                        // arrive in requestDone.
                        reportRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request; requestDone steps it back if
                        // that page fails.
                        mPageIndex++;
                        request();
                        reportRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
        // Opens the same web page as onViewClicked, which the binding wires to the surrounding
        // layout.
        reportProgressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://app.coachsite.example//api/sysDoc/showDcPage?docType=4";
                SchoolCoachHelper.intentToWeb(getActivity(), url, "积分制度");
            }
        });
        reportLayoutmedal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityMedalList.class));
            }
        });
    }

    private void setSatis(LearnStatistics statis) {
        // The total is the sum of the four counts plus 5, so with non-negative counts it is at
        // least 5; for counts 3, 2, 0 and 1 the total is 11 and the first column gets 3 of 11.
        int total = statis.getFinish() + statis.getInviteFriendNum() + statis.getShareCourseNum()
                + statis.getFinishTearch() + 5;
        reportOneppcolumn.setData(statis.getFinish(), total);
        reportTwoppcolumn.setData(statis.getFinishTearch(), total);
        reportThreeppcolumn.setData(statis.getShareCourseNum(), total);
        reportFourppcolumn.setData(statis.getInviteFriendNum(), total);

        int time = statis.getTotalDuration();
        // Duration is split by 60 into the minute and second parts of the label: 120 gives "2分钟"
        // and 125 gives "2分钟5秒".
        if (time % 60 == 0) {
            reportLearntime.setText("学习总时长:" + statis.getTotalDuration() / 60 + "分钟");
        } else {
            reportLearntime.setText("学习总时长:" + statis.getTotalDuration() / 60 + "分钟" + time % 60 + "秒");
        }
    }

    private void setUserData(LearnReportUser user) {

        // The photo comes from the cached user info read in request(), not from the response
        // object.
        ImageLoadUtils.setImageForError(getActivity(), mImgface, mUserInfo.getPhoto());

        mUsername.setText(user.getUserName());
        mUserSign.setText(user.getSignature());

        UserInfo userInfo = CacheHelper.getUserInfo();
        // The follow icon shows only when the cached user's identity is 2, and is hidden when no
        // user is cached.
        if (userInfo != null && userInfo.getUserIdentity() == 2) {
            reportFollowimgv.setVisibility(View.VISIBLE);
        } else {
            reportFollowimgv.setVisibility(View.GONE);
        }

        // A decimal string is cut at the point before parsing, so "85.5" becomes 85; a null or
        // other non-numeric value throws.
        String middle = user.getPresentInteger();
        if (middle.contains(".")) {
            String[] split = middle.split("\\.");
            middle = split[0];
        }
        reportProgressbar.setData(user.getLastIntegral(), user.getLowerIntegral(),
                user.getPresentLevel(), user.getLowerLevel(), Integer.parseInt(middle));


    }

    /**
     * Re-reads the cached user on every call, then sends user, statistics and course-list
     * requests; with no cached user it only shows a login toast.
     */
    public void request() {
        mUserInfo = CacheHelper.getUserInfo();
        // Covers calls made before onActivityCreated; this path registers under a fixed tag
        // instead of getTAG().
        if (mDataManager == null) {
            mDataManager = new DataManager(getActivity(),
                    this, "FragmentLearnReport");
        }

        if (mUserInfo != null) {
            requestUser();
            requestStatis();
            requestCourseList();
        } else {
            SchoolCoachHelper.toast("请登录后操作");
        }
    }

    private void requestUser() {
        // The same Config constant serves as constructor argument, request tag and URL;
        // requestDone relies on the tag to tell the three responses apart, and mDataRepeater is
        // overwritten by each request.
        mDataRepeater = new DataRepeater(Config.GETLEARNREPORTUSERINFO);
        mDataRepeater.setRequestTag(Config.GETLEARNREPORTUSERINFO);
        mDataRepeater.setRequestUrl(Config.GETLEARNREPORTUSERINFO);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());


        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void requestStatis() {
        mDataRepeater = new DataRepeater(Config.GETLEARNREPORTSTATIS);
        mDataRepeater.setRequestTag(Config.GETLEARNREPORTSTATIS);
        mDataRepeater.setRequestUrl(Config.GETLEARNREPORTSTATIS);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());


        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void requestCourseList() {
        mDataRepeater = new DataRepeater(Config.GETLEARNREPORTCOURSELIST);
        mDataRepeater.setRequestTag(Config.GETLEARNREPORTCOURSELIST);
        mDataRepeater.setRequestUrl(Config.GETLEARNREPORTCOURSELIST);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());
        params.put("pageNum", String.valueOf(mPageIndex));
        // Page size is fixed at 10 rows.
        params.put("pageSize", "10");


        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed runnables are removed so they cannot touch views after they are unbound.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every adapter item is a CourseList.
        CourseList itemAtPosition = (CourseList) parent.getItemAtPosition(position);
        String courseId = itemAtPosition.getCourseId();
        String tyval = itemAtPosition.getTyval();

        LogWrapper.e(getTAG(), "courseId:" + courseId + "tyval:" + tyval);
        Intent intent = new Intent(getActivity(), ActivityLearnDetail.class);
        intent.putExtra("courseId", courseId);
        // The tyval value is passed under the key "type".
        intent.putExtra("type", tyval);
        startActivity(intent);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // A null reportRefresh means the views were unbound, so a response arriving after
        // onDestroyView is ignored.
        if (reportRefresh == null) {
            return;
        }
        // Status 1 is treated as success in every branch; any other status shows the message as a
        // toast.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();

        if (Config.GETLEARNREPORTUSERINFO.equals(tag)) {

            if (code == 1) {

                LearnReportUser user = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<LearnReportUser>() {
                        }.getType());
                if (user != null) {
                    LogWrapper.e("report", user.getUserName() + "...........................................");
                    setUserData(user);
                }

            } else {
                SchoolCoachHelper.toast(msg);
            }

        } else if (Config.GETLEARNREPORTSTATIS.equals(tag)) {

            if (code == 1) {

                LearnStatistics statis = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<LearnStatistics>() {
                        }.getType());
                if (statis != null) {
                    setSatis(statis);
                }

            } else {
                SchoolCoachHelper.toast(msg);
            }

        } else if (Config.GETLEARNREPORTCOURSELIST.equals(tag)) {

            if (code == 1) {

                List<CourseList> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<ArrayList<CourseList>>() {
                        }.getType());

                if (mPageIndex == 1) {
                    mAdapter.clearData();
                }
                mAdapter.addData(temList);

            } else {
                SchoolCoachHelper.toast(msg);
                // Stepping back on failure makes the next load-more retry the same page; page 1 is
                // never decremented.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }

        }
    }


    /**
     * Wired through the binding class with a debouncing click listener.
     */
    @OnClick(R.id.report_layoutprogressbar)
    public void onViewClicked() {
        String url = "http://app.coachsite.example//api/sysDoc/showDcPage?docType=4";
        SchoolCoachHelper.intentToWeb(getActivity(), url, "积分制度");
    }
}
