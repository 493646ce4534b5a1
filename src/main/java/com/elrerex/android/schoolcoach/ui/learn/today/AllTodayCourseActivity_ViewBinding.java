/*
 * Copies the list view and refresh layout of the generic list screen into an
 * AllTodayCourseActivity, and nulls them in `unbind`. Both views must be present under `source`
 * with these types, or binding throws.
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

public class AllTodayCourseActivity_ViewBinding<T extends AllTodayCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllTodayCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.normalList = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.normal_refresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `unbind` may run only once per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;

    // Clearing `target` both guards against a repeat `unbind` and drops the reference to the
    // activity.
    this.target = null;
  }
}
