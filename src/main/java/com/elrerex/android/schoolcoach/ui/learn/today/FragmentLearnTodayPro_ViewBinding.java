/*
 * Generated ButterKnife binding that connects the fragment's annotated fields and its onClick
 * handler to views in the inflated layout. The constructor looks up every required view, stores
 * each one in the fragment, and attaches a debouncing listener that forwards clicks to
 * target.onClick on five of them. unbind reverses this by nulling the fields, detaching those
 * listeners and dropping the target. A second unbind then throws. The fragment calls unbind from
 * onDestroyView.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.MyGridView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentLearnTodayPro_ViewBinding<T extends FragmentLearnTodayPro> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * These five clickable views are kept only so that unbind can remove their listeners.
   */
  private View rlMoreOneView;

  private View rlTwoView;

  private View rlThreeView;

  private View rlFourView;

  private View fgLlTodayShareView;

  @UiThread
  public FragmentLearnTodayPro_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with IllegalStateException, naming the field, if the id is missing
    // or the view has a different type.
    target.haibao_bg = Utils.findRequiredViewAsType(source, R.id.haibao_bg, "field 'haibao_bg'", ImageView.class);
    target.ll_go = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'll_go'", LinearLayout.class);
    // The view is looked up and cast in two steps because the same instance also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_more_one, "field 'rlMoreOne' and method 'onClick'");
    target.rlMoreOne = Utils.castView(view, R.id.rl_more_one, "field 'rlMoreOne'", RelativeLayout.class);
    rlMoreOneView = view;
    // The debouncing listener drops a second click that arrives before the first one's reset is
    // posted, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvOne = Utils.findRequiredViewAsType(source, R.id.gv_one, "field 'gvOne'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onClick'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvTwo = Utils.findRequiredViewAsType(source, R.id.gv_two, "field 'gvTwo'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'onClick'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvThree = Utils.findRequiredViewAsType(source, R.id.gv_three, "field 'gvThree'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'onClick'");
    target.rlFour = Utils.castView(view, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    rlFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvFour = Utils.findRequiredViewAsType(source, R.id.gv_four, "field 'gvFour'", MyGridView.class);
    target.learnToday = Utils.findRequiredViewAsType(source, R.id.learn_today, "field 'learnToday'", TwinklingRefreshLayout.class);
    target.fgTvTodayOne = Utils.findRequiredViewAsType(source, R.id.fg_tv_today_one, "field 'fgTvTodayOne'", TextView.class);
    target.fgTvTodayTwo = Utils.findRequiredViewAsType(source, R.id.fg_tv_today_two, "field 'fgTvTodayTwo'", TextView.class);
    target.fgTvTodayThree = Utils.findRequiredViewAsType(source, R.id.fg_tv_today_three, "field 'fgTvTodayThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fg_ll_today_share, "field 'fgLlTodayShare' and method 'onClick'");
    target.fgLlTodayShare = Utils.castView(view, R.id.fg_ll_today_share, "field 'fgLlTodayShare'", LinearLayout.class);
    fgLlTodayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's view fields are null, so fragment code that runs later, such as
    // the delayed refresh, must check for null before using them.
    target.haibao_bg = null;
    target.ll_go = null;
    target.rlMoreOne = null;
    target.gvOne = null;
    target.rlTwo = null;
    target.gvTwo = null;
    target.rlThree = null;
    target.gvThree = null;
    target.rlFour = null;
    target.gvFour = null;
    target.learnToday = null;
    target.fgTvTodayOne = null;
    target.fgTvTodayTwo = null;
    target.fgTvTodayThree = null;
    target.fgLlTodayShare = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    rlMoreOneView.setOnClickListener(null);
    rlMoreOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    rlFourView.setOnClickListener(null);
    rlFourView = null;
    fgLlTodayShareView.setOnClickListener(null);
    fgLlTodayShareView = null;

    this.target = null;
  }
}
