/*
 * Looks up the ListView and the refresh layout of a ZXListActivity in a source view and stores
 * them in its fields. It fails if either id is missing or has the wrong view type. unbind nulls
 * both fields and the target, so calling it a second time throws IllegalStateException.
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

public class ZXListActivity_ViewBinding<T extends ZXListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZXListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvZx = Utils.findRequiredViewAsType(source, R.id.lv_zx, "field 'lvZx'", ListView.class);
    target.newNewsRefresh = Utils.findRequiredViewAsType(source, R.id.new_news_refresh, "field 'newNewsRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvZx = null;
    target.newNewsRefresh = null;

    this.target = null;
  }
}
