/*
 * Lists rights cases in a pull-to-refresh ListView. `initData` fills an `AdapterRights` with four
 * entries. Tapping any row opens `ActivityRightsDetail` without saying which row was tapped, and
 * the title-bar 添加 button opens `ActivityAddRights`. Pulling down waits 500 ms and then stops the
 * refresh spinner without reloading data, while load-more is passed to the listener base class.
 */
package com.elrerex.android.schoolcoach.ui.my.rights;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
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

public class ActivityRightsList extends BaseActivity{

    @BindView(R.id.normal_list)
    ListView normalList;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout normalRefresh;
    /**
     * Created in `initData`, which `onCreate` runs before `initOper`, so the list already has this
     * adapter when the item-click and refresh listeners are installed.
     */
    private AdapterRights mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normallist, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("维权列表");
        setLeftBack();
        setTitleRightBtn("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityRightsList.this, ActivityAddRights.class));
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterRights(this);
        List<RightsModel> list = new ArrayList<>();
        // A single RightsModel instance is added four times, so all four rows share one object.
        // Changing that object's fields would change every row at once.
        RightsModel model = new RightsModel("维权标题维权标题维权标题");
        for(int i=0;i<4;i++){
            list.add(model);
        }
        mAdapter.addData(list);
        // The adapter is filled before `setAdapter`, so all four rows appear on the first layout.
        normalList.setAdapter(mAdapter);
    }

    @Override
    protected void initOper() {
        normalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // `position` and `id` are not used, so every row opens the same detail screen with
                // no extras.
                startActivity(new Intent(ActivityRightsList.this, ActivityRightsDetail.class));
            }
        });
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // new Handler() attaches to the looper of the calling thread. The delayed runnable
                // only stops the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 500);//延迟500ms
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Delegating to `RefreshListenerAdapter` leaves load-more to its default behavior.
                super.onLoadMore(refreshLayout);
            }
        });
    }
}
