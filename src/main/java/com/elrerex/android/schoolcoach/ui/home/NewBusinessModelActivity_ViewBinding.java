/*
 * Looks up the business RecyclerView and refresh layout by id when a NewBusinessModelActivity
 * binds itself, failing if either view is missing. unbind clears both fields and drops the target.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NewBusinessModelActivity_ViewBinding<T extends NewBusinessModelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewBusinessModelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a layout that uses another class for these ids
    // fails here.
    target.businessList = Utils.findRequiredViewAsType(source, R.id.business_list, "field 'businessList'", RecyclerView.class);
    target.businessRefresh = Utils.findRequiredViewAsType(source, R.id.business_refresh, "field 'businessRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.businessList = null;
    target.businessRefresh = null;

    this.target = null;
  }
}
