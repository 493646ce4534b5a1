/*
 * Connects FragmentLearnReport's view fields to views found by id in its inflated layout and
 * routes clicks on the progress-bar layout to onViewClicked. The constructor assigns every field
 * and installs the click listener; unbind reverses this by nulling each field, detaching the
 * listener and clearing target. A binding can be unbound once; a second call throws.
 */
package com.elrerex.android.schoolcoach.ui.learn.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.PPColumn;
import com.elrerex.android.schoolcoach.widget.ReportProgressBar;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentLearnReport_ViewBinding<T extends FragmentLearnReport> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View reportLayoutprogressbarView;

  @UiThread
  public FragmentLearnReport_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the view is missing or of another type,
    // so a layout without one of these ids stops binding at once.
    target.mImgface = Utils.findRequiredViewAsType(source, R.id.report_imgface, "field 'mImgface'", RoundedImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.report_username, "field 'mUsername'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.report_usersign, "field 'mUserSign'", TextView.class);
    target.reportLayoutmedal = Utils.findRequiredViewAsType(source, R.id.report_layoutmedal, "field 'reportLayoutmedal'", RelativeLayout.class);
    target.reportProgressbar = Utils.findRequiredViewAsType(source, R.id.report_progressbar, "field 'reportProgressbar'", ReportProgressBar.class);
    target.reportOneppcolumn = Utils.findRequiredViewAsType(source, R.id.report_oneppcolumn, "field 'reportOneppcolumn'", PPColumn.class);
    target.reportTwoppcolumn = Utils.findRequiredViewAsType(source, R.id.report_twoppcolumn, "field 'reportTwoppcolumn'", PPColumn.class);
    target.reportThreeppcolumn = Utils.findRequiredViewAsType(source, R.id.report_threeppcolumn, "field 'reportThreeppcolumn'", PPColumn.class);
    target.reportFourppcolumn = Utils.findRequiredViewAsType(source, R.id.report_fourppcolumn, "field 'reportFourppcolumn'", PPColumn.class);
    target.reportBottomlist = Utils.findRequiredViewAsType(source, R.id.report_bottomlist, "field 'reportBottomlist'", NoScrollListView.class);
    target.reportRefresh = Utils.findRequiredViewAsType(source, R.id.report_refresh, "field 'reportRefresh'", TwinklingRefreshLayout.class);
    target.reportLearntime = Utils.findRequiredViewAsType(source, R.id.report_learntime, "field 'reportLearntime'", TextView.class);
    target.reportFollowimgv = Utils.findRequiredViewAsType(source, R.id.report_followimgv, "field 'reportFollowimgv'", ImageView.class);
    // Looked up once as a plain View because the same view fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.report_layoutprogressbar, "field 'reportLayoutprogressbar' and method 'onViewClicked'");
    target.reportLayoutprogressbar = Utils.castView(view, R.id.report_layoutprogressbar, "field 'reportLayoutprogressbar'", LinearLayout.class);
    reportLayoutprogressbarView = view;
    // The debouncing listener collapses rapid repeated clicks into one call to onViewClicked.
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
    // A null target marks a binding already cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what lets requestDone detect a destroyed view through reportRefresh
    // being null.
    target.mImgface = null;
    target.mUsername = null;
    target.mUserSign = null;
    target.reportLayoutmedal = null;
    target.reportProgressbar = null;
    target.reportOneppcolumn = null;
    target.reportTwoppcolumn = null;
    target.reportThreeppcolumn = null;
    target.reportFourppcolumn = null;
    target.reportBottomlist = null;
    target.reportRefresh = null;
    target.reportLearntime = null;
    target.reportFollowimgv = null;
    target.reportLayoutprogressbar = null;

    // Detaching the listener stops the view from holding a reference back to the fragment.
    reportLayoutprogressbarView.setOnClickListener(null);
    reportLayoutprogressbarView = null;

    this.target = null;
  }
}
