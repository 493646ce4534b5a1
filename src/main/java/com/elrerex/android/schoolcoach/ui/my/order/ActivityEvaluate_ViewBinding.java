/*
 * Connects ActivityEvaluate's view fields to the inflated content and later releases them. The
 * constructor looks up each id inside source, checks its type and stores it in the matching field
 * of target. It also registers a click listener on the photo area that forwards to
 * target.onViewClicked. unbind reverses all of this and may run only once per binding object.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.RoundAngleImageView;

public class ActivityEvaluate_ViewBinding<T extends ActivityEvaluate> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. Being null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target's field so unbind can still remove the listener after
   * target.evaluateLayoutohoto has been set to null.
   */
  private View evaluateLayoutohotoView;

  @UiThread
  public ActivityEvaluate_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field description,
    // when the id is absent or the view has another type. A layout mismatch therefore fails while
    // the screen is created.
    target.evaluateProductimg = Utils.findRequiredViewAsType(source, R.id.evaluate_productimg, "field 'evaluateProductimg'", RoundAngleImageView.class);
    target.evaluateDescribestar = Utils.findRequiredViewAsType(source, R.id.evaluate_describestar, "field 'evaluateDescribestar'", RatingBar.class);
    target.evaluateDescribetv = Utils.findRequiredViewAsType(source, R.id.evaluate_describetv, "field 'evaluateDescribetv'", TextView.class);
    target.evaluateInputtv = Utils.findRequiredViewAsType(source, R.id.evaluate_inputtv, "field 'evaluateInputtv'", EditText.class);
    // The photo area serves both a field and a click method. It is looked up once as a plain View
    // and then cast, and any error message names both users.
    view = Utils.findRequiredView(source, R.id.evaluate_layoutohoto, "field 'evaluateLayoutohoto' and method 'onViewClicked'");
    target.evaluateLayoutohoto = Utils.castView(view, R.id.evaluate_layoutohoto, "field 'evaluateLayoutohoto'", LinearLayout.class);
    evaluateLayoutohotoView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, until its
    // posted re-enable runs. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.evaluateAnonymouscheck = Utils.findRequiredViewAsType(source, R.id.evaluate_anonymouscheck, "field 'evaluateAnonymouscheck'", CheckBox.class);
    target.evaluateShipservicestar = Utils.findRequiredViewAsType(source, R.id.evaluate_shipservicestar, "field 'evaluateShipservicestar'", RatingBar.class);
    target.evaluateServicestar = Utils.findRequiredViewAsType(source, R.id.evaluate_servicestar, "field 'evaluateServicestar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing silently, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluateProductimg = null;
    target.evaluateDescribestar = null;
    target.evaluateDescribetv = null;
    target.evaluateInputtv = null;
    target.evaluateLayoutohoto = null;
    target.evaluateAnonymouscheck = null;
    target.evaluateShipservicestar = null;
    target.evaluateServicestar = null;

    // Removing the listener drops its hold on target, so the view no longer keeps the activity
    // reachable after unbind.
    evaluateLayoutohotoView.setOnClickListener(null);
    evaluateLayoutohotoView = null;

    this.target = null;
  }
}
