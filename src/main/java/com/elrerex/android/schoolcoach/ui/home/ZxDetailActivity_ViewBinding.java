/*
 * Connects the @BindView fields of ZxDetailActivity to views found by id under a given root view,
 * and clears them again. The constructor assigns all fifteen fields from source. unbind sets the
 * same fields back to null and drops the target, so each binding can be cleared only once.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ZxDetailActivity_ViewBinding<T extends ZxDetailActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public ZxDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.zxTitle = Utils.findRequiredViewAsType(source, R.id.zx_title, "field 'zxTitle'", TextView.class);
    target.zxPerson = Utils.findRequiredViewAsType(source, R.id.zx_person, "field 'zxPerson'", TextView.class);
    target.zxTime = Utils.findRequiredViewAsType(source, R.id.zx_time, "field 'zxTime'", TextView.class);
    target.zxContent = Utils.findRequiredViewAsType(source, R.id.zx_content, "field 'zxContent'", WebView.class);
    target.ll_zb_textMessageLayout = Utils.findRequiredViewAsType(source, R.id.ll_zb_textMessageLayout, "field 'll_zb_textMessageLayout'", RelativeLayout.class);
    target.ll_pinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", RelativeLayout.class);
    target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
    target.good2 = Utils.findRequiredViewAsType(source, R.id.good2, "field 'good2'", ImageView.class);
    target.zx_pinglunnum = Utils.findRequiredViewAsType(source, R.id.zx_pinglunnum, "field 'zx_pinglunnum'", TextView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", AutoRelativeLayout.class);
    target.against = Utils.findRequiredViewAsType(source, R.id.against, "field 'against'", AutoRelativeLayout.class);
    target.agreeIcon = Utils.findRequiredViewAsType(source, R.id.agree_icon, "field 'agreeIcon'", ImageView.class);
    target.againstIcon = Utils.findRequiredViewAsType(source, R.id.against_icon, "field 'againstIcon'", ImageView.class);
    target.agreeSize = Utils.findRequiredViewAsType(source, R.id.agree_size, "field 'agreeSize'", TextView.class);
    // editText is not among these fields; the activity finds it itself with findViewById.
    target.againstSize = Utils.findRequiredViewAsType(source, R.id.against_size, "field 'againstSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in the activity fails with a NullPointerException.
    target.zxTitle = null;
    target.zxPerson = null;
    target.zxTime = null;
    target.zxContent = null;
    target.ll_zb_textMessageLayout = null;
    target.ll_pinglun = null;
    target.lv_listview = null;
    target.good2 = null;
    target.zx_pinglunnum = null;
    target.agree = null;
    target.against = null;
    target.agreeIcon = null;
    target.againstIcon = null;
    target.agreeSize = null;
    target.againstSize = null;

    this.target = null;
  }
}
