/*
 * Looks up the tab strip and the pager by id in source and stores them in ActivityOrder's fields.
 * unbind sets both back to null and forgets the target, so calling it twice throws.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityOrder_ViewBinding<T extends ActivityOrder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityOrder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or its view has another type.
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", TabLayout.class);
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTab = null;
    target.orderViewpager = null;

    this.target = null;
  }
}
