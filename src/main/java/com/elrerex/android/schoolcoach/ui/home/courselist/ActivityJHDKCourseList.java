/*
 * Shows a paged list of courses with a search box, loading pages from one of two endpoints. When
 * the SearchActivity.KEYSEARCH extra equals that same key, pages come from the course search
 * endpoint with a keyword read from CacheHelper; otherwise they come from the child-list endpoint,
 * filtered by whatever was typed in the box. mPageIndex is shared by pull-to-refresh, load-more,
 * typing and requestDone: each caller sets or bumps it before sending, and requestDone reads it to
 * decide whether to clear the adapter or append to it. Tapping a row opens the course detail
 * screen with that row's course id, but only after a response has set a non-empty tyval.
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
import com.elrerex.android.schoolcoach.ui.courstdetail.BrotherhoodCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.SearchActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityJHDKCourseList extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.courselist)
    ListView normalList;
    @BindView(R.id.courserefresh)
    TwinklingRefreshLayout normalRefresh;
    @BindView(R.id.storehome_searchiv)
    ImageView storehomeSearchiv;
    @BindView(R.id.storehome_searchedit)
    EditText storehomeSearchedit;

    private AdapterCourse mAdapter;
    /**
     * Page number sent as pageNum, starting at 1; requestDone also treats 1 as meaning the
     * response replaces the list.
     */
    private int mPageIndex = 1;
    private String mCourseTypeId = "";
    private String mZBType = "";
    private String mSearchKey = "";
    /**
     * Holds the KEYSEARCH extra; when it equals KEYSEARCH, refresh, load-more and the first load
     * use requestSearch instead of request.
     */
    private String mSource = "";

    public static String KEYCOURSEID = "CourseTypeId";
    public static String KEYZBTYPE = "ZBType";

    private DataManager mDataManager;
    @BindView(R.id.storehome_searchlayout)
    RelativeLayout storehomeSearchlayout;
    private DataRepeater mDataRepeater;
    private List<CourseList> temList;
    /**
     * Copied from the first item of the latest non-empty response; toTheDetailPage opens nothing
     * while it is null or empty.
     */
    private String tyval;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcourse, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        // With no extra this is null, and KEYSEARCH.equals(null) is false, so initData falls
        // through to request().
        mSource = getIntent().getStringExtra(SearchActivity.KEYSEARCH);
        setTitleText("江湖大课");
        setLeftBack();
        storehomeSearchedit.setHint("请输入您要搜索的课程名称");
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterCourse(this);
        normalList.setAdapter(mAdapter);
        // The activity is passed in as the DataManager.ResponseListener, and its responses arrive
        // in requestDone.
        mDataManager = new DataManager(this, this, getTAG());
        if (SearchActivity.KEYSEARCH.equals(mSource)) {
            requestSearch();
        } else {
            request();
        }
    }

    private void requestSearch() {
        // The keyword comes from the cache rather than the edit box, whereas search() always goes
        // through request().
        String keyWord = CacheHelper.get(CacheHelper.SEARCHCOURSE, true);
        mDataRepeater = new DataRepeater(Config.SEARCHCOURSE);
        mDataRepeater.setRequestTag("Search");
        mDataRepeater.setRequestUrl(Config.SEARCHCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        // A page size of 10 is what requestDone compares against when it decides whether more
        // pages may exist.
        params.put("pageSize", "10");
        params.put("courseTitle", keyWord);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void request() {
        mDataRepeater = new DataRepeater(Config.JHDKGETCOURSECHILDLIST);
        // The tag is "Get" for an empty key and "Search" otherwise; the same endpoint is used in
        // both cases.
        mDataRepeater.setRequestTag(TextUtils.isEmpty(mSearchKey) ? "Get" : "Search");
        mDataRepeater.setRequestUrl(Config.JHDKGETCOURSECHILDLIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("courseTitle", mSearchKey);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Both handlers wait 500 ms and then call finish right after sending the request,
                // so the spinner stops before the response comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh resets to page 1 and empties the list first, so requestDone
                        // fills it from scratch.
                        mPageIndex = 1;
                        mAdapter.clearData();
                        if (SearchActivity.KEYSEARCH.equals(mSource)) {
                            requestSearch();
                        } else {
                            // A normal-mode refresh drops the typed filter even though the edit
                            // box still shows the text.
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
                        // The index is raised before sending; if that page fails, requestDone
                        // lowers it again. For example, while page 3 is showing, a load-more sends
                        // 4, and a failed response returns the index to 3 so the next pull asks
                        // for 4 again.
                        mPageIndex++;
                        if (SearchActivity.KEYSEARCH.equals(mSource)) {
                            requestSearch();
                        } else {
                            request();
                        }
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        normalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the adapter holds all loaded pages, temList only the last one
                if (position < mAdapter.getCount()) {
                    CourseList temp = mAdapter.getItem(position);
                    String CourseId = temp.getCourseId();
                    if (!StringUtil.isEmpty(CourseId)) {
                        toTheDetailPage(CourseId);
                    }
                }
            }
        });
        storehomeSearchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Fires on the keyboard's search action or on an Enter key event, and returns true
                // only in those cases to consume the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //搜索按钮
                    search();
                    isSearch = true;
                }
                return isSearch;
            }
        });
        // Every edit reruns search(), so each keystroke sends a new page-1 request with the
        // trimmed text.
        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
    }

    /**
     * Does nothing until some response has set tyval; the course id alone is not enough to open
     * the detail screen.
     */
    private void toTheDetailPage(String CourseId) {
        if (!StringUtil.isEmpty(tyval)) {
            Intent detailIntent = new Intent(ActivityJHDKCourseList.this, BrotherhoodCourseActivity.class);
            detailIntent.putExtra("courseId", CourseId);
            startActivity(detailIntent);
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        // A page-1 response replaces the whole list; later pages are appended to it.
        if (mPageIndex == 1) {
            mAdapter.clearData();
        } else if (rpt.getStatusInfo().getStatus() != 1) {
            // Only a failed later page steps the index back; a page-1 response clears the list
            // even when its status is not 1, and the body is still parsed and appended below.
            mPageIndex--;
        }
        temList = ParseUtils.parseJson(rpt.getResponseValue(),
                new TypeToken<List<CourseList>>() {
                }.getType());
        if(!CollectionUtil.isEmpty(temList)){
            // tyval is taken only from the first item of each non-empty page.
            CourseList courseList = temList.get(0);
            if(courseList!=null) {
                tyval = courseList.getTyval();
            }
        }
        // addData ignores a null or empty list, so an empty page leaves the existing rows in
        // place.
        mAdapter.addData(temList);

        // A short page (1 to 9 items) ends paging and a full one turns it on. An empty page
        // changes nothing.
        if (!CollectionUtil.isEmpty(temList)) {
            normalRefresh.setEnableLoadmore(temList.size() >= 10);
        }
    }


    /**
     * The search icon's click reaches this method through the Butter Knife binding and runs the
     * same path as the keyboard.
     */
    @OnClick(R.id.storehome_searchiv)
    public void onViewClicked() {
        search();
    }

    /**
     * Reached from the icon, the keyboard action and every text change, and it always calls
     * request(), even when mSource chose search mode.
     */
    private void search() {
        // The text is trimmed, so whitespace-only input counts as empty and request() tags it
        // "Get". A new search starts at page 1.
        mPageIndex = 1;
        mSearchKey = storehomeSearchedit.getText().toString().trim();
        request();
    }
}
