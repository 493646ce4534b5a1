package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of HomeLiveActivity (video live, audio live); titles pair with pages by position.
 */
public class LivePageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private List<String> mTitles;

    public LivePageAdapter(FragmentActivity activity, ArrayList<Fragment> fragments, List<String> titles) {
        super(activity.getSupportFragmentManager());
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
