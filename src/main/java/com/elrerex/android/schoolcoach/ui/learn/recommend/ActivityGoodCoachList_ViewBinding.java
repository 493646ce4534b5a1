/*
 * Butter Knife binding for ActivityGoodCoachList: the constructor finds normal_list and
 * normal_refresh in source and writes them into the activity's fields, and unbind clears those
 * fields and drops the target.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityGoodCoachList_ViewBinding<T extends ActivityGoodCoachList> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityGoodCoachList_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
    target.normalList = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.normal_refresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;

    this.target = null;
  }
}
