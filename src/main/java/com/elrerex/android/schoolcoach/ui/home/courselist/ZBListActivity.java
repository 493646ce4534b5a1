/*
 * Lists live courses page by page in a RecyclerView, with a search box, pull-to-refresh and
 * load-more. onCreate binds the views, then initView creates the DataManager, sends the first
 * request and wires the listeners. Each request goes through requestZBList for the default listing
 * or searchZBList for a keyword; both record themselves as mLastRepeater and share mPageIndex.
 * requestDone drops any other reply and appends parsed rows to mZBCourseList. It then notifies the
 * existing adapter on load-more, or builds a new adapter over the same list.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.ZBListBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBListActivity extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.zb_list)
    RecyclerView zbList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.storehome_searchedit)
    EditText storehomeSearchedit;
    @BindView(R.id.storehome_searchlayout)
    RelativeLayout storehomeSearchlayout;
    @BindView(R.id.storehome_searchiv)
    ImageView storehomeSearchiv;

    private ZbAdapter adapter;
    private int mPageIndex = 1;
    private DataManager dataManager;//数据请求方法
    /**
     * Latest request sent; replies to older ones are ignored.
     */
    private DataRepeater mLastRepeater;
    /**
     * Rows parsed from the most recent accepted reply.
     */
    private List<ZBListBean> mZBList = new ArrayList<>();
    /**
     * All rows shown so far; each adapter is built over this list, so it is cleared and appended
     * to in place.
     */
    private List<ZBListBean> mZBCourseList = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * True only while rows are being appended by load-more; it tells requestDone to notify the
     * current adapter instead of building a new one.
     */
    private boolean IS_LODE_MORE = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zb_list, false);
        // Views are bound before initView, whose listeners use them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Created before initData, which sends the first request at once.
        dataManager = new DataManager(this, this, getTAG());
        manager = new LinearLayoutManager(this);
        initData();
        initOper();
    }

    /**
     * This runs once from initOper. A typed search drops the shown rows and starts at page 1.
     */
    private void initclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //课程搜索
        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mZBCourseList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mPageIndex = 1;
                // With IS_LODE_MORE false, the next reply builds a fresh adapter over the refilled
                // list.
                IS_LODE_MORE = false;
                searchZBList();
            }
        });
    }

    @Override
    protected void initData() {
        requestZBList();
    }

    /**
     * 搜索直播课
     */
    private void searchZBList() {
        String search = storehomeSearchedit.getText().toString().trim();
        // Empty text falls back to the default listing, so clearing the box reloads it from page
        // 1.
        if (StringUtil.isEmpty(search)) {
            requestZBList();
        } else {
            DataRepeater dataRepeater = new DataRepeater(Config.SEARCHCOURSE);
            dataRepeater.setRequestUrl(Config.SEARCHCOURSE);
            // The tag equals the URL constant so requestDone can tell which request replied.
            dataRepeater.setRequestTag(Config.SEARCHCOURSE);
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", String.valueOf(mPageIndex));
            params.put("pageSize", "10");
            params.put("keyword", search);
            params.put("typeVal", "zbkc");
            dataRepeater.setRequestParameter(params);
            // Recorded before sending so this reply is the one accepted.
            mLastRepeater = dataRepeater;
            dataManager.sendRequest(dataRepeater);
        }

    }

    private void requestZBList() {
        DataRepeater dataRepeater = new DataRepeater(Config.GETCOURSECHILDLIST);
        dataRepeater.setRequestUrl(Config.GETCOURSECHILDLIST);
        dataRepeater.setRequestTag(Config.GETCOURSECHILDLIST);
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(mPageIndex));
        param.put("pageSize", "10");
        // Same page size and "zbkc" type as the search, without a keyword.
        param.put("typeVal", "zbkc");
        dataRepeater.setRequestParameter(param);
        mLastRepeater = dataRepeater;
        dataManager.sendRequest(dataRepeater);
    }

    @Override
    protected void initOper() {
        initclick();
        //刷新控件操作
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override//下拉刷新
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // After 500 ms the list restarts from page 1; finishRefreshing runs right after
                // the request is sent, not when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mZBCourseList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        mPageIndex = 1;
                        IS_LODE_MORE = false;
                        String s_search = storehomeSearchedit.getText().toString().trim();
                        if (StringUtil.isEmpty(s_search)) {
                            requestZBList();
                        } else {
                            searchZBList();
                        }
                        refresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override//上拉加载
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Marks the reply as an append and asks for the next page with the same
                        // keyword choice; a failed page is stepped back in requestDone.
                        IS_LODE_MORE = true;
                        mPageIndex++;
                        String s_search = storehomeSearchedit.getText().toString().trim();
                        if (StringUtil.isEmpty(s_search)) {
                            requestZBList();
                        } else {
                            searchZBList();
                        }
                        refresh.finishLoadmore();
                    }
                }, 500);
            }
        });

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        if (rpt != mLastRepeater) {
            return;
        }
        String requestTag = rpt.getRequestTag();
        String response_value = rpt.getResponseValue();
        // Both tags parse the same ZBListBean list; a null or empty parse leaves nothing to add.
        if (requestTag.equals(Config.GETCOURSECHILDLIST)) {
            mZBList = ParseUtils.parseJson(response_value,

                    new TypeToken<List<ZBListBean>>() {
                    }.getType());

        } else if (requestTag.equals(Config.SEARCHCOURSE)) {
            mZBList = ParseUtils.parseJson(response_value,

                    new TypeToken<List<ZBListBean>>() {
                    }.getType());
            Log.d("ZBListActivity", "mZBList:" + mZBList);
        }
        // An empty or unparsable response adds no rows; the adapter hears of rows a search cleared.
        if (!CollectionUtil.isEmpty(mZBList)) {
            mZBCourseList.addAll(mZBList);

            // Example: refresh clears the list and sets IS_LODE_MORE false, so page 1 rows build a
            // new adapter; a later load-more appends page 2 and only notifies.
            if (IS_LODE_MORE && adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                initRecycleView();
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A failed later page rolls the counter back, e.g. 3 to 2, so the next load-more retries
        // page 3; IS_LODE_MORE keeps its value.
        if (rpt.getStatusInfo().getStatus() != 1 && mPageIndex > 1) {
            mPageIndex--;
        }
    }

    /**
     * Creates a new adapter over the same mZBCourseList each time.
     */
    private void initRecycleView() {
        // The single LinearLayoutManager created in initView is set again each time.
        zbList.setLayoutManager(manager);
        adapter = new ZbAdapter(ZBListActivity.this, R.layout.item_zb_list, mZBCourseList);
        zbList.setAdapter(adapter);
    }

}
