/*
 * Connects ActivityRecharge's annotated fields to the views inside a source view and wires the pay
 * button to onViewClicked; unbind reverses both. Each lookup throws if the id is missing or the
 * view has the wrong type, and names the field in the message. The pay button is also kept in
 * view2131691036 so that unbind can remove its click listener after the target's fields are
 * nulled. A second unbind throws IllegalStateException.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollGridView;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;

public class ActivityRecharge_ViewBinding<T extends ActivityRecharge> implements Unbinder {
  protected T target;

  /**
   * Holds the pay button between binding and unbind so its listener can be detached.
   */
  private View view2131691036;

  @UiThread
  public ActivityRecharge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rechargeAccount = Utils.findRequiredViewAsType(source, R.id.recharge_account, "field 'rechargeAccount'", TextView.class);
    target.rechargeBalance = Utils.findRequiredViewAsType(source, R.id.recharge_balance, "field 'rechargeBalance'", TextView.class);
    target.rechargeGridview = Utils.findRequiredViewAsType(source, R.id.recharge_gridview, "field 'rechargeGridview'", NoScrollGridView.class);
    target.rechargepayInput = Utils.findRequiredViewAsType(source, R.id.rechargepay_input, "field 'rechargepayInput'", EditText.class);
    target.mPayListView = Utils.findRequiredViewAsType(source, R.id.orderpay_lv, "field 'mPayListView'", NoScrollListView.class);
    target.rechargepayTypetv = Utils.findRequiredViewAsType(source, R.id.rechargepay_typetv, "field 'rechargepayTypetv'", TextView.class);
    target.mPayAmountTv = Utils.findRequiredViewAsType(source, R.id.rechargepay_amount, "field 'mPayAmountTv'", TextView.class);
    // Looked up as a plain View because it serves both as the field, after castView, and as the
    // source of the click listener.
    view = Utils.findRequiredView(source, R.id.recharge_btnpay, "field 'rechargeBtnpay' and method 'onViewClicked'");
    target.rechargeBtnpay = Utils.castView(view, R.id.recharge_btnpay, "field 'rechargeBtnpay'", TextView.class);
    view2131691036 = view;
    // The debouncing listener ignores clicks that arrive before the re-enable it posts to the main
    // thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutPaytop = Utils.findRequiredViewAsType(source, R.id.layout_paytop, "field 'layoutPaytop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rechargeAccount = null;
    target.rechargeBalance = null;
    target.rechargeGridview = null;
    target.rechargepayInput = null;
    target.mPayListView = null;
    target.rechargepayTypetv = null;
    target.mPayAmountTv = null;
    target.rechargeBtnpay = null;
    target.layoutPaytop = null;

    // Detached before the reference is dropped so the button no longer calls into the unbound
    // activity.
    view2131691036.setOnClickListener(null);
    view2131691036 = null;

    this.target = null;
  }
}
