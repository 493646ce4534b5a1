/*
 * Loads the video course categories and builds one tab page per category. request shows a progress
 * indicator and posts a fixed category query. requestDone hides the indicator, parses a successful
 * response, and on a non-empty list add() creates a FragmentVideoCourseList for each category,
 * passing its type id and image URL in a serialized VideoCourseData. The pager is then filled and
 * linked to the tab layout, whose tab titles are the category names. initOper does nothing here.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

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

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CourseCategory;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频一级分类列表
 */
public class ActivityVideoCourseList extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.order_tab)
    TabLayout mTab;
    @BindView(R.id.order_viewpager)
    ViewPager mViewpager;

    /**
     * Created in initView and replaced by a new instance on each request().
     */
    private DataManager mDataManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("视频");
        setLeftBack();
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initData() {
        request();
    }

    private void request() {
        // Shown before sending; requestDone hides it whatever the tag or status.
        showProgress();
        mDataManager = new DataManager(this, this, getTAG());
        DataRepeater dataRepeater = new DataRepeater(Config.GETCOURSECATEGORYLIST);
        dataRepeater.setRequestUrl(Config.GETCOURSECATEGORYLIST);
        // The URL constant doubles as the tag that requestDone compares against.
        dataRepeater.setRequestTag(Config.GETCOURSECATEGORYLIST);
        Map<String, String> map = new HashMap<>();
        // The filter values are fixed, so every launch asks for the same category set.
        map.put("typeVal", "spkc");
        map.put("parentId", "-1");
        dataRepeater.setRequestParameter(map);
        mDataManager.sendRequest(dataRepeater);
    }

    @Override
    protected void initOper() {
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();
        // Only status 1 on this tag is handled; the progress indicator goes in every case.
        hideProgress();
        if (Config.GETCOURSECATEGORYLIST.equals(tag) && code == 1) {
            List<CourseCategory> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                    new TypeToken<List<CourseCategory>>() {
                    }.getType());
            // A failed call or an empty list leaves the pager without an adapter, so no tabs
            // appear.
            if (!CollectionUtil.isEmpty(temList)) {
                add(temList);
            }
        }
    }

    private void add(List<CourseCategory> list) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // titles and fragments are filled in the same loop, so getPageTitle(i) names the page that
        // getItem(i) returns.
        for (int i = 0; i < list.size(); i++) {
            CourseCategory category = list.get(i);
            FragmentVideoCourseList fragment = new FragmentVideoCourseList();
            VideoCourseData data = new VideoCourseData();
            data.setTypeId(category.getCourseTypeId());
            data.setImgUrl(category.getTypeUrl());
            titles.add(category.getTypeName());
            fragment.setArguments(setBundle(data));
            fragments.add(fragment);
        }

        PageAdapter adapter = new PageAdapter(fragments, titles);
        mViewpager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to its default of 1, so one neighbour on each side is
        // kept.
        mViewpager.setOffscreenPageLimit(0);
        // Creates one tab per adapter page, labelled with getPageTitle.
        mTab.setupWithViewPager(mViewpager);
    }

    /**
     * The fragment must read the data back under the key "VideoCourse"; putSerializable requires
     * VideoCourseData to be Serializable.
     */
    public static Bundle setBundle(VideoCourseData courseData) {
        Bundle courseBundle = new Bundle();
        courseBundle.putSerializable("VideoCourse", courseData);
        return courseBundle;
    }

    /**
     * Serves fragments built up front instead of creating them on demand in getItem.
     */
    class PageAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;
        List<String> titles;

        public PageAdapter(ArrayList<Fragment> fragments, List<String> titles) {
            super(getSupportFragmentManager());
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Neither destroyItem overload calls the superclass, so pages that leave the offscreen
         * range keep their fragments attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
