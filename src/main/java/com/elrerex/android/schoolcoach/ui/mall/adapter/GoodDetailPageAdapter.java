package com.elrerex.android.schoolcoach.ui.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the goods detail screen and of its comment page: fixed fragments with their tab titles,
 * on the activity's FragmentManager.
 */
public class GoodDetailPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private List<String> titles;

    public GoodDetailPageAdapter(FragmentActivity context, ArrayList<Fragment> fragmentList, List<String> titleList) {
        super(context.getSupportFragmentManager());
        fragments = fragmentList;
        titles = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Left empty so a page out of range keeps its view: the comment page holds its own pager of
     * fragments on the same FragmentManager, which would be left without a container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }
}
