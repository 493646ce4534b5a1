/*
 * Shows a paged, sortable list of goods for the category id passed in the "CATID" intent extra.
 * Each request sends the current page number, a page size of 10, the category and the sort key
 * held in sequenc. requestDone parses the reply and appends it to mTemList, the one list the
 * adapter reads. Pull-to-refresh resets to page 1 and sets IS_REFRESH so the reply replaces the
 * rows, while load-more raises mPageIndex so the reply is appended. The three sort tabs reset to
 * page 1, empty the list, rebuild the adapter and reload.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.elrerex.android.schoolcoach.model.GoodsListItemBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseActivity implements DataManager.ResponseListener {
    private DataRepeater mDataRepeater;
    @BindView(R.id.goodlist_back) ImageView goodlistBack;
    @BindView(R.id.search_goods) EditText searchGoods;
    @BindView(R.id.header_rl) RelativeLayout headerRl;
    @BindView(R.id.orderDefault_tv) TextView orderDefaultTv;
    @BindView(R.id.orderDefault) RelativeLayout orderDefault;
    @BindView(R.id.orderSales_tv) TextView orderSalesTv;
    @BindView(R.id.orderSales) RelativeLayout orderSales;
    @BindView(R.id.orderPrice_tv) TextView orderPriceTv;
    @BindView(R.id.orderPrice_iv) ImageView orderPriceIv;
    @BindView(R.id.orderPrice) RelativeLayout orderPrice;
    @BindView(R.id.goodsListHeader_rl) RelativeLayout goodsListHeaderRl;
    @BindView(R.id.goods_list) RecyclerView goodsList;
    @BindView(R.id.refresh) TwinklingRefreshLayout refresh;
    
    /**
     * Created lazily in initRecycleView and null until the first non-empty page arrives;
     * requestDone uses that null to choose between creating the adapter and notifying it.
     */
    private GoodsListAdapter goodsListAdapter;
    private DataManager mDataManager;
    private LinearLayoutManager manager;
    /**
     * 1-based page number sent as pageNum. Load-more raises it, and both refresh and any sort
     * change reset it to 1.
     */
    private int mPageIndex = 1;
    private String catid;
    /**
     * Sort key sent as the sequenc parameter: empty for default, "1" for sales, and "3" or "2" for
     * the two price directions.
     */
    private String sequenc = "";
    /**
     * Backing list passed to every adapter this activity creates, so rows change by mutating this
     * list in place and then notifying the adapter.
     */
    private List<GoodsListItemBean> mTemList = new ArrayList<>();
    /**
     * The last page parsed in requestDone; clearData tests this list, not mTemList, before
     * clearing.
     */
    private List<GoodsListItemBean> temList;
    private boolean IS_REFRESH;
    /**
     * Direction for the next price tap: true means the next tap selects "3", false means it
     * selects "2".
     */
    private boolean IS_TOP = true;
    /**
     * Active sort tab: 1 default, 2 sales, 3 price. It starts at 1, so tapping the default tab
     * first does nothing.
     */
    private int CURRENT_ITEM=1;
    private boolean CHANGE_ITEM=false;
    
    @Override protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list, false);
        // Views must be bound before initView runs, because initOper attaches a listener to
        // refresh.
        ButterKnife.bind(this);
        // catid and mDataManager are set before initView because initData sends the first request,
        // and that request reads both.
        catid = getIntent().getStringExtra("CATID");
        mDataManager = new DataManager(this, this, getTAG());
        manager = new LinearLayoutManager(this);
        initView();
        initClick();
    }
    
    private void initClick() {
        goodlistBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick( View v ) {
                GoodsListActivity.this.finish();
            }
        });
    }
    
    @Override protected void initView() {
        initData();
        initOper();
    }
    
    /**
     * Creates a new adapter over the shared mTemList each time. It is called for the first non-empty
     * page and on each sort change.
     */
    private void initRecycleView() {
        goodsList.setLayoutManager(manager);
        goodsListAdapter = new GoodsListAdapter(this, R.layout.item_goods_list,
                mTemList);
        
        goodsList.setAdapter(goodsListAdapter);
    }
    
    @Override protected void initData() {
        requestData();
    }

    private void requestData() {
        // Paired with hideProgress at the top of requestDone.
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETGOODSLIST);
        // requestDone checks this tag to route the reply to this list.
        mDataRepeater.setRequestTag(Config.GETGOODSLIST);
        mDataRepeater.setRequestUrl(Config.GETGOODSLIST);
        Map<String, String> params = new HashMap<>();
        // Parameters are rebuilt on each call from the current fields, so any change to mPageIndex
        // or sequenc must happen before this call.
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("catId", catid);
        params.put("sequenc", sequenc);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }
    
    private void clearData() {
        mPageIndex = 1;
        // Rows are cleared only when the last parsed page held items. An adapter always exists in
        // that case, so notifyDataSetChanged has a target.
        if (!CollectionUtil.isEmpty(temList)) {
            mTemList.clear();
            goodsListAdapter.notifyDataSetChanged();
        }
    }
    
    @Override protected void initOper() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh( final TwinklingRefreshLayout refreshLayout) {
                // Both handlers wait 500 ms before acting, then tell the layout to stop its
                // indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        clearData();
                        requestData();
                        // Marks the next successful reply as a replacement, so requestDone clears
                        // mTemList before adding the new rows.
                        IS_REFRESH = true;
                        refresh.finishRefreshing();
                    }
                }, 500);
            }
            
            @Override
            public void onLoadMore( final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        // Advances to the next page before the request is built; if that request
                        // fails, requestDone steps it back.
                        mPageIndex++;
                        requestData();
                        // Replies that follow a load-more are appended rather than replacing the
                        // list.
                        IS_REFRESH = false;
                        refresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }
    
    @Override public void requestDone( DataRepeater rpt, String msg ) {
        hideProgress();
        // Status 1 is treated as success; any other status, or a different tag, skips parsing.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if (Config.GETGOODSLIST.equals(tag) && code == 1) {
            if (IS_REFRESH) {
                mTemList.clear();
            }
            // The response value is parsed as a JSON array of list items.
            temList = ParseUtils.parseJson(rpt.getResponseValue(),
                    new TypeToken<List<GoodsListItemBean>>() {}.getType());
            // An empty or null page leaves the list unchanged, so a first page with no items never
            // creates the adapter.
            if (!CollectionUtil.isEmpty(temList)) {
                mTemList.addAll(temList);
                if (goodsListAdapter == null) {
                    initRecycleView();
                } else {
                    goodsListAdapter.notifyDataSetChanged();
                }
            }
        } else if (Config.GETGOODSLIST.equals(tag) && mPageIndex > 1) {
            mPageIndex--;
        }
        
    }
    
    @OnClick({ R.id.orderDefault, R.id.orderSales, R.id.orderPrice }) public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.orderDefault:
                // A repeat tap on the active default or sales tab returns early with no reload.
                // The price tab has no such guard because each tap flips the direction.
                if (CURRENT_ITEM == 1) return;
                mPageIndex = 1;
                sequenc = "";
                orderDefaultTv.setTextColor(Color.RED);
                orderSalesTv.setTextColor(Color.BLACK);
                orderPriceTv.setTextColor(Color.BLACK);
                CURRENT_ITEM = 1;
                CHANGE_ITEM = true;
                if (mTemList.size() != 0) {
                    mTemList.clear();
                }
                break;
            case R.id.orderSales:
                if (CURRENT_ITEM == 2) return;
                mPageIndex = 1;
                orderSalesTv.setTextColor(Color.RED);
                orderDefaultTv.setTextColor(Color.BLACK);
                orderPriceTv.setTextColor(Color.BLACK);
                sequenc = "1";
                CURRENT_ITEM = 2;
                CHANGE_ITEM = true;
                if (mTemList.size() != 0) {
                    mTemList.clear();
                }
                
                break;
            case R.id.orderPrice:
                // Toggles between descending ("3") and ascending ("2") price order
                if (IS_TOP) {
                    sequenc = "3";
                    orderPriceIv.setImageResource(R.drawable.sort_price_down);
                    CHANGE_ITEM = true;
                    mPageIndex = 1;
                    if (mTemList.size() != 0) {
                        mTemList.clear();
                    }
                } else {
                    sequenc = "2";
                    orderPriceIv.setImageResource(R.drawable.sort_price_up);
                    CHANGE_ITEM = true;
                    mPageIndex = 1;
                    if (mTemList.size() != 0) {
                        mTemList.clear();
                    }
                }
                
                // Flips the direction so the next price tap picks the other key: the first tap
                // sends "3", the second "2", the third "3" again.
                IS_TOP = IS_TOP ? false : true;
                orderPriceTv.setTextColor(Color.RED);
                orderDefaultTv.setTextColor(Color.BLACK);
                orderSalesTv.setTextColor(Color.BLACK);
                CURRENT_ITEM = 3;
                break;
        }
        // Every branch that did not return shows the emptied list and reloads from page 1 with the
        // new sort key.
        initRecycleView();
        requestData();
    }
    
}
