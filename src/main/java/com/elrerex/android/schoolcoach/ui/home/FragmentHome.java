/*
 * Drives a fragment screen. onActivityCreated binds the layout's views, builds three fixed entry
 * rows and then runs initView, which starts every data request and wires the clicks. Requests sent
 * through DataManager (sign status, user info, banner ads, VIP prices) come back to requestDone,
 * which picks a branch by the tag on the returned DataRepeater; the searchLtcList and
 * searchIndexFourTeachers results arrive instead through Rx subscriptions observed on the main
 * thread. Pull-to-refresh reruns initView after 500 ms, and onResume re-reads the cached user and
 * repeats the sign and user-info requests. Two draggable floating views treat a press shorter than
 * 150 ms as a tap that opens PunchActivity or the VIP purchase dialog.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.Test.data.MySection;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.Advertisement;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.model.ChildrenBean3;
import com.elrerex.android.schoolcoach.model.JaoTouBean;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.model.VIPAmount;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.home.adapter.BannerImageLoader;
import com.elrerex.android.schoolcoach.ui.home.adapter.HomeAdapterSingle;
import com.elrerex.android.schoolcoach.ui.home.adapter.HomeJTNew;
import com.elrerex.android.schoolcoach.ui.home.adapter.HomeSpecialRightAdapterTwo;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean3;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeJianghu;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchLtcList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityJHDKCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityVideoCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ZBListActivity;
import com.elrerex.android.schoolcoach.ui.home.detail.WenZhangDetailActivity;
import com.elrerex.android.schoolcoach.ui.home.famouscoach.ActivityTeacherCategory;
import com.elrerex.android.schoolcoach.ui.my.activationcode.ActivityActivationCode;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.GlideImageLoader;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.MyGridView;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own DataManager.ResponseListener: every DataManager built here is given this
 * fragment, so the responses to the requests it sends all come back through requestDone.
 */
public class FragmentHome extends StackFragment implements View.OnClickListener, DataManager.ResponseListener {

    private TextView mTvTile;
    private AutoRelativeLayout mHomeRlMore;
    private TextView mTvHomeMore;

    private AutoLinearLayout mHomeLlCategoryactivity;
    private AutoLinearLayout mHomeAudio;
    private AutoLinearLayout mHomeZhibo;
    private AutoLinearLayout mHomeText;
    private AutoLinearLayout mHomeYinpin;
    private TextView mTvHomeMorePro;
    private AutoRelativeLayout mHomeRlMorePro;
    private TextView mTextView;
    private Banner mBanner;
    private TwinklingRefreshLayout mHomeRefresh;
    private AutoRelativeLayout mRlTitleSearch;
    private ImageView mSearchIcon;
    private NoScrollListView mFsLv;
    private AutoLinearLayout mBussess;
    private TextView mTvTitle;
    private AutoLinearLayout mHomeLayoutjianghu;
    private NoScrollListView mFsLvTwo;
    private MyGridView mItemRightGridviewPro;
    private AutoLinearLayout mStart;
    private AutoLinearLayout mIcon;
    private ImageView mFgHomeTvBeginlive;
    private AutoLinearLayout mHomeSearch;
    private ImageView mIv;

    private AutoFrameLayout mFlDaka;

    private AutoLinearLayout mHomeSecond;
    private AutoLinearLayout mHomeThree;
    private AutoFrameLayout mFlVip;
    private TextView mTextView4;

    /**
     * Adapter over mAlIngCourse; dealNetData appends to that list and then notifies this adapter,
     * so both are created together in initRecycleView.
     */
    private HomeAdapterSingle homeAdapterSingle;
    private HomeSpecialRightAdapterTwo homeSpecialRightAdapterTwo;
    private DataManager mDataManager;
    /**
     * Holds only the most recently built request; each request method replaces it, and requestDone
     * works from the repeater passed back, not from this field.
     */
    private DataRepeater mDataRepeater;
    /**
     * VIP price rows from the USERBUYVIPAMOUNT response; it stays null until that response
     * arrives, and toBuyVip skips the dialog while CollectionUtil reports it empty.
     */
    private List<VIPAmount> mVIPAmountList;

    private List<MySection> mData;
    /**
     * Backing list of the course grid; initRecycleView replaces it with a new empty list on every
     * pass, so each refresh starts it from scratch before requestIngCourse fills it again.
     */
    private ArrayList<SearchLtcList.DataBean> mAlIngCourse;
    private MyGridView mGvJiaotou;
    private AutoLinearLayout bussess;
    private ArrayList<HomeChildrenBean3> homeChildrenBean3p;

    private LinearLayout jihuoma;
    private BannerImageLoader bannerImageLoader;

    /**
     * Image URLs in the same order as mAdverList, rebuilt by getImages; the banner click turns a
     * position into an index of mAdverList, which lines up because both lists share that order.
     */
    private List<String> images1;
    /**
     * Advertisements parsed from the GETBANNER response; the banner click handler checks it for
     * emptiness before indexing into it.
     */
    private List<Advertisement> mAdverList;

    private AutoRelativeLayout mHomeRlJtmore;

