/*
 * Butter Knife binding for ActivityGoodProductList: it finds the GridView goodproduct_list and the
 * refresh layout goodproduct_refresh in source and sets the activity's normalList and
 * normalRefresh; unbind clears them.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityGoodProductList_ViewBinding<T extends ActivityGoodProductList> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityGoodProductList_ViewBinding(T target, View source) {
    this.target = target;

    // The normalList field is filled from a GridView, and the call throws if the id is absent or
    // of another type.
    target.normalList = Utils.findRequiredViewAsType(source, R.id.goodproduct_list, "field 'normalList'", GridView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.goodproduct_refresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;

    this.target = null;
  }
}
