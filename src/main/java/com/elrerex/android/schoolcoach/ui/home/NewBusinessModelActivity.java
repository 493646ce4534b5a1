/*
 * Requests the first page of business entries through DataManager and receives the reply in
 * requestDone, because the activity registers itself as the response listener. A reply tagged with
 * the business-list constant is parsed into BusinessListBean objects, and a non-empty result
 * prepares the RecyclerView. Views are bound in onCreate before any request is sent.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.BusinessListBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewBusinessModelActivity extends BaseActivity implements DataManager.ResponseListener {

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private ArrayList<BusinessListBean> mBusinessList;
    /**
     * Not changed anywhere in this class, so each request asks for page 1.
     */
    private int mPageIndex = 1;
    private LinearLayoutManager manager;
    @BindView(R.id.business_list)
    RecyclerView businessList;
    @BindView(R.id.business_refresh)
    TwinklingRefreshLayout businessRefresh;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesss_new, true);
        ButterKnife.bind(this);
        // Passing this activity as the listener makes it receive the manager's replies in
        // requestDone.
        mDataManager = new DataManager(getApplicationContext(), this, getTAG());

        // Created before initData sends the request, so initRecycleView has a manager ready when
        // the reply comes.
        manager = new LinearLayoutManager(getApplicationContext());
        initView();
        initData();
        initOper();
    }



    @Override
    protected void initView() {
        setTitleText("商业模式");
        setLeftBack();

    }

    @Override
    protected void initData() {
        requestBusinessList();
    }

    private void requestBusinessList() {

        // The same constant serves as the repeater key, the tag and the URL. requestDone relies on
        // the tag to recognise this reply.
        mDataRepeater = new DataRepeater(Config.GETBUSINESSLIST);
        mDataRepeater.setRequestTag(Config.GETBUSINESSLIST);
        mDataRepeater.setRequestUrl(Config.GETBUSINESSLIST);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        // Replies with any other tag are ignored.
        if(tag.equals(Config.GETBUSINESSLIST)){
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so the
            // parser receives List<BusinessListBean> instead of a bare List.
            mBusinessList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<BusinessListBean>>(){}.getType());
            if(!CollectionUtil.isEmpty(mBusinessList)){
                initRecycleView();
            }
        }
    }

    private void initRecycleView() {
        businessList.setLayoutManager(manager);
    }
}
