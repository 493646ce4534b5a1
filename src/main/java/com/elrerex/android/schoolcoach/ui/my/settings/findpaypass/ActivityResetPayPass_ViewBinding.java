/*
 * Binds ActivityResetPayPass's two password boxes and finish label, and routes debounced taps on
 * the resetpass_btnfinish view to onViewClicked. unbind reverses this once and throws if called
 * again.
 */
package com.elrerex.android.schoolcoach.ui.my.settings.findpaypass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityResetPayPass_ViewBinding<T extends ActivityResetPayPass> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View viewBtnfinish;

  @UiThread
  public ActivityResetPayPass_ViewBinding(final T target, View source) {
    this.target = target;

    target.mOldinput = Utils.findRequiredViewAsType(source, R.id.resetpass_payoldinput, "field 'mOldinput'", EditText.class);
    target.mNewinput = Utils.findRequiredViewAsType(source, R.id.resetpass_paynewinput, "field 'mNewinput'", EditText.class);
    target.mBtnfinish = Utils.findRequiredViewAsType(source, R.id.resetpass_paybtnfinish, "field 'mBtnfinish'", TextView.class);
    View view;
    // Found only for its click handler. Unlike the three views above, no field of the target holds
    // this view.
    view = Utils.findRequiredView(source, R.id.resetpass_btnfinish, "method 'onViewClicked'");
    viewBtnfinish = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldinput = null;
    target.mNewinput = null;
    target.mBtnfinish = null;

    // Detaching the listener releases the captured target.
    viewBtnfinish.setOnClickListener(null);
    viewBtnfinish = null;

    this.target = null;
  }
}
