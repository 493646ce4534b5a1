/*
 * Shows five comment fragments as tabbed pages in a ViewPager. onCreateView inflates the layout
 * and binds the tab bar and the pager with ButterKnife. onViewCreated then builds the pager and
 * its tabs, and onDestroyView releases the binding. Nothing is loaded here, since initData is
 * empty, so any data comes from the page fragments themselves.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.ui.mall.adapter.GoodDetailPageAdapter;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.CommentAllFragment;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.CommentBadFragment;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.CommentGoodFragment;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.CommentMidFragment;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.CommentPicFragment;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodCommentFragment extends StackFragment {
    @BindView(R.id.tab_comment)
    TabLayout tabComment;
    @BindView(R.id.comment_viewpager)
    ViewPager commentViewpager;

    Unbinder unbinder;
    private View inflate;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, and the returned view becomes the fragment's root.
        inflate = View.inflate(getActivity(), R.layout.fragment_comment, null);
        LogWrapper.e(getTag(), "GoodCommentFragment onCreateView");
        // Binding fills tabComment and commentViewpager, which initTabLayout needs, so it must run
        // before onViewCreated.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Installs the pager adapter, so it has to run before anything that uses the pager.
        initView();
        initData();
    }


    private void initData() {
    }

    private void initTabLayout() {
        LogWrapper.e(getTag(), "GoodDetailActivity initTabLayout");
        // Fragments and titles pair by index, the first title labelling the first page and so on,
        // so both lists must keep the same order and the same length of five.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        CommentAllFragment fragment0 = new CommentAllFragment();
        CommentGoodFragment fragment1 = new CommentGoodFragment();
        CommentMidFragment fragment2 = new CommentMidFragment();
        CommentBadFragment fragment3 = new CommentBadFragment();
        CommentPicFragment fragment4 = new CommentPicFragment();

        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        List<String> titles = Arrays.asList("全部", "好评", "中评", "差评", "晒图");

        GoodDetailPageAdapter moreAdapter = new GoodDetailPageAdapter(getActivity(), fragments, titles);
        commentViewpager.setAdapter(moreAdapter);
        // Called after setAdapter so that the tab bar builds its tabs from the pager's adapter and
        // stays in step with swipes.
        tabComment.setupWithViewPager(commentViewpager);
        // Keeps one page alive on each side of the current page; pages further away may be
        // destroyed and then recreated when the user returns to them.
        commentViewpager.setOffscreenPageLimit(1);
        commentViewpager.setCurrentItem(0);
    }


    private void initView() {
        //初始化tab布局
        initTabLayout();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null after unbind because a second unbind on the same binding throws
            // IllegalStateException.
            unbinder = null;
        }
    }


}
