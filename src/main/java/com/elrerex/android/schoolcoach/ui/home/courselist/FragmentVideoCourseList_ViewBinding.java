/*
 * Binds FragmentVideoCourseList's four view fields to views found by id in the given root, and
 * releases them on unbind. The constructor fills the fields; unbind nulls them and can run once
 * per binding.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentVideoCourseList_ViewBinding<T extends FragmentVideoCourseList> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentVideoCourseList_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.mSearchedit = Utils.findRequiredViewAsType(source, R.id.storehome_searchedit, "field 'mSearchedit'", EditText.class);
    target.mCourseImgtop = Utils.findRequiredViewAsType(source, R.id.videocourse_imgtop, "field 'mCourseImgtop'", ImageView.class);
    target.mCourseLv = Utils.findRequiredViewAsType(source, R.id.videocourse_lv, "field 'mCourseLv'", NoScrollListView.class);
    target.mCourseRefresh = Utils.findRequiredViewAsType(source, R.id.videocourse_refresh, "field 'mCourseRefresh'", TwinklingRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchedit = null;
    target.mCourseImgtop = null;
    target.mCourseLv = null;
    target.mCourseRefresh = null;

    this.target = null;
  }
}
