/*
 * Connects ActivityCourseListJHDK's @BindView fields to views found in the layout and routes the
 * search icon's clicks to onViewClicked. unbind then undoes all of it. The constructor runs when
 * ButterKnife.bind is called in onCreate; unbind clears the fields, detaches the click listener
 * and can run only once.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityCourseListJHDK_ViewBinding<T extends ActivityCourseListJHDK> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the search icon.
   */
  private View view2131691062;

  @UiThread
  public ActivityCourseListJHDK_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails here with a message naming
    // the field.
    target.normalList = Utils.findRequiredViewAsType(source, R.id.courselist, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.courserefresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.storehome_searchiv, "field 'storehomeSearchiv' and method 'onViewClicked'");
    target.storehomeSearchiv = Utils.castView(view, R.id.storehome_searchiv, "field 'storehomeSearchiv'", ImageView.class);
    view2131691062 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so one tap starts one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.storehomeSearchedit = Utils.findRequiredViewAsType(source, R.id.storehome_searchedit, "field 'storehomeSearchedit'", EditText.class);
    target.storehomeSearchlayout = Utils.findRequiredViewAsType(source, R.id.storehome_searchlayout, "field 'storehomeSearchlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;
    target.storehomeSearchiv = null;
    target.storehomeSearchedit = null;
    target.storehomeSearchlayout = null;

    view2131691062.setOnClickListener(null);
    view2131691062 = null;

    this.target = null;
  }
}
