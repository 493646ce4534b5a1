/*
 * Mall home screen with an ad banner on top and a paged, searchable product list below. On start
 * it asks for banner ads with type "3" and for page 1 of the product search. All responses come
 * back to requestDone, which routes them by request tag. Editing the search text and
 * pull-to-refresh restart at page 1 and replace the list. Load-more advances the page and appends.
 * mRefreshRepeater and mSearchRepeaters record which search responses are still wanted, so replies
 * to requests replaced by a later refresh or edit are dropped.
 */
package com.elrerex.android.schoolcoach.ui.mall.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.Advertisement;
import com.elrerex.android.schoolcoach.ui.mall.GoodDetailActivity;
import com.elrerex.android.schoolcoach.ui.mall.testbean.FragmentStoreBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.GlideImageLoader;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentStore extends StackFragment implements DataManager.ResponseListener {
    @BindView(R.id.storehome_banner)
    Banner storehomeBanner;
    @BindView(R.id.storehome_listview)
    NoScrollListView storehomeListview;
    @BindView(R.id.storehome_searchiv)
    ImageView storehomeSearchiv;
    @BindView(R.id.storehome_searchedit)
    EditText storehomeSearchedit;
    @BindView(R.id.storehome_searchlayout)
    RelativeLayout storehomeSearchlayout;
    /**
     * The request built last, either the banner or a search request; each builder overwrites it.
     */
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    private AdapterHomeProduct mAdapter;
    /**
     * Rows parsed from the latest successful search page.
     */
    private List<FragmentStoreBean> temList;
    /**
     * Banner image strings, filled by getImages in the same order as mAdverList.
     */
    private List<String> images1;
    /**
     * Ads from the banner response. A banner click position indexes this list directly, so it must
     * stay parallel to images1.
     */
    List<Advertisement> mAdverList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    Unbinder unbinder;
    /**
     * Page sent as pageNum. It starts at 1, goes up on load-more, goes back to 1 on refresh or
     * edit, and goes down when a current load-more fails.
     */
    private int mPageIndex = 1;
    /**
     * Read by startSearch to decide whether the next request replaces the list. It stays set until
     * a load-more clears it.
     */
    private boolean IS_REFRESH = false;
    // The refresh request whose result has not come back yet, and the searches since the last refresh.
    private DataRepeater mRefreshRepeater;
    private List<DataRepeater> mSearchRepeaters = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setContentView is only called while mContentView is still null.
        if (null == mContentView) {
            setContentView(R.layout.fragment_store, true);
        }
        // Registers this fragment as the response listener, so every reply arrives in requestDone.
        mDataManager = new DataManager(getActivity(), FragmentStore.this, getTAG());
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound by now, so initView can use them.
        initView();
    }

    private void initView() {
        // The banner request goes out through the DataManager from onCreateView before the next
        // lines replace it. Both instances report to this fragment.
        getBannerImage();
        setTitleText("商城");
        setLeftBack();
        mDataManager = new DataManager(getActivity(), FragmentStore.this, getTAG());
        // The adapter must exist before initData, because a search reply is added to mAdapter.
        initListView();
        initClick();
        initData();
        initRefresh();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Runs half a second later on a Handler of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Flags the next result to replace the list and restarts paging at pageNum
                        // 1, like the first load.
                        IS_REFRESH = true;
                        mPageIndex = 1;
                        startSearch();
                        // Ends the spinner right after sending the request, not when the reply
                        // arrives.
                        refresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // While a refresh's page 1 is pending, a load-more would build on the
                        // reset page number. The gesture is just closed.
                        if (mRefreshRepeater != null) {
                            refresh.finishLoadmore();
                            return;
                        }
                        IS_REFRESH = false;
                        // For example page 2 becomes 3, sent with pageSize 5. A failed reply moves
                        // it back.
                        mPageIndex++;
                        startSearch();
                        refresh.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    private void initData() {
        startSearch();
    }

    private void startSearch() {
        // Blank text sends an empty keyword.
        String name = storehomeSearchedit.getText().toString().trim();
        // The tag equals the URL constant; requestDone matches on the tag to pick the search
        // branch.
        mDataRepeater = new DataRepeater(Config.MALL_HOME_SEARCH);
        mDataRepeater.setRequestTag(Config.MALL_HOME_SEARCH);
        mDataRepeater.setRequestUrl(Config.MALL_HOME_SEARCH);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("pageNum", String.valueOf(mPageIndex));
        parameter.put("pageSize", "5");
        parameter.put("keyword", name);
        mDataRepeater.setRequestParameter(parameter);
        // A replacing search drops every earlier pending search, so their replies no longer count,
        // and marks itself as the pending refresh.
        if (IS_REFRESH) {
            mSearchRepeaters.clear();
            mRefreshRepeater = mDataRepeater;
        }
        // Every search, page 1 or later, is registered. requestDone matches replies against this
        // list by object identity.
        mSearchRepeaters.add(mDataRepeater);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void initClick() {
        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit sends a search at once for page 1, replacing the list.
            @Override
            public void afterTextChanged(Editable editable) {
                IS_REFRESH = true;
                mPageIndex = 1;
                startSearch();
            }
        });
    }

    private void initListView() {
        // The adapter is attached to the list only when a search reply succeeds.
        mAdapter = new AdapterHomeProduct(getActivity());
    }

    /**
     * Rebuilds the banner from images1, so getImages must run first. It is called after each
     * successful banner reply.
     */
    private void initBanner() {
        //设置banner样式
        storehomeBanner.setBannerStyle(4);
        //设置图片加载器
        storehomeBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        ArrayList<String> integers = new ArrayList<>();
        // Copies images1 into the list the banner receives.
        for (int i = 0; i < images1.size(); i++) {
            integers.add(images1.get(i));
        }
        storehomeBanner.setImages(integers);
        //设置banner动画效果
        storehomeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合（当banner样式有显示title时）
        ArrayList<String> strings = new ArrayList<>();
        // One placeholder title per image, keeping titles and images the same length.
        for (int i = 0; i < images1.size(); i++) {
            strings.add("1");
        }
        storehomeBanner.setBannerTitles(strings);
        //设置自动轮播
        storehomeBanner.isAutoPlay(true);
        //设置轮播时间
        storehomeBanner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        storehomeBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        storehomeBanner.start();
        storehomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position comes from the banner, and since images1 and mAdverList share order
                // it picks the matching ad.
                Intent intent=new Intent(getActivity(), GoodDetailActivity.class);
                // Passes the id of the goods the slide's ad names. The result comes back under
                // request code 1010.
                intent.putExtra("fragmentstoreid",mAdverList.get(position).getDetailId());
                startActivityForResult(intent,1010);
            }
        });
    }

    //拿banner的图片
    private void getBannerImage() {
        // Reuses the shared request field. The tag GETBANNER routes the reply in requestDone.
        mDataRepeater = new DataRepeater(Config.GETBANNER);
        mDataRepeater.setRequestTag(Config.GETBANNER);
        mDataRepeater.setRequestUrl(Config.GETBANNER);
        Map<String, String> parameter = new HashMap<>();
        // Asks for banner ads of type "3".
        parameter.put("type", "3");
        mDataRepeater.setRequestParameter(parameter);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        storehomeBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        storehomeBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields set by ButterKnife.bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Rebuilds images1 from each ad's image in list order. A null or empty ad list gives an empty
     * list. initBanner reads the field, not the return value.
     */
    private List<String> getImages() {
        images1 = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mAdverList)) {
            for (Advertisement advertisement : mAdverList) {
                images1.add(advertisement.getAdverImg());
            }
        }
        return images1;
    }

    @Override
    public void requestDone(DataRepeater rpt, String errMsg) {
        // Status 1 is treated as success in both branches.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if (Config.MALL_HOME_SEARCH.equals(tag)) {
            // Identity check: only the exact request object stored by the last replacing search
            // counts as the refresh, and that marker is cleared once it returns.
            boolean isRefresh = rpt == mRefreshRepeater;
            if (isRefresh) {
                mRefreshRepeater = null;
            }
            // remove is true only for searches still registered. A reply to a search dropped by a
            // later refresh or edit is ignored, even if it succeeded.
            boolean isCurrent = mSearchRepeaters.remove(rpt);
            if (code == 1 && isCurrent) {
                // The list is cleared on a refresh. Otherwise the new rows are appended.
                if (isRefresh) {
                    mAdapter.clearData();
                }
                temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<FragmentStoreBean>>() {
                }.getType());
                mAdapter.addData(temList);
                // The adapter is set again after each successful page, once its rows are already
                // added.
                storehomeListview.setAdapter(mAdapter);
            } else if (isCurrent && mPageIndex > 1) {
                // Undoes the load-more step, e.g. a failed page 3 returns the index to 2 so the
                // next load-more asks for 3 again. Page 1 is never lowered.
                mPageIndex--;
            }
        } else if (Config.GETBANNER.equals(tag)) {
            if (code == 1) {
                try {
                    JSONObject json = new JSONObject(rpt.getResponseValue());
                    // The ad list sits under the "advertise" key. optString gives an empty string
                    // when the key is absent.
                    String advertise = json.optString("advertise");
                    mAdverList = ParseUtils.parseJson(advertise, new TypeToken<List<Advertisement>>() {
                    }.getType());
                    getImages();
                    initBanner();
                } catch (JSONException e) {
                    // A banner reply that is not JSON is only logged, and the banner is left
                    // unchanged.
                    e.printStackTrace();
                }
            }
        }
    }
}
