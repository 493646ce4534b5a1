/*
 * Tabbed list of the user's orders. Five FragmentOrder pages, each given a bundle built from a
 * different status string, sit in a ViewPager whose tabs come from a TabLayout. onCreate reads the
 * starting tab from the intent before initData builds the pager, because initData ends by
 * selecting that page. PageAdapter keeps the fragment list and the title list side by side, so
 * both must keep the same length and order.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单
 */

public class ActivityOrder extends BaseActivity {

    @BindView(R.id.order_tab)
    TabLayout orderTab;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;

    /**
     * Intent extra key for the starting tab index. Callers put an int here; for example, 4 opens
     * the fifth tab.
     */
    public static String KEYCURRENITEM = "CurrentItem";
    /**
     * Defaults to 0 when the extra is absent, which selects the first page.
     */
    private int mCurrentItem = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order, true);
        ButterKnife.bind(this);
        // Read before initData, which uses it in its final step.
        mCurrentItem = getIntent().getIntExtra(KEYCURRENITEM, 0);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("我的订单");
        setLeftBack();
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        FragmentOrder all = new FragmentOrder();
        // Status strings are "" for the first page and "1" to "4" for the next four, so page n for
        // n from 1 to 4 gets the string "n".
        all.setArguments(SchoolCoachHelper.setBundle(""));
        FragmentOrder nopay = new FragmentOrder();
        nopay.setArguments(SchoolCoachHelper.setBundle("1"));
        FragmentOrder nodelivery = new FragmentOrder();
        nodelivery.setArguments(SchoolCoachHelper.setBundle("2"));
        FragmentOrder noconfirm = new FragmentOrder();
        noconfirm.setArguments(SchoolCoachHelper.setBundle("3"));
        FragmentOrder noevaluate = new FragmentOrder();
        noevaluate.setArguments(SchoolCoachHelper.setBundle("4"));
        fragmentList.add(all);
        fragmentList.add(nopay);
        fragmentList.add(nodelivery);
        fragmentList.add(noconfirm);
        fragmentList.add(noevaluate);
        // Same order as fragmentList. getPageTitle and getItem index the two lists by the same
        // position.
        List<String> titleList = Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价");
        PageAdapter pageAdapter = new PageAdapter(fragmentList, titleList);
        orderViewpager.setAdapter(pageAdapter);
        orderViewpager.setOffscreenPageLimit(0);
        // setupWithViewPager makes one tab per adapter page from getPageTitle, so it has to follow
        // setAdapter.
        orderTab.setupWithViewPager(orderViewpager);
        // ViewPager clamps an index outside 0..4 to the nearest page, so an extra of 9 opens the
        // last tab and a negative one opens the first.
        orderViewpager.setCurrentItem(mCurrentItem);
    }

    @Override
    protected void initOper() {

    }

    /**
     * Serves the prebuilt fragments. getItem returns them from the list rather than creating new
     * ones.
     */
    class PageAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;
        List<String> titles;

        public PageAdapter(ArrayList<Fragment> fragmentList, List<String> titleList) {
            super(getSupportFragmentManager());
            fragments = fragmentList;
            titles = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Both destroyItem overrides are empty, so a page moved out of range keeps its fragment
         * attached instead of FragmentPagerAdapter detaching it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public int getCount() {
            // 5, the size of the list built in initData.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
