/*
 * Connects `ActivityOrderPay`'s price text, payment-method list and pay button to views in the
 * source tree, and sends pay-button clicks to the activity's `onViewClicked`. `unbind` nulls those
 * fields, removes the listener and clears the target, so any later call throws.
 */
package com.elrerex.android.schoolcoach.ui.my.order.orderpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;

public class ActivityOrderPay_ViewBinding<T extends ActivityOrderPay> implements Unbinder {
  protected T target;

  private View btnPayView;

  @UiThread
  public ActivityOrderPay_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOrderpayPrice = Utils.findRequiredViewAsType(source, R.id.orderpay_price, "field 'mOrderpayPrice'", TextView.class);
    // The list must be a `NoScrollListView`. `findRequiredViewAsType` fails if the view under
    // `orderpay_lv` is missing or has another type.
    target.mOrderpayLv = Utils.findRequiredViewAsType(source, R.id.orderpay_lv, "field 'mOrderpayLv'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.orderpay_btnpay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.orderpay_btnpay, "field 'mBtnPay'", TextView.class);
    // Held separately from `mBtnPay` so that the listener can be removed in `unbind` even after
    // the activity field is nulled.
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second `unbind`, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderpayPrice = null;
    target.mOrderpayLv = null;
    target.mBtnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    this.target = null;
  }
}
