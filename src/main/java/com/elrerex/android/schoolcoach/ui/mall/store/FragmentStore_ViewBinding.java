/*
 * Binds the FragmentStore view fields from a root view and clears them again. The constructor
 * looks up six views by id, checks their types and stores them on the fragment. unbind nulls those
 * fields and forgets the target, so a second unbind throws.
 */
package com.elrerex.android.schoolcoach.ui.mall.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;

public class FragmentStore_ViewBinding<T extends FragmentStore> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentStore_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same fragment's fields.
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.storehomeBanner = Utils.findRequiredViewAsType(source, R.id.storehome_banner, "field 'storehomeBanner'", Banner.class);
    target.storehomeListview = Utils.findRequiredViewAsType(source, R.id.storehome_listview, "field 'storehomeListview'", NoScrollListView.class);
    target.storehomeSearchiv = Utils.findRequiredViewAsType(source, R.id.storehome_searchiv, "field 'storehomeSearchiv'", ImageView.class);
    target.storehomeSearchedit = Utils.findRequiredViewAsType(source, R.id.storehome_searchedit, "field 'storehomeSearchedit'", EditText.class);
    target.storehomeSearchlayout = Utils.findRequiredViewAsType(source, R.id.storehome_searchlayout, "field 'storehomeSearchlayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storehomeBanner = null;
    target.storehomeListview = null;
    target.storehomeSearchiv = null;
    target.storehomeSearchedit = null;
    target.storehomeSearchlayout = null;
    target.refresh = null;

    // Clearing the target marks this binding as used up.
    this.target = null;
  }
}
