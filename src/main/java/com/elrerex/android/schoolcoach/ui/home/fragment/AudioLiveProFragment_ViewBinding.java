/*
 * Sets the two view fields of an AudioLiveProFragment from its inflated layout, and clears them
 * again on unbind.
 */
package com.elrerex.android.schoolcoach.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AudioLiveProFragment_ViewBinding<T extends AudioLiveProFragment>
    implements Unbinder {
  protected T target;

  /**
   * Looks up lv_audio and mvfresh in source. ButterKnife's findRequiredViewAsType throws if either
   * id is missing or has another type, so the layout must contain both.
   */
  @UiThread
  public AudioLiveProFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_mv = Utils.findRequiredViewAsType(source, R.id.lv_audio, "field 'lv_mv'", ListView.class);
    target.mvfresh = Utils.findRequiredViewAsType(source, R.id.mvfresh, "field 'mvfresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is set to null after the first.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.lv_mv = null;
    target.mvfresh = null;

    this.target = null;
  }
}
