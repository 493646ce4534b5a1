/*
 * Connects FragmentCategory's left ListView and right GridView to views found by id under source.
 * unbind sets both back to null and clears the target, and it throws if called a second time.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class FragmentCategory_ViewBinding<T extends FragmentCategory> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCategory_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view class, so a layout mismatch fails at bind
    // time.
    target.categoryLeft = Utils.findRequiredViewAsType(source, R.id.category_left, "field 'categoryLeft'", ListView.class);
    target.categoryRight = Utils.findRequiredViewAsType(source, R.id.category_right, "field 'categoryRight'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryLeft = null;
    target.categoryRight = null;

    this.target = null;
  }
}
