/*
 * Binds ActivityClass's annotated view fields to views looked up by id in a root view, and unbinds
 * them again. The constructor fills the five fields. unbind sets them back to null and drops the
 * target, which makes the binding single-use.
 */
package com.elrerex.android.schoolcoach.ui.my.clazz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityClass_ViewBinding<T extends ActivityClass> implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public ActivityClass_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view has a different type, so the
    // layout must contain all five ids.
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.coupon_usable, "field 'mBtnLeft'", RadioButton.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.coupon_nousable, "field 'mBtnRight'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.coupon_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.course_listview, "field 'mListview'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.course_refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mRadioGroup = null;
    target.mListview = null;
    target.mRefresh = null;

    // Clearing the target releases the activity and marks the binding as spent.
    this.target = null;
  }
}
