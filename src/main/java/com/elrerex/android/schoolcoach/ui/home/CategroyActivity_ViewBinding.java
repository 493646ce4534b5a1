/*
 * Connects a CategroyActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field and wires the keyword text to onViewClicked. unbind
 * reverses all of this and can run only once.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class CategroyActivity_ViewBinding<T extends CategroyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, which holds the target and would otherwise keep
   * it reachable from the view.
   */
  private View viewPrivodechooseGoodsKeywordTv;

  @UiThread
  public CategroyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // Looked up untyped first because the same view is both stored in a field and given a
    // listener. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.privodechoose_goods_keyword_tv, "field 'privodechooseGoodsKeywordTv' and method 'onViewClicked'");
    target.privodechooseGoodsKeywordTv = Utils.castView(view, R.id.privodechoose_goods_keyword_tv, "field 'privodechooseGoodsKeywordTv'", TextView.class);
    viewPrivodechooseGoodsKeywordTv = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivItemAllkind = Utils.findRequiredViewAsType(source, R.id.iv_item_allkind, "field 'ivItemAllkind'", ImageView.class);
    target.tvItemAllkind = Utils.findRequiredViewAsType(source, R.id.tv_item_allkind, "field 'tvItemAllkind'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_test_jump, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSearch = null;
    target.privodechooseGoodsKeywordTv = null;
    target.ivItemAllkind = null;
    target.tvItemAllkind = null;
    target.rl = null;

    viewPrivodechooseGoodsKeywordTv.setOnClickListener(null);
    viewPrivodechooseGoodsKeywordTv = null;

    this.target = null;
  }
}
