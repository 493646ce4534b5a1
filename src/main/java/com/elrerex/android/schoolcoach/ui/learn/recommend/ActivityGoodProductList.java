/*
 * Shows a grid of quality goods, four per page, loaded through DataUtils.API_SERVICE.qualityGoods
 * with RxJava instead of DataManager. requestData sends the cached user token and mPageIndex, runs
 * the call on the io scheduler and handles the result on the main thread, where page 1 replaces
 * the grid rows and later pages are appended. Refresh and load-more change mPageIndex before
 * calling requestData, and the error consumer steps a later page back. The latest subscription is
 * kept so onDestroy can dispose it; tapping a cell opens course detail with the item's course id
 * and type value.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.GoodsBean;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterProduct;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityGoodProductList extends BaseActivity {


    @BindView(R.id.goodproduct_list)
    GridView normalList;
    @BindView(R.id.goodproduct_refresh)
    TwinklingRefreshLayout normalRefresh;

    private int mPageIndex=1;
    private AdapterProduct mAdapter;
    private String token;
    /**
     * Starts empty and is handed to the adapter in initData, so the grid opens with no cells until
     * the first reply.
     */
    private ArrayList<GoodsBean.DataBean> mAl;
    /**
     * Set by each requestData call; onDestroy disposes whichever subscription it holds then.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodproductlist, true);
        ButterKnife.bind(this);

        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("优选商品");
        setLeftBack();

    }

    @Override
    protected void initData() {
        mAl = new ArrayList<>();
        mAdapter = new AdapterProduct(this);
        mAdapter.addData(mAl);
        normalList.setAdapter(mAdapter);
        // A transparent selector removes the default highlight when a cell is pressed.
        normalList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        normalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsBean.DataBean dataBean = (GoodsBean.DataBean) parent.getItemAtPosition(position);
                if(dataBean!=null){
                    String courseid = dataBean.getCourseId();
                    String zbtype =dataBean.getTyval();
                    SchoolCoachHelper.intentToCourseDetail(ActivityGoodProductList.this,zbtype,courseid);
                }
            }
        });
        requestData();
    }

    private void requestData() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        // The token is read from the cache only while user info is cached; a null or empty token
        // is sent as an empty string.
        if(userInfo!=null){
            token=CacheHelper.getUserToken();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", StringUtil.isEmpty(token)?"":token);
        // pageNum is the 1-based mPageIndex; pageSize is fixed at 4.
        hashMap.put("pageNum",mPageIndex+"");
        hashMap.put("pageSize","4");
        // subscribeOn(io) keeps the network call off the main thread and observeOn(mainThread)
        // delivers results there, where the adapter can be changed.
        subscribe = DataUtils.API_SERVICE.qualityGoods(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodsBean>() {
                    @Override
                    public void accept(@NonNull GoodsBean goodsBean) throws Exception {
                        if(goodsBean!=null){
                            int result = goodsBean.getResult();
                            // Only result 1 with a non-empty list changes the grid; any other
                            // result, or an empty list, leaves the rows and mPageIndex as they
                            // are.
                            if(result==1){
                                List<GoodsBean.DataBean> dataBeen = goodsBean.getData();
                                if(!CollectionUtil.isEmpty(dataBeen)){
                                    // Page 1 replaces the rows here rather than before the
                                    // request, so a refresh keeps the old cells visible until new
                                    // ones arrive.
                                    if(mPageIndex==1){
                                        mAdapter.clearData();
                                        mAdapter.addData(dataBeen);
                                    }else{
                                        mAdapter.addData(dataBeen);
                                    }
                                }
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    // Giving an error consumer keeps failures away from RxJava's global error
                    // handler; errors are reported here and the failed page is retried next time.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Example: load-more takes the index from 2 to 3, the call errors, and it
                        // falls back to 2 so the next load-more asks for 3 again.
                        if(mPageIndex>1){
                            mPageIndex--;
                        }
                        SchoolCoachHelper.toast("加载失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending callbacks from touching the adapter after the activity is
        // gone.
        if(subscribe!=null){
            subscribe.dispose();
        }
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Both handlers wait 500 ms via a Handler and then end the refresh or load-more
                // animation as soon as the call is started, not when its result comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex=1;
                        requestData();
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex++;
                        requestData();
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }
}
