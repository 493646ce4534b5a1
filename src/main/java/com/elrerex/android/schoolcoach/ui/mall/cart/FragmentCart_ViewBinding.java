/*
 * Fills FragmentCart's bound view fields from the inflated root by id, and hooks the settle button
 * to onViewClicked. unbind later nulls those fields and removes the listener. The constructor
 * needs the layout to exist already. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class FragmentCart_ViewBinding<T extends FragmentCart> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the settle button's listener.
   */
  private View view2131690546;

  @UiThread
  public FragmentCart_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.cartListview = Utils.findRequiredViewAsType(source, R.id.cart_listview, "field 'cartListview'", RecyclerView.class);
    target.cartSelectcb = Utils.findRequiredViewAsType(source, R.id.cart_selectcb, "field 'cartSelectcb'", CheckBox.class);
    target.cartDeletetab = Utils.findRequiredViewAsType(source, R.id.cart_deletetab, "field 'cartDeletetab'", CheckBox.class);
    target.cartTotalprice = Utils.findRequiredViewAsType(source, R.id.cart_totalprice, "field 'cartTotalprice'", TextView.class);
    target.cartDeleteTv = Utils.findRequiredViewAsType(source, R.id.cart_delete_tv, "field 'cartDeleteTv'", TextView.class);
    target.cartCollTv = Utils.findRequiredViewAsType(source, R.id.cart_coll_tv, "field 'cartCollTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_btnsettle, "field 'cartBtnsettle' and method 'onViewClicked'");
    target.cartBtnsettle = Utils.castView(view, R.id.cart_btnsettle, "field 'cartBtnsettle'", TextView.class);
    view2131690546 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of clicks opens settlement
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cartLayoutselect = Utils.findRequiredViewAsType(source, R.id.cart_layoutselect, "field 'cartLayoutselect'", RelativeLayout.class);
    target.cartDelete = Utils.findRequiredViewAsType(source, R.id.cart_delete, "field 'cartDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartListview = null;
    target.cartSelectcb = null;
    target.cartDeletetab = null;
    target.cartTotalprice = null;
    target.cartDeleteTv = null;
    target.cartCollTv = null;
    target.cartBtnsettle = null;
    target.cartLayoutselect = null;
    target.cartDelete = null;

    // Removes the click listener so the view no longer holds a reference to the fragment.
    view2131690546.setOnClickListener(null);
    view2131690546 = null;

    this.target = null;
  }
}
