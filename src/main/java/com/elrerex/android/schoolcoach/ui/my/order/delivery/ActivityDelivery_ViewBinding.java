/*
 * Wires the six @BindView fields of an ActivityDelivery to views looked up by id in a source view,
 * and releases them on unbind. The constructor fills every field, and each lookup fails if the id
 * is absent or the view has a different type. unbind nulls the same fields and drops the target.
 */
package com.elrerex.android.schoolcoach.ui.my.order.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;

public class ActivityDelivery_ViewBinding<T extends ActivityDelivery> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDelivery_ViewBinding(T target, View source) {
    this.target = target;

    target.deliveryImg = Utils.findRequiredViewAsType(source, R.id.delivery_img, "field 'deliveryImg'", ImageView.class);
    target.deliveryState = Utils.findRequiredViewAsType(source, R.id.delivery_state, "field 'deliveryState'", TextView.class);
    target.deliveryCompany = Utils.findRequiredViewAsType(source, R.id.delivery_company, "field 'deliveryCompany'", TextView.class);
    target.deliveryCode = Utils.findRequiredViewAsType(source, R.id.delivery_code, "field 'deliveryCode'", TextView.class);
    target.deliveryList = Utils.findRequiredViewAsType(source, R.id.delivery_list, "field 'deliveryList'", NoScrollListView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.delivery_scrollview, "field 'myScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deliveryImg = null;
    target.deliveryState = null;
    target.deliveryCompany = null;
    target.deliveryCode = null;
    target.deliveryList = null;
    target.myScrollView = null;

    // Clearing target last is what lets the check above catch a repeated call.
    this.target = null;
  }
}
