/*
 * Binds ActivityTeacherCategory's lvLeft and gvRight fields to views found under a given root
 * view, and clears them again on unbind. The constructor needs both ids to be present with the
 * stated types. Unbinding may happen only once.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityTeacherCategory_ViewBinding<T extends ActivityTeacherCategory> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityTeacherCategory_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.courselist_left, "field 'lvLeft'", ListView.class);
    target.gvRight = Utils.findRequiredViewAsType(source, R.id.courselist_right, "field 'gvRight'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLeft = null;
    target.gvRight = null;

    // Clearing target makes any second unbind call throw the IllegalStateException above.
    this.target = null;
  }
}
