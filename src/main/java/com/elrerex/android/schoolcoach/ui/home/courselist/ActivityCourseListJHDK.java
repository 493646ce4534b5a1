/*
 * Shows a paged course list, 10 per request, and opens a tapped course's detail page. The list is
 * either a keyword search for the cached search text or a course list filtered by the title typed
 * in the search box. onCreate runs initView, initData and initOper in order, so the intent extras
 * are read before the first request and the adapter exists before any listener fires. The first
 * request, refresh and load-more pick requestSearch or request() by mSource. The search box, its
 * Enter/send action and the search icon always go through search() and request(). Every response
 * reaches requestDone, which updates the shared AdapterCourse, tyval and mPageIndex.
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
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表（无空布局，分页累加）
 */
public class ActivityCourseListJHDK extends BaseActivity implements DataManager.ResponseListener{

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
    public static String KEYCOURSEID = "CourseTypeId";
    /**
     * Read in initView; a missing extra leaves mZBType at "", so request() can call equals on it
     * directly.
     */
    public static String KEYZBTYPE = "ZBType";

    /**
     * Sent as pageNum. Load-more adds one, refresh and search() set it back to 1, and requestDone
     * steps it back after a failed later page.
     */
    private int mPageIndex = 1;
    private String mCourseTypeId = "";//courseTypeId
    private String mZBType = "";
    /**
     * Typed title sent as courseTitle by request(); a refresh of the course list clears it.
     */
    private String mSearchKey = "";//搜索key
    /**
     * Holds the SearchActivity.KEYSEARCH extra. When it equals that key, the first request,
     * refresh and load-more use requestSearch.
     */
    private String mSource = "";

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private AdapterCourse mAdapter;
    private List<CourseList> temList;
    /**
     * Course type for the detail page. It is set from each page's first row, then overwritten by
     * the tapped row.
     */
    private String tyval;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcourse, true);
        ButterKnife.bind(this);

        // initView fills mZBType and mSource before the first request in initData reads them.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        String zbType = getIntent().getStringExtra(KEYZBTYPE);
        if (zbType != null) {
            mZBType = zbType;
        }
        mSource = getIntent().getStringExtra(SearchActivity.KEYSEARCH);
        setTitleText("课程");
        setLeftBack();
        storehomeSearchedit.setHint("请输入您要搜索的课程名称");
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterCourse(this);
        normalList.setAdapter(mAdapter);

        // The activity is passed as the listener, so responses land in requestDone.
        mDataManager = new DataManager(this, this, getTAG());

        if (SearchActivity.KEYSEARCH.equals(mSource)){
            requestSearch();
        }else {
            request();
        }
    }

    private void requestSearch() {
        // The keyword comes from the cache on every call, not from the search box, so refresh and
        // load-more repeat the cached search.
        String keyWord = CacheHelper.get(CacheHelper.SEARCHCOURSE, true);
        mDataRepeater = new DataRepeater(Config.SEARCHCOURSE);
        mDataRepeater.setRequestTag("Search");
        mDataRepeater.setRequestUrl(Config.SEARCHCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        // The keyword travels as courseTitle, the same parameter request() uses for typed text.
        params.put("courseTitle", keyWord);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void request() {
        mDataRepeater = new DataRepeater(Config.GETCOURSECHILDLIST);
        mDataRepeater.setRequestTag(TextUtils.isEmpty(mSearchKey) ? "Get" : "Search");
        mDataRepeater.setRequestUrl(Config.GETCOURSECHILDLIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        // A page size of 10 matches the size check in requestDone.
        params.put("pageSize", "10");
        params.put("courseTitle",mSearchKey);
        // Only "sp" or "yp" are passed on; anything else is sent as an empty zbType.
        if (mZBType.equals("sp")||mZBType.equals("yp")){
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
                // Runs after 500 ms; the refresh indicator closes right after the request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        if (SearchActivity.KEYSEARCH.equals(mSource)){
                            requestSearch();
                        }else {
                            // A refresh of the course list drops the typed filter, though the box
                            // keeps its text.
                            mSearchKey = "";
                            request();
                        }
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request. requestDone lowers it again if
                        // the page fails, so the next load-more retries it.
                        mPageIndex++;
                        if (SearchActivity.KEYSEARCH.equals(mSource)){
                            requestSearch();
                        }else {
                            request();
                        }
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        normalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter holds every loaded page; the tapped row gives the course and its type.
                if (!mAdapter.isEmpty()) {
                    CourseList courseList = mAdapter.getItem(position);
                    // tyval is set before toTheDetailPage, which reads the field.
                    tyval = courseList.getTyval();
                    String courseId = courseList.getCourseId();
                    if (!StringUtil.isEmpty(courseId)) {
                        toTheDetailPage(courseId);
                    }
                }
            }
        });

        storehomeSearchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event can be null for IME actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Goes to request() even when the screen was opened from SearchActivity,
                    // replacing the cached-keyword results with a title search.
                    search();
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
                // Each edit, one keystroke at a time, starts a new page-1 request with the trimmed
                // box text.
                search();
            }
        });

    }

    private void toTheDetailPage(String courseId) {
        // Nothing opens when tyval is empty.
        if (!StringUtil.isEmpty(tyval)) {
            SchoolCoachHelper.intentToCourseDetail(ActivityCourseListJHDK.this, tyval, courseId);
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // A page-1 response replaces the list; later pages are appended.
        String tag = rpt.getRequestTag();
        // Example: a failed page 3 sets mPageIndex back to 2, so the next load-more asks for page
        // 3 again. Page 1 is never decremented.
        if (mPageIndex == 1) {
            mAdapter.clearData();
        } else if (rpt.getStatusInfo().getStatus() != 1) {
            mPageIndex--;
        }
        // temList keeps only the latest page.
        temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseList>>() {
        }.getType());
        // tyval falls back to the first row of the latest non-empty page.
        if (!CollectionUtil.isEmpty(temList)) {
            CourseList courseList = temList.get(0);
            if (courseList != null){
                tyval = courseList.getTyval();
            }
        }
        mAdapter.addData(temList);
        // Fewer than 10 items marks the last page and disables load-more; a full page enables it.
        // An empty response leaves it as it is.
        if (!CollectionUtil.isEmpty(temList)) {
            normalRefresh.setEnableLoadmore(temList.size() >= 10);
        }
    }

    @OnClick(R.id.storehome_searchiv)
    public void onViewClicked() {
        search();
    }

    /**
     * No empty check here. A new search starts at page 1.
     */
    private void search() {
        mPageIndex = 1;
        // An empty box sends an empty courseTitle with the "Get" tag.
        mSearchKey = storehomeSearchedit.getText().toString().trim();
        request();
    }
}
