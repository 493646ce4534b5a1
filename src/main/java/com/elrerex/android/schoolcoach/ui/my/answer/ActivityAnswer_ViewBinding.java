/*
 * Binds ActivityAnswer's two radio buttons, radio group, list and refresh layout from a root view
 * into the activity's fields, and unbind sets them back to null. No click listeners are attached
 * here, because the activity registers its own in initOper.
 */
package com.elrerex.android.schoolcoach.ui.my.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityAnswer_ViewBinding<T extends ActivityAnswer> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityAnswer_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.answerLeft = Utils.findRequiredViewAsType(source, R.id.answer_left, "field 'answerLeft'", RadioButton.class);
    target.answerRight = Utils.findRequiredViewAsType(source, R.id.answer_right, "field 'answerRight'", RadioButton.class);
    target.answerRg = Utils.findRequiredViewAsType(source, R.id.answer_rg, "field 'answerRg'", RadioGroup.class);
    target.answerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'answerList'", ListView.class);
    target.answerRefresh = Utils.findRequiredViewAsType(source, R.id.answer_refresh, "field 'answerRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerLeft = null;
    target.answerRight = null;
    target.answerRg = null;
    target.answerList = null;
    target.answerRefresh = null;

    this.target = null;
  }
}
