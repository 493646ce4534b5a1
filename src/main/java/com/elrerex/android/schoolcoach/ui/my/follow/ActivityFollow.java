/*
 * Shows a paged list of follow relations for the signed-in user, with two radio tabs that choose
 * the list type sent to the server: 0 for the left button and 1 for the right. initView creates
 * the DataManager before initData sends the first request, for type 0, and requestDone adds each
 * parsed page to AdapterFollow. Refresh, load-more and tab changes all work through mPageIndex and
 * mType, which every request reads. A tab change also passes the type to the adapter, so that rows
 * know whether to open teacher detail.
 */
package com.elrerex.android.schoolcoach.ui.my.follow;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.MyFollowModel;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFollow extends BaseActivity implements DataManager.ResponseListener {
    /**
     * 1-based page number sent as pageNum. Refresh and tab changes reset it, load-more raises it,
     * and requestDone lowers it after a failed request past page 1.
     */
    private int mPageIndex = 1;
    /**
     * The current tab, 0 or 1, sent as the type parameter.
     */
    private int mType = 0;
    private AdapterFollow mAdapter;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private List<MyFollowModel> temList;
    @BindView(R.id.course_titletab)
    LinearLayout tab;
    @BindView(R.id.coupon_usable)
    RadioButton mBtnLeft;

    @BindView(R.id.coupon_nousable)
    RadioButton mBtnRight;

    @BindView(R.id.coupon_rg)
    RadioGroup mRadioGroup;

    @BindView(R.id.course_listview)
    ListView mListview;

    @BindView(R.id.course_refresh)
    TwinklingRefreshLayout normalRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleRightBtnImg(1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        setTitleText("关注");
        setLeftBack();
        mBtnLeft.setText("关注我的");
        mBtnRight.setText("我的关注");
        tab.setVisibility(View.VISIBLE);
        // Created here, not in initData, because initData's first request sends through it.
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterFollow(this);
        mListview.setAdapter(mAdapter);
        request(mType);
    }

    /**
     * Builds a new DataRepeater on each call, with the follow endpoint as both tag and URL. It
     * sends pageNum, pageSize 10, the cached user id and the given type, and shows progress until
     * requestDone.
     */
    private void request(int type) {
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETMYFOLLOW);
        mDataRepeater.setRequestTag(Config.GETMYFOLLOW);
        mDataRepeater.setRequestUrl(Config.GETMYFOLLOW);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        params.put("type", String.valueOf(type));
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Runs 500 ms after the pull. The indicator is finished once the request is sent,
                // not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        request(mType);
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // For example, from page 2 this asks for page 3.
                        mPageIndex++;
                        request(mType);
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Either tab resets to page 1, stores the type in both the activity and the
                // adapter, clears the rows and requests page 1 of that type. Any other id is
                // ignored.
                switch (checkedId) {
                    case R.id.coupon_usable:
                        mPageIndex = 1;
                        mType = 0;
                        mAdapter.setType(0);
                        mAdapter.clearData();
                        request(0);
                        break;
                    case R.id.coupon_nousable:
                        mPageIndex = 1;
                        mType = 1;
                        mAdapter.setType(1);
                        mAdapter.clearData();
                        request(1);
                        break;
                    default:
                        break;
                }
            }
        });
        if (mType == 1) {

        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        hideProgress();
        if (rpt.getStatusInfo().getStatus() == 1) {
            // A first page replaces the whole list; a later page is appended to it.
            if (mPageIndex == 1) mAdapter.clearData();
            temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<MyFollowModel>>() {}.getType());
            mAdapter.addData(temList);
        } else if (mPageIndex > 1) {
            // A failed request for page 3 sets the index back to 2, so the next load-more asks for
            // page 3 again. A failed page 1 stays at 1, and the rows already shown are kept.
            mPageIndex--;
        }
    }
}
