/*
 * Shows one product across three swipeable pages (product, detail, comments) linked to a
 * TabLayout. The product id arrives as the "fragmentstoreid" intent extra and is stored in goodId
 * at once. A delayed RxJava emission stores the same id again two minutes later and is disposed in
 * onDestroy. getGoodId and setCurrentPage are public, so code holding this activity can read the
 * id and switch pages.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.mall.adapter.GoodDetailPageAdapter;
import com.elrerex.android.schoolcoach.ui.mall.fragment.GoodCommentFragment;
import com.elrerex.android.schoolcoach.ui.mall.fragment.GoodFragment;
import com.elrerex.android.schoolcoach.ui.mall.fragment.GoodMsgFragment;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodDetailActivity extends BaseActivity {

    //tabLayout
    @BindView(R.id.tab_goodsdetail)
    TabLayout tabLearn;
    @BindView(R.id.goodsdetail_viewpager)
    ViewPager learnViewpager;

    @BindView(R.id.startlive_back)
    ImageView iv_back;

    //商品的id
    private String goodId = "";

    /**
     * Held so onDestroy can cancel the pending delayed emission.
     */
    private Disposable delayDisposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googdetail, false);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs before initTabLayout, so goodId is already set when the page fragments are created.
        // Without a usable extra it stays the empty string.
        initpreData();
        initTabLayout();

    }

    //获取预数据
    private void initpreData() {
        Intent intent = getIntent();
        if (intent != null) {
            String fragmentstoreid = intent.getStringExtra("fragmentstoreid");
            if (!StringUtil.isEmpty(fragmentstoreid)) {
                requestNetData(fragmentstoreid);
            }
        }
    }

    //请求数据
    private void requestNetData(String fragmentstoreid) {
        // Assigned synchronously, so getGoodId returns the id right away rather than after the
        // delay.
        goodId = fragmentstoreid;
        Observable<String> just = Observable.just(fragmentstoreid);
        // delay runs the consumer on RxJava's computation scheduler, not the main thread, two
        // minutes after subscription. Any view work added to initTest would have to switch back to
        // the main thread.
        delayDisposable = just.delay(2, TimeUnit.MINUTES).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                initTest(s);
            }
        });
    }


    //模拟网络请求
    private void initTest(String id) {
        goodId = id;
    }

    public String getGoodId() {
        return goodId;
    }

    //tabLayout
    private void initTabLayout() {
        LogWrapper.e(getTAG(), "GoodDetailActivity initTabLayout");
        //设置FragmentList
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        //添加3条tab
        GoodFragment goodFragment = new GoodFragment();
        GoodMsgFragment goodMsgFragment = new GoodMsgFragment();
        GoodCommentFragment goodCommentFragment = new GoodCommentFragment();

        fragmentList.add(goodFragment);
        fragmentList.add(goodMsgFragment);
        fragmentList.add(goodCommentFragment);
        //tab标题名称
        List<String> titleList = Arrays.asList("商品", "详情", "评论");
        //创建adapter
        GoodDetailPageAdapter goodDetailPageAdapter = new GoodDetailPageAdapter(this, fragmentList, titleList);

        learnViewpager.setAdapter(goodDetailPageAdapter);
        //将TabLayout和ViewPager进行关联，让两者联动起来
        tabLearn.setupWithViewPager(learnViewpager);
        //设置ViewPager的缓存界面数
        learnViewpager.setOffscreenPageLimit(1);
        //设置ViewPager的当前页
        learnViewpager.setCurrentItem(0);

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    //设置界面
    public void setCurrentPage(int x) {
        // x is a page index in fragmentList order: 0 product, 1 detail, 2 comments.
        learnViewpager.setCurrentItem(x);
    }


    @Override
    protected void onDestroy() {
        // delayDisposable is null when no extra started a request. Disposing it stops initTest
        // from running after the activity is gone.
        if (delayDisposable != null) {
            delayDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; String.valueOf turns a null Intent into the text "null".
        LogWrapper.e(getTAG(), "requestCode:" + requestCode + ",resultCode:" + resultCode + ";data:" + String.valueOf(data));
    }
}
