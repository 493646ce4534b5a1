/*
 * Shows a paged list of courses, 10 per request, and opens a course's detail page when a row is
 * tapped. The list is either a keyword search or a course-type list filtered by title. onCreate
 * runs initView, initData and initOper in that order: initView reads the intent extras and the
 * cached keyword, initData builds the adapter and DataManager and sends the first request, and
 * initOper wires refresh, load-more, row taps and the search box. Each list request goes through
 * deRequest and each response returns to requestDone. mPageIndex, keyWord and mSearchKey are
 * shared by all these paths, so a new search or refresh resets the page to 1 before asking.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.ui.home.SearchActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表
 */
public class ActivityCourseList extends BaseActivity implements DataManager.ResponseListener {

    /**
     * Filled by ActivityCourseList_ViewBinding when ButterKnife.bind runs in onCreate; null before
     * that and after unbind.
     */
    @BindView(R.id.courselist)
    ListView normalList;
    @BindView(R.id.courserefresh)
    TwinklingRefreshLayout normalRefresh;
    @BindView(R.id.storehome_searchiv)
    ImageView storehomeSearchiv;
    @BindView(R.id.storehome_searchedit)
    EditText storehomeSearchedit;
    @BindView(R.id.storehome_searchlayout)
    RelativeLayout storehomeSearchlayout;

    /**
     * Shown in place of normalList when page 1 comes back empty; hidden again as soon as any rows
     * arrive.
     */
    @BindView(R.id.empty)
    LinearLayout empty;//空布局

    /**
     * Sent as "keyword" by requestSearch. It starts as the cached search text and is replaced by
     * the box's trimmed text on each edit or send action.
     */
    private String keyWord;

    /**
     * Intent extra keys read in initView for the course type id and the zbType value.
     */
    public static String KEYCOURSEID = "CourseTypeId";
    public static String KEYZBTYPE = "ZBType";

