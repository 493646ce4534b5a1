/*
 * Shows the learning recommendation page: an ad banner, a grid of recommended courses, a featured
 * teacher card with a grid of further teachers, and a grid of selected courses. onActivityCreated
 * runs init, which fires two independent requests. The banner request goes through DataManager and
 * comes back in requestDone. The page data comes from an Rx call whose success handler fills the
 * grids in updateUI. Pull-to-refresh repeats init, and because ButterKnife clears the view fields
 * in onDestroyView, each async callback checks a bound view for null before touching the UI.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.Advertisement;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.adapter.BannerImageLoader;
import com.elrerex.android.schoolcoach.ui.home.adapter.LearnOne;
import com.elrerex.android.schoolcoach.ui.home.adapter.LearnRecommendAdapterThree;
import com.elrerex.android.schoolcoach.ui.home.adapter.LearnTwo;
import com.elrerex.android.schoolcoach.ui.learn.bean.RecommentHome;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.GlideImageLoader;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.MyGridView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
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
 * Acts as DataManager's ResponseListener, which is how the banner reply reaches requestDone.
 */
public class FragmentLearnRecommendPro extends Fragment implements DataManager.ResponseListener {


    @BindView(R.id.rl_one)
    AutoRelativeLayout rlOne;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; a new one is made
     * each time the view is created.
     */
    Unbinder unbinder;
    @BindView(R.id.gv_one)
    MyGridView gvOne;
    @BindView(R.id.rl_two)
    AutoRelativeLayout rlTwo;
    @BindView(R.id.recomend_iv)
    ImageView recomendIv;
    @BindView(R.id.recoment_title)
    TextView recomentTitle;
    @BindView(R.id.price_two)
    TextView priceTwo;
    @BindView(R.id.price_three)
    TextView priceThree;
    @BindView(R.id.price_four)
    TextView priceFour;
    @BindView(R.id.gv_two)
    MyGridView gvTwo;
    @BindView(R.id.rl_three)
    AutoRelativeLayout rlThree;
    @BindView(R.id.gv_three)
    MyGridView gvThree;
    /**
     * Card showing the first teacher of the teacher list; it is hidden when that list is empty or
     * its first entry is null.
     */
    @BindView(R.id.t_rl_one)
    RelativeLayout t_rl_one;
    @BindView(R.id.recommend_banner)
    Banner banner;
    /**
     * Banner image URLs rebuilt by getImages, one per entry of mAdverList and in the same order,
     * so a banner position indexes straight into mAdverList.
     */
    private List<String> images1;
    private DataRepeater mDataRepeater;
    /**
     * Replaced on every init call using the fragment tag; initData creates one with a fixed tag
     * only when none exists yet.
     */
    private DataManager mDataManager;
    private List<Advertisement> mAdverList;
    /**
     * Payload of the last successful page request; updateUI reads its three lists.
     */
    private RecommentHome.DataBean data;
    /**
     * Root view kept across view recreation; onCreateView inflates it only once and rebinds it
     * afterwards.
     */
    private View inflate;
    /**
     * Filled by initPreData from the cache before each page request; both are null when no user is
     * cached.
     */
    private String token,userId;
    /**
     * Pull-to-refresh container; it also serves as the liveness check in the delayed refresh
     * runnable.
     */
    @BindView(R.id.learn_tuijian)
    TwinklingRefreshLayout learnTuijian;

