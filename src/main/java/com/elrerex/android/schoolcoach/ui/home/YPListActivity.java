/*
 * Shows a paged list of courses of type "ypkc" in a RecyclerView. Each page holds ten courses and
 * comes through DataManager, either as the plain course list or, when the search box holds text,
 * as keyword search results. onCreate creates the DataManager with this activity as its listener,
 * loads page 1, and then wires the back button, search box and pull-to-refresh/load-more. Each
 * request sends the shared mPageIndex. requestDone uses IS_LODE_MORE to choose between replacing
 * and extending mZBCourseList, the rows the YPAdapter shows. Refresh and search edits restart at
 * page 1, and load more steps forward one page.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.elrerex.android.schoolcoach.model.YPListBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPListActivity extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.storehome_searchedit)
    EditText storehomeSearchedit;
    @BindView(R.id.storehome_searchiv)
    ImageView storehomeSearchiv;
    @BindView(R.id.storehome_searchlayout)
    RelativeLayout storehomeSearchlayout;
    @BindView(R.id.wz_list)
    RecyclerView wzList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * True while the latest request is a load more, so requestDone appends the reply instead of
     * replacing the rows.
     */
    private boolean IS_LODE_MORE = false;
    /**
     * One-based page number sent as pageNum. Load more raises it, refresh and search edits reset
     * it to 1, and a reply whose status is not 1 lowers it.
     */
    private int mPageIndex = 1;
    private DataManager dataManager;
    /**
     * Holds only the last parsed page. Each response overwrites it before its rows are copied into
     * mZBCourseList.
     */
    private List<YPListBean> mZBList = new ArrayList<>();
    private YPAdapter ypAdapter;
    private LinearLayoutManager manager;
    /**
     * The rows handed to each new YPAdapter. The code only clears or adds to this list and never
     * reassigns it.
     */
    private List<YPListBean> mZBCourseList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yp_list, false);
        ButterKnife.bind(this);
        // Passing the activity as the listener routes each reply to requestDone.
        dataManager = new DataManager(this, this, getTAG());
        // Created once and reattached by each initRecycleView call.
        manager = new LinearLayoutManager(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Shows page 1 of the unfiltered list when the screen opens.
        requestWZList();
    }

    /**
     * Sends a keyword search for the current mPageIndex. The text watcher calls it, and so do
     * refresh and load more when the box holds text.
     */
    private void searchZBList() {
        // An empty trimmed keyword falls back to the unfiltered list at the current page.
        String search = storehomeSearchedit.getText().toString().trim();
        if (StringUtil.isEmpty(search)) {
            requestWZList();

        } else {
            // The endpoint constant is both URL and tag. requestDone compares tags to pick the
            // parse branch.
            DataRepeater dataRepeater = new DataRepeater(Config.SEARCHCOURSE);
            dataRepeater.setRequestUrl(Config.SEARCHCOURSE);
            dataRepeater.setRequestTag(Config.SEARCHCOURSE);

            Map<String, String> params = new HashMap<>();
            params.put("pageNum", String.valueOf(mPageIndex));
            params.put("pageSize", "10");
            params.put("keyword", search);
            params.put("typeVal", "ypkc");

            dataRepeater.setRequestParameter(params);
            dataManager.sendRequest(dataRepeater);
        }
    }

    /**
     * Same paging and type value as the search, but no keyword, and tagged with the list endpoint.
     */
    private void requestWZList() {
        DataRepeater dataRepeater = new DataRepeater(Config.GETCOURSECHILDLIST);
        dataRepeater.setRequestUrl(Config.GETCOURSECHILDLIST);
        dataRepeater.setRequestTag(Config.GETCOURSECHILDLIST);

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("typeVal", "ypkc");

        dataRepeater.setRequestParameter(params);
        dataManager.sendRequest(dataRepeater);

    }

    @Override
    protected void initOper() {
        initclick();
        // Each callback reads the search box when it runs, so refresh and load more follow the
        // list that matches the current text.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler is bound to the main thread that creates it, so the body runs on the
                // UI thread 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        IS_LODE_MORE = false;
                        // The rows are emptied and the adapter is notified at once, so the screen
                        // stays blank until the new page arrives.
                        mZBCourseList.clear();
                        if (ypAdapter != null) {
                            ypAdapter.notifyDataSetChanged();
                        }
                        // Reset before the branch so both request kinds ask for page 1.
                        mPageIndex = 1;
                        String search = storehomeSearchedit.getText().toString().trim();
                        if (StringUtil.isEmpty(search)) {
                            requestWZList();
                        } else {
                            searchZBList();
                        }
                        // The spinner stops once the request is sent, not when its reply comes
                        // back.
                        refresh.finishRefreshing();
                    }
                }, 500);
            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before sending so requestDone keeps the rows already shown.
                        IS_LODE_MORE = true;
                        // For example, page 2 becomes 3. If that reply's status is not 1,
                        // requestDone steps back to 2, so the next load more retries page 3.
                        mPageIndex++;
                        String search = storehomeSearchedit.getText().toString().trim();
                        if (StringUtil.isEmpty(search)) {
                            requestWZList();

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
        // The tag set when the request was built decides which branch parses the reply.
        String tag = rpt.getRequestTag();
        String result = rpt.getResponseValue();
        // A non-load-more response replaces the shown rows.
        if (!IS_LODE_MORE) {
            mZBCourseList.clear();
        }

        if (tag.equals(Config.GETCOURSECHILDLIST)) {
            mZBList = ParseUtils
                    .parseJson(result, new TypeToken<List<YPListBean>>() {
                    }.getType());

        } else if (tag.equals(Config.SEARCHCOURSE)) {
            mZBList = ParseUtils
                    .parseJson(result, new TypeToken<List<YPListBean>>() {
                    }.getType());

        }
        // A null or empty response adds nothing; the adapter still hears of rows a search cleared.
        if (!CollectionUtil.isEmpty(mZBList)) {
            mZBCourseList.addAll(mZBList);
            if (IS_LODE_MORE && ypAdapter != null) {
                // ypAdapter exists only after a non-empty first page has gone through
                // initRecycleView.
                ypAdapter.notifyDataSetChanged();
            } else {
                // Every non-load-more response creates a new adapter.
                initRecycleView();
            }
        } else if (ypAdapter != null) {
            ypAdapter.notifyDataSetChanged();
        }
        // Undoes a failed load more so the same page is asked for again. The mPageIndex > 1 check
        // keeps page 1 from dropping to 0.
        if (rpt.getStatusInfo().getStatus() != 1 && mPageIndex > 1) {
            mPageIndex--;
        }

    }

    /**
     * Reattaches the shared layout manager and a new adapter over mZBCourseList, replacing the
     * previous adapter.
     */
    private void initRecycleView() {
        wzList.setLayoutManager(manager);
        // Reuses the item_wz_list row layout, whose ids YPAdapter looks up.
        ypAdapter = new YPAdapter(this, R.layout.item_wz_list, mZBCourseList);
        wzList.setAdapter(ypAdapter);

    }

    private void initclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen.
                finish();
            }
        });
        // Only afterTextChanged does any work, and it fires on each edit, so typing three letters
        // sends three searches.
        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any text change sends a new search from page 1.
                IS_LODE_MORE = false;
                mPageIndex = 1;
                searchZBList();

            }
        });
    }
}
