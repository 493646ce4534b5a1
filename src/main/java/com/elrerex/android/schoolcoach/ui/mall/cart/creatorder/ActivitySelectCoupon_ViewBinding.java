/*
 * Connects the four @BindView fields of ActivitySelectCoupon (two radio buttons, their group and
 * the list) to views found by id under source. unbind sets them back to null and clears the
 * target.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart.creatorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivitySelectCoupon_ViewBinding<T extends ActivitySelectCoupon> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySelectCoupon_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested class, so the
    // activity never sees a missing binding as null.
    target.couponUsable = Utils.findRequiredViewAsType(source, R.id.coupon_usable, "field 'couponUsable'", RadioButton.class);
    target.couponNousable = Utils.findRequiredViewAsType(source, R.id.coupon_nousable, "field 'couponNousable'", RadioButton.class);
    target.couponRg = Utils.findRequiredViewAsType(source, R.id.coupon_rg, "field 'couponRg'", RadioGroup.class);
    target.couponListview = Utils.findRequiredViewAsType(source, R.id.coupon_listview, "field 'couponListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails, because the target reference is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponUsable = null;
    target.couponNousable = null;
    target.couponRg = null;
    target.couponListview = null;

    this.target = null;
  }
}
