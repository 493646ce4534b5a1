/*
 * Butter Knife binding for the course list screen. The constructor finds each bound view by id in
 * source, casts it, and stores it on the activity; the required lookups throw if a view is missing
 * or has the wrong type. The search icon gets a debouncing listener that forwards clicks to
 * onViewClicked. unbind clears the fields, detaches that listener, and throws if it is called a
 * second time.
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

// Generated code from Butter Knife. Do not modify!
public class ActivityJHDKCourseList_ViewBinding<T extends ActivityJHDKCourseList> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View storehomeSearchivView;

  @UiThread
  public ActivityJHDKCourseList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.normalList = Utils.findRequiredViewAsType(source, R.id.courselist, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.courserefresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.storehome_searchiv, "field 'storehomeSearchiv' and method 'onViewClicked'");
    target.storehomeSearchiv = Utils.castView(view, R.id.storehome_searchiv, "field 'storehomeSearchiv'", ImageView.class);
    storehomeSearchivView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps starts one search.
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
    // target is nulled at the end of the first unbind, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;
    target.storehomeSearchiv = null;
    target.storehomeSearchedit = null;
    target.storehomeSearchlayout = null;

    storehomeSearchivView.setOnClickListener(null);
    storehomeSearchivView = null;

    this.target = null;
  }
}