    /**
     * Page number sent with searchLtcList; nothing in this class advances it, so only page 1 is
     * requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Content is set only while mContentView is still null, so a second onCreateView on the
        // same instance keeps the view already built.
        if (mContentView == null) {
            setContentView(R.layout.fragment_home,false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * initFindView has to run before initView and initJiangHu, since both read the view fields it
     * assigns.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFindView();
        initView();
        initJiangHu();
    }

    /**
     * Order matters here: requestSign builds the first DataManager that initVipView's
     * requestUserInfo then uses, initPreData fills token and userId before requestIngCourse and
     * initJiaoTouData read them, and initRecycleView creates mAlIngCourse and its adapter before a
     * requestIngCourse response can append to them. Pull-to-refresh calls this whole method again,
     * so every step here runs once per refresh.
     */
    private void initView() {
        initDaka();
        requestSign();
        initVipView();
        initPreData();
        LogWrapper.i(getTag(), "FragmentHome initView");
        initRecycleView();
        initClick();
        // A fresh DataManager replaces the one requestSign made; requestBanner and requestVip
        // below send through this one.
        mDataManager = new DataManager(getActivity(), this, getTAG());
        requestBanner();
        requestVip();
        initUserData();
        requestIngCourse();
        initViewClick();
        initRefresh();
        initJiaoTouData();

    }

    /**
     * Binds the layout's views to fields by id; each cast must match the view type in
     * fragment_home or it throws at this point.
     */
    private void initFindView() {
        mIcon = (AutoLinearLayout) findViewById(R.id.icon);
        mStart = (AutoLinearLayout) findViewById(R.id.start);
        mFgHomeTvBeginlive = (ImageView) findViewById(R.id.fg_home_tv_beginlive);
        mHomeSearch = (AutoLinearLayout) findViewById(R.id.home_search);
        mRlTitleSearch = (AutoRelativeLayout) findViewById(R.id.rl_title_search);
        mSearchIcon = (ImageView) findViewById(R.id.search_icon);
        mHomeRefresh = (TwinklingRefreshLayout) findViewById(R.id.home_refresh);
        mBanner = (Banner) findViewById(R.id.banner);
        mHomeAudio = (AutoLinearLayout) findViewById(R.id.home_audio);
        mTextView = (TextView) findViewById(R.id.textView);
        mHomeZhibo = (AutoLinearLayout) findViewById(R.id.home_zhibo);
        mHomeText = (AutoLinearLayout) findViewById(R.id.home_text);
        mHomeYinpin = (AutoLinearLayout) findViewById(R.id.home_yinpin);
        mHomeLlCategoryactivity = (AutoLinearLayout) findViewById(R.id.home_ll_categoryactivity);
        mTvTile = (TextView) findViewById(R.id.tv_tile);
        mHomeRlMore = (AutoRelativeLayout) findViewById(R.id.home_rl_more);
        mTvHomeMore = (TextView) findViewById(R.id.tv_home_more);
        mHomeLayoutjianghu = (AutoLinearLayout) findViewById(R.id.home_layoutjianghu);
        mBussess = (AutoLinearLayout) findViewById(R.id.bussess);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mHomeSecond = (AutoLinearLayout) findViewById(R.id.home_second);
        mHomeThree = (AutoLinearLayout) findViewById(R.id.home_three);
        mFsLv = (NoScrollListView) findViewById(R.id.fs_lv);
        mHomeRlJtmore = (AutoRelativeLayout) findViewById(R.id.home_rl_jtmore);
        mGvJiaotou = (MyGridView) findViewById(R.id.gv_jiaotou);
        mFsLvTwo = (NoScrollListView) findViewById(R.id.fs_lv_two);
        mHomeRlMorePro = (AutoRelativeLayout) findViewById(R.id.home_rl_more_pro);
        mTvHomeMorePro = (TextView) findViewById(R.id.tv_home_more_pro);
        mItemRightGridviewPro = (MyGridView) findViewById(R.id.item_right_gridview_pro);
        mFlDaka = (AutoFrameLayout) findViewById(R.id.fl_daka);
        mIv = (ImageView) findViewById(R.id.iv);
        mFlVip = (AutoFrameLayout) findViewById(R.id.fl_vip);
        mTextView4 = (TextView) findViewById(R.id.textView4);


    }

