/*
 * Fills ActivityOrderDetail's twelve view fields from source and wires the delivery row's clicks
 * to onViewClicked; unbind undoes both. Each lookup checks that the id exists and has the field's
 * type, so a layout lacking one fails while the screen is created.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityOrderDetail_ViewBinding<T extends ActivityOrderDetail> implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Held apart from target.mLayoutdelivery so unbind can still clear the listener after that field
   * is set to null.
   */
  private View layoutdeliveryView;

  @UiThread
  public ActivityOrderDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The fields are independent, so lookup order does not matter. Any failing lookup throws
    // IllegalStateException carrying the quoted field description.
    target.mDetailId = Utils.findRequiredViewAsType(source, R.id.orderdetail_id, "field 'mDetailId'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.orderdetail_state, "field 'mState'", TextView.class);
    // The delivery row needs both a field and a click method, so it is found once as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.orderdetail_layoutdelivery, "field 'mLayoutdelivery' and method 'onViewClicked'");
    target.mLayoutdelivery = Utils.castView(view, R.id.orderdetail_layoutdelivery, "field 'mLayoutdelivery'", RelativeLayout.class);
    layoutdeliveryView = view;
    // Debounced, so a quick double tap on the delivery row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNametv = Utils.findRequiredViewAsType(source, R.id.orderdetail_nametv, "field 'mNametv'", TextView.class);
    target.mMobiletv = Utils.findRequiredViewAsType(source, R.id.orderdetail_mobiletv, "field 'mMobiletv'", TextView.class);
    target.mAddresstv = Utils.findRequiredViewAsType(source, R.id.orderdetail_addresstv, "field 'mAddresstv'", TextView.class);
    target.mLayoutproducts = Utils.findRequiredViewAsType(source, R.id.orderdetail_layoutproducts, "field 'mLayoutproducts'", LinearLayout.class);
    target.mPaymenttv = Utils.findRequiredViewAsType(source, R.id.orderdetail_paymenttv, "field 'mPaymenttv'", TextView.class);
    target.mShippricetv = Utils.findRequiredViewAsType(source, R.id.orderdetail_shippricetv, "field 'mShippricetv'", TextView.class);
    target.mShiptimetv = Utils.findRequiredViewAsType(source, R.id.orderdetail_shiptimetv, "field 'mShiptimetv'", TextView.class);
    target.mReceipttv = Utils.findRequiredViewAsType(source, R.id.orderdetail_receipttv, "field 'mReceipttv'", TextView.class);
    target.mRealpricetv = Utils.findRequiredViewAsType(source, R.id.orderdetail_realpricetv, "field 'mRealpricetv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDetailId = null;
    target.mState = null;
    target.mLayoutdelivery = null;
    target.mNametv = null;
    target.mMobiletv = null;
    target.mAddresstv = null;
    target.mLayoutproducts = null;
    target.mPaymenttv = null;
    target.mShippricetv = null;
    target.mShiptimetv = null;
    target.mReceipttv = null;
    target.mRealpricetv = null;

    // Dropping the listener releases its reference to target after the fields above are cleared.
    layoutdeliveryView.setOnClickListener(null);
    layoutdeliveryView = null;

    this.target = null;
  }
}
