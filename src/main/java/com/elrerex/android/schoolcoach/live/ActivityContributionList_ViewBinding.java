/*
 * Connects ActivityContributionList's view fields to the views in a layout and clears them again.
 * The constructor looks up each id in source and fails if a view is missing or of another type.
 * unbind nulls the fields and then the target reference.
 */
package com.elrerex.android.schoolcoach.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityContributionList_ViewBinding<T extends ActivityContributionList> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityContributionList_ViewBinding(T target, View source) {
    this.target = target;

    target.coutributionLefte = Utils.findRequiredViewAsType(source, R.id.coutribution_left, "field 'coutributionLefte'", RadioButton.class);
    target.coutributionRight = Utils.findRequiredViewAsType(source, R.id.coutribution_right, "field 'coutributionRight'", RadioButton.class);
    target.coutributionRg = Utils.findRequiredViewAsType(source, R.id.coutribution_rg, "field 'coutributionRg'", RadioGroup.class);
    target.coutributionLv = Utils.findRequiredViewAsType(source, R.id.coutribution_lv, "field 'coutributionLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coutributionLefte = null;
    target.coutributionRight = null;
    target.coutributionRg = null;
    target.coutributionLv = null;

    this.target = null;
  }
}
