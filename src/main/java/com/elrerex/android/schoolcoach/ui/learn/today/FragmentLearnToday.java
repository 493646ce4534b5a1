/*
 * Builds the "today" learning tab: a poster header with share support, and a list of course and
 * article sections. After the view is inflated and bound, initData reads the cached token and user
 * id, then starts two independent RxJava requests whose results come back on the main thread. The
 * poster response fills the header views and builds the CourseDetailBean used by the share click.
 * The list response is turned into HomeChildrenBean3 wrappers, grouped under HomeChildrenBean2
 * section headers and handed to a new LearnSpecialRightAdapter on the ListView. Both subscriptions
 * live in one CompositeDisposable, which is cleared in onDestroyView before the views are unbound.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.Test.data.MySection;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.model.ChildrenBean3;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.bean.CourseDetailBean;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean3;
import com.elrerex.android.schoolcoach.ui.learn.adapter.LearnSpecialRightAdapter;
import com.elrerex.android.schoolcoach.ui.learn.bean.HaiBaoBean;
import com.elrerex.android.schoolcoach.ui.learn.bean.StudioTodayList;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentLearnToday extends StackFragment {
    private View inflate;
    private List<MySection> mData;
    private LearnSpecialRightAdapter homeSpecialRightAdapter;
    /**
     * Section headers passed to the adapter, in display order; recreated on each initRecycleView
     * call.
     */
    private List<HomeChildrenBean2> homeList2;
    @BindView(R.id.fs_lv)
    ListView fslv;
    @BindView(R.id.fg_tv_today_one)
    TextView fgTvTodayOne;
    @BindView(R.id.fg_tv_today_two)
    TextView fgTvTodayTwo;
    @BindView(R.id.fg_tv_today_three)
    TextView fgTvTodayThree;
    @BindView(R.id.fg_tv_today_four)
    TextView fgTvTodayFour;
    @BindView(R.id.fg_ll_today_share)
    AutoLinearLayout fgLlTodayShare;
    @BindView(R.id.haibao_bg)
    ImageView haibao_bg;
    /**
     * Children for the four list sections; each is null until a response fills it, and
     * initRecycleView swaps a null or empty one for a new empty list before attaching it.
     */
    private ArrayList<HomeChildrenBean3> homeChildrenBean3sfour;
    private ArrayList<HomeChildrenBean3> homeChildrenBean3sone;
    private ArrayList<HomeChildrenBean3> homeChildrenBean3sthree;
    private ArrayList<HomeChildrenBean3> homeChildrenBean3stwo;
    Unbinder unbinder;
    /**
     * userId and token stay null when no cached UserInfo exists; requestData then sends empty
     * strings in their place.
     */
    private String userId;
    private String token;
    /**
     * Last successful list payload; updateUI reads it, so it must be assigned before that call.
     */
    private StudioTodayList.DataBean data;
    /**
     * Final and only cleared, never disposed, so the same container can accept subscriptions again
     * if the view is recreated.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // against the container.
        inflate = View.inflate(getActivity(), R.layout.fragment_today, null);

        LogWrapper.e( getTag(), "FragmentLearnToday onCreateView");
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the @BindView fields are already set when the requests start.
        initView();
        initData();
    }

    private void initData() {
        // Must run first: both requests read token, and requestData also reads userId.
        initPreData();

        // The two requests are not chained; either may finish first, since each updates separate
        // views or state.
        requestHaiBaoData();

        requestData();
    }

    private void requestHaiBaoData() {
        // Subscribes on the io scheduler and observes on the main thread, so updateHaiBaoUi may
        // touch views directly.
        compositeDisposable.add(DataUtils.API_SERVICE.articleList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HaiBaoBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull HaiBaoBean haiBaoBean) throws Exception {
                        if (haiBaoBean != null) {
                            // Only a result code of 1 with non-null data updates the header; any
                            // other response is ignored without a message.
                            if (haiBaoBean.getResult() == 1) {
                                HaiBaoBean.DataBean data = haiBaoBean.getData();
                                if (data != null) {
                                    updateHaiBaoUi(data);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On error the consumer does nothing, so the header keeps the text and image
                    // from the layout.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Stays null until a poster response arrives; the share click does nothing while it is null.
     */
    private CourseDetailBean.DataBean dataBean;
    private void updateHaiBaoUi(HaiBaoBean.DataBean data) {
        String title = data.getTitle();
        String showContent = data.getShowContent();
        //创建一个分享的bean,分享的时候会用到
        dataBean = new CourseDetailBean.DataBean();
        if (!StringUtil.isEmpty(showContent)) {
            dataBean.setCourseIntro(showContent);
        }
        String content = data.getContent();
        if (!StringUtil.isEmpty(content)) {
            dataBean.setCourseContent(content);
        }
        String thumbnailImg = data.getThumbnailImg();
        if (!StringUtil.isEmpty(thumbnailImg)) {
            dataBean.setCourseCover(thumbnailImg);
        }
        if (!StringUtil.isEmpty(title)) {
            dataBean.setCourseTitle(title);
        }
        // Header text views are also set only for non-empty values, so an empty field leaves the
        // layout text in place.
        if (!StringUtil.isEmpty(title)) {
            fgTvTodayOne.setText(title);
        }
        if (!StringUtil.isEmpty(showContent)) {
            fgTvTodayThree.setText(showContent);
        }

        String fcreateTime = data.getFcreateTime();
        if (!StringUtil.isEmpty(fcreateTime)) {
            fgTvTodayTwo.setText(fcreateTime);
        }
        String img = data.getImg();
        if(!StringUtil.isEmpty(img)){
            ImageLoadUtils.setImageForError(getActivity(),haibao_bg,img);
        }

    }

    private void initPreData() {
        // Token is taken from CacheHelper separately from UserInfo, but only when a UserInfo is
        // cached.
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            token = CacheHelper.getUserToken();
            userId = userInfo.getUserId();
        }
    }

    private void requestData() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Null or empty values become "" so the map never holds null.
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        hashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        // Asks for page 1 with a page size of 3.
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "3");
        try {
            compositeDisposable.add(DataUtils.API_SERVICE.studyLearnTodayList(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StudioTodayList>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull StudioTodayList studioTodayList) throws Exception {
                            if (studioTodayList != null) {
                                // A result other than 1 shows the server message as a toast; a
                                // null payload with result 1 leaves the list untouched.
                                if (studioTodayList.getResult() == 1) {
                                    data = studioTodayList.getData();
                                    if (data != null) {
                                        updateUI();
                                    }
                                } else {
                                    SchoolCoachHelper.toast(studioTodayList.getMessage());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors from the stream are dropped here; the surrounding try only covers
                        // exceptions thrown while building and subscribing.
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        }
                    }));
        } catch (Exception e) {
        }
    }

    /**
     * Converts the three server lists into section children, then rebuilds the list. For example,
     * if todayrecomlist holds [itemA, null, itemB], homeChildrenBean3sthree ends up with two
     * wrappers, since null entries are skipped. An empty or missing server list leaves its field
     * untouched.
     */
    private void updateUI() {
        List<StudioTodayList.DataBean.TodayrecomlistBean> todayrecomlist = data.getTodayrecomlist();
        if (!CollectionUtil.isEmpty(todayrecomlist)) {
            homeChildrenBean3sthree = new ArrayList<HomeChildrenBean3>();
            for (int x = 0; x < todayrecomlist.size(); x++) {
                StudioTodayList.DataBean.TodayrecomlistBean todayrecomlistBean = todayrecomlist.get(x);
                if (todayrecomlistBean != null) {
                    // Each wrapper carries a HomeTestBean; blank server strings are not copied, so
                    // the matching bean fields keep their defaults.
                    HomeChildrenBean3 homeChildrenBean3 = new HomeChildrenBean3("AAA");
                    HomeTestBean homeTestBean = new HomeTestBean();
                    String courseTitle = todayrecomlistBean.getCourseTitle();
                    if (!StringUtil.isEmpty(courseTitle)) {
                        homeTestBean.setTitle(courseTitle);
                    }
                    String courseCover = todayrecomlistBean.getCourseCover();
                    if (!StringUtil.isEmpty(courseCover)) {
                        homeTestBean.setPicStr(courseCover);
                    }
                    String courseId = todayrecomlistBean.getCourseId();
                    if (!StringUtil.isEmpty(courseId)) {
                        homeTestBean.setCourseId(courseId);
                    }
                    String zbType = todayrecomlistBean.getZbType();
                    if (!StringUtil.isEmpty(zbType)) {
                        homeTestBean.setCourseType(zbType);
                    }
                    homeChildrenBean3.setHomeGoodBean(homeTestBean);
                    homeChildrenBean3sthree.add(homeChildrenBean3);
                }
            }
        }

        List<StudioTodayList.DataBean.ExcecourlistBean> excecourlist = data.getExcecourlist();
        if (!CollectionUtil.isEmpty(excecourlist)) {
            // Course entries are mapped the same way as today's recommendations, but into the
            // section list that initRecycleView attaches to the fourth header.
            homeChildrenBean3stwo = new ArrayList<HomeChildrenBean3>();
            for (int x = 0; x < excecourlist.size(); x++) {
                StudioTodayList.DataBean.ExcecourlistBean excecourlistBean = excecourlist.get(x);
                if (excecourlistBean != null) {
                    HomeChildrenBean3 homeChildrenBean3 = new HomeChildrenBean3("AAA");
                    HomeTestBean homeTestBean = new HomeTestBean();
                    String courseTitle = excecourlistBean.getCourseTitle();
                    if (!StringUtil.isEmpty(courseTitle)) {
                        homeTestBean.setTitle(courseTitle);
                    }
                    String courseCover = excecourlistBean.getCourseCover();
                    if (!StringUtil.isEmpty(courseCover)) {
                        homeTestBean.setPicStr(courseCover);
                    }
                    String courseId = excecourlistBean.getCourseId();
                    if (!StringUtil.isEmpty(courseId)) {
                        homeTestBean.setCourseId(courseId);
                    }
                    String zbType = excecourlistBean.getZbType();
                    if (!StringUtil.isEmpty(zbType)) {
                        homeTestBean.setCourseType(zbType);
                    }
                    homeChildrenBean3.setHomeGoodBean(homeTestBean);
                    homeChildrenBean3stwo.add(homeChildrenBean3);
                }

            }
        }

        // Articles reuse course fields: the content URL fills both course id and url, and the
        // title fills both title and course type.
        List<StudioTodayList.DataBean.GoodArticleListBean> goodArticleList = data.getGoodArticleList();
        if (!CollectionUtil.isEmpty(goodArticleList)) {
            homeChildrenBean3sone = new ArrayList<HomeChildrenBean3>();
            for (int x = 0; x < goodArticleList.size(); x++) {
                StudioTodayList.DataBean.GoodArticleListBean goodArticleListBean = goodArticleList.get(x);
                if (goodArticleListBean != null) {
                    HomeChildrenBean3 homeChildrenBean3 = new HomeChildrenBean3("AAA");
                    HomeTestBean homeTestBean = new HomeTestBean();
                    String courseTitle = goodArticleListBean.getTitle();
                    if (!StringUtil.isEmpty(courseTitle)) {
                        homeTestBean.setTitle(courseTitle);
                    }
                    String courseCover = goodArticleListBean.getCover();
                    if (!StringUtil.isEmpty(courseCover)) {
                        homeTestBean.setPicStr(courseCover);
                    }
                    String courseId = goodArticleListBean.getContentUrl();
                    if (!StringUtil.isEmpty(courseId)) {
                        homeTestBean.setCourseId(courseId);
                    }
                    String zbType = goodArticleListBean.getTitle();
                    if (!StringUtil.isEmpty(zbType)) {
                        homeTestBean.setCourseType(zbType);
                    }
                    String contentUrl = goodArticleListBean.getContentUrl();
                    if (!StringUtil.isEmpty(contentUrl)) {
                        homeTestBean.setUrl(contentUrl);
                    }
                    homeChildrenBean3.setHomeGoodBean(homeTestBean);
                    homeChildrenBean3sone.add(homeChildrenBean3);
                }
            }
        }
        // Called only when data was non-null, so the adapter is rebuilt on each successful list
        // response.
        initRecycleView();
    }


    private void initView() {
    }

    /**
     * Builds fresh section headers each call and wires the four result lists into homeList2 in
     * this order: homeChildrenBean3sthree, homeChildrenBean3sfour, homeChildrenBean3sone,
     * homeChildrenBean3stwo.
     */
    private void initRecycleView() {
        //一级字段
        List<ChildrenBean2> list2 = new ArrayList<>();
        //二级
        homeList2 = new ArrayList<>();

        //二级特殊字段
        List<HomeChildrenBean2> homeList22 = new ArrayList<>();
        // Labels given to these constructors are the section titles held by each header bean.
        ChildrenBean2 child2 = new ChildrenBean2("精品推荐");
        ChildrenBean2 child22 = new ChildrenBean2("课程进行中");
        HomeChildrenBean2 childrenBean2 = new HomeChildrenBean2("今日课程");
        HomeChildrenBean2 childrenBean22 = new HomeChildrenBean2("今日学习");
        HomeChildrenBean2 childrenBean222 = new HomeChildrenBean2("好文推荐");
        HomeChildrenBean2 childrenBean2222 = new HomeChildrenBean2("优质课程");
        HomeChildrenBean2 childrenBean3 = new HomeChildrenBean2("无所谓了");

        // Only these four headers go into homeList2, which is the list given to the adapter.
        homeList2.add(childrenBean2);
        homeList2.add(childrenBean22);
        homeList2.add(childrenBean222);
        homeList2.add(childrenBean2222);
        homeList22.add(childrenBean3);


        list2.add(child2);
        list2.add(child22);

        //精品推荐
        List<ChildrenBean3> list3 = new ArrayList<>();
        // Filled below with four references to the same wrapper, homeChildrenBean4.
        ArrayList<HomeChildrenBean3> homeChildrenBean3p = new ArrayList<>();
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
        // Picture values are fixed numeric strings set as-is on these hard-coded beans.
        homeGoodBean.setPicStr("2130838122");
        homeGoodBean.setTitle("[商业模式]最新的");
        homeGoodBean.setId(1);

        HomeTestBean homeGoodBean2 = new HomeTestBean();
        homeGoodBean2.setPicStr("2130838124");
        homeGoodBean2.setTitle("[商业模式]最新的商业消息");
        homeGoodBean2.setId(2);

        HomeTestBean homeGoodBean3 = new HomeTestBean();
        homeGoodBean3.setPicStr("2130838123");
        homeGoodBean3.setTitle("[江湖大课]最新的江湖课程");
        homeGoodBean3.setId(3);

        HomeTestBean homeGoodBean4 = new HomeTestBean();
        homeGoodBean4.setPicStr("2130838124");
        homeGoodBean4.setTitle("[2017中国社交媒体影响报告]");
        homeGoodBean4.setId(4);


        homeChildrenBean333.setHomeGoodBean(homeGoodBean3);
        homeChildrenBean33.setHomeGoodBean(homeGoodBean2);
        homeChildrenBean3.setHomeGoodBean(homeGoodBean);
        homeChildrenBean4.setHomeGoodBean(homeGoodBean4);
        homeChildrenBean3p.add(homeChildrenBean4);
        homeChildrenBean3p.add(homeChildrenBean4);
        homeChildrenBean3p.add(homeChildrenBean4);
        homeChildrenBean3p.add(homeChildrenBean4);

        list3.add(child1);
        list3.add(child11);
        list33.add(child11);
        list44.add(child111);
        list44.add(child1);
        child2.setChildren(list3);
        child22.setChildren(list33);
        //初始化list防止数据为空
        if (homeChildrenBean3stwo == null || homeChildrenBean3stwo.size() == 0) {
            homeChildrenBean3stwo = new ArrayList<HomeChildrenBean3>();
        }
        childrenBean2222.setChildren(homeChildrenBean3stwo);

        if (homeChildrenBean3sone == null || homeChildrenBean3sone.size() == 0) {
            homeChildrenBean3sone = new ArrayList<HomeChildrenBean3>();
        }
        childrenBean222.setChildren(homeChildrenBean3sone);

        if (homeChildrenBean3sthree == null || homeChildrenBean3sthree.size() == 0) {
            homeChildrenBean3sthree = new ArrayList<HomeChildrenBean3>();
        }
        childrenBean2.setChildren(homeChildrenBean3sthree);

        // Nothing shown assigns homeChildrenBean3sfour elsewhere, so here it always becomes an
        // empty list.
        if (homeChildrenBean3sfour == null || homeChildrenBean3sfour.size() == 0) {
            homeChildrenBean3sfour = new ArrayList<HomeChildrenBean3>();
        }
        childrenBean22.setChildren(homeChildrenBean3sfour);

        childrenBean3.setChildren(homeChildrenBean3p);
        // A new adapter replaces the previous one on every rebuild rather than updating it in
        // place.
        homeSpecialRightAdapter=new LearnSpecialRightAdapter(homeList2, getActivity());
        fslv.setAdapter(homeSpecialRightAdapter);
    }

    /**
     * Returns true only for a non-null list with no elements; null and non-empty lists both give
     * false.
     */
    private boolean check(ArrayList<HomeChildrenBean3> homeChildrenBean3sfour) {
        if (homeChildrenBean3sfour != null) {
            int size = homeChildrenBean3sfour.size();
            if (size == 0) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.fg_ll_today_share)
    public void share(View view){
        //分享
        if(dataBean!=null){
            // The activity is passed twice, filling both context parameters of shareCourse.
            DialogUtils.shareCourse(getActivity(), getActivity(), dataBean);
        }
    }
    @Override
    public void onDestroyView() {
        // Clearing first cancels pending requests, so no callback writes to views after unbind
        // sets them to null.
        compositeDisposable.clear();
        super.onDestroyView();
        // Unbinding last releases the view references bound in onCreateView.
        unbinder.unbind();
    }
}
