/*
 * Connects ActivityCourseList's @BindView fields, including the empty-state layout, to views in
 * its layout and sends the search icon's clicks to onViewClicked. ButterKnife.bind in onCreate
 * runs the constructor. unbind nulls every bound field, removes the click listener and may be
 * called only once.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityCourseList_ViewBinding<T extends ActivityCourseList> implements Unbinder {
  protected T target;

  /**
   * Held for unbind, which detaches the listener set on this view.
   */
  private View view2131691062;

  @UiThread
  public ActivityCourseList_ViewBinding(final T target, View source) {
    this.target = target;

    target.normalList = Utils.findRequiredViewAsType(source, R.id.courselist, "field 'normalList'", ListView.class);
    target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.courserefresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
    // The icon is looked up once and used both for the field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.storehome_searchiv, "field 'storehomeSearchiv' and method 'onViewClicked'");
    target.storehomeSearchiv = Utils.castView(view, R.id.storehome_searchiv, "field 'storehomeSearchiv'", ImageView.class);
    view2131691062 = view;
    // Debounced, so rapid repeat taps trigger a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.storehomeSearchedit = Utils.findRequiredViewAsType(source, R.id.storehome_searchedit, "field 'storehomeSearchedit'", EditText.class);
    target.storehomeSearchlayout = Utils.findRequiredViewAsType(source, R.id.storehome_searchlayout, "field 'storehomeSearchlayout'", RelativeLayout.class);
    // This lookup is also required: the layout must contain the empty view or binding fails here.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalList = null;
    target.normalRefresh = null;
    target.storehomeSearchiv = null;
    target.storehomeSearchedit = null;
    target.storehomeSearchlayout = null;
    // Nulling the fields drops the activity's references to its views after unbind.
    target.empty = null;

    view2131691062.setOnClickListener(null);
    view2131691062 = null;

    this.target = null;
  }
}
