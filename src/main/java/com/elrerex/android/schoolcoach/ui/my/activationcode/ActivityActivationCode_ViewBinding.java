/*
 * Connects ActivityActivationCode's annotated fields to the views in its layout and routes
 * confirm-button clicks to onViewClicked. unbind undoes all of it.
 */
package com.elrerex.android.schoolcoach.ui.my.activationcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityActivationCode_ViewBinding<T extends ActivityActivationCode> implements Unbinder {
  protected T target;

  /**
   * The button is kept separately so unbind can remove its click listener.
   */
  private View codeBtnconfirmView;

  @UiThread
  public ActivityActivationCode_ViewBinding(final T target, View source) {
    this.target = target;

    target.codeAccount = Utils.findRequiredViewAsType(source, R.id.code_account, "field 'codeAccount'", EditText.class);
    target.codePassword = Utils.findRequiredViewAsType(source, R.id.code_password, "field 'codePassword'", EditText.class);
    View view;
    // A required lookup throws if the id is missing from the layout, and the message names both
    // the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.code_btnconfirm, "field 'codeBtnconfirm' and method 'onViewClicked'");
    target.codeBtnconfirm = Utils.castView(view, R.id.code_btnconfirm, "field 'codeBtnconfirm'", TextView.class);
    codeBtnconfirmView = view;
    // The debouncing listener filters out rapid repeat taps, so one tap sends one activation
    // request.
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
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeAccount = null;
    target.codePassword = null;
    target.codeBtnconfirm = null;

    codeBtnconfirmView.setOnClickListener(null);
    codeBtnconfirmView = null;

    this.target = null;
  }
}
