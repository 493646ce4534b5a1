/*
 * Builds the "today" learning page: a poster header filled from one request and four grids filled
 * from a second request, with pull-to-refresh and click navigation to detail and list screens.
 * After the view is created, initView makes fresh lists and adapters and attaches them to the
 * grids. initData then reads the cached login, sends both requests, and their main-thread
 * callbacks fill those same lists or the poster views. Pending requests live in one
 * CompositeDisposable that is cleared in onDestroyView before the ButterKnife bindings are
 * released.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.TodayGoodWen;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.home.adapter.LearnGridAdapterFour;
import com.elrerex.android.schoolcoach.ui.home.adapter.LearnGridAdapterOne;
import com.elrerex.android.schoolcoach.ui.home.adapter.LearnGridAdapterThree;
import com.elrerex.android.schoolcoach.ui.home.adapter.LearnGridAdapterTwo;
import com.elrerex.android.schoolcoach.ui.home.bean.CourseDetailBean;
import com.elrerex.android.schoolcoach.ui.home.detail.WenZhangDetailActivity;
import com.elrerex.android.schoolcoach.ui.learn.bean.HaiBaoBean;
import com.elrerex.android.schoolcoach.ui.learn.bean.StudioTodayList;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodCourseList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.MyGridView;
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

/**
 * 今日学堂
 */
