/*
 * Connects ActivityRbmOutDetail's list and refresh-layout fields to their views inside a source
 * view, and nulls them again on unbind. findRequiredViewAsType throws if no view has the id or the
 * view has another type, and names the field in the message. A second unbind throws
 * IllegalStateException because target is cleared after the first.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityRbmOutDetail_ViewBinding<T extends ActivityRbmOutDetail> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRbmOutDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'mListview'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.normal_refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListview = null;
    target.mRefresh = null;

    this.target = null;
  }
}
