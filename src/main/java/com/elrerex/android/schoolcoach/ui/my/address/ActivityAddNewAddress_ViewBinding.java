/*
 * Connects ActivityAddNewAddress's annotated fields to its layout views. Clicks on the area label,
 * the area row, the save button and the default checkbox all go to the one onViewClicked(View),
 * which switches on the view id. unbind clears every field and listener and can run only once.
 */
package com.elrerex.android.schoolcoach.ui.my.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityAddNewAddress_ViewBinding<T extends ActivityAddNewAddress> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View addAreaView;

  private View addBtnsaveView;

  private View addLayoutareaView;

  private View checkBoxView;

  @UiThread
  public ActivityAddNewAddress_ViewBinding(final T target, View source) {
    this.target = target;

    target.addName = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'addName'", EditText.class);
    target.addPhonenum = Utils.findRequiredViewAsType(source, R.id.add_phonenum, "field 'addPhonenum'", EditText.class);
    View view;
    // Each required lookup throws if its id is missing, naming the field and method, so the layout
    // and the activity's annotations must match.
    view = Utils.findRequiredView(source, R.id.add_area, "field 'addArea' and method 'onViewClicked'");
    target.addArea = Utils.castView(view, R.id.add_area, "field 'addArea'", TextView.class);
    addAreaView = view;
    // The debouncing listener filters out rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.addDetail = Utils.findRequiredViewAsType(source, R.id.add_detail, "field 'addDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_btnsave, "field 'addBtnsave' and method 'onViewClicked'");
    target.addBtnsave = Utils.castView(view, R.id.add_btnsave, "field 'addBtnsave'", TextView.class);
    addBtnsaveView = view;
    // A single tap on save produces one validation pass and at most one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_layoutarea, "field 'addLayoutarea' and method 'onViewClicked'");
    target.addLayoutarea = Utils.castView(view, R.id.add_layoutarea, "field 'addLayoutarea'", RelativeLayout.class);
    addLayoutareaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow is bound as a field only and gets no click listener.
    target.addareaArrow = Utils.findRequiredViewAsType(source, R.id.addarea_arrow, "field 'addareaArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", Button.class);
    checkBoxView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer refers to the views after unbinding.
    target.addName = null;
    target.addPhonenum = null;
    target.addArea = null;
    target.addDetail = null;
    target.addBtnsave = null;
    target.addLayoutarea = null;
    target.addareaArrow = null;
    target.checkBox = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    addAreaView.setOnClickListener(null);
    addAreaView = null;
    addBtnsaveView.setOnClickListener(null);
    addBtnsaveView = null;
    addLayoutareaView.setOnClickListener(null);
    addLayoutareaView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;

    // Clearing the target makes a second unbind call throw.
    this.target = null;
  }
}
