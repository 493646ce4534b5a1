/*
 * Binds FragmentOrder's list view and its TwinklingRefreshLayout from the fragment's view source,
 * and sets both to null in unbind. unbind throws if called again after target was cleared.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentOrder_ViewBinding<T extends FragmentOrder> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentOrder_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException if the id is missing or not of the expected type.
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
