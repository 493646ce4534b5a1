/*
 * Connects ActivityResetPass's view fields and finish-button click to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, stores it in the activity's
 * fields and routes finish-button clicks to onViewClicked. unbind clears those same fields and the
 * listener.
 */
package com.elrerex.android.schoolcoach.ui.account.findpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityResetPass_ViewBinding<T extends ActivityResetPass> implements Unbinder {
  protected T target;

  /**
   * Holds the finish button so that unbind can remove its listener.
   */
  private View view2131690085;

  @UiThread
  public ActivityResetPass_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOldinput = Utils.findRequiredViewAsType(source, R.id.resetpass_oldinput, "field 'mOldinput'", EditText.class);
    target.mNewinput = Utils.findRequiredViewAsType(source, R.id.resetpass_newinput, "field 'mNewinput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resetpass_btnfinish, "field 'mBtnfinish' and method 'onViewClicked'");
    target.mBtnfinish = Utils.castView(view, R.id.resetpass_btnfinish, "field 'mBtnfinish'", TextView.class);
    view2131690085 = view;
    // DebouncingOnClickListener ignores taps that follow one another too quickly, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldinput = null;
    target.mNewinput = null;
    target.mBtnfinish = null;

    view2131690085.setOnClickListener(null);
    view2131690085 = null;

    this.target = null;
  }
}
