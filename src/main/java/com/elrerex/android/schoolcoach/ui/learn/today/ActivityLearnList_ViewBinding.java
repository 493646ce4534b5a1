/*
 * Copies the six views of the course list layout into the fields of an ActivityLearnList and
 * clears them again in `unbind`. Each lookup requires the view to exist under `source` with the
 * stated type. No listeners are set here; the activity attaches its own.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityLearnList_ViewBinding<T extends ActivityLearnList> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityLearnList_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws `IllegalStateException` if the id is missing or the view is
    // not of the given class, so a layout mismatch surfaces when binding.
    target.couponUsable = Utils.findRequiredViewAsType(source, R.id.coupon_usable, "field 'couponUsable'", RadioButton.class);
    target.couponNousable = Utils.findRequiredViewAsType(source, R.id.coupon_nousable, "field 'couponNousable'", RadioButton.class);
    target.couponRg = Utils.findRequiredViewAsType(source, R.id.coupon_rg, "field 'couponRg'", RadioGroup.class);
    target.courseListview = Utils.findRequiredViewAsType(source, R.id.course_listview, "field 'courseListview'", ListView.class);
    target.courseRefresh = Utils.findRequiredViewAsType(source, R.id.course_refresh, "field 'courseRefresh'", TwinklingRefreshLayout.class);
    target.course_titletab = Utils.findRequiredViewAsType(source, R.id.course_titletab, "field 'course_titletab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` finds `target` already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponUsable = null;
    target.couponNousable = null;
    target.couponRg = null;
    target.courseListview = null;
    target.courseRefresh = null;
    target.course_titletab = null;

    // Dropping the reference marks this binding as used up and lets the activity be released.
    this.target = null;
  }
}