    /**
     * banner高度
     */
    private int height=SchoolCoachHelper.getWidth()/75*34;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view outlives onDestroyView, so a returning fragment reuses the inflated
        // hierarchy, but ButterKnife must bind it again because unbind cleared the fields.
        if (inflate==null){
            inflate = View.inflate(getActivity(), R.layout.fragment_learn_recommend_pro, null);
        }
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Runs on every view creation, so coming back to the fragment refetches both the banner
        // and the page data.
        init();
        initRefresh();
    }

    //实现下拉刷新的方法
    private void initRefresh() {
        learnTuijian.setEnableLoadmore(false);//关闭上拉加载
        learnTuijian.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reload runs 500 ms after the pull, and finishRefreshing is called as soon as
                // init has fired the requests, not when their replies arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // learnTuijian is null once onDestroyView has unbound the views, so a
                        // refresh that outlives the view does nothing.
                        if (learnTuijian == null) {
                            return;
                        }
                        init();
                        learnTuijian.finishRefreshing();
                    }
                }, 500);
            }
        });
    }


    private void initView() {

    }

    private void init() {
        // A new DataManager replaces any earlier one on each call, including each refresh;
        // requestBanner needs it set before it runs.
        mDataManager = new DataManager(getActivity(), this, getTag());
        requestBanner();
        initData();
    }

    /**
     * 请求推荐页面
     */
    public void initData() {
        // Covers callers of this public method that run before init; when called from init the
        // manager already exists and this branch is skipped.
        if (mDataManager==null){
            mDataManager = new DataManager(getActivity(), this, "FragmentLearnRecommendPro");
        }
        initPreData();
        requestNetData();
    }

    private void initPreData() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        // With no cached user, token and userId are cleared.
        if (userInfo != null) {
            this.token = CacheHelper.getUserToken();
            this.userId = userInfo.getUserId();
        } else {
            this.token = null;
            this.userId = null;
        }
    }

    private void requestNetData() {
        HashMap<String, String> map=new HashMap<>();
        // A null or empty token is sent as an empty string, so the request always carries the
        // token key.
        map.put("token",StringUtil.isEmpty(token) ? "" : token);
        DataUtils.API_SERVICE.recommentHome(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecommentHome>() {
                    @Override
                    public void accept(@NonNull RecommentHome bean) throws Exception {
                        // Only result 1 counts as success; any other value toasts the server
                        // message and leaves the grids as they are, and a success with null data
                        // also changes nothing.
                        if (bean!=null){
                            int result = bean.getResult();
                            if (result==1){
                                data = bean.getData();
                                if (data!=null){
                                    //更新数据
                                    updateUI();
                                }
                            }else {
                                SchoolCoachHelper.toast(bean.getMessage());
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parse errors end here with no toast and no UI change.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }


    //更新数据
    private void updateUI() {
        // gvOne is null after onDestroyView, so a reply arriving after the view is gone is
        // dropped.
        if (gvOne == null) {
            return;
        }
        //精选课程
        List<RecommentHome.DataBean.RecommCourListBean> recommCourList = data.getRecommCourList();
        //名师荟萃
        List<RecommentHome.DataBean.TeacherListBean> teacherList = data.getTeacherList();
        //精品课程
        List<RecommentHome.DataBean.GoodselectCourListBean> goodselectCourList = data.getGoodselectCourList();

        // Each reply builds fresh adapters and listeners, replacing those from an earlier load or
        // refresh.
        final LearnOne learnOne = new LearnOne(recommCourList, getActivity());
        gvOne.setAdapter(learnOne);
        gvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter's item at that position to be a
                // RecommCourListBean; tyval and courseId are passed on unchanged.
                RecommentHome.DataBean.RecommCourListBean recommCourListBean = (RecommentHome.DataBean.RecommCourListBean) parent.getItemAtPosition(position);
                String tyval = recommCourListBean.getTyval();
                String courseId = recommCourListBean.getCourseId();
                //走课程的详情页面
                SchoolCoachHelper.intentToCourseDetail(getActivity(), tyval, courseId);
            }


        });
        final LearnTwo learnTwo=new LearnTwo(goodselectCourList,getActivity());
        gvThree.setAdapter(learnTwo);
        gvThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the first grid, with GoodselectCourListBean items.
                RecommentHome.DataBean.GoodselectCourListBean goodselectCourListBean = (RecommentHome.DataBean.GoodselectCourListBean) parent.getItemAtPosition(position);
                String courseId = goodselectCourListBean.getCourseId();
                String tyval = goodselectCourListBean.getTyval();
                //走课程的详情页面
                SchoolCoachHelper.intentToCourseDetail(getActivity(), tyval, courseId);
            }
        });

        //名师荟萃数据
        if (CollectionUtil.isEmpty(teacherList)){
            // With no teachers, the teacher card is hidden and gvTwo is emptied.
            t_rl_one.setVisibility(View.GONE);
            // The empty adapter clears teachers left from an earlier load; returning here skips
            // the rest, which deals only with teachers.
            gvTwo.setAdapter(new LearnRecommendAdapterThree(new ArrayList<RecommentHome.DataBean.TeacherListBean>(), getActivity()));
            return;
        }
        // The first teacher goes to the card and the rest to gvTwo; with 4 teachers, index 0 fills
        // the card and indexes 1 to 3 fill the grid.
        RecommentHome.DataBean.TeacherListBean teacherListBean = teacherList.get(0);
        if (teacherListBean!=null){
            t_rl_one.setVisibility(View.VISIBLE);
            // These views are looked up inside the card itself rather than taken from the bound
            // fields.
            ImageView t_imageView = (ImageView) t_rl_one.findViewById(R.id.recomend_iv);
            TextView tv_one = (TextView) t_rl_one.findViewById(R.id.recoment_title);
            TextView t_price_two = (TextView) t_rl_one.findViewById(R.id.price_two);
            TextView t_price_three = (TextView) t_rl_one.findViewById(R.id.price_three);
            TextView t_price_four = (TextView) t_rl_one.findViewById(R.id.price_four);
            //老师头像
            String photo = teacherListBean.getPhoto();
            String personName = teacherListBean.getRealName();
            // An empty photo URL or name leaves whatever the card already showed, which may be
            // from the previous load.
            if (!StringUtil.isEmpty(photo)){
                ImageLoadUtils.setImageForError(getActivity(),t_imageView,photo);
            }
            if (!StringUtil.isEmpty(personName)){
                tv_one.setText(personName);
            }
            //视频课程个数
            int spkcNum = teacherListBean.getSpkcNum();
            t_price_two.setText("视频课程"+spkcNum+"篇");
            //音频课程
            int ypkcNum = teacherListBean.getYpkcNum();
            t_price_three.setText("音频课程"+ypkcNum+"篇");
            //文字课程
            int wzkcNum = teacherListBean.getWzkcNum();
            t_price_four.setText("文字课程"+wzkcNum+"篇");

            //跳入老师首页
            final String  userIdOne = teacherListBean.getUserId();
            t_rl_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //走老师的详情页面
                    SchoolCoachHelper.intentToTeacherDetail(getActivity(), userIdOne);
                }
            });
            //第二个适配器需要用到的条目
            List<RecommentHome.DataBean.TeacherListBean> list=new ArrayList<>();
            // Skipping index 0 leaves out the featured teacher; a single-teacher list gives gvTwo
            // an empty adapter.
            for (int x=0;x<teacherList.size();x++){
                if (x>0){
                    list.add(teacherList.get(x));
                }
            }
            LearnRecommendAdapterThree two=new LearnRecommendAdapterThree(list,getActivity());
            gvTwo.setAdapter(two);
            gvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //每一个条目的资料
                    RecommentHome.DataBean.TeacherListBean teacherListBean = (RecommentHome.DataBean.TeacherListBean) parent.getItemAtPosition(position);
                    String userId = teacherListBean.getUserId();
                    //走老师的详情页面
                    SchoolCoachHelper.intentToTeacherDetail(getActivity(), userId);
                }
            });
        }else {
            // gvTwo is not touched in this branch.
            t_rl_one.setVisibility(View.GONE);
        }
    }


    /**
     * 获取广告图片的接口
     */
    private void requestBanner(){
        // Config.GETBANNER serves as the repeater's key, tag and URL.
        mDataRepeater = new DataRepeater(Config.GETBANNER);
        mDataRepeater.setRequestTag(Config.GETBANNER);
        mDataRepeater.setRequestUrl(Config.GETBANNER);
        Map<String,String> params = new HashMap<>();
        //2 推荐页面的广告
        params.put("type", "2");
        mDataRepeater.setRequestParameter(params);
        // Needs mDataManager, so requestBanner can only run after init has created it.
        mDataManager.sendRequest(mDataRepeater);
    }


    //响应数据接口
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // banner is null once the view is unbound, so a late reply is dropped.
        if (banner == null) {
            return;
        }
        JSONObject object = null;
        try {
            // The reply body must be a JSON object whose advertise field holds the ad list; a
            // malformed body throws JSONException, which is logged and leaves the banner as it
            // was.
            object = new JSONObject(rpt.getResponseValue());
            mAdverList = ParseUtils.parseJson(object.optString("advertise"),
                    new TypeToken<List<Advertisement>>() {
                    }.getType());
            // getImages must run first, because initBanner reads images1, which is null until the
            // first reply.
            getImages();
            initBanner();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置banner轮播
    private void initBanner() {
        BannerImageLoader bannerImageLoader=new BannerImageLoader();
        //设置装载器
        banner.setImageLoader(bannerImageLoader);

        // Full width, with the height fixed at construction as width/75*34 in integer math: a
        // width of 750 gives 10*34 = 340, and 1080 gives 14*34 = 476.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
        banner.setLayoutParams(lp);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<String> images=new ArrayList<>();
        // Copies images1 into a new list that is handed to the banner.
        ArrayList<String> strings1 = new ArrayList<>();
        for (int x=0;x<images1.size();x++){
            strings1.add(images1.get(x));
        }
        Log.e(getTag(),"首页轮播图图片个数及地址"+images1.size()+"地址：");
        banner.setImages(strings1);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置图片title
        ArrayList<String> strings = new ArrayList<>();
        // One placeholder title per image keeps the title list the same length as the image list;
        // with 3 images it holds three copies of "1".
        for (int x=0;x<strings1.size();x++){
            strings.add("1");
        }
        banner.setBannerTitles(strings);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes mAdverList directly, which is valid because images1 holds one
                // entry per advertisement in the same order.
                if (CollectionUtil.isEmpty(mAdverList)){
                    return;
                }
                if (mAdverList.size()>0){
                    Advertisement advertisement = mAdverList.get(position);
                    if (advertisement!=null){
                        //跳转类型
                        int linkType = advertisement.getLinkType();
                        //跳转目标的id
                        String detailId = advertisement.getDetailId();
                        // A linkType other than 2 or 4 to 8, for example 1 or 3, matches no case
                        // and the click does nothing; each course case passes its own fixed type
                        // string together with detailId.
                        switch (linkType){
                            case 2:
                                //老师的详情页面
                                SchoolCoachHelper.intentToTeacherDetail(getActivity(), detailId);
                                break;
                            case 4:
                                //音频课程
                                SchoolCoachHelper.intentToCourseDetail(getActivity(), "ypkc", detailId);
                                break;
                            case 5:
                                //视频课程
                                SchoolCoachHelper.intentToCourseDetail(getActivity(), "spkc", detailId);
                                break;
                            case 6:
                                //直播课程
                                SchoolCoachHelper.intentToCourseDetail(getActivity(), "zbkc", detailId);
                                break;
                            case 7:
                                //文字课程
                                SchoolCoachHelper.intentToCourseDetail(getActivity(), "wzkc", detailId);
                                break;
                            case 8:
                                SchoolCoachHelper.intentToCourseDetail(getActivity(), "jhdk", detailId);
                                break;
                        }
                    }
                }
            }
        });
    }
    //获取图片地址
    private List<String> getImages() {
        // Rebuilt from scratch on each banner reply; a null or empty ad list yields an empty list
        // and so an empty banner.
        images1 = new ArrayList<>();
        if (CollectionUtil.isEmpty(mAdverList)){
            return images1;
        }
        for(Advertisement item:mAdverList){
            // One URL per advertisement, nulls included, which keeps positions aligned with
            // mAdverList.
            images1.add(item.getAdverImg());
        }
        return images1;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, which the null checks in the refresh runnable,
        // updateUI and requestDone rely on; the cached root view itself is kept.
        unbinder.unbind();
    }
    @OnClick({R.id.rl_one, R.id.rl_two, R.id.rl_three})
    public void onClick(View view) {
        // Each of the three section headers opens its full list; only the first passes a KEYSOURCE
        // extra to its screen.
        switch (view.getId()) {
            case R.id.rl_one:
                Intent intent1 = new Intent(getActivity(), ActivityGoodCourseList.class);
                intent1.putExtra(ActivityGoodCourseList.KEYSOURCE, ActivityGoodCourseList.KEYRECOMMEND);
                startActivity(intent1);
                break;
            case R.id.rl_two:
                Intent intent = new Intent(getActivity(), ActivityGoodCoachList.class);
                startActivity(intent);
                break;
            case R.id.rl_three:
                Intent intent2=new Intent(getActivity(),ActivityGoodProductList.class);
                startActivity(intent2);
                break;
        }
    }
}
