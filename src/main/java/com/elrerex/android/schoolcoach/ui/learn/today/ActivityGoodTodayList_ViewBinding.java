/*
 * Wires ActivityGoodTodayList's two view fields. The constructor looks up normal_list and
 * normal_refresh in the source view and fails if either is absent or of the wrong type. unbind
 * clears both fields and the target.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityGoodTodayList_ViewBinding<T extends ActivityGoodTodayList> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityGoodTodayList_ViewBinding(T target, View source) {
    this.target = target;

    target.normalList = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.normal_refresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;

    this.target = null;
  }
}
