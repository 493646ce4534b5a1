/*
 * Shows a paged list of courses of type "wzkc" in a RecyclerView. Each page holds ten courses and
 * comes through DataManager, either as the plain course list or, when the search box holds text,
 * as keyword search results. onCreate creates the DataManager with this activity as its listener,
 * then loads page 1 and wires the back button, the search box and pull-to-refresh/load-more. Every
 * request sends the shared mPageIndex, and requestDone reads IS_LODE_MORE to decide whether a
 * reply replaces or extends mZBCourseList, the list the adapter shows. Refresh and search edits go
 * back to page 1, and load more moves one page forward.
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
import com.elrerex.android.schoolcoach.model.WZListBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WZListActivity extends BaseActivity implements DataManager.ResponseListener {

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
     * One-based page number sent as pageNum. Load more raises it, refresh and search edits reset
     * it to 1, and requestDone lowers it again when a reply's status is not 1.
     */
    private int mPageIndex = 1;
    private DataManager dataManager;
    /**
     * Holds only the most recently parsed page. Each response replaces it, and its rows are then
     * copied into mZBCourseList.
     */
    private List<WZListBean> mZBList = new ArrayList<>();
    private WZAdapter wzAdapter;
    private LinearLayoutManager manager;
    /**
     * The rows given to each new WZAdapter. The code only clears or adds to this list and never
     * reassigns it.
     */
    private List<WZListBean> mZBCourseList = new ArrayList<>();
    /**
     * True while the latest request is a load more. requestDone then appends the reply instead of
     * replacing the rows.
     */
    private  Boolean IS_LODE_MORE=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wz_list, false);
        ButterKnife.bind(this);
        // The activity is passed as the listener, so each reply arrives in requestDone.
        dataManager = new DataManager(this, this, getTAG());
        // Created once and reused by every initRecycleView call.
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
        // Loads page 1 of the unfiltered list when the screen opens.
        requestWZList();
    }

    /**
     * Builds a keyword search for the current mPageIndex. It is called from the text watcher, and
     * from refresh or load more when the box has text.
     */
    private void searchZBList() {
        String search = storehomeSearchedit.getText().toString().trim();
        if (StringUtil.isEmpty(search)) {
            requestWZList();
        } else {
            // The endpoint constant serves as both URL and tag; requestDone compares tags to tell
            // the two request kinds apart.
            DataRepeater dataRepeater = new DataRepeater(Config.SEARCHCOURSE);
            dataRepeater.setRequestUrl(Config.SEARCHCOURSE);
            dataRepeater.setRequestTag(Config.SEARCHCOURSE);

            Map<String, String> params = new HashMap<>();
            params.put("pageNum", String.valueOf(mPageIndex));
            params.put("pageSize", "10");
            params.put("keyword", search);
            params.put("typeVal", "wzkc");

            dataRepeater.setRequestParameter(params);
            dataManager.sendRequest(dataRepeater);
        }
    }

    /**
     * Requests the unfiltered list for the current mPageIndex, with the same page size and type
     * value as the search but no keyword.
     */
    private void requestWZList() {
        DataRepeater dataRepeater = new DataRepeater(Config.GETCOURSECHILDLIST);
        dataRepeater.setRequestUrl(Config.GETCOURSECHILDLIST);
        dataRepeater.setRequestTag(Config.GETCOURSECHILDLIST);

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("typeVal", "wzkc");

        dataRepeater.setRequestParameter(params);
        dataManager.sendRequest(dataRepeater);

    }

    @Override
    protected void initOper() {
        initclick();


        // Both callbacks read the search box at run time, so they page through whichever list
        // matches the current text.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler belongs to the thread that creates it, here the main thread, so the
                // body runs on the UI thread 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        IS_LODE_MORE = false;
                        // The rows are emptied and the adapter is told at once, so the screen is
                        // blank until the new page arrives.
                        mZBCourseList.clear();
                        if (wzAdapter != null) {
                            wzAdapter.notifyDataSetChanged();
                        }
                        // Reset before the branch so both requests ask for page 1.
                        mPageIndex = 1;
                        IS_LODE_MORE = false;
                        String search = storehomeSearchedit.getText().toString().trim();
                        if (StringUtil.isEmpty(search)) {
                            requestWZList();
                        } else {
                            searchZBList();
                        }
                        // The spinner stops as soon as the request is sent, not when the reply
                        // arrives.
                        refresh.finishRefreshing();
                    }
                }, 500);
            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set before sending so requestDone appends this page to the
                        // rows already shown.
                        IS_LODE_MORE = true;
                        // For example, page 2 becomes 3. If that reply's status is not 1,
                        // requestDone drops it back to 2, and the next load more asks for page 3
                        // again.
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
        // The tag set on the DataRepeater when the request was built selects how the reply is
        // parsed.
        String tag = rpt.getRequestTag();
        String result = rpt.getResponseValue();
        // A non-load-more response replaces the shown rows.
        if (!IS_LODE_MORE) {
            mZBCourseList.clear();
        }
        if (tag.equals(Config.GETCOURSECHILDLIST)) {
            mZBList = ParseUtils
                    .parseJson(result, new TypeToken<List<WZListBean>>() {
                    }.getType());

        } else if (tag.equals(Config.SEARCHCOURSE)) {
            mZBList = ParseUtils
                    .parseJson(result, new TypeToken<List<WZListBean>>() {
                    }.getType());

        }
        // A null or empty page adds nothing; the adapter still hears of rows a search cleared.
        if (!CollectionUtil.isEmpty(mZBList)) {
            mZBCourseList.addAll(mZBList);
            if (IS_LODE_MORE && wzAdapter != null) {
                wzAdapter.notifyDataSetChanged();
            } else {
                // Each non-load-more response builds a new adapter.
                initRecycleView();
            }
        } else if (wzAdapter != null) {
            wzAdapter.notifyDataSetChanged();
        }
        // Undoes a failed load more so the same page is requested next time. Page 1 stays at 1
        // because of the mPageIndex > 1 check.
        if (rpt.getStatusInfo().getStatus() != 1 && mPageIndex > 1) {
            mPageIndex--;
        }

    }

    /**
     * Attaches the shared layout manager and a fresh adapter over mZBCourseList, replacing any
     * earlier adapter.
     */
    private void initRecycleView() {
        wzList.setLayoutManager(manager);
        wzAdapter = new WZAdapter(this, R.layout.item_wz_list, mZBCourseList);
        wzList.setAdapter(wzAdapter);

    }

    private void initclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
        // Only afterTextChanged acts. It runs on every edit, so typing "abc" sends three requests.
        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit of the search text searches again from page 1.
                IS_LODE_MORE = false;
                mPageIndex = 1;
                searchZBList();
            }
        });
    }
}