    /**
     * Builds three fixed rows from HomeJianghu items, inflating one item_homejianghu view for each
     * and adding it to mHomeLayoutjianghu; where a row leads depends only on its index in list.
     */
    private void initJiangHu() {
        HomeJianghu item1 = new HomeJianghu(R.mipmap.img_shangye, "商业模式", "一站铸就卓越企业", "帮助企业锁定具有潜力并能提供长期利润增长的消费群。");
        HomeJianghu item2 = new HomeJianghu(R.mipmap.img_new, "最新资讯", "掌握趋势，趋势掘金", "商界动态 一键掌握,解密趋势背后的商机。");
        HomeJianghu item3 = new HomeJianghu(R.mipmap.img_jianghu, "江湖大课", "线上学习、线下落地", "以教育，创新世界，品质优课来教头江湖，行业大咖带你落地实践。");
        // Clearing both the list and the container before refilling keeps a repeated call from
        // showing six rows instead of three.
        if (!CollectionUtil.isEmpty(list)) {
            list.clear();
            mHomeLayoutjianghu.removeAllViews();
        }
        list.add(item1);
        list.add(item2);
        list.add(item3);
        SchoolCoachHelper.dipToPx(getActivity(), 10.0F);
        for (int i = 0; i < list.size(); i++) {
            final HomeJianghu item = list.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homejianghu, null);
            ImageView img = (ImageView) view.findViewById(R.id.item_jianghuimg);
            TextView lefttitle = (TextView) view.findViewById(R.id.item_jianghulefttitle);
            TextView title = (TextView) view.findViewById(R.id.item_jianghutitle);
            TextView content = (TextView) view.findViewById(R.id.item_jianghucontent);
            img.setImageResource(item.getImg());
            lefttitle.setText(item.getLefttitle());
            title.setText(item.getTitle());
            content.setText(item.getContent());
            // Index 0 opens BusinessModelActivity, index 1 ZXListActivity and every later index
            // ActivityJHDKCourseList; each asks isLogin() at click time and sends the user to
            // ActivityLogin otherwise. Reordering the three items above changes where each row
            // leads.
            if (i == 0) {

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin()) {
                            Intent intent = new Intent(getActivity(), BusinessModelActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), ActivityLogin.class));
                        }

                    }
                });
            } else if (i == 1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin()) {
                            Intent intent = new Intent(getActivity(), ZXListActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), ActivityLogin.class));
                        }


                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin()) {
                            Intent intent = new Intent(getActivity(), ActivityJHDKCourseList.class);
                            getActivity().startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), ActivityLogin.class));
                        }

                    }
                });
            }
            mHomeLayoutjianghu.addView(view);
        }
    }

    /**
     * Items behind the rows in mHomeLayoutjianghu; initialised with the instance, so it already
     * exists when initJiangHu first runs.
     */
    List<HomeJianghu> list = new ArrayList<>();

    /**
     * Requests the teacher grid on an IO thread and handles the answer on the main thread, where
     * updateUi can touch views.
     */
    private void initJiaoTouData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Without a cached token the key is still sent, with an empty value.
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        DataUtils.API_SERVICE.searchIndexFourTeachers(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JaoTouBean>() {
                    @Override
                    public void accept(@NonNull JaoTouBean jaoTouBean) throws Exception {
                        // Only a non-null body with result 1 and a non-empty data list reaches
                        // updateUi; any other answer leaves the grid as it was.
                        if (jaoTouBean != null && jaoTouBean.getResult() == 1) {
                            List<JaoTouBean.DataBean> data = jaoTouBean.getData();
                            if (!CollectionUtil.isEmpty(data)) {
                                updateUi(data);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parsing errors are dropped here, so a failed request shows no
                    // message and leaves the grid unchanged.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Sets a new HomeJTNew adapter on each call rather than updating the old one, then hooks item
     * clicks that open the teacher detail for the tapped row's userId, or the login screen when no
     * user is cached.
     */
    private void updateUi(List<JaoTouBean.DataBean> data) {
        HomeJTNew homeJTNew = new HomeJTNew(data, getActivity());
        mGvJiaotou.setAdapter(homeJTNew);
        mGvJiaotou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo userInfo = CacheHelper.getUserInfo();
                if (userInfo == null) {
                    startActivity(new Intent(getActivity(), ActivityLogin.class));
                } else {
                    // The adapter's getItemAtPosition has to return a JaoTouBean.DataBean for this
                    // cast to hold.
                    JaoTouBean.DataBean itemAtPosition = (JaoTouBean.DataBean) parent.getItemAtPosition(position);
                    String userId = itemAtPosition.getUserId();
                    SchoolCoachHelper.intentToTeacherDetail(getActivity(), userId);
                }
            }
        });
    }

    /**
     * Load-more is switched off, so only the pull-down refresh gesture is handled.
     */
    private void initRefresh() {
        mHomeRefresh.setEnableLoadmore(false);
        mHomeRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // After 500 ms on this Handler's thread, initView reruns every request and
                // rebuilds the lists; finishRefreshing follows at once, so the spinner closes
                // before the responses arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                        mHomeRefresh.finishRefreshing();
                    }
                }, 500);
            }
        });
    }

    /**
     * When the userInfo field is still null, mIv is shown. On the first pass initPreData has not
     * run yet, so mIv starts visible and the ISUSERSIGN response in requestDone later decides
     * whether it stays.
     */
    private void initDaka() {
        DateUtil.formatCurrentTime();
        CacheHelper.getSignTime();
        if (userInfo == null) {
            mIv.setVisibility(View.VISIBLE);
            LogWrapper.e(getTAG(), "用户信息为null：打卡显示");
        }
    }

    private void initVipView() {
        requestUserInfo();

    }

    /**
     * userIdentity 2 hides the VIP floating view and every other value shows it; called with the
     * freshly parsed user from the GETUSERINFO response.
     */
    private void setVipIsVisible(UserInfo userinfo) {
        int userIdentity = userinfo.getUserIdentity();
        if (userIdentity == 2) {
            mFlVip.setVisibility(View.GONE);
        } else {
            mFlVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a cached user, asks the server for fresh user info by userId and lets requestDone
     * update the cache and the VIP view; with none, the VIP view is shown straight away.
     * mDataManager must already exist here, which requestSign ensures when it runs first.
     */
    private void requestUserInfo() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            mDataRepeater = new DataRepeater(Config.GETUSERINFO);
            mDataRepeater.setRequestTag(Config.GETUSERINFO);
            mDataRepeater.setRequestUrl(Config.GETUSERINFO);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userInfo.getUserId());
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        } else {
            mFlVip.setVisibility(View.VISIBLE);
        }
    }

    private String token;
    private String userId;

    private UserInfo userInfo;
    private int userIdentity;
    private String userType;

    /**
     * Copies the cached user's token, id, identity and type into fields; with no cached user the
     * fields keep whatever an earlier call stored.
     */
    private void initPreData() {
        userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            token = CacheHelper.getUserToken();
            userId = userInfo.getUserId();
            userIdentity = userInfo.getUserIdentity();
            userType = userInfo.getUserType();
            LogWrapper.e("", "首页刚进入APP显示userID:" + userId);
        }
    }

    /**
     * mHomeRlMorePro opens LakesInLinveActivity for a user isLogin() accepts and the login screen
     * otherwise.
     */
    private void initViewClick() {
        mHomeRlMorePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), LakesInLinveActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ActivityLogin.class));
                }


            }
        });
    }

    /**
     * Re-reads the cached user and refreshes token and userId, the same two values initPreData
     * sets; with no user nothing changes.
     */
    private void initUserData() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            token = CacheHelper.getUserToken();
            userId = userInfo.getUserId();

        }

    }

    /**
     * Sends token and userId, as empty strings when unset, with pageNum and a page size of four;
     * the answer is handled on the main thread by dealNetData.
     */
    private void requestIngCourse() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        hashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        hashMap.put("pageNum", "" + pageNum);
        hashMap.put("pageSize", "4");
        DataUtils.API_SERVICE.searchLtcList(hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLtcList>() {
                    @Override
                    public void accept(@NonNull SearchLtcList searchLtcList) throws Exception {
                        dealNetData(searchLtcList);
                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored, so the course grid stays as initRecycleView left it.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Appends the received entries to mAlIngCourse and notifies homeAdapterSingle; an empty data
     * list leaves both untouched. Entries are added, never replaced, so the list only empties
     * through initRecycleView.
     */
    private void dealNetData(SearchLtcList data) {
        List<SearchLtcList.DataBean> list;
        if (!CollectionUtil.isEmpty(data.getData())) {
            list = data.getData();
            mAlIngCourse.addAll(list);
            homeAdapterSingle.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds images1 as a new list of each advertisement's image URL in mAdverList order; with
     * no advertisements it returns an empty list and initBanner then gets zero images.
     */
    private List<String> getImages() {
        images1 = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mAdverList)) {
            for (Advertisement item : mAdverList) {
                images1.add(item.getAdverImg());
            }
        }
        return images1;
    }


    /**
     * Each return to the screen re-reads the cached user and repeats the sign and user-info
     * requests, so changes to the cached user are picked up; on first display these run once more
     * after initView has already sent them.
     */
    @Override
    public void onResume() {
        super.onResume();
        initPreData();
        requestSign();
        requestUserInfo();
    }

    /**
     * Asks for banner ads with type "1"; requestDone parses the advertise array and builds the
     * banner from it.
     */
    private void requestBanner() {
        mDataRepeater = new DataRepeater(Config.GETBANNER);
        mDataRepeater.setRequestTag(Config.GETBANNER);
        mDataRepeater.setRequestUrl(Config.GETBANNER);
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Requests the VIP price list with no parameters; requestDone stores it in mVIPAmountList for
     * toBuyVip.
     */
    private void requestVip() {

        mDataRepeater = new DataRepeater(Config.USERBUYVIPAMOUNT);
        mDataRepeater.setRequestTag(Config.USERBUYVIPAMOUNT);
        mDataRepeater.setRequestUrl(Config.USERBUYVIPAMOUNT);
        mDataManager.sendRequest(mDataRepeater);

    }


    /**
     * Builds its own DataManager before sending, which lets it run first in initView and from
     * onResume; the answer sets mIv's visibility in requestDone.
     */
    private void requestSign() {
        mDataManager = new DataManager(getActivity(), this, getTAG());
        mDataRepeater = new DataRepeater(Config.ISUSERSIGN);
        mDataRepeater.setRequestTag(Config.ISUSERSIGN);
        mDataRepeater.setRequestUrl(Config.ISUSERSIGN);
        Map<String, String> params = new HashMap<>();
        // A logged-out user is sent as an empty userId rather than skipped.
        params.put("userId", CacheHelper.getUserInfo() == null ? "" : CacheHelper.getUserInfo().getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Wires the live button, the two draggable floating views, the four category tiles, the
     * teacher-list link and the search bar.
     */
    private void initClick() {
        mFgHomeTvBeginlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLiveActivity();
            }
        });
        // 可拖动的悬浮按钮，短按时触发点击
        findViewById(R.id.fl_vip).setOnTouchListener(shopCarSettleTouch2);
        findViewById(R.id.fl_daka).setOnTouchListener(shopCarSettleTouch);

        mHomeAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityVideoCourseList.class));
            }
        });
        mHomeZhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ZBListActivity.class));
            }
        });
        mHomeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WZListActivity.class));
            }
        });
        mHomeYinpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), YPListActivity.class));
            }
        });
        // Checks the cached user at click time, so a later login is seen without rebuilding the
        // listener.
        mHomeRlJtmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = CacheHelper.getUserInfo();
                if (userInfo == null) {
                    startActivity(new Intent(getActivity(), ActivityLogin.class));
                } else {
                    Intent intent = new Intent(getActivity(), ActivityTeacherCategory.class);
                    startActivity(intent);
                }

            }
        });
        mHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Only a user whose userType is "1" reaches HomeLiveActivity; other logged-in users get a
     * toast and logged-out users go to the login screen. Relies on the userInfo and userType
     * fields from initPreData, not on a fresh cache read.
     */
    private void toLiveActivity() {
        if (userInfo != null) {
            if (userType.equals("1")) {
                Intent intent = new Intent(getActivity(), HomeLiveActivity.class);
                startActivity(intent);
            } else {
                SchoolCoachHelper.toast("此功能仅对教头开放!");
            }

        } else {
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            startActivity(intent);
        }
    }

    /**
     * Lets the fl_daka view be dragged within the screen and treats a press released in under 150
     * ms as a tap that calls toPunch. lastX and lastY hold the raw pointer position from the
     * previous event, so each move shifts the view by the change since then.
     */
    private View.OnTouchListener shopCarSettleTouch = new View.OnTouchListener() {

        // 手指按下的Y坐标
        private int lastY;
        // 手指按下的X坐标
        private int lastX;
        long beginTime;
        long endTime;


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // getAction() is used unmasked, so only the plain single-pointer DOWN, MOVE and UP
            // values match; any other action hits no case but is still consumed below.
            int ea = event.getAction();
            switch (ea) {
                case MotionEvent.ACTION_DOWN:
                    // The press time starts the tap timer; with no break, DOWN falls into the MOVE
                    // branch with dx and dy of zero, so the view is laid out again at its current
                    // spot.
                    beginTime = System.currentTimeMillis();
                    // 获取手指按下的坐标
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // 按下后继续执行移动的处理
                case MotionEvent.ACTION_MOVE:
                    // 获取手指移动的距离
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    // Each edge is shifted by the same delta, so width and height stay fixed
                    // unless a clamp below resets one side.
                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;
                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        // Clamping keeps the size: a 100 px wide view at left 20 dragged by dx -50
                        // gives l -30, which becomes l 0 and r 100.
                        l = 0;
                        r = l + v.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + v.getHeight();
                    }
                    // Display metrics are read on every move event, so the limits follow the
                    // current screen size.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;

                    // The right and bottom edges are held to the display size: on a 1080 px wide
                    // screen, r 1100 becomes 1080 and l becomes 980 for a 100 px wide view.
                    if (r > screenWidth) {
                        r = screenWidth;
                        l = r - v.getWidth();
                    }
                    if (b > screenHeight) {
                        b = screenHeight;
                        t = b - v.getHeight();
                    }

                    // layout() moves the view straight to the new bounds without changing its
                    // layout params.
                    v.layout(l, t, r, b);
                    Log.e(getTag(), "onTouch: " + l + "==" + t + "==" + r + "==" + b);
                    // Resetting the reference point after each move makes the next delta relative
                    // to this event rather than to the first press.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    v.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    endTime = System.currentTimeMillis();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    v.postInvalidate();
                    LogWrapper.e(getTag(), endTime - beginTime + "");

                    // Only the press duration decides a tap: a quick press and release opens
                    // PunchActivity even if the finger moved, while a press held 150 ms or longer,
                    // dragged or not, does nothing on release.
                    if ((endTime - beginTime) < 150) {
                        toPunch();
                    }
                    break;

            }

            // Returning true consumes every event, so this listener sees the whole gesture and the
            // view's own click handling never runs.
            return true;
        }
    };

    /**
     * Same drag and clamp logic as shopCarSettleTouch, attached to fl_vip; a press shorter than
     * 150 ms calls toBuyVip instead of toPunch.
     */
    private View.OnTouchListener shopCarSettleTouch2 = new View.OnTouchListener() {

        // 手指按下的Y坐标
        private int lastY;
        // 手指按下的X坐标
        private int lastX;
        long beginTime;
        long endTime;


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int ea = event.getAction();
            switch (ea) {
                case MotionEvent.ACTION_DOWN:
                    beginTime = System.currentTimeMillis();
                    // 获取手指按下的坐标
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // 按下后继续执行移动的处理
                case MotionEvent.ACTION_MOVE:
                    // 获取手指移动的距离
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;
                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + v.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + v.getHeight();
                    }
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;

                    if (r > screenWidth) {
                        r = screenWidth;
                        l = r - v.getWidth();
                    }
                    if (b > screenHeight) {
                        b = screenHeight;
                        t = b - v.getHeight();
                    }

                    v.layout(l, t, r, b);
                    Log.e(getTag(), "onTouch: " + l + "==" + t + "==" + r + "==" + b);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    v.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    endTime = System.currentTimeMillis();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    v.postInvalidate();
                    LogWrapper.e(getTag(), endTime - beginTime + "");

                    // Same 150 ms rule as the other floating view: release time minus press time,
                    // with no check on how far the view moved.
                    if ((endTime - beginTime) < 150) {
                        toBuyVip();
                    }
                    break;

            }

            return true;
        }
    };


    /**
     * Creates mAlIngCourse with its grid adapter and the list adapter for mFsLvTwo from beans
     * built right here; rerun on every refresh, so each pass replaces both adapters.
     */
    private void initRecycleView() {
        mAlIngCourse = new ArrayList<>();

        List<ChildrenBean2> list2 = new ArrayList<>();
        List<HomeChildrenBean2> homeList2 = new ArrayList<>();
        List<HomeChildrenBean2> homeList22 = new ArrayList<>();

        ChildrenBean2 child2 = new ChildrenBean2("江湖咨询");
        ChildrenBean2 child22 = new ChildrenBean2("课程进行中");

        HomeChildrenBean2 childrenBean2 = new HomeChildrenBean2("无所谓了");
        HomeChildrenBean2 childrenBean3 = new HomeChildrenBean2("无所谓了");

        homeList2.add(childrenBean2);
        homeList22.add(childrenBean3);

        list2.add(child2);
        list2.add(child22);

        List<ChildrenBean3> list3 = new ArrayList<>();
        ArrayList<HomeChildrenBean3> homeChildrenBean3s = new ArrayList<>();
        homeChildrenBean3p = new ArrayList<>();

        List<ChildrenBean3> list33 = new ArrayList<>();
        List<ChildrenBean3> list44 = new ArrayList<>();


        ChildrenBean3 child1 = new ChildrenBean3("苹果电脑 MacBookPro");
        ChildrenBean3 child11 = new ChildrenBean3("卡耐基 人性的弱点");
        ChildrenBean3 child111 = new ChildrenBean3("一颗糖就能把我哄出来？没门");

        HomeChildrenBean3 homeChildrenBean3 = new HomeChildrenBean3("[商业模式]最新的商业消息");
        HomeChildrenBean3 homeChildrenBean33 = new HomeChildrenBean3("[商业模式]最新的商业消息");
        HomeChildrenBean3 homeChildrenBean333 = new HomeChildrenBean3("[江湖大课]最新的江湖大课");
        HomeChildrenBean3 homeChildrenBean4 = new HomeChildrenBean3("[江湖大课]最新的江湖大课");

        HomeTestBean homeGoodBean = new HomeTestBean();
        homeGoodBean.setPicStr("2130838122");
        homeGoodBean.setTitle("[商业模式]最新的商业消息");
        homeGoodBean.setTime("5月26日 22:30");
        homeGoodBean.setPrice("60");
        homeGoodBean.setId(1);

        HomeTestBean homeGoodBean2 = new HomeTestBean();
        homeGoodBean2.setPicStr("2130838124");
        homeGoodBean2.setTitle("[商业模式]最新的商业消息");
        homeGoodBean2.setTime("5月26日 12:30");
        homeGoodBean.setPrice("46");
        homeGoodBean2.setId(2);

        HomeTestBean homeGoodBean3 = new HomeTestBean();
        homeGoodBean3.setPicStr("2130838123");
        homeGoodBean3.setTitle("[江湖大课]最新的江湖课程");
        homeGoodBean3.setTime("3月26日 12:30");
        homeGoodBean3.setPrice("199");
        homeGoodBean3.setId(3);

        HomeTestBean homeGoodBean4 = new HomeTestBean();
        homeGoodBean4.setPicStr("2130838124");
        homeGoodBean4.setTitle("[2017中国社交媒体影响报告]");
        homeGoodBean4.setTime("3月26日 12:30");
        homeGoodBean4.setPrice("199");
        homeGoodBean4.setPersonName("林示例");
        homeGoodBean4.setId(4);

        homeChildrenBean333.setHomeGoodBean(homeGoodBean3);
        homeChildrenBean33.setHomeGoodBean(homeGoodBean2);
        homeChildrenBean3.setHomeGoodBean(homeGoodBean);
        homeChildrenBean4.setHomeGoodBean(homeGoodBean4);

        homeChildrenBean3s.add(homeChildrenBean3);
        homeChildrenBean3s.add(homeChildrenBean33);
        homeChildrenBean3s.add(homeChildrenBean333);


        list3.add(child1);
        list3.add(child11);
        list33.add(child11);

        list44.add(child111);

        list44.add(child1);

        child2.setChildren(list3);
        child22.setChildren(list33);

        childrenBean2.setChildren(homeChildrenBean3s);
        childrenBean3.setChildren(homeChildrenBean3p);

        // mFsLv stays hidden; only mFsLvTwo and the course grid are filled here.
        mFsLv.setVisibility(View.GONE);
        homeSpecialRightAdapterTwo = new HomeSpecialRightAdapterTwo(homeList22, getActivity());
        mFsLvTwo.setAdapter(homeSpecialRightAdapterTwo);
        homeAdapterSingle = new HomeAdapterSingle(mAlIngCourse, getActivity());
        mItemRightGridviewPro.setAdapter(homeAdapterSingle);

        mItemRightGridviewPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the tapped entry up in mAlIngCourse by position, the grid's own order. A
                // null entry or an empty courseId makes the tap do nothing; otherwise a logged-in
                // user opens the course detail with the entry's tyval as the course type.
                SearchLtcList.DataBean dataBean = mAlIngCourse.get(position);
                if (dataBean != null) {
                    String courseId = dataBean.getCourseId();
                    String tyval = dataBean.getTyval();
                    if (!StringUtil.isEmpty(courseId)) {
                        if (isLogin()) {
                            SchoolCoachHelper.intentToCourseDetail(getActivity(), tyval, courseId);
                        } else {
                            startActivity(new Intent(getActivity(), ActivityLogin.class));
                        }
                    }
                }
            }
        });
    }



    /**
     * Banner auto-play runs only between onStart and onStop, so it pauses while the fragment is
     * stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();

    }

    /**
     * Stops the auto-play started in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }


    /**
     * Configures and starts the banner from images1, so getImages must run first; requestDone does
     * that for every GETBANNER response. The height comes from the height field, and the click
     * handler maps a position back to mAdverList.
     */
    private void initBanner() {
        if (bannerImageLoader == null) {
            bannerImageLoader = new BannerImageLoader();
        }
        if (mBanner == null) {
            mBanner = (Banner) findViewById(R.id.banner);

        }
        // The banner gets full width and the height computed at construction, replacing any layout
        // params from the XML.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mBanner.setLayoutParams(lp);
        mBanner.setImageLoader(bannerImageLoader);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        // Copies images1 into a new list before handing it to the banner.
        List<String> strings1 = new ArrayList<>();
        for (int i = 0; i < images1.size(); i++) {
            strings1.add(images1.get(i));
        }
        //设置图片网址或地址的集合
        Log.e(getTag(), "首页轮播图图片个数及地址" + images1.size() + "地址：");
        mBanner.setImages(strings1);
        //设置轮播的动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);

        // One title per image, each "1", so the titles list always has the same length as the
        // image list.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < strings1.size(); i++) {
            stringList.add("1");
        }
        mBanner.setBannerTitles(stringList);
        //设置轮播是否自动播放
        mBanner.isAutoPlay(true);
        //设置轮播的时间间距
        mBanner.setDelayTime(1500);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        // A tap maps the banner position to the advertisement at the same index and routes on
        // linkType: 2 opens the teacher detail, 4, 5, 6 and 8 open the course detail with a fixed
        // type code each, and 7 opens WenZhangDetailActivity with detailId as the URL. Any other
        // linkType does nothing.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // With no advertisements the tap is ignored rather than indexing an empty list.
                if (CollectionUtil.isEmpty(mAdverList) || mAdverList.size() <= 0) {
                    return;
                }
                Advertisement advertisement = mAdverList.get(position);
                if (advertisement != null) {
                    int linkType = advertisement.getLinkType();
                    String detailId = advertisement.getDetailId();
                    switch (linkType) {
                        case 2:
                            SchoolCoachHelper.intentToTeacherDetail(getActivity(), detailId);
                            break;
                        case 4:
                            SchoolCoachHelper.intentToCourseDetail(getActivity(), "ypkc", detailId);

                            break;
                        case 5:
                            SchoolCoachHelper.intentToCourseDetail(getActivity(), "spkc", detailId);

                            break;
                        case 6:
                            SchoolCoachHelper.intentToCourseDetail(getActivity(), "zbkc", detailId);


                            break;
                        case 7:
                            // An empty detailId skips the article screen.
                            if (!StringUtil.isEmpty(detailId)) {
                                Intent intent2 = new Intent(getActivity(), WenZhangDetailActivity.class);
                                intent2.putExtra("URL", detailId);
                                startActivity(intent2);
                            }
                            break;
                        case 8:
                            SchoolCoachHelper.intentToCourseDetail(getActivity(), "jhdk", detailId);


                            break;
                    }

                }
            }
        });
        mBanner.setLongClickable(true);
        // Returning false leaves long presses unconsumed.
        mBanner.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Computed once at construction, with the division first: a 1080 px width gives 1080 / 75 =
     * 14, then 14 * 34 = 476 px, a little under the exact 489.6.
     */
    private int height = (SchoolCoachHelper.getWidth() / 75) * 34;

    /**
     * Opens SearchActivity, the same screen mHomeSearch's listener in initClick opens.
     */
    @OnClick(R.id.home_search)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Teacher category screen for a user isLogin() accepts, login screen otherwise.
     */
    @OnClick(R.id.home_rl_more)
    public void onViewClickedcate() {
        if (isLogin()) {
            startActivity(new Intent(getActivity(), ActivityTeacherCategory.class));
        } else {
            startActivity(new Intent(getActivity(), ActivityLogin.class));
        }


    }


    /**
     * Routes the four tiles by view id to the same screens as the listeners set in initClick.
     */
    @OnClick({R.id.home_audio, R.id.home_zhibo, R.id.home_text, R.id.home_yinpin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_audio:
                startActivity(new Intent(getActivity(), ActivityVideoCourseList.class));

                break;
            case R.id.home_zhibo:
                startActivity(new Intent(getContext(), ZBListActivity.class));

                break;
            case R.id.home_text:
                startActivity(new Intent(getContext(), WZListActivity.class));

                break;
            case R.id.home_yinpin:
                startActivity(new Intent(getContext(), YPListActivity.class));

                break;
        }
    }

    private void toBusinessmodel() {
        Intent intent = new Intent(getActivity(), BusinessModelActivity.class);
        startActivity(intent);
    }

    private void toJiangHU() {
        Intent intent = new Intent(getActivity(), ActivityJHDKCourseList.class);
        startActivity(intent);
    }

    /**
     * Passes x as a string extra under "hometag", so 3 arrives as "3".
     */
    private void toCategroyAc(int x) {
        Intent intent = new Intent(getActivity(), CategroyActivity.class);
        intent.putExtra("hometag", "" + x);
        startActivity(intent);
    }

    private void toLakeInLive() {
        Intent intent = new Intent(getActivity(), LakesInLinveActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the cached user at call time: a logged-in user reaches PunchActivity, anyone else the
     * login screen.
     */
    private void toPunch() {
        UserInfo userinfo = CacheHelper.getUserInfo();
        if (userinfo != null) {
            Intent intent = new Intent(getActivity(), PunchActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), ActivityLogin.class));
        }
    }

    /**
     * Shows the purchase dialog only for a cached user and a non-empty price list; the list needs
     * at least four rows, as entries 3, 2 and 0 become the month, year and permanent prices. With
     * a user but no prices yet, the tap does nothing.
     */
    private void toBuyVip() {
        UserInfo userinfo = CacheHelper.getUserInfo();
        if (userinfo != null) {
            if (!CollectionUtil.isEmpty(mVIPAmountList)) {
                showDialogBuyVip(getActivity(), mVIPAmountList.get(3).getConfig_value(), mVIPAmountList.get(2).getConfig_value(), mVIPAmountList.get(0).getConfig_value());
            }
        } else {
            startActivity(new Intent(getActivity(), ActivityLogin.class));
        }
    }

    /**
     * Handles clicks delivered to this fragment as a View.OnClickListener; only fl_daka is routed,
     * to toPunch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_daka:
                toPunch();
                break;
        }
    }

    /**
     * Called by DataManager for each finished request. The branch is chosen by the tag set on the
     * returned repeater, and status code 1 gates every branch except GETBANNER, whose body is
     * parsed whatever the code.
     */
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();

        if (Config.ISUSERSIGN.equals(tag)) {
            if (code == 1) {
                try {
                    JSONObject object = new JSONObject(rpt.getResponseValue());
                    // userSignIn true hides mIv and false shows it; the null check covers a
                    // response that lands before the views are bound.
                    boolean isSign = ParseUtils.parseJson(object.optString("userSignIn"), new TypeToken<Boolean>() {
                    }.getType());
                    if (mIv != null) {
                        mIv.setVisibility(isSign ? View.GONE : View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and mIv keeps its visibility.
                    e.printStackTrace();
                }
            }

        } else if (Config.GETBANNER.equals(tag)) {
            try {

                // The advertise array replaces mAdverList, then images1 and the banner are rebuilt
                // from it in that order.
                JSONObject object = new JSONObject(rpt.getResponseValue());
                mAdverList = ParseUtils.parseJson(object.optString("advertise"), new TypeToken<List<Advertisement>>() {
                }.getType());
                getImages();
                initBanner();
            } catch (JSONException e) {
                // A malformed banner body leaves mAdverList and the banner as they were.
                e.printStackTrace();
            }
        } else if (Config.USERBUYVIPAMOUNT.equals(tag)) {
            if (code == 1) {
                // The whole response body is the price list, kept for toBuyVip.
                mVIPAmountList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<VIPAmount>>() {
                }.getType());
            }
        } else if (Config.GETHOMELIVECOURSE.equals(tag)) {
            if (code == 1) {
                List<SearchLtcList.DataBean> list = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<SearchLtcList.DataBean>>() {
                }.getType());

            }
        } else if (Config.GETUSERINFO.equals(tag)) {
            if (code == 1) {
                // The fresh user replaces the cached one and decides whether the VIP view shows.
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                if (userinfo != null) {
                    CacheHelper.putUserInfo(userinfo);
                    setVipIsVisible(userinfo);
                }
            }
        }
    }

    /**
     * Price and pay type of the plan selected in the VIP dialog; each new dialog resets them to
     * the yearly plan, the radio listener writes them and the confirm button reads them.
     */
    private String mVipAmount="";
    private String mPayType="";

    /**
     * Builds the VIP purchase dialog around three price strings with the yearly plan preselected.
     * The radio group keeps vip_anount, mVipAmount and mPayType in step; confirm dismisses and
     * opens payment, while the activation-code row and the layout_vipgood row each open their own
     * screen. The dialog is shown before it is returned.
     */
    private Dialog showDialogBuyVip(Context context, final String mouth, final String year, final String forever) {
        View view = LayoutInflater.from(context).inflate(R.layout.buyvip, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(view);
        TextView confirm = (TextView) view.findViewById(R.id.vip_buy);
        View cancel = view.findViewById(R.id.vip_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while showing, so a tap on an already closed dialog does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Dismisses first, then opens ActivityActivationCode.
        jihuoma = (LinearLayout) view.findViewById(R.id.jihuoma);
        jihuoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                startActivity(new Intent(getContext(), ActivityActivationCode.class));
            }
        });

        RadioGroup group = (RadioGroup) view.findViewById(R.id.vipbuy_radioGroup);
        final LinearLayout layout_vipgood = (LinearLayout) view.findViewById(R.id.layout_vipgood);
        final RadioButton button = (RadioButton) view.findViewById(R.id.vipbuy_month);
        final RadioButton button1 = (RadioButton) view.findViewById(R.id.vipbuy_year);
        // The yearly plan is recorded by hand because the check below happens before the change
        // listener is attached, so the listener does not fire for it.
        mVipAmount=year;
        mPayType="2";
        ((RadioButton) view.findViewById(R.id.vipbuy_year)).setChecked(true);
        final RadioButton button2 = (RadioButton) view.findViewById(R.id.vipbuy_forever);
        final TextView vip_anount = (TextView) view.findViewById(R.id.vip_anount);
        vip_anount.setText(year + "元/年");
        // Passes the price (x10) and mPayType selected at the moment of the tap.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // A yearly price of "199" goes out as 1990.0 with pay type "2"; a price string
                // that is not a number makes parseDouble throw here.
                SchoolCoachHelper.intentToPay(getActivity(), Double.parseDouble(mVipAmount) * 10, "vip",mPayType);
            }
        });

       // Opens ActivityVipGood and then dismisses the dialog.
       layout_vipgood    .setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivity(new Intent(getActivity(),ActivityVipGood.class));
               if (dialog != null && dialog.isShowing()) {
                   dialog.dismiss();
               }

           }
       });

        // Month maps to pay type "1", year to "2" and permanent to "3"; each choice also updates
        // the shown price with its unit.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                switch (checkedId) {
                    case R.id.vipbuy_month:
                        vip_anount.setText(mouth + "元/月");
                        mVipAmount=mouth;
                        mPayType="1";
                        break;
                    case R.id.vipbuy_year:
                        vip_anount.setText(year + "元/年");
                        mVipAmount=year;
                        mPayType="2";
                        break;
                    case R.id.vipbuy_forever:
                        vip_anount.setText(forever + "元/永久");
                        mVipAmount=forever;
                        mPayType="3";
                        break;
                }


            }
        });

        // Touching outside cancels the dialog, leaving mVipAmount and mPayType at the last
        // selection.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The returned dialog is already showing.
        return dialog;
    }


}
