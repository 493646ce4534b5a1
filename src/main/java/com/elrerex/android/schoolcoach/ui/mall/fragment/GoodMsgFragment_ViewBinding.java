/*
 * Binds the web view and the linear layout of a goods-description fragment into its fields. unbind
 * then clears both fields, and a second call throws.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.just.library.AgentWebView;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodMsgFragment_ViewBinding<T extends GoodMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.agentWebView = Utils.findRequiredViewAsType(source, R.id.agentWebView, "field 'agentWebView'", AgentWebView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLinearLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agentWebView = null;
    target.mLinearLayout = null;

    this.target = null;
  }
}
