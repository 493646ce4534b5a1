/*
 * Wires a FragmentLearnToday to its layout. The constructor looks up each required view under the
 * source view, casts it and stores it in the fragment's fields, and routes clicks on the share
 * container to target.share. unbind reverses this by nulling those fields and removing the click
 * listener, and it can run only once per binding.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.zhy.autolayout.AutoLinearLayout;

public class FragmentLearnToday_ViewBinding<T extends FragmentLearnToday> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the target's own field is cleared
     * separately.
     */
    private View fgLlTodayShareView;

    @UiThread
    public FragmentLearnToday_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Utils throws if the view is missing and uses the description string, which names the
        // field and the method, in the message. A layout without fg_ll_today_share therefore fails
        // at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.fg_ll_today_share, "field 'fgLlTodayShare' and method 'share'");
        target.fgLlTodayShare = Utils.castView(view, R.id.fg_ll_today_share, "field 'fgLlTodayShare'", AutoLinearLayout.class);
        fgLlTodayShareView = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap leads to a
        // single share call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
        target.fgTvTodayOne = Utils.findRequiredViewAsType(source, R.id.fg_tv_today_one, "field 'fgTvTodayOne'", TextView.class);
        target.fgTvTodayTwo = Utils.findRequiredViewAsType(source, R.id.fg_tv_today_two, "field 'fgTvTodayTwo'", TextView.class);
        target.fgTvTodayThree = Utils.findRequiredViewAsType(source, R.id.fg_tv_today_three, "field 'fgTvTodayThree'", TextView.class);
        target.fgTvTodayFour = Utils.findRequiredViewAsType(source, R.id.fg_tv_today_four, "field 'fgTvTodayFour'", TextView.class);
        target.fslv = Utils.findRequiredViewAsType(source, R.id.fs_lv, "field 'fslv'", ListView.class);
        target.haibao_bg = Utils.findRequiredViewAsType(source, R.id.haibao_bg, "field 'haibao_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fgLlTodayShare = null;
        target.fgTvTodayOne = null;
        target.fgTvTodayTwo = null;
        target.fgTvTodayThree = null;
        target.fgTvTodayFour = null;
        target.fslv = null;
        target.haibao_bg = null;

        // Removing the listener stops the anonymous class, which captures target, from keeping the
        // fragment reachable through the view.
        fgLlTodayShareView.setOnClickListener(null);
        fgLlTodayShareView = null;

        this.target = null;
    }
}
