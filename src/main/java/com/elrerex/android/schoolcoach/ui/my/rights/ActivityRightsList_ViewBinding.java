/*
 * Assigns `ActivityRightsList`'s ListView and `TwinklingRefreshLayout` fields from the source
 * tree. No click listeners are bound, so `unbind` only nulls the two fields and the target, and a
 * second `unbind` throws `IllegalStateException`.
 */
package com.elrerex.android.schoolcoach.ui.my.rights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityRightsList_ViewBinding<T extends ActivityRightsList> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRightsList_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if `normal_list` is missing or is not a ListView.
    target.normalList = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.normal_refresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;

    this.target = null;
  }
}
