/*
 * Binds the settings screen's views by id into the activity's fields and attaches a listener to
 * each clickable view that drops rapid repeat clicks. The six menu rows call onViewClicked(View)
 * and the two password rows call onPassViewClicked(View). The logout button calls the no-argument
 * onViewClicked(). Three text views are bound without listeners, and the pay-password row gets a
 * listener but no field. unbind nulls the eleven fields, detaches the nine listeners, and can run
 * only once.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivitySettings_ViewBinding<T extends ActivitySettings> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener. The activity's
   * fields cannot be used for that, because unbind nulls them first.
   */
  private View layoutUserView;

  private View layoutCacheView;

  private View layoutSocialpactView;

  private View layoutFiendsView;

  private View layoutHelpView;

  private View layoutAboutView;

  private View settingsLayoutpassView;

  private View settingBtnlogoutView;

  private View settingsLayoutpaypassView;

  @UiThread
  public ActivitySettings_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.setting_layoutuser, "field 'mLayoutuser' and method 'onViewClicked'");
    target.mLayoutuser = Utils.castView(view, R.id.setting_layoutuser, "field 'mLayoutuser'", RelativeLayout.class);
    layoutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can pick the action by switching on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layoutcache, "field 'mLayoutcache' and method 'onViewClicked'");
    target.mLayoutcache = Utils.castView(view, R.id.setting_layoutcache, "field 'mLayoutcache'", RelativeLayout.class);
    layoutCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layoutsocialpact, "field 'mLayoutsocialpact' and method 'onViewClicked'");
    target.mLayoutsocialpact = Utils.castView(view, R.id.setting_layoutsocialpact, "field 'mLayoutsocialpact'", RelativeLayout.class);
    layoutSocialpactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layoutfiends, "field 'mLayoutfiends' and method 'onViewClicked'");
    target.mLayoutfiends = Utils.castView(view, R.id.setting_layoutfiends, "field 'mLayoutfiends'", RelativeLayout.class);
    layoutFiendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layouthelp, "field 'mLayouthelp' and method 'onViewClicked'");
    target.mLayouthelp = Utils.castView(view, R.id.setting_layouthelp, "field 'mLayouthelp'", RelativeLayout.class);
    layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layoutabout, "field 'mLayoutabout' and method 'onViewClicked'");
    target.mLayoutabout = Utils.castView(view, R.id.setting_layoutabout, "field 'mLayoutabout'", RelativeLayout.class);
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login-password row shares onPassViewClicked with the pay-password row bound at the end
    // of this constructor.
    view = Utils.findRequiredView(source, R.id.settings_layoutpass, "field 'settingsLayoutpass' and method 'onPassViewClicked'");
    target.settingsLayoutpass = Utils.castView(view, R.id.settings_layoutpass, "field 'settingsLayoutpass'", RelativeLayout.class);
    settingsLayoutpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btnlogout, "field 'settingBtnlogout' and method 'onViewClicked'");
    target.settingBtnlogout = Utils.castView(view, R.id.setting_btnlogout, "field 'settingBtnlogout'", TextView.class);
    settingBtnlogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The logout button calls the no-argument overload, which takes no id switch.
        target.onViewClicked();
      }
    });
    // These three views are display-only, so they are only cast into fields and no view is stored
    // for unbind.
    target.settingIssetpay = Utils.findRequiredViewAsType(source, R.id.setting_issetpay, "field 'settingIssetpay'", TextView.class);
    target.settingCachesize = Utils.findRequiredViewAsType(source, R.id.setting_cachesize, "field 'settingCachesize'", TextView.class);
    target.settingRedpoint = Utils.findRequiredViewAsType(source, R.id.setting_redpoint, "field 'settingRedpoint'", TextView.class);
    // Only a listener is attached here. The activity has no bound field for this row, so the id
    // goes straight to onPassViewClicked.
    view = Utils.findRequiredView(source, R.id.settings_layoutpaypass, "method 'onPassViewClicked'");
    settingsLayoutpaypassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the eleven assigned fields are nulled; the pay-password row has none.
    target.mLayoutuser = null;
    target.mLayoutcache = null;
    target.mLayoutsocialpact = null;
    target.mLayoutfiends = null;
    target.mLayouthelp = null;
    target.mLayoutabout = null;
    target.settingsLayoutpass = null;
    target.settingBtnlogout = null;
    target.settingIssetpay = null;
    target.settingCachesize = null;
    target.settingRedpoint = null;

    // All nine stored views have their listeners removed, so a late click cannot reach a destroyed
    // activity.
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    layoutCacheView.setOnClickListener(null);
    layoutCacheView = null;
    layoutSocialpactView.setOnClickListener(null);
    layoutSocialpactView = null;
    layoutFiendsView.setOnClickListener(null);
    layoutFiendsView = null;
    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    settingsLayoutpassView.setOnClickListener(null);
    settingsLayoutpassView = null;
    settingBtnlogoutView.setOnClickListener(null);
    settingBtnlogoutView = null;
    settingsLayoutpaypassView.setOnClickListener(null);
    settingsLayoutpaypassView = null;

    this.target = null;
  }
}
