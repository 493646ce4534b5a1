/*
 * Lists business-model entries page by page, with pull-to-refresh and load-more. initData creates
 * the shared list mAl, reads the cached token, starts the first request and attaches
 * BusinessAdapter to the ListView. requestData posts the token and page to the index endpoint on
 * an IO thread and appends the results on the main thread. The refresh listener resets pageNum and
 * the list before requesting again, and load-more advances pageNum; a failed request steps pageNum
 * back so the same page is requested next time.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.adapter.BusinessAdapter;
import com.elrerex.android.schoolcoach.ui.home.bean.NewsBean;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessModelActivity extends BaseActivity {

    @BindView(R.id.lv_buinessmodel)
    ListView lvBuinessmodel;
    private ArrayList<NewsBean.DataBean> mAl;
    private BusinessAdapter businessAdapter;
    @BindView(R.id.newsfresh)
    TwinklingRefreshLayout newsfresh;
    /**
     * Page to request next, starting at 1; pageSize rows are asked for per page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String token;
    private ArrayList<HomeTestBean> homeTestBeen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_buinessmodel, true);
        LogWrapper.i(getTAG(), "BusinessModelActivity . onCreate()");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("商业模式");
        setLeftBack();
        newsfresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh starts over at page 1. The list is emptied and the adapter notified
                // before the request, so old rows don't remain above the new first page.
                pageNum = 1;
                mAl.clear();
                businessAdapter.notifyDataSetChanged();
                requestData();
                // The refresh indicator stops as soon as the request is started, not when the
                // response arrives.
                newsfresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the following page; the success callback appends its rows to
                // mAl.
                pageNum++;
                requestData();
                newsfresh.finishLoadmore();
            }
        });
    }

    @Override
    protected void initData() {

        mAl = new ArrayList<>();
        initpreData();
        // The response is delivered on the main thread after initData has returned, so
        // businessAdapter already exists when the callback notifies it.
        requestData();
        businessAdapter = new BusinessAdapter(mAl, this);
        lvBuinessmodel.setAdapter(businessAdapter);


    }

    private void initpreData() {
        token = CacheHelper.getUserToken();
    }


    private void requestData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // A missing token is sent as an empty string, and both spellings of the title key are sent
        // as empty strings.
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        hashMap.put("Title", "");
        hashMap.put("title", "");
        hashMap.put("pageNum", "" + pageNum);
        hashMap.put("pageSize", "" + pageSize);
        DataUtils.API_SERVICE.index(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsBean>() {
                    @Override
                    public void accept(@NonNull NewsBean newsBean) throws Exception {
                        if (newsBean != null) {
                            // Result 1 means success: non-empty data is appended and an empty page
                            // adds nothing. Any other result shows the server's message.
                            if (newsBean.getResult() == 1) {
                                List<NewsBean.DataBean> data = newsBean.getData();
                                if (!CollectionUtil.isEmpty(data)) {
                                    mAl.addAll(data);
                                    businessAdapter.notifyDataSetChanged();
                                }
                            } else {
                                SchoolCoachHelper.toast(newsBean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Undo the load-more increment so the failed page is retried. For example,
                        // if page 3 fails, pageNum drops to 2 and the next load-more asks for 3
                        // again; page 1 is never decremented.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        SchoolCoachHelper.toast("网络请求失败");
                    }
                });


    }

    @Override
    protected void initOper() {

    }
}
