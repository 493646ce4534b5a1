/*
 * Pages through famous teachers ten at a time, with pull-to-refresh, load-more and a search box.
 * Two request paths share mPageIndex and mDataManager. request() calls GETTEACHERBYID with the
 * category id from the "id" extra and mKeyWord, and requestSearch() calls SEARCHCTEACHER with
 * keyWord. mLastWasSearch records which one ran last so that load-more repeats it. Every response
 * lands in requestDone, which replaces the list on page 1, appends on later pages, switches the
 * empty view, and steps the page back when the status is not 1.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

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
import com.elrerex.android.schoolcoach.model.FamousTeacher;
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

public class ActivityFamousCoachList extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.courselist)
    ListView courselist;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private int mPageIndex = 1;
    private AdapterFamousCoach mAdapter;
    /**
     * courserefresh and the two search widgets below are looked up with findView in initView
     * rather than bound by annotation.
     */
    TwinklingRefreshLayout courserefresh;
    private List<FamousTeacher> temList;
    /**
     * Used only to choose the "Get" or "Search" tag in request().
     */
    private String mSearchKey = "";
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * The extra stored under SearchActivity.KEYSEARCH. Refresh picks its path from this value,
     * while load-more picks it from mLastWasSearch.
     */
    private String mSource = "";
    private String mTeacherId = "";
    private String mKeyWord = "";
    private boolean mLastWasSearch;
    ImageView storehomeSearchiv;    // 搜索按钮
    EditText storehomeSearchedit;   // 搜索输入框
    /**
     * Starts from the cached SEARCHTEACHER text, is updated on every text change, and is what
     * requestSearch sends.
     */
    private String keyWord;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcourse,true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("名师列表");
        setLeftBack();
        storehomeSearchiv   = (ImageView) findView(R.id.storehome_searchiv);
        storehomeSearchedit = (EditText) findView(R.id.storehome_searchedit);
        courselist  = (ListView)findView(R.id.courselist);
        courserefresh = (TwinklingRefreshLayout) findView(R.id.courserefresh);
        mSource = getIntent().getStringExtra(SearchActivity.KEYSEARCH);
        mLastWasSearch = SearchActivity.KEYSEARCH.equals(mSource);
        mTeacherId = getIntent().getStringExtra("id");
        storehomeSearchedit.setHint("请输入您要搜索的教头名称");
        keyWord = CacheHelper.get(CacheHelper.SEARCHTEACHER,true);
        // The text watcher is added later in initOper, so this prefill does not trigger a search.
        storehomeSearchedit.setText(keyWord);
        // Created here because initData sends a request straight away.
        mDataManager = new DataManager(this,this,getTAG());
    }

    @Override
    protected void initData() {

        mAdapter = new AdapterFamousCoach(this);
        courselist. setAdapter(mAdapter);

        // A "souye" value of "1" forces request(). Any other non-empty value, for example "2",
        // sends no request at all.
        String souye = getIntent().getStringExtra("souye");
        if ( !StringUtil.isEmpty(souye)){
            if (souye.equals("1")){
                request();
            }
        }else{
            if (SearchActivity.KEYSEARCH.equals(mSource)){
                requestSearch();
            }else{
                request();
                LogWrapper.e(getTAG(),"走 request!");
            }
        }
    }

    private void requestSearch() {
        mLastWasSearch = true;
        // Each call builds a new repeater, so the tag and parameters of an earlier request are
        // never reused.
        mDataRepeater = new DataRepeater(Config.SEARCHCTEACHER);
        mDataRepeater.setRequestTag("Search");
        mDataRepeater.setRequestUrl(Config.SEARCHCTEACHER);
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(mPageIndex));
        param.put("pageSize","10");
        param.put("keyword", keyWord);
        mDataRepeater.setRequestParameter(param);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void request() {
        mLastWasSearch = false;
        mDataRepeater = new DataRepeater(Config.GETTEACHERBYID);
        mDataRepeater.setRequestTag(TextUtils.isEmpty(mSearchKey) ? "Get" : "Search");
        mDataRepeater.setRequestUrl(Config.GETTEACHERBYID);
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(mPageIndex));
        param.put("pageSize","10");
        // mTeacherId comes from the "id" extra and may be null, which asks for every category.
        param.put("userTypeId", mTeacherId == null ? "" : mTeacherId);
        param.put("keyword", mKeyWord);
        LogWrapper.e(getTAG(),mTeacherId + ":mTeacherId");
        mDataRepeater.setRequestParameter(param);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        courserefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // After 500 ms the page resets to 1 and the adapter is cleared before the request
                // goes out. finishRefreshing runs right after sending, not when the response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        if (SearchActivity.KEYSEARCH.equals(mSource)){
                            requestSearch();
                        }else{
                            request();
                        }
                        courserefresh.finishRefreshing();
                    }
                }, 500);
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is increased before the request is sent. If page 3 fails,
                        // requestDone steps back to 2, so the next load-more asks for 3 again.
                        mPageIndex++;
                        if (mLastWasSearch){
                            requestSearch();
                        }else{
                            request();
                        }
                        courserefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
        courselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FamousTeacher listBean = (FamousTeacher)parent.getItemAtPosition(position);
                String userId = listBean.getUserId();
                SchoolCoachHelper.intentToTeacherDetail(ActivityFamousCoachList.this, userId);
            }
        });
        storehomeSearchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME send action or on the Enter key. The event is null for plain
                // IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null &&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    search();
                    return true;
                }
                return false;
            }
        });
        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogWrapper.e("shurukuang","输入内容变化");
                mSearchKey = storehomeSearchedit.getText().toString().trim();
                keyWord = storehomeSearchedit.getText().toString().trim();
                // Every text change sends a search from page 1, with no delay between keystrokes.
                mPageIndex = 1;
                requestSearch();
            }

        });
    }

    private void search() {
        // Page 1 makes requestDone replace the list. The Enter key goes through request() with
        // mKeyWord, not through the search endpoint.
        mPageIndex = 1;
        mKeyWord = storehomeSearchedit.getText().toString().trim();
        request();

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        // A page-1 response replaces the adapter contents; later pages are appended.
        if (mPageIndex == 1) mAdapter.clearData();
        // Parses the response into a teacher list. The list may be empty, and the value is also
        // kept in temList.
        temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<FamousTeacher>>() {}.getType());
        if (!CollectionUtil.isEmpty(temList)) {
            // A page shorter than 10 turns load-more off, a full page turns it on.
            courserefresh.setEnableLoadmore(temList.size() >= 10);
            empty.setVisibility(View.INVISIBLE);
            courselist.setVisibility(View.VISIBLE);
        }else if (mPageIndex == 1){
            empty.setVisibility(View.VISIBLE);
            courselist.setVisibility(View.INVISIBLE);
        }
        mAdapter.addData(temList);
        // Steps back only past page 1, so a failed page 1 stays on 1.
        if (rpt.getStatusInfo().getStatus() != 1 && mPageIndex > 1) mPageIndex--;
    }

    /**
     * The search icon searches from page 1 with keyWord, which the text watcher keeps in step with
     * the box.
     */
    @OnClick(R.id.storehome_searchiv)
    public void onViewClicked() {
        LogWrapper.e("sousuo","开始搜索");
        mPageIndex = 1;
        requestSearch();
    }
}
