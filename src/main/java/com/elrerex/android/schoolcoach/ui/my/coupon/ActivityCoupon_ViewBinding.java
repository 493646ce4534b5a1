/*
 * Binds ActivityCoupon's four annotated view fields to views found by id under a root view, and
 * clears them again. The constructor performs every lookup. unbind nulls each field and the
 * target, so a second call throws.
 */
package com.elrerex.android.schoolcoach.ui.my.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityCoupon_ViewBinding<T extends ActivityCoupon> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  protected T target;

  @UiThread
  public ActivityCoupon_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if coupon_usable is missing from source or is not a RadioButton. The other
    // three lookups follow the same rule.
    target.couponUsable = Utils.findRequiredViewAsType(source, R.id.coupon_usable, "field 'couponUsable'", RadioButton.class);
    target.couponNousable = Utils.findRequiredViewAsType(source, R.id.coupon_nousable, "field 'couponNousable'", RadioButton.class);
    target.couponRg = Utils.findRequiredViewAsType(source, R.id.coupon_rg, "field 'couponRg'", RadioGroup.class);
    target.couponListview = Utils.findRequiredViewAsType(source, R.id.coupon_listview, "field 'couponListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponUsable = null;
    target.couponNousable = null;
    target.couponRg = null;
    target.couponListview = null;

    // Dropping the reference lets the activity be released after unbinding.
    this.target = null;
  }
}