public class FragmentLearnTodayPro extends StackFragment {
    @BindView(R.id.haibao_bg)
    ImageView haibao_bg;;
    @BindView(R.id.ll_go)
    LinearLayout ll_go;
    @BindView(R.id.rl_more_one)
    RelativeLayout rlMoreOne;
    @BindView(R.id.gv_one)
    MyGridView gvOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.gv_two)
    MyGridView gvTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.gv_three)
    MyGridView gvThree;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.gv_four)
    MyGridView gvFour;
    @BindView(R.id.learn_today)
    TwinklingRefreshLayout learnToday;
    //海报、课程封面图片高度
    private  int height=SchoolCoachHelper.getWidth()/75*70;
    /**
     * Set from the cache by initPreData at the start of every initData, so both requests always
     * carry the login state current at send time.
     */
    private String token;
    private String userId;
    /**
     * Latest list reply with result 1 and non-null data; updateUI reads it straight after it is
     * stored.
     */
    private StudioTodayList.DataBean data;
    /**
     * Each list below is shared with the adapter built beside it in initView; updateUI changes the
     * list in place and then notifies that adapter.
     */
    private ArrayList<StudioTodayList.DataBean.GoodArticleListBean> goodArticleListBeen;
    private LearnGridAdapterOne learnGridAdapterOne;
    private ArrayList<StudioTodayList.DataBean.ExcecourlistBean> excecourlistBeen;
    private LearnGridAdapterTwo learnGridAdapterTwo;
    private ArrayList<StudioTodayList.DataBean.TodayrecomlistBean> todayrecomlistBeen;
    private LearnGridAdapterThree learnGridAdapterThree;
    private ArrayList<StudioTodayList.DataBean.CourseOrderListBean> courseOrderListBeen;
    private LearnGridAdapterFour learnGridAdapterFour;
    @BindView(R.id.fg_tv_today_one)
    TextView fgTvTodayOne;
    @BindView(R.id.fg_tv_today_two)
    TextView fgTvTodayTwo;
    @BindView(R.id.fg_tv_today_three)
    TextView fgTvTodayThree;


    private View inflate;
    /**
     * Poster image URL from the most recent poster reply.
     */
    private String img;
    @BindView(R.id.fg_ll_today_share)
    LinearLayout fgLlTodayShare;
    /**
     * Share payload built from the poster reply; stays null until that reply arrives, and the
     * share click does nothing until then.
     */
    private com.elrerex.android.schoolcoach.ui.home.bean.CourseDetailBean.DataBean dataBean;
    Unbinder unbinder;
    /**
     * Holds both pending network subscriptions so onDestroyView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();




    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = View.inflate(getActivity(), R.layout.fragment_today_pro, null);
        LogWrapper.e(getTag(), "FragmentLearnToday onCreateView");
        // The returned Unbinder is kept so onDestroyView can null the bound fields and detach
        // click listeners.
        unbinder=ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because the response fills the lists and adapters
        // that initView creates.
        initView();
        initData();
        initRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

   /**
    * Pull-down refresh only; load-more is switched off, so only onRefresh is ever triggered.
    */
   private void initRefresh() {
       learnToday.setEnableLoadmore(false);
        learnToday.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay the page is rebuilt. The view may have been destroyed
                // within that delay, and unbind sets learnToday to null, so the null check stops
                // the rebuild from touching released views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (learnToday == null) {
                            return;
                        }
                        initView();
                        initData();
                        // The spinner stops as soon as the requests are sent, not when their
                        // replies arrive.
                        learnToday.finishRefreshing();
                    }
                }, 500);
            }
        });

    }
    /**
     * 各模块跳转至详情页
     */
    private void initView() {
        // Every call makes new lists and adapters and sets them on the grids again, so a refresh
        // starts from empty grids. The grid-to-adapter pairing is crossed: gvOne shows today's
        // recommendations (adapter three), gvTwo the course orders (four), gvThree the good
        // articles (one) and gvFour the excecour list (two). Each click cast below must match the
        // item type of its grid's adapter.
        goodArticleListBeen = new ArrayList<>();
        learnGridAdapterOne = new LearnGridAdapterOne(goodArticleListBeen, getActivity());
        excecourlistBeen = new ArrayList<>();
        learnGridAdapterTwo = new LearnGridAdapterTwo(excecourlistBeen, getActivity());
        todayrecomlistBeen = new ArrayList<>();
        learnGridAdapterThree = new LearnGridAdapterThree(todayrecomlistBeen, getActivity());
        courseOrderListBeen = new ArrayList<>();
        learnGridAdapterFour = new LearnGridAdapterFour(courseOrderListBeen, getActivity());

        gvOne.setAdapter(learnGridAdapterThree);
        gvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item, which is a TodayrecomlistBean
                // because gvOne holds adapter three.
                StudioTodayList.DataBean.TodayrecomlistBean todayrecomlistBean = (StudioTodayList.DataBean.TodayrecomlistBean) parent.getItemAtPosition(position);
                String type = todayrecomlistBean.getTyval();
                String courseId = todayrecomlistBean.getCourseId();
                SchoolCoachHelper.intentToCourseDetail(getActivity(), type, courseId);
            }
        });

        gvTwo.setAdapter(learnGridAdapterFour);
        gvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudioTodayList.DataBean.CourseOrderListBean learnGridAdapterFour = (StudioTodayList.DataBean.CourseOrderListBean) parent.getItemAtPosition(position);
                String courseId = learnGridAdapterFour.getCourseId();
                String tyval = learnGridAdapterFour.getTyval();
                // Course-order items open ActivityLearnDetail directly with courseId and type
                // extras; the other two course grids go through
                // SchoolCoachHelper.intentToCourseDetail instead.
                Intent intent = new Intent(getActivity(), ActivityLearnDetail.class);
                intent.putExtra("courseId", courseId);
                intent.putExtra("type", tyval);
                startActivity(intent);
            }
        });

        gvThree.setAdapter(learnGridAdapterOne);
        gvThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudioTodayList.DataBean.GoodArticleListBean goodArticleListBean = (StudioTodayList.DataBean.GoodArticleListBean) parent.getItemAtPosition(position);
                String contentUrl = goodArticleListBean.getContentUrl();
                String title = goodArticleListBean.getTitle();
                // Only the content URL and title are passed on to the article screen, in a
                // TodayGoodWen under the extra key "TodayGoodWen".
                TodayGoodWen todayGoodWen = new TodayGoodWen();
                todayGoodWen.setContentUrl(contentUrl);
                todayGoodWen.setTitle(title);
                Intent intent = new Intent(getActivity(), ActivityGoodTodayDetail.class);
                intent.putExtra("TodayGoodWen", todayGoodWen);
                startActivity(intent);


            }
        });
        gvFour.setAdapter(learnGridAdapterTwo);
        gvFour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudioTodayList.DataBean.ExcecourlistBean learnGridAdapter = (StudioTodayList.DataBean.ExcecourlistBean) parent.getItemAtPosition(position);
                String courseId = learnGridAdapter.getCourseId();
                String zbType = learnGridAdapter.getTyval();
                SchoolCoachHelper.intentToCourseDetail(getActivity(),zbType,courseId);

            }
        });

    }
    /**
     * initPreData must run first so that both requests read the token that was just refreshed. The
     * two requests are independent, and their replies can arrive in either order.
     */
    public void initData() {
        initPreData();
        requestHaiBaoData();
        requestData();
    }
    /**
     * Same rebuild as pull-to-refresh but without the delay or the spinner, for callers outside
     * the fragment.
     */
    public void request(){
        initView();
        initData();
    }
    private void requestData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null or empty token or userId is sent as an empty string, so a logged-out user still
        // gets a reply.
        params.put("token", StringUtil.isEmpty(token) ? "" : token);
        params.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        // Always asks for page 1 with size 3; no later pages are ever requested here.
        params.put("pageNum", "1");
        params.put("pageSize", "3");
        try {
            disposables.add(DataUtils.API_SERVICE.studyLearnTodayList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StudioTodayList>() {
                @Override
                public void accept(@NonNull StudioTodayList studioTodayList) throws Exception {
                    // Only a reply with result 1 and non-null data changes the grids. Any other
                    // code, and any error, leaves the current contents as they are.
                    if (null != studioTodayList && studioTodayList.getResult() == 1) {
                        data = studioTodayList.getData();
                        if (null != data) {
                            updateUI();
                        }

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                }
            }));

        } catch (Exception e) {

        }

    }

    /**
     * Copies each of the four reply lists into the matching adapter list, then notifies that
     * adapter so its grid redraws.
     */
    private void updateUI() {
        List<StudioTodayList.DataBean.GoodArticleListBean> goodArticleList = data.getGoodArticleList();//好文题目
        // Each reply replaces what the grids show, so a page that gets two replies shows each item once.
        goodArticleListBeen.clear();
        goodArticleListBeen.addAll(goodArticleList);
        learnGridAdapterOne.notifyDataSetChanged();
        List<StudioTodayList.DataBean.ExcecourlistBean> excecourlist = data.getExcecourlist();
        excecourlistBeen.clear();
        excecourlistBeen.addAll(excecourlist);
        learnGridAdapterTwo.notifyDataSetChanged();
        List<StudioTodayList.DataBean.TodayrecomlistBean> todayrecomlist = data.getTodayrecomlist();
        todayrecomlistBeen.clear();
        todayrecomlistBeen.addAll(todayrecomlist);
        learnGridAdapterThree.notifyDataSetChanged();
        List<StudioTodayList.DataBean.CourseOrderListBean> courseOrderList = data.getCourseOrderList();
        courseOrderListBeen.clear();
        courseOrderListBeen.addAll(courseOrderList);
        learnGridAdapterFour.notifyDataSetChanged();


    }

    private void requestHaiBaoData() {
        disposables.add(DataUtils.API_SERVICE.articleList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HaiBaoBean>() {
                    @Override
                    public void accept(@NonNull HaiBaoBean haiBaoBean) throws Exception {
                        // As with the list request, only result 1 with non-null data updates the
                        // poster. Otherwise the header keeps what it already shows.
                        if (haiBaoBean != null && haiBaoBean.getResult() == 1) {
                            HaiBaoBean.DataBean data = haiBaoBean.getData();
                            if (data != null) {
                                updateHaiBaoUi(data);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * 更新海报数据
     *
     * @param data
     */
    private void updateHaiBaoUi(final HaiBaoBean.DataBean data) {
        // Each field is applied only when non-empty. A blank field leaves the earlier text on
        // screen and leaves that property unset in the share payload.
        String title = data.getTitle();
        String showContent = data.getShowContent();
        // A new payload for each reply, so sharing always uses the most recent poster.
        dataBean = new CourseDetailBean.DataBean();
        if(!StringUtil.isEmpty(showContent)){
            dataBean.setCourseIntro(showContent);
        }
        String content = data.getContent();
        if(!StringUtil.isEmpty(content)){
            dataBean.setCourseContent(content);
        }
        String  thumbnailImg = data.getThumbnailImg();
        if(!StringUtil.isEmpty(thumbnailImg)){
            dataBean.setCourseCover(thumbnailImg);
        }
        if(!StringUtil.isEmpty(title)){
            dataBean.setCourseTitle(title);
        }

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
        img = data.getImg();
        if (!StringUtil.isEmpty(img)) {
            // height is the screen width divided by 75 with integer division, then multiplied by
            // 70. For example, a width of 1080 gives 1080/75 = 14, and 14*70 = 980. FIT_XY
            // stretches the image to fill that full-width box.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            haibao_bg.setLayoutParams(lp);
            haibao_bg.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadUtils.setImage(getActivity(), haibao_bg, img);
        }
        // Set again on every poster reply, replacing the earlier listener; the click reads content
        // from the data captured for this reply.
        ll_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogWrapper.e(getTAG(), "走了文章跳转!");
                String courseContent = data.getContent();
                // translateUrl is used only to decide whether to open the article. The
                // untranslated content string is what gets passed as the "URL" extra.
                String formatUrl = StringUtil.translateUrl(courseContent);
                if (!StringUtil.isEmpty(formatUrl)) {
                    Intent intent = new Intent(getActivity(), WenZhangDetailActivity.class);
                    intent.putExtra("URL", courseContent);
                    startActivity(intent);
                }
            }
        });
    }

    private void initPreData() {
        // The token and userId are set only when user info is cached. Otherwise they are
        // cleared to null.
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (null != userInfo) {
            token= CacheHelper.getUserToken();
            userId = userInfo.getUserId();
        } else {
            token = null;
            userId = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so no callback runs against views that unbind is about to null.
        // clear, unlike dispose, leaves the container usable when the view is created again.
        disposables.clear();
        unbinder.unbind();
    }

    /**
     * The generated binding routes clicks on these five views here, debounced.
     */
    @OnClick({R.id.fg_ll_today_share, R.id.rl_more_one, R.id.rl_two, R.id.rl_three, R.id.rl_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_two:
                Intent intent2 = new Intent(getActivity(), ActivityLearnList.class);
                startActivity(intent2);
                break;
            case R.id.rl_three:
                Intent intent3 = new Intent(getActivity(), ActivityGoodTodayList.class);
                startActivity(intent3);
                break;
            case R.id.fg_ll_today_share:
                // Before the poster reply has arrived, dataBean is null and tapping share does
                // nothing.
                if(dataBean != null){
                    DialogUtils.shareCourse(getActivity(), getActivity(), dataBean);
                }
                break;
            case R.id.rl_more_one:
                // Of these targets, only the all-courses list requires login. Without cached user
                // info the user is sent to the login screen and the list is not opened.
                UserInfo userInfo = CacheHelper.getUserInfo();
                if (userInfo == null) {
                    startActivity(new Intent(getActivity(), ActivityLogin.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), AllTodayCourseActivity.class);
                intent.putExtra("title","今日课程");
                startActivity(intent);
                break;
            case R.id.rl_four:
                Intent intent4 = new Intent(getActivity(), ActivityGoodCourseList.class);
                // The extra tells ActivityGoodCourseList it was opened from this page.
                intent4.putExtra(ActivityGoodCourseList.KEYSOURCE, ActivityGoodCourseList.KEYTODAY);
                startActivity(intent4);
                break;
        }
    }
}
