/*
 * Connects ActivityTeam's annotated fields and its click handler to views in the activity's layout
 * when ButterKnife.bind(this) runs, and undoes that in unbind. The constructor looks up each
 * required view in source, casts it and stores it in the target's fields, failing if an id is
 * missing or has the wrong type. The more button's view is kept so that unbind can detach its
 * listener. unbind then nulls every field and the target itself, so a second call throws.
 */
package com.elrerex.android.schoolcoach.ui.my.team;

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
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

public class ActivityTeam_ViewBinding<T extends ActivityTeam> implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  private View btntwomoreView;

  @UiThread
  public ActivityTeam_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImgface = Utils.findRequiredViewAsType(source, R.id.team_imgface, "field 'mImgface'", RoundedImageView.class);
    target.mLayoutimg = Utils.findRequiredViewAsType(source, R.id.team_layoutimg, "field 'mLayoutimg'", RelativeLayout.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.team_username, "field 'mUsername'", TextView.class);
    target.mUsercontent = Utils.findRequiredViewAsType(source, R.id.team_usercontent, "field 'mUsercontent'", TextView.class);
    // The view is looked up once and used for both the field and the click handler, so it is
    // fetched untyped and then cast.
    View view = Utils.findRequiredView(source, R.id.team_btntwomore, "field 'mBtntwomore' and method 'onViewClicked'");
    target.mBtntwomore = Utils.castView(view, R.id.team_btntwomore, "field 'mBtntwomore'", TextView.class);
    btntwomoreView = view;
    // The debouncing listener drops repeated clicks that arrive before the current one is handled,
    // so one tap opens one ActivityTwoList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayouttwolever = Utils.findRequiredViewAsType(source, R.id.team_layouttwolever, "field 'mLayouttwolever'", LinearLayout.class);
    target.team_thirdnum = Utils.findRequiredViewAsType(source, R.id.team_thirdnum, "field 'team_thirdnum'", TextView.class);
    target.itemFollowimgv = Utils.findRequiredViewAsType(source, R.id.item_followimgv, "field 'itemFollowimgv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgface = null;
    target.mLayoutimg = null;
    target.mUsername = null;
    target.mUsercontent = null;
    target.mBtntwomore = null;
    target.mLayouttwolever = null;
    target.team_thirdnum = null;
    target.itemFollowimgv = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    btntwomoreView.setOnClickListener(null);
    btntwomoreView = null;

    this.target = null;
  }
}
