/*
 * Hosts a three-tab pager of learning pages and reloads a page whenever its tab is selected. The
 * content view is inflated only while mContentView is still null. initView then builds the three
 * child fragments, hands them with their tab titles to LearnPageAdapter, and links the TabLayout
 * to the ViewPager. The child fragments are kept in fields so the page-change listener can call
 * each one's reload by position: request for the first, initData for the second, and a page-index
 * reset plus request for the third.
 */
package com.elrerex.android.schoolcoach.ui.learn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.ui.learn.adapter.LearnPageAdapter;
import com.elrerex.android.schoolcoach.ui.learn.recommend.FragmentLearnRecommendPro;
import com.elrerex.android.schoolcoach.ui.learn.report.FragmentLearnReport;
import com.elrerex.android.schoolcoach.ui.learn.today.FragmentLearnTodayPro;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentLearn extends StackFragment {
  private ViewPager learnViewpager;

  /**
   * Kept so onPageSelected can reach the page at each position; they are created in initTabLayout,
   * which runs before any page selection can reach the listener.
   */
  private FragmentLearnTodayPro fragmentLearnToday;
  private FragmentLearnRecommendPro fragmentLearnRecommend;
  private FragmentLearnReport fragmentLearnReport;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The view is built only on the first call; later calls, such as when the fragment's view is
    // created again, reuse the existing content, pager and child fragments instead of making new
    // ones.
    if (mContentView == null) {
      setContentView(R.layout.fragment_learn, false);
      initView();
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  private void initView() {
    // Must run first: it assigns learnViewpager and the three fragment fields that the listener
    // below depends on.
    initTabLayout();
    // Reload the selected page's data each time a tab is switched to
    learnViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        LogWrapper.e("position", String.valueOf(position));
        // Positions follow the order fragments were added in initTabLayout: 0 is today, 1 is
        // recommend, 2 is report; any other position does nothing.
        if (position == 0) {
          fragmentLearnToday.request();
        } else if (position == 1) {
          fragmentLearnRecommend.initData();
        } else if (position==2){
          // The index is set before request() so that call sees a value of 1 each time this tab is
          // selected.
          fragmentLearnReport.mPageIndex =1;
          fragmentLearnReport.request();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void initTabLayout() {

    learnViewpager = (ViewPager) findViewById(R.id.learn_viewpager);
    TabLayout tab_learn = (TabLayout) findViewById(R.id.tab_learn);
    LogWrapper.e(getTag(), "FragmentLearn initTabLayout");
    // The list order decides each fragment's pager position and must stay in step with the titles
    // list and the position checks in onPageSelected.
    ArrayList<Fragment> fragments = new ArrayList<>();
    fragmentLearnToday = new FragmentLearnTodayPro();
    fragmentLearnRecommend = new FragmentLearnRecommendPro();
    fragmentLearnReport  = new FragmentLearnReport();
    fragments.add(fragmentLearnToday);
    fragments.add(fragmentLearnRecommend);
    fragments.add(fragmentLearnReport);
    List<String> titles = Arrays.asList("今日", "推荐","报告");
    LearnPageAdapter learnPageAdapter = new LearnPageAdapter(getActivity(), fragments, titles);
    learnViewpager.setAdapter(learnPageAdapter);
    // setupWithViewPager builds the tabs from the adapter's page titles, giving one tab per
    // fragment.
    tab_learn.setupWithViewPager(learnViewpager);
    // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
    // created and kept.
    learnViewpager.setOffscreenPageLimit(0);
    // Runs before initView attaches the listener, so this initial selection never reaches
    // onPageSelected.
    learnViewpager.setCurrentItem(0);
  }
}
