/*
 * Shows a refund list screen filled with four rows built from one sample RightsModel, with a
 * pull-to-refresh that only stops its animation after half a second. onCreate sets the layout,
 * binds the views with ButterKnife, and then runs initView, initData and initOper in that order.
 */
package com.elrerex.android.schoolcoach.ui.my.backmoney;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityBackMoney extends BaseActivity {

    private AdapterBackMoney mAdapter;

    @BindView(R.id.normal_list)
    ListView mListView;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout mRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normallist, true);
        // Binding must follow setContentView, and initData needs mListView, so the calls after
        // this line rely on this order.
        ButterKnife.bind(this);

        initView();
        initData();
        initOper();

    }

    @Override
    protected void initView() {
        setTitleText("退款");
        setLeftBack();
    }

    @Override
    protected void initData(){
        mAdapter = new AdapterBackMoney(this);
        List<RightsModel> list = new ArrayList<>();
        RightsModel bean = new RightsModel("维权标题维权标题维权标题");
        // The same bean object is added four times, so all four rows point to one instance.
        for (int i = 0; i < 4 ; i++) {
            list.add(bean);
        }

        mAdapter.addData(list);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initOper() {
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // The Handler is created inside the refresh callback and finishes the refresh 500
                // ms later without loading any new data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more falls through to the library's default handling.
                super.onLoadMore(refreshLayout);
            }
        });
    }
}
