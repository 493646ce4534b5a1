/*
 * Pages one status of orders from GETORDERLIST into an AdapterOrder list with pull-to-refresh and
 * load-more. mPageIndex is the page state shared by refresh, load-more and requestDone. Refresh
 * goes back to page 1 and clears the list; load-more asks for the next page; requestDone appends
 * successful pages and undoes the page step when a later page fails. A tap on an order opens its
 * detail with the order number.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One order list page of ActivityOrder, ten per page, filtered by the order status given under
 * Config.KEYTYPE in the arguments ("" for all orders).
 */
public class FragmentOrder extends StackFragment implements DataManager.ResponseListener {

    /**
     * Intent extra key of the order id (AdapterOrder -> ActivityDelivery).
     */
    public static String KEYORDERID = "orderId";

    @BindView(R.id.normal_list)
    ListView mListView;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout mRefresh;

    private DataManager mDataManager;
    private AdapterOrder mAdapter;
    private String mType;
    /**
     * The 1-based page last asked for; refresh sets it to 1 and load-more adds 1.
     */
    private int mPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content view is set only once, so a fragment whose view is created again reuses the
        // same layout.
        if (null == mContentView) {
            setContentView(R.layout.activity_normallist, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDataManager = new DataManager(getActivity(), this, getTAG());
        // ActivityOrder gives every page its status with SchoolCoachHelper.setBundle.
        mType = (String) getArguments().getSerializable(Config.KEYTYPE);
        mAdapter = new AdapterOrder(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are RightsModel objects; their order number is sent under
                // KEYORDERID.
                RightsModel order = (RightsModel) parent.getItemAtPosition(position);
                startActivity(new Intent(getActivity(), ActivityOrderDetail.class).putExtra(KEYORDERID, order.getOrderNo()));
            }
        });
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each action runs after a 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        // Cleared before the request, since requestDone only appends and would
                        // otherwise add page 1 after the old rows.
                        mAdapter.clearData();
                        request();
                        // Finishes the refresh animation right after sending, not when the reply
                        // arrives.
                        mRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Bumped before the request, so the page number sent is the next one.
                        mPageIndex++;
                        request();
                        mRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
        request();
    }

    private void request() {
        DataRepeater repeater = new DataRepeater(Config.GETORDERLIST);
        repeater.setRequestTag(Config.GETORDERLIST);
        repeater.setRequestUrl(Config.GETORDERLIST);
        Map<String, String> params = new HashMap<>();
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        params.put("pageNum", String.valueOf(mPageIndex));
        // Page size is fixed at ten orders.
        params.put("pageSize", "10");
        // mType comes from the arguments; for example "" asks for every order status.
        params.put("type", mType);
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        if (Config.GETORDERLIST.equals(rpt.getRequestTag()) && rpt.getStatusInfo().getStatus() == 1) {
            List<RightsModel> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                    new TypeToken<List<RightsModel>>() {
                    }.getType());
            // Appends the page to the rows already shown, so pages build up in order.
            mAdapter.addData(temList);
        } else if (Config.GETORDERLIST.equals(rpt.getRequestTag()) && mPageIndex > 1) {
            // Undoes the load-more step so the same page is asked for again: if page 3 fails, the
            // index goes back to 2 and the next load-more asks for 3. A failed page 1 is left as
            // it is.
            mPageIndex--;
        }
    }
}
