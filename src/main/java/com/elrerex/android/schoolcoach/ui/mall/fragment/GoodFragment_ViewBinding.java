/*
 * Connects the views of a product-detail fragment's layout to its fields, and later disconnects
 * them. The constructor looks up each view in the source view and writes it into a field of the
 * target fragment. Only the ll_begin view gets a click handler, which calls onViewClicked on the
 * fragment. unbind undoes all of it once, and it must run after the constructor and before the
 * fragment drops its views.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodFragment_ViewBinding<T extends GoodFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the ll_begin view.
   */
  private View llBeginView;

  @UiThread
  public GoodFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // If a view is missing or has another type, the lookup fails, and the quoted text names the
    // field in the error message.
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite_ll, "field 'favorite'", LinearLayout.class);
    target.llSpecification = Utils.findRequiredViewAsType(source, R.id.ll_specification, "field 'llSpecification'", AutoLinearLayout.class);
    // The view is looked up as a plain View first, so one reference can be cast for the field and
    // also stored for the listener.
    View llBeginView = Utils.findRequiredView(source, R.id.ll_begin, "field 'llBegin' and method 'onViewClicked'");
    target.llBegin = Utils.castView(llBeginView, R.id.ll_begin, "field 'llBegin'", AutoLinearLayout.class);
    this.llBeginView = llBeginView;
    // The debouncing listener stops one burst of taps from calling onViewClicked more than once.
    llBeginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTranstype = Utils.findRequiredViewAsType(source, R.id.tv_transtype, "field 'tvTranstype'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_saleNum, "field 'tvSaleNum'", TextView.class);
    target.tvVipp = Utils.findRequiredViewAsType(source, R.id.tv_vipp, "field 'tvVipp'", TextView.class);
    target.tvNormalp = Utils.findRequiredViewAsType(source, R.id.tv_normalp, "field 'tvNormalp'", TextView.class);
    target.tvPricep = Utils.findRequiredViewAsType(source, R.id.tv_pricep, "field 'tvPricep'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvSaveNum = Utils.findRequiredViewAsType(source, R.id.tv_saveNum, "field 'tvSaveNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'tvJudge'", TextView.class);
    target.joincart = Utils.findRequiredViewAsType(source, R.id.joincart, "field 'joincart'", LinearLayout.class);
    target.pingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'pingjia'", RelativeLayout.class);
    target.ll_gouwuche = Utils.findRequiredViewAsType(source, R.id.ll_gouwuche, "field 'll_gouwuche'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the fragment no longer holds views from a layout that has been
    // torn down.
    target.favorite = null;
    target.llSpecification = null;
    target.llBegin = null;
    target.iv_good = null;
    target.tvName = null;
    target.tvTranstype = null;
    target.tvSaleNum = null;
    target.tvVipp = null;
    target.tvNormalp = null;
    target.tvPricep = null;
    target.tvSpecification = null;
    target.tvSaveNum = null;
    target.tvWeight = null;
    target.tvRating = null;
    target.tvJudge = null;
    target.joincart = null;
    target.pingjia = null;
    target.ll_gouwuche = null;

    // Removing the listener drops the anonymous class's reference to the target.
    llBeginView.setOnClickListener(null);
    llBeginView = null;

    this.target = null;
  }
}
