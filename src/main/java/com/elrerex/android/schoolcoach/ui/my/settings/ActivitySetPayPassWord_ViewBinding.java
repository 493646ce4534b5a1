/*
 * Binds the pay-password screen's views by id into the activity's fields. It routes clicks on the
 * finish button to onViewClicked through a listener that drops rapid repeat clicks. unbind undoes
 * both steps.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivitySetPayPassWord_ViewBinding<T extends ActivitySetPayPassWord> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been cleared.
   */
  private View setpassBtnfinishView;

  @UiThread
  public ActivitySetPayPassWord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type. The quoted text names the field in that error.
    target.setpassOldpass = Utils.findRequiredViewAsType(source, R.id.setpass_oldpass, "field 'setpassOldpass'", EditText.class);
    target.changepassImgShowold = Utils.findRequiredViewAsType(source, R.id.changepass_img_showold, "field 'changepassImgShowold'", ImageView.class);
    target.setpassNewpass = Utils.findRequiredViewAsType(source, R.id.setpass_newpass, "field 'setpassNewpass'", EditText.class);
    target.setpassImgShownew = Utils.findRequiredViewAsType(source, R.id.setpass_img_shownew, "field 'setpassImgShownew'", ImageView.class);
    // The button is looked up once and used two ways: it is cast into the field, and it is given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.setpass_btnfinish, "field 'setpassBtnfinish' and method 'onViewClicked'");
    target.setpassBtnfinish = Utils.castView(view, R.id.setpass_btnfinish, "field 'setpassBtnfinish'", TextView.class);
    setpassBtnfinishView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled. This keeps a double tap from sending two requests.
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
    // A second call to unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setpassOldpass = null;
    target.changepassImgShowold = null;
    target.setpassNewpass = null;
    target.setpassImgShownew = null;
    target.setpassBtnfinish = null;

    setpassBtnfinishView.setOnClickListener(null);
    setpassBtnfinishView = null;

    this.target = null;
  }
}
