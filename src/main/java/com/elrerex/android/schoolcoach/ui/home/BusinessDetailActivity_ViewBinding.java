/*
 * Connects BusinessDetailActivity's view fields to its inflated layout and clears them again. The
 * constructor looks up the two views by id under the given root and stores them in the target.
 * unbind sets both fields to null and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

public class BusinessDetailActivity_ViewBinding<T extends BusinessDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has another type; the quoted field name
    // identifies which one.
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'layout'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOut = null;
    target.layout = null;

    this.target = null;
  }
}
