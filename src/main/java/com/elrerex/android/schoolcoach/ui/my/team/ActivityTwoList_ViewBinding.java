/*
 * Binds ActivityTwoList's grid and refresh-layout fields from its layout when ButterKnife.bind
 * runs, failing if either id is missing or of the wrong type. unbind nulls both fields and the
 * target, so a second unbind throws.
 */
package com.elrerex.android.schoolcoach.ui.my.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityTwoList_ViewBinding<T extends ActivityTwoList> implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it.
   */
  protected T target;

  @UiThread
  public ActivityTwoList_ViewBinding(T target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview_twolever, "field 'mGridView'", GridView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.courserefresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.normalRefresh = null;

    this.target = null;
  }
}
