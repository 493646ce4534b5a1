/*
 * Connects the three @BindView fields of ActivityChooseAddress to their views and releases them.
 * The constructor looks up each view by id under source and assigns it straight to the target's
 * package-visible field. unbind sets those fields back to null and drops the target.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart.creatorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityChooseAddress_ViewBinding<T extends ActivityChooseAddress> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityChooseAddress_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so a layout change surfaces here rather than as a later null.
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.addresslist, "field 'mAddressList'", ListView.class);
    target.addressRefresh = Utils.findRequiredViewAsType(source, R.id.address_refresh, "field 'addressRefresh'", TwinklingRefreshLayout.class);
    target.addressAddbtn = Utils.findRequiredViewAsType(source, R.id.address_addbtn, "field 'addressAddbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may succeed only once; the target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddressList = null;
    target.addressRefresh = null;
    target.addressAddbtn = null;

    this.target = null;
  }
}
