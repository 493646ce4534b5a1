/*
 * Assigns MissionToFightActivity's eight annotated view fields from the given root view and clears
 * them again in unbind. This binding attaches no click listeners, so unbind only has to null the
 * fields.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class MissionToFightActivity_ViewBinding<T extends MissionToFightActivity> implements Unbinder {
  protected T target;

  /**
   * Every field uses a required lookup, so a layout that lacks one of these ids, or holds a view
   * of another type, fails here with the field named in the message.
   */
  @UiThread
  public MissionToFightActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite_ll, "field 'favorite'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'imageView'", ImageView.class);
    target.ll_kaituan_xuzhi = Utils.findRequiredViewAsType(source, R.id.ll_kaituan_xuzhi, "field 'll_kaituan_xuzhi'", LinearLayout.class);
    target.ll_begin = Utils.findRequiredViewAsType(source, R.id.ll_begin, "field 'll_begin'", LinearLayout.class);
    target.ll_finish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
    target.ll_daojishi = Utils.findRequiredViewAsType(source, R.id.ll_daojishi, "field 'll_daojishi'", LinearLayout.class);
    target.tv_cantuan = Utils.findRequiredViewAsType(source, R.id.tv_cantuan, "field 'tv_cantuan'", TextView.class);
    target.iv_newpeople = Utils.findRequiredViewAsType(source, R.id.iv_newpeople, "field 'iv_newpeople'", ImageView.class);
  }

  /**
   * Throws if the bindings were already cleared, since target is set to null as the last step.
   * After this returns, every bound field of the activity is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favorite = null;
    target.imageView = null;
    target.ll_kaituan_xuzhi = null;
    target.ll_begin = null;
    target.ll_finish = null;
    target.ll_daojishi = null;
    target.tv_cantuan = null;
    target.iv_newpeople = null;

    this.target = null;
  }
}
