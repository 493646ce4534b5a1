/*
 * Copies the detail screen's views into the fields of an ActivityLearnDetail and wires its two
 * clickable views to the activity's handlers. The constructor looks up every view under `source`
 * and assigns it to the target. It keeps the two clicked views in its own fields so that `unbind`
 * can later detach their listeners. `unbind` clears all of this and may run only once per binding.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.ui.home.LandLayoutVideo;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

public class ActivityLearnDetail_ViewBinding<T extends ActivityLearnDetail> implements Unbinder {
  protected T target;

  /**
   * Kept only so `unbind` can remove the click listener from the bottom button; the target's own
   * field is cleared first.
   */
  private View btnbottomView;

  private View playView;

  @UiThread
  public ActivityLearnDetail_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views: each is looked up untyped so a listener can be set, then
    // cast for the field.
    View view;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.mImgface = Utils.findRequiredViewAsType(source, R.id.team_imgface, "field 'mImgface'", RoundedImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.team_username, "field 'mUsername'", TextView.class);
    target.mUsercontent = Utils.findRequiredViewAsType(source, R.id.team_usercontent, "field 'mUsercontent'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.learndetail_notice, "field 'mNotice'", TextView.class);
    target.mDetailtv = Utils.findRequiredViewAsType(source, R.id.learndetail_detailtv, "field 'mDetailtv'", TextView.class);
    // `findRequiredView` throws `IllegalStateException` when the id is absent under `source`, so a
    // layout without this button fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.learndetail_btnbottom, "field 'mBtnbottom' and method 'onViewClicked'");
    target.mBtnbottom = Utils.castView(view, R.id.learndetail_btnbottom, "field 'mBtnbottom'", TextView.class);
    btnbottomView = view;
    // `DebouncingOnClickListener` drops a tap that arrives before its posted re-enable has run, so
    // a quick double tap calls `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    // The play icon follows the same lookup, cast and listener steps as the bottom button, but
    // routes taps to `onClick`.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is null only after a previous `unbind`, so a second call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.mImgface = null;
    target.mUsername = null;
    target.mUsercontent = null;
    target.mNotice = null;
    target.mDetailtv = null;
    target.mBtnbottom = null;
    target.detailPlayer = null;
    target.play = null;

    // The anonymous listeners capture `target`, so they are removed from the views to release the
    // activity after unbinding.
    btnbottomView.setOnClickListener(null);
    btnbottomView = null;
    playView.setOnClickListener(null);
    playView = null;

    this.target = null;
  }
}
