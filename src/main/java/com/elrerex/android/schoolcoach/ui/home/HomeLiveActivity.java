/*
 * Hosts two live-stream pages, video first and audio second, in a ViewPager linked to a TabLayout.
 * A back image finishes the activity. initTabLayout builds the fragment list and the title list
 * and passes them in matching order to LivePageAdapter.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.home.adapter.LivePageAdapter;
import com.elrerex.android.schoolcoach.ui.home.fragment.AudioLiveProFragment;
import com.elrerex.android.schoolcoach.ui.home.fragment.MVLiveFragment;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeLiveActivity extends BaseActivity {


    @BindView(R.id.live_imgback)
    ImageView liveImgback;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_live, false);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTabLayout();
    }

    private void initTabLayout() {
        //直播
        ViewPager learnViewpager = (ViewPager) findViewById(R.id.live_viewpager);
        TabLayout tabLearn = (TabLayout) findViewById(R.id.tab_live);

        LogWrapper.e(getTAG(), "HomeLiveActivity initTabLayout");
        //1,准备集合，存装Fragment
        ArrayList<Fragment> localArrayList = new ArrayList<>();
        MVLiveFragment mvLiveFragment = new MVLiveFragment();
        AudioLiveProFragment audioLiveFragment = new AudioLiveProFragment();
        // Fragments are added in tab order. The title list below must keep the same order, with
        // video at 0 and audio at 1.
        localArrayList.add(mvLiveFragment);
        localArrayList.add(audioLiveFragment);

        //2.准备集合，存装Tab标题
        List<String> localList = Arrays.asList("视频直播", "音频直播");

        //3.创建Adapter
        LivePageAdapter learnPageAdapter = new LivePageAdapter(this, localArrayList, localList);

        //4.给ViewPager注入Adapter
        learnViewpager.setAdapter(learnPageAdapter);

        //5.TabLayout与ViewPager进行关联
        tabLearn.setupWithViewPager(learnViewpager);
        // A limit of 1 keeps one page on each side of the current one alive. With only two pages,
        // both fragments stay created while switching tabs.
        learnViewpager.setOffscreenPageLimit(1);
        // Opens on the video page.
        learnViewpager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * The back image closes this screen.
     */
    @OnClick(R.id.live_imgback)
    public void onViewClicked() {
        finish();
    }
}
