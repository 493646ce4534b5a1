/*
 * Connects an InvoiceActivity to its layout: the constructor looks up fourteen required views by
 * id, stores them in the activity's fields, and routes clicks on the six AutoLinearLayout rows to
 * the activity's single onViewClicked method. The six clickable rows are also kept in private
 * fields so that unbind can detach their listeners later. Construction must run on the UI thread
 * once the layout holding these ids exists. unbind then clears every field the constructor set and
 * works only once.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.zhy.autolayout.AutoLinearLayout;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  /**
   * Activity that receives the views. It is null after unbind, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each viewLl field holds one raw clickable row, so unbind can still remove its listener after
   * the activity's own llOne to llSix fields have been nulled.
   */
  private View viewLlOne;

  private View viewLlTwo;

  private View viewLlThree;

  private View viewLlFour;

  private View viewLlFive;

  private View viewLlSix;

  @UiThread
  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    // findRequiredView throws if the id is absent, so a layout missing any row fails here rather
    // than later with a null field. The description string names the field and method in that
    // error message.
    View view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    // The type is checked separately because the same object is needed both as the
    // AutoLinearLayout field and as the plain View whose listener is set below.
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", AutoLinearLayout.class);
    viewLlOne = view;
    // The debouncing listener suppresses repeated clicks that arrive before the main thread's next
    // frame, so a fast double tap reaches onViewClicked once. The clicked view is passed along so
    // one shared method can tell the six rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    // The local view variable is reused for every row. Its current value is copied into that row's
    // own field before it is reassigned, so each listener stays tied to the right row.
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", AutoLinearLayout.class);
    viewLlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
    target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", AutoLinearLayout.class);
    viewLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", AutoLinearLayout.class);
    viewLlFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onViewClicked'");
    target.llFive = Utils.castView(view, R.id.ll_five, "field 'llFive'", AutoLinearLayout.class);
    viewLlFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'ivSix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_six, "field 'llSix' and method 'onViewClicked'");
    target.llSix = Utils.castView(view, R.id.ll_six, "field 'llSix'", AutoLinearLayout.class);
    viewLlSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener here, so unbind only nulls them and needs no private
    // reference.
    target.ll_companyshow = Utils.findRequiredViewAsType(source, R.id.ll_companyshow, "field 'll_companyshow'", AutoLinearLayout.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a repeat call throws here instead of
    // dereferencing the already-null row fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOne = null;
    target.llOne = null;
    target.ivTwo = null;
    target.llTwo = null;
    target.ivThree = null;
    target.llThree = null;
    target.ivFour = null;
    target.llFour = null;
    target.ivFive = null;
    target.llFive = null;
    target.ivSix = null;
    target.llSix = null;
    target.ll_companyshow = null;
    target.tv_sure = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the target activity.
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewLlTwo.setOnClickListener(null);
    viewLlTwo = null;
    viewLlThree.setOnClickListener(null);
    viewLlThree = null;
    viewLlFour.setOnClickListener(null);
    viewLlFour = null;
    viewLlFive.setOnClickListener(null);
    viewLlFive = null;
    viewLlSix.setOnClickListener(null);
    viewLlSix = null;

    // Clearing target last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