    /**
     * Sent as pageNum. Load-more adds one, refresh and new searches set it back to 1, and
     * requestDone steps it back after a failed later page.
     */
    private int mPageIndex = 1;
    private String mCourseTypeId = "";//courseTypeId
    private String mZBType = "";
    /**
     * Sent as courseTitle by request(); when it is non-empty the request tag becomes "Search".
     */
    private String mSearchKey = "";//搜索key
    /**
     * When this holds the same string as SearchActivity.KEYSEARCH, deRequest uses the keyword
     * search.
     */
    private String mSource = "";

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private AdapterCourse mAdapter;
    /**
     * Holds only the most recently parsed page; rows from earlier pages live in mAdapter.
     */
    private List<CourseList> temList;
    /**
     * Course type used to open the detail page. requestDone sets it from a page's first row, and a
     * row tap overwrites it just before toTheDetailPage reads it.
     */
    private String tyval;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcourse, true);
        ButterKnife.bind(this);

        // initView must run first because it reads the extras that the first request in initData
        // sends. initData creates mAdapter and mDataManager, which the listeners from initOper
        // use.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("课程");
        setLeftBack();
        setTitleRightBtnImg(1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // getStringExtra returns null for an absent extra, so these fields can end up null rather
        // than "". request() compares mZBType constant-first, so a null here just gives an empty
        // zbType.
        mCourseTypeId = getIntent().getStringExtra(KEYCOURSEID);
        mZBType = getIntent().getStringExtra(KEYZBTYPE);
        mSource = getIntent().getStringExtra(SearchActivity.KEYSEARCH);

        storehomeSearchedit.setHint("请输入您要搜索的课程名称");
        // The TextWatcher is only added later in initOper, so putting the cached keyword into the
        // box here does not trigger a request.
        keyWord = CacheHelper.get(CacheHelper.SEARCHCOURSE, true);
        storehomeSearchedit.setText(keyWord);
        LogWrapper.e(getTAG(),"mCourseTypeId:"+mCourseTypeId+"mZBType:"+mZBType);
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterCourse(this);
        normalList.setAdapter(mAdapter);

        // This activity is also the listener, so each response sent through mDataManager comes
        // back to requestDone.
        mDataManager = new DataManager(this, this, getTAG());
        deRequest();
    }

    /**
     * Opened from SearchActivity this searches by keyword; otherwise it asks for the category's
     * courses.
     */
    private void deRequest(){
        if (SearchActivity.KEYSEARCH.equals(mSource)){
            requestSearch();
        } else {
            request();
        }
    }

    private void requestSearch() {
        // Keyword search: it uses the same pageNum/pageSize paging as request(), with keyWord as
        // the only filter.
        mDataRepeater = new DataRepeater(Config.SEARCHCOURSE);
        mDataRepeater.setRequestTag("Search");
        mDataRepeater.setRequestUrl(Config.SEARCHCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        // A page size of 10 matches the 10-item check in requestDone that decides whether
        // load-more stays on.
        params.put("pageSize", "10");
        params.put("keyword", keyWord);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void request() {
        mDataRepeater = new DataRepeater(Config.GETCOURSECHILDLIST);
        mDataRepeater.setRequestTag(TextUtils.isEmpty(mSearchKey) ? "Get" : "Search");
        mDataRepeater.setRequestUrl(Config.GETCOURSECHILDLIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("courseTypeId", mCourseTypeId);
        params.put("courseTitle",mSearchKey);
        params.put("courseTypeLevel","1");
        // Only "sp" and "yp" are passed through. Any other value, including null from a missing
        // extra, is sent as an empty zbType.
        if ("sp".equals(mZBType)||"yp".equals(mZBType)){
            params.put("zbType",mZBType);
        }else {
            params.put("zbType","");
        }
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Runs 500 ms later on a Handler tied to the current thread's looper. The
                // indicator is closed right after the request is sent, not when its response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is emptied at once so the refreshed list starts blank, and
                        // page 1 restarts pagination.
                        mPageIndex = 1;
                        mAdapter.clearData();
                        deRequest();
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page goes up before the request. If that page fails, requestDone
                        // brings it back down so the next load-more asks for it again.
                        mPageIndex++;
                        deRequest();
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        normalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row gives both the course and its type.
                if (!mAdapter.isEmpty()) {
                    CourseList courseList = (CourseList) adapterView.getItemAtPosition(position);
                    String courseId = courseList.getCourseId();
                    // tyval must be set here first, because toTheDetailPage reads the field rather
                    // than a parameter.
                    tyval = courseList.getTyval();
                    // Rows without a course id do nothing when tapped.
                    if (!StringUtil.isEmpty(courseId)) {
                        toTheDetailPage(courseId);
                    }
                }
            }
        });

        storehomeSearchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions may pass a null event, hence the null check; an Enter key event also
                // counts.
                if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    mPageIndex = 1;
                    // Both keys are updated, so either path deRequest takes sees the typed text:
                    // mSearchKey for the course-type list, keyWord for the keyword search.
                    mSearchKey = storehomeSearchedit.getText().toString().trim();
                    keyWord = storehomeSearchedit.getText().toString().trim();
                    deRequest();
                    return true;
                }
                return false;
            }
        });

        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This fires on every edit, one keystroke at a time. Each edit asks again from
                // page 1.
                mPageIndex = 1;
                mSearchKey = storehomeSearchedit.getText().toString().trim();
                keyWord = storehomeSearchedit.getText().toString().trim();
                deRequest();
            }
        });
    }

    /**
     * Opens the detail page of the tapped row's type (tyval).
     */
    private void toTheDetailPage(String courseId) {
        // Nothing opens if tyval is empty, even when courseId is set.
        if (!StringUtil.isEmpty(tyval)) {
            SchoolCoachHelper.intentToCourseDetail(ActivityCourseList.this, tyval, courseId);
        }
    }

    /**
     * The tag is ignored. A page-1 response replaces the rows, a later page is appended.
     */
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        rpt.getRequestTag();
        if (mPageIndex == 1) mAdapter.clearData();
        // The parsed page is checked with CollectionUtil.isEmpty before any row is read.
        temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseList>>() {
        }.getType());
        if (!CollectionUtil.isEmpty(temList)) {
            empty.setVisibility(View.INVISIBLE);
            normalList.setVisibility(View.VISIBLE);

            // tyval defaults to the type of the latest page's first row.
            CourseList courseList = temList.get(0);
            if (courseList != null){
                tyval = courseList.getTyval();
            }
        } else if (mPageIndex == 1) {
            empty.setVisibility(View.VISIBLE);
            normalList.setVisibility(View.INVISIBLE);
        }
        mAdapter.addData(temList);
        // A page of fewer than 10 items is taken as the last one, so load-more is turned off; a
        // full page turns it on. An empty response leaves it as it was.
        if (!CollectionUtil.isEmpty(temList)) {
            normalRefresh.setEnableLoadmore(temList.size() >= 10);
        }
        // Example: load-more moves to page 3 and the response status is not 1, so mPageIndex
        // returns to 2 and the next load-more asks for page 3 again. A failed page 1 stays at 1.
        if (rpt.getStatusInfo().getStatus() != 1 && mPageIndex > 1) mPageIndex--;
    }

    /**
     * The binding class attaches this to the search icon's debounced click.
     */
    @OnClick(R.id.storehome_searchiv)
    public void onViewClicked() {
        search();
    }

    /**
     * Unlike the text listeners, this refuses an empty box with a toast and leaves keyWord
     * unchanged. It calls request() directly, so the course-type list is searched even when the
     * screen came from SearchActivity.
     */
    private void search() {
        mPageIndex = 1;
        mSearchKey = storehomeSearchedit.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchKey))
            SchoolCoachHelper.toast("您还没有输入哦");
        else
            request();
    }
}
