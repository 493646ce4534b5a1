/*
 * Connects ActivityBackMoney's list and refresh-layout fields to their views and clears them again
 * on unbind. The constructor looks up each view by id in source and assigns it to target. unbind
 * nulls both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.elrerex.android.schoolcoach.ui.my.backmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityBackMoney_ViewBinding<T extends ActivityBackMoney> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityBackMoney_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'mListView'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.normal_refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mRefresh = null;

    this.target = null;
  }
}
