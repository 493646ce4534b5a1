/*
 * Shows the latest news items in a ListView, fetched with one API_SERVICE.ZXindex call that takes
 * only the user token. The call runs on the RxJava io scheduler, and its result is handled on the
 * Android main thread. A successful reply is added to homeTestBeen, the list behind ZXListAdapter.
 * Pull-to-refresh rebuilds the list and adapter through initView and then fetches again; load more
 * is turned off. Tapping a row opens ZxDetailActivity. Every subscription goes into a
 * CompositeDisposable, which onDestroy clears.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.adapter.ZXListAdapter;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZXListActivity extends BaseActivity {

    @BindView(R.id.lv_zx)
    ListView lvZx;
    @BindView(R.id.new_news_refresh)
    TwinklingRefreshLayout newNewsRefresh;
    private ZXListAdapter zxListAdapter;
    /**
     * The adapter's backing list. initView replaces it with a new empty list together with a new
     * adapter.
     */
    private ArrayList<ZXBean.DataBean> homeTestBeen;
    /**
     * Holds every request subscription so onDestroy can drop replies that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_zilist, true);
        initView();
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // The request carries no page number, so there is no further page to load.
        newNewsRefresh.setEnableLoadmore(false);
        newNewsRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // initView makes a fresh empty list and adapter, so the reply replaces the
                        // old rows instead of adding to them. It also sets the title and click
                        // listener again.
                        initView();
                        initData();
                        // The spinner stops right away, before the fetched reply arrives.
                        newNewsRefresh.finishRefreshing();
                    }
                }, 500);
            }

        });

    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("最新资讯");
        homeTestBeen = new ArrayList<>();
        zxListAdapter = new ZXListAdapter(homeTestBeen, this);
        lvZx.setAdapter(zxListAdapter);
        lvZx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZXListActivity.this, ZxDetailActivity.class);
                // The item comes from the adapter at that position. If it is null, the detail
                // screen still opens, just without extras.
                ZXBean.DataBean item = (ZXBean.DataBean) parent.getItemAtPosition(position);
                if (item != null)
                    intent.putExtra("item", item);

                String informationId = item != null ? item.getInformationId() : null;

                // The id is added only when it is non-empty.
                if (!StringUtil.isEmpty(informationId))
                    intent.putExtra("informationId", informationId);

                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        requestNetData();
    }

    private void requestNetData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // A missing token is sent as an empty string rather than null.
        hashMap.put("token", CacheHelper.getUserToken() != null ? CacheHelper.getUserToken() : "");
        disposables.add(DataUtils.API_SERVICE.ZXindex(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZXBean>() {
                    @Override
                    public void accept(@NonNull ZXBean zxBean) throws Exception {
                        // Only a reply with result 1 and a non-empty data list changes the screen.
                        // Any other reply leaves the current rows in place.
                        if (zxBean != null && zxBean.getResult() == 1) {
                            List<ZXBean.DataBean> data = zxBean.getData();
                            if (!CollectionUtil.isEmpty(data)) {
                                updateUI(data);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Passing an error consumer, even an empty one, keeps RxJava from sending the
                    // failure to its global error handler. A failed request leaves the list as it
                    // was.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }

    private void updateUI(List<ZXBean.DataBean> data) {
        // Appends to the current list. Refresh avoids duplicate rows only because initView has
        // already swapped in an empty list.
        homeTestBeen.addAll(data);
        zxListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending subscriptions so a late reply does not update this finished screen.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initOper() {


    }
}
