package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elrerex.android.schoolcoach.ui.learn.adapter.LearnPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of HomeLiveActivity (video live, audio live): the learn tab's pager adapter under the name this screen uses.
 */
public class LivePageAdapter extends LearnPageAdapter {

    public LivePageAdapter(FragmentActivity activity, ArrayList<Fragment> fragments, List<String> titles) {
        super(activity, fragments, titles);
    }
}
