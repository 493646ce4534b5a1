/*
 * Binds ActivityBindData's five view fields from a source view and wires the next button and the
 * address row to onViewClicked and onAddressClicked through debouncing click listeners. unbind
 * clears those fields, removes both listeners and drops the target, and it can be called only
 * once.
 */
package com.elrerex.android.schoolcoach.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityBindData_ViewBinding<T extends ActivityBindData> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the next button's click listener.
   */
  private View view2131689773;

  /**
   * Kept so unbind can remove the address row's click listener.
   */
  private View view2131689772;

  @UiThread
  public ActivityBindData_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source, naming the field in its
    // message.
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.bind_username, "field 'mUsernameEdit'", EditText.class);
    target.mBindUseremailEdit = Utils.findRequiredViewAsType(source, R.id.bind_useremail, "field 'mBindUseremailEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_btnnext, "field 'mBtnnext' and method 'onViewClicked'");
    target.mBtnnext = Utils.castView(view, R.id.bind_btnnext, "field 'mBtnnext'", TextView.class);
    view2131689773 = view;
    // Debounced, so rapid repeat taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bindUserphone = Utils.findRequiredViewAsType(source, R.id.bind_userphone, "field 'bindUserphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_useraddress, "field 'bindUseraddress' and method 'onAddressClicked'");
    target.bindUseraddress = Utils.castView(view, R.id.bind_useraddress, "field 'bindUseraddress'", TextView.class);
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the view fields and listeners so the activity and the binding stop referencing the
    // views.
    target.mUsernameEdit = null;
    target.mBindUseremailEdit = null;
    target.mBtnnext = null;
    target.bindUserphone = null;
    target.bindUseraddress = null;

    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
