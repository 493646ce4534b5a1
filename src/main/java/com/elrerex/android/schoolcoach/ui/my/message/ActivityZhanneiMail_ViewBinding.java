/*
 * Connects ActivityZhanneiMail's list and refresh-layout fields to the normal_list and
 * normal_refresh views under the source view, and nulls them on unbind.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityZhanneiMail_ViewBinding<T extends ActivityZhanneiMail> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityZhanneiMail_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails, naming the field, if either id is absent or the view is not of the
    // expected class.
    target.normalList = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.normal_refresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. After target is cleared, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;

    this.target = null;
  }
}
