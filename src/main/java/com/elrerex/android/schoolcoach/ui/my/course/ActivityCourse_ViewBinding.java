/*
 * Binds ActivityCourse's view fields to views found by id in a source view, and clears them again
 * on unbind. The fields and ids are the same six as in the ActivityCourseMy binding, so the two
 * screens share view ids.
 */
package com.elrerex.android.schoolcoach.ui.my.course;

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

public class ActivityCourse_ViewBinding<T extends ActivityCourse> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCourse_ViewBinding(T target, View source) {
    this.target = target;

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
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponUsable = null;
    target.couponNousable = null;
    target.couponRg = null;
    target.courseListview = null;
    target.courseRefresh = null;
    target.course_titletab = null;

    // Clearing target releases the activity and makes any later unbind fail.
    this.target = null;
  }
}
