/*
 * Binds PunchActivity's sign image: the constructor looks up iv_sign in the source view, stores it
 * in ivSign and routes its debounced clicks to sign(), and unbind() reverses both steps.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class PunchActivity_ViewBinding<T extends PunchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener set on this view.
   */
  private View view2131690067;

  @UiThread
  public PunchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'sign'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view2131690067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSign = null;

    view2131690067.setOnClickListener(null);
    view2131690067 = null;

    this.target = null;
  }
}
