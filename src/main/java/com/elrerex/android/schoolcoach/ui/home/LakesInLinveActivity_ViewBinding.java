/*
 * Binds the list and refresh layout of a LakesInLinveActivity from its view tree by id, failing if
 * either view is absent. unbind clears both fields and then the target, so each binder can be
 * unbound only once.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LakesInLinveActivity_ViewBinding<T extends LakesInLinveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LakesInLinveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvLakeline = Utils.findRequiredViewAsType(source, R.id.lv_lakeline, "field 'lvLakeline'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.courserefresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLakeline = null;
    target.normalRefresh = null;

    this.target = null;
  }
}
