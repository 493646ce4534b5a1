/*
 * Wires `ActivityOrderPayResult`'s three view fields to views found under a source tree and routes
 * clicks on `orderpay_btngo` to `onViewClicked`. `unbind` reverses each step and clears the
 * target, so it can succeed only once.
 */
package com.elrerex.android.schoolcoach.ui.my.order.orderpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityOrderPayResult_ViewBinding<T extends ActivityOrderPayResult> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that `unbind` can still detach the click listener after
   * that field has been nulled.
   */
  private View orderpayBtngoView;

  @UiThread
  public ActivityOrderPayResult_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderpayResultimg = Utils.findRequiredViewAsType(source, R.id.orderpay_resultimg, "field 'orderpayResultimg'", ImageView.class);
    target.orderpayResulttv = Utils.findRequiredViewAsType(source, R.id.orderpay_resulttv, "field 'orderpayResulttv'", TextView.class);
    // Looked up as a plain View first because the one view serves both the field and the click
    // handler. `findRequiredView` throws when the id is absent, quoting this description.
    view = Utils.findRequiredView(source, R.id.orderpay_btngo, "field 'orderpayBtngo' and method 'onViewClicked'");
    target.orderpayBtngo = Utils.castView(view, R.id.orderpay_btngo, "field 'orderpayBtngo'", TextView.class);
    orderpayBtngoView = view;
    // `DebouncingOnClickListener` filters rapid repeated clicks before calling `doClick`, so fast
    // taps do not trigger navigation repeatedly.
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
    // A null target means `unbind` already ran. A second call throws here instead of failing on
    // the nulled view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderpayResultimg = null;
    target.orderpayResulttv = null;
    target.orderpayBtngo = null;

    orderpayBtngoView.setOnClickListener(null);
    orderpayBtngoView = null;

    this.target = null;
  }
}
