/*
 * Attaches BusinessModelActivity's list view and refresh layout to the views with the matching ids
 * under the given root, and unbind detaches them. Each lookup fails if the view is absent or of
 * another type. unbind nulls both fields and then the target, so calling it twice throws
 * IllegalStateException.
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

public class BusinessModelActivity_ViewBinding<T extends BusinessModelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessModelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvBuinessmodel = Utils.findRequiredViewAsType(source, R.id.lv_buinessmodel, "field 'lvBuinessmodel'", ListView.class);
    target.newsfresh = Utils.findRequiredViewAsType(source, R.id.newsfresh, "field 'newsfresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBuinessmodel = null;
    target.newsfresh = null;

    this.target = null;
  }
}
