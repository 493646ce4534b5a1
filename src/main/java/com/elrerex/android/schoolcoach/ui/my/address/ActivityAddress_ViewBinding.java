/*
 * Wires ActivityAddress to its layout. The constructor finds the list, refresh layout and add
 * button in the given root view, stores them in the activity's fields, and sends add-button clicks
 * to onViewClicked. unbind nulls those fields and removes the listener.
 */
package com.elrerex.android.schoolcoach.ui.my.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityAddress_ViewBinding<T extends ActivityAddress> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View addressAddbtnView;

  @UiThread
  public ActivityAddress_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.addresslist, "field 'mAddressList'", ListView.class);
    target.addressRefresh = Utils.findRequiredViewAsType(source, R.id.address_refresh, "field 'addressRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.address_addbtn, "field 'addressAddbtn' and method 'onViewClicked'");
    target.addressAddbtn = Utils.castView(view, R.id.address_addbtn, "field 'addressAddbtn'", TextView.class);
    addressAddbtnView = view;
    // Taps that arrive too soon after one already handled are dropped, so a double tap opens the
    // add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddressList = null;
    target.addressRefresh = null;
    target.addressAddbtn = null;

    addressAddbtnView.setOnClickListener(null);
    addressAddbtnView = null;

    this.target = null;
  }
}
