/*
 * Finds `ActivityRightsDetail`'s two text views, both radio buttons, the radio group and the
 * finish button under source, and assigns them to the activity's fields. Clicks on the finish
 * button call `onViewClicked`. `unbind` nulls all six fields, detaches the click listener and
 * clears target, so the binding can be released only once.
 */
package com.elrerex.android.schoolcoach.ui.my.rights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityRightsDetail_ViewBinding<T extends ActivityRightsDetail> implements Unbinder {
  protected T target;

  /**
   * Only the finish button gets a listener here, so it is the only extra view reference kept for
   * `unbind`.
   */
  private View btnFinishView;

  @UiThread
  public ActivityRightsDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.rightsdetail_content, "field 'mContent'", TextView.class);
    target.mDeal = Utils.findRequiredViewAsType(source, R.id.rightsdetail_deal, "field 'mDeal'", TextView.class);
    // The radio buttons and group are bound without listeners. The activity sets the group's
    // checked-change listener itself in `initOper`.
    target.mRbyes = Utils.findRequiredViewAsType(source, R.id.rightsdetail_rbyes, "field 'mRbyes'", RadioButton.class);
    target.mRbno = Utils.findRequiredViewAsType(source, R.id.rightsdetail_rbno, "field 'mRbno'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rightsdetail_rg, "field 'mRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rightsdetail_btnfinish, "field 'mBtnfinish' and method 'onViewClicked'");
    target.mBtnfinish = Utils.castView(view, R.id.rightsdetail_btnfinish, "field 'mBtnfinish'", TextView.class);
    btnFinishView = view;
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
    // Throws on repeat calls, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mDeal = null;
    target.mRbyes = null;
    target.mRbno = null;
    target.mRg = null;
    target.mBtnfinish = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}
