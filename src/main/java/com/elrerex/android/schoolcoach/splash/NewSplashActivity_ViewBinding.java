/*
 * Connects the splash activity's views and click handler to the inflated layout, and undoes that.
 * The constructor looks up the video view, countdown text and skip button by id, failing if any is
 * missing or of the wrong type. Debounced clicks on the skip button are routed to onViewClicked.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.elrerex.android.schoolcoach.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class NewSplashActivity_ViewBinding<T extends NewSplashActivity> implements Unbinder {
  protected T target;

  private View splashInAppView;

  @UiThread
  public NewSplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoViewSplash = Utils.findRequiredViewAsType(source, R.id.video_view_splash, "field 'videoViewSplash'", VideoView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.splash_in_app, "field 'splashInApp' and method 'onViewClicked'");
    target.splashInApp = Utils.castView(view, R.id.splash_in_app, "field 'splashInApp'", TextView.class);
    splashInAppView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoViewSplash = null;
    target.countdownView = null;
    target.splashInApp = null;

    // Removing the listener stops the kept button from calling into the activity.
    splashInAppView.setOnClickListener(null);
    splashInAppView = null;

    this.target = null;
  }
}
