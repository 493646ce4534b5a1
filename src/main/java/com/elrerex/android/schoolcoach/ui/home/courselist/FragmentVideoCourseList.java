/*
 * Shows one course category's video courses as a paged list under a header image, with keyword
 * search, pull-to-refresh and load-more. The category id and header URL come from the fragment
 * arguments in onActivityCreated. initData then builds the adapter and loads page 1, and
 * initListener wires the search box, refresh layout and list clicks. User actions go through
 * doRequest, which picks the category request or the keyword search by whether mSearchKey is
 * empty; both replace mDataRepeater and share mPageIndex. requestDone accepts only the reply to
 * the latest request, appends its rows and switches load-more on or off.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.adapter.AdapterVideoCourse;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentVideoCourseList extends StackFragment implements DataManager.ResponseListener {

    private DataManager mDataManager;
    /**
     * The most recent request; requestDone ignores replies to any other, so a reply that arrives
     * after a newer search or refresh adds no rows.
     */
    private DataRepeater mDataRepeater;
    /**
     * Category sent as courseTypeId; set once from the arguments.
     */
    private String mCourseTypeId = "";
    /**
     * Trimmed search text; empty selects the category listing, anything else the keyword search.
     */
    private String mSearchKey = "";
    private String mTopImgUrl = "";

    private AdapterVideoCourse mAdapter;

    /**
     * 1-based page sent as pageNum; reset to 1 whenever the list is cleared, raised by load-more
     * and stepped back when a later page fails.
     */
    private int mPageIndex = 1;

    @BindView(R.id.storehome_searchedit)
    EditText mSearchedit;
    @BindView(R.id.videocourse_imgtop)
    ImageView mCourseImgtop;
    @BindView(R.id.videocourse_lv)
    NoScrollListView mCourseLv;
    @BindView(R.id.videocourse_refresh)
    TwinklingRefreshLayout mCourseRefresh;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is set only when no content view is held yet; the views are then bound to the
        // view StackFragment returns.
        if (null == mContentView) {
            setContentView(R.layout.fragment_videocourse, false);
        }
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before initData, whose first request needs it; this fragment receives every
        // reply through requestDone.
        mDataManager = new DataManager(getActivity(), this, getTAG());
        // The arguments must carry a VideoCourseData under "VideoCourse"; without it the type id
        // and image URL cannot be read.
        VideoCourseData videoCourseData = (VideoCourseData) getArguments().getSerializable("VideoCourse");
        mCourseTypeId = videoCourseData.getTypeId();
        mTopImgUrl = videoCourseData.getImgUrl();

        // Order matters: initData creates mAdapter, which the listeners from initListener clear
        // and fill.
        initData();
        initListener();
    }

    private void initListener() {
        mSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit clears the list and asks again from page 1: a keyword search, or the
                // tab's category list when the box is emptied.
                mSearchKey = mSearchedit.getText().toString().trim();
                mAdapter.clearData();
                mPageIndex = 1;
                doRequest();
            }
        });

        mCourseRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay the list restarts at page 1; finishRefreshing is called
                // once the request is sent, not when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        doRequest();
                        mCourseRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page and appends its reply; if that page fails,
                        // requestDone steps mPageIndex back so the next load-more asks for the
                        // same page again.
                        mPageIndex++;
                        doRequest();
                        mCourseRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        mSearchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Reacts to the keyboard's send action or a hardware Enter key by rerunning the
                // current text from page 1; returning true consumes the event, and other actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    mSearchKey = mSearchedit.getText().toString().trim();
                    mAdapter.clearData();
                    mPageIndex = 1;
                    doRequest();
                    return true;
                }

                return false;
            }
        });

        mCourseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter as CourseList; a row without a course id opens
                // nothing.
                CourseList courseList= (CourseList) parent.getItemAtPosition(position);
                String mCourseId = courseList.getCourseId();
                if (!StringUtil.isEmpty(mCourseId)) toTheDetailPage(mCourseId);
            }
        });
    }

    /**
     * The response is appended; callers that start over clear the list first.
     */
    private void doRequest() {
        // An empty key lists the tab's category through request(); any text goes to the keyword
        // search.
        if (TextUtils.isEmpty(mSearchKey)) {
            request();
        } else {
            requestSearch();
        }
    }

    private void toTheDetailPage(String mCourseId) {
        Intent intent=new Intent(getActivity(), VideoCourseActivity.class);
        intent.putExtra("courseId",mCourseId);
        // "spkc" is the same type value the keyword search sends for these courses.
        intent.putExtra("type","spkc");
        startActivity(intent);
    }

    private void initData() {
        mSearchedit.setHint("请输入您要搜索的课程名称");
        // With no header URL a bundled default image is shown instead of loading one.
        if (TextUtils.isEmpty(mTopImgUrl)) {
            mCourseImgtop.setImageResource(R.mipmap.img_coursedefault);
        } else {
            ImageLoadUtils.setImageForError(getActivity(), mCourseImgtop, mTopImgUrl);
        }
        // The header is full width and half of SchoolCoachHelper.getWidth() tall, e.g. 1080 gives
        // 540.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SchoolCoachHelper.getWidth() / 2);
        mCourseImgtop.setLayoutParams(linearParams);

        mAdapter = new AdapterVideoCourse(getActivity());

        mCourseLv.setAdapter(mAdapter);

        // First load: page 1 of the category, since mSearchKey is still empty.
        request();
    }

    private void request() {
        // requestDone hides the indicator again when any reply arrives.
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETCOURSECHILDLIST);
        // The tag only records whether search text was set; requestDone does not branch on it.
        mDataRepeater.setRequestTag(TextUtils.isEmpty(mSearchKey) ? "Get" : "Search");
        mDataRepeater.setRequestUrl(Config.GETCOURSECHILDLIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        // Both the category filter and the current search text are sent, with courseTypeLevel
        // fixed at 1 and zbType empty.
        params.put("courseTypeId", mCourseTypeId);
        params.put("courseTitle", mSearchKey);
        params.put("courseTypeLevel", "1");
        params.put("zbType", "");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four view fields ButterKnife bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();
        // The indicator is hidden before the staleness check, so an outdated reply also hides it.
        hideProgress();
        if (rpt != mDataRepeater) {
            return;
        }
        // A failed later page rolls the counter back, e.g. page 3 fails and mPageIndex returns to
        // 2; page 1 is never lowered.
        if (code != 1 && mPageIndex > 1) {
            mPageIndex--;
        }
        if (code == 1) {
            List<CourseList> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                    new TypeToken<List<CourseList>>() {
                    }.getType());
            if (!CollectionUtil.isEmpty(temList)) {
                // A short page of 1 to 9 rows means the end was reached, so load-more is switched
                // off; a full page of 10 keeps it on. An empty or null page changes neither the
                // flag nor the list.
                if (temList.size()>0&&temList.size()<10){
                    mCourseRefresh.setEnableLoadmore(false);
                }else {
                    mCourseRefresh.setEnableLoadmore(true);
                }
                mAdapter.addData(temList);
            }
        }
    }

    private void requestSearch() {
        // Sends only page, size, keyword and the "spkc" type, not the category id.
        mDataRepeater = new DataRepeater(Config.SEARCHCOURSE);
        mDataRepeater.setRequestTag("Search");
        mDataRepeater.setRequestUrl(Config.SEARCHCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("keyword", mSearchKey);
        params.put("typeVal", "spkc");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

}
