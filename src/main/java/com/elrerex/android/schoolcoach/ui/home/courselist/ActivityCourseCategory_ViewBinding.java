/*
 * Wires ActivityCourseCategory's two view fields to the inflated layout and clears them again on
 * unbind. The constructor looks up each view under its id and throws if it is missing or of
 * another type. unbind nulls the fields and then the target, so a second unbind throws.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

/**
 * Links the activity's lvLeft and gvRight fields to their layout ids.
 */
public class ActivityCourseCategory_ViewBinding<T extends ActivityCourseCategory> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCourseCategory_ViewBinding(T target, View source) {
    this.target = target;

    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.courselist_left, "field 'lvLeft'", ListView.class);
    target.gvRight = Utils.findRequiredViewAsType(source, R.id.courselist_right, "field 'gvRight'", GridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLeft = null;
    target.gvRight = null;

    // Dropping target is what makes the check above throw on a repeat call.
    this.target = null;
  }
}
