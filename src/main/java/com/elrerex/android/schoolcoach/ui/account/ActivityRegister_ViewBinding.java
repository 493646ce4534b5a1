/*
 * Connects an ActivityRegister's view fields and click handlers to a view hierarchy, and undoes
 * that again. The constructor looks up each required view by id, casts it and stores it in the
 * target's field. For the five clickable views, it also installs a DebouncingOnClickListener that
 * forwards to the target's onViewClicked methods. It keeps its own references to those five views
 * so unbind can detach their listeners, then clears every target field and its own target so that
 * a second unbind throws.
 */
package com.elrerex.android.schoolcoach.ui.account;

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

public class ActivityRegister_ViewBinding<T extends ActivityRegister> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener after the target's fields have been
   * nulled.
   */
  private View mBtngetcodeView;

  private View registerBtnnextView;

  private View registerAgreementView;

  private View registerCountrycodetvView;

  private View tuijianDizhiView;

  @UiThread
  public ActivityRegister_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is missing from the layout or the view is of
    // another type.
    target.registerMobile = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'registerMobile'", EditText.class);
    target.registerEditcode = Utils.findRequiredViewAsType(source, R.id.register_editcode, "field 'registerEditcode'", EditText.class);
    // Views that have a click method are looked up and cast in two steps, so the same View can
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.register_btngetcode, "field 'mBtngetcode' and method 'onViewClicked'");
    target.mBtngetcode = Utils.castView(view, R.id.register_btngetcode, "field 'mBtngetcode'", TextView.class);
    mBtngetcodeView = view;
    // The debouncing listener drops clicks that repeat in quick succession before forwarding to
    // onViewClicked(View), which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'registerUsername'", EditText.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    // The show-password icons are bound as fields only; no click handler is attached to them.
    target.registerShowpass = Utils.findRequiredViewAsType(source, R.id.register_showpass, "field 'registerShowpass'", ImageView.class);
    target.registerConfirmpassword = Utils.findRequiredViewAsType(source, R.id.register_confirmpassword, "field 'registerConfirmpassword'", EditText.class);
    target.registerShowconfirmpass = Utils.findRequiredViewAsType(source, R.id.register_showconfirmpass, "field 'registerShowconfirmpass'", ImageView.class);
    target.registerCommendname = Utils.findRequiredViewAsType(source, R.id.register_commendname, "field 'registerCommendname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btnnext, "field 'registerBtnnext' and method 'onViewClicked'");
    target.registerBtnnext = Utils.castView(view, R.id.register_btnnext, "field 'registerBtnnext'", TextView.class);
    registerBtnnextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement' and method 'onViewClicked'");
    target.registerAgreement = Utils.castView(view, R.id.register_agreement, "field 'registerAgreement'", TextView.class);
    registerAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_countrycodetv, "field 'registerCountrycodetv' and method 'onViewClicked'");
    target.registerCountrycodetv = Utils.castView(view, R.id.register_countrycodetv, "field 'registerCountrycodetv'", TextView.class);
    registerCountrycodetvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The country-code view calls the no-argument onViewClicked overload, which starts the
        // country-code request.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_dizhi, "field 'tuijianDizhi' and method 'onViewClicked'");
    target.tuijianDizhi = Utils.castView(view, R.id.tuijian_dizhi, "field 'tuijianDizhi'", TextView.class);
    tuijianDizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as already released, so a second unbind throws instead of
    // dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references.
    target.registerMobile = null;
    target.registerEditcode = null;
    target.mBtngetcode = null;
    target.registerUsername = null;
    target.registerPassword = null;
    target.registerShowpass = null;
    target.registerConfirmpassword = null;
    target.registerShowconfirmpass = null;
    target.registerCommendname = null;
    target.registerBtnnext = null;
    target.registerAgreement = null;
    target.registerCountrycodetv = null;
    target.tuijianDizhi = null;

    // Listeners are removed through the views held here, because the target's fields are already
    // null.
    mBtngetcodeView.setOnClickListener(null);
    mBtngetcodeView = null;
    registerBtnnextView.setOnClickListener(null);
    registerBtnnextView = null;
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
    registerCountrycodetvView.setOnClickListener(null);
    registerCountrycodetvView = null;
    tuijianDizhiView.setOnClickListener(null);
    tuijianDizhiView = null;

    this.target = null;
  }
}
