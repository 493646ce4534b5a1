/*
 * Connects the ActivityUserMsg layout to its view fields and click handlers. The constructor looks
 * up each required view in source by id, casts it to the field's type and stores it on target. It
 * also attaches debounced click listeners to five of those views and keeps them in private fields
 * so unbind can detach the listeners later. unbind may run once after construction; it clears
 * every field it set and then target itself.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

public class ActivityUserMsg_ViewBinding<T extends ActivityUserMsg> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * The views that carry listeners are kept here because unbind nulls the target's fields before
   * it removes the listeners.
   */
  private View viewLayouthead;

  private View viewImgdelmobile;

  private View viewImgdelemail;

  private View viewImgdelsign;

  private View viewImgdelname;

  @UiThread
  public ActivityUserMsg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class. The quoted text names the field in that error.
    target.mUserface = Utils.findRequiredViewAsType(source, R.id.usermsg_userface, "field 'mUserface'", RoundedImageView.class);
    // The header needs both the typed field and the raw view for its listener, so it is found once
    // as a View and then cast instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.usermsg_layouthead, "field 'mLayouthead' and method 'onViewClicked'");
    target.mLayouthead = Utils.castView(view, R.id.usermsg_layouthead, "field 'mLayouthead'", RelativeLayout.class);
    viewLayouthead = view;
    // Repeat taps in quick succession run the handler only once. The tapped view is passed on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMsgName = Utils.findRequiredViewAsType(source, R.id.usermsg_name, "field 'mMsgName'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.usermsg_mobile, "field 'mMobile'", TextView.class);
    target.mMEditsign = Utils.findRequiredViewAsType(source, R.id.usermsg_editsign, "field 'mMEditsign'", EditText.class);
    target.mCommendTv = Utils.findRequiredViewAsType(source, R.id.usermsg_commend, "field 'mCommendTv'", TextView.class);
    target.mRealnameTv = Utils.findRequiredViewAsType(source, R.id.usermsg_realname, "field 'mRealnameTv'", EditText.class);
    // The mobile, email and sign delete icons all call onDelClicked, which receives the tapped
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.usermsg_imgdelmobile, "field 'mImgdelmobile' and method 'onDelClicked'");
    target.mImgdelmobile = Utils.castView(view, R.id.usermsg_imgdelmobile, "field 'mImgdelmobile'", ImageView.class);
    viewImgdelmobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked(p0);
      }
    });
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.usermsg_email, "field 'mEmailTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.usermsg_imgdelemail, "field 'mImgdelemail' and method 'onDelClicked'");
    target.mImgdelemail = Utils.castView(view, R.id.usermsg_imgdelemail, "field 'mImgdelemail'", ImageView.class);
    viewImgdelemail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked(p0);
      }
    });
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.usermsg_address, "field 'mAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usermsg_imgdelsign, "field 'mImgdelsign' and method 'onDelClicked'");
    target.mImgdelsign = Utils.castView(view, R.id.usermsg_imgdelsign, "field 'mImgdelsign'", ImageView.class);
    viewImgdelsign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked(p0);
      }
    });
    target.saveUserInfo = Utils.findRequiredViewAsType(source, R.id.save_userInfo, "field 'saveUserInfo'", Button.class);
    target.usermsg_layoutaddress = Utils.findRequiredViewAsType(source, R.id.usermsg_layoutaddress, "field 'usermsg_layoutaddress'", RelativeLayout.class);
    target.bindUseraddress = Utils.findRequiredViewAsType(source, R.id.tv_addressdes, "field 'bindUseraddress'", TextView.class);
    // Unlike the header, this icon calls the no-argument onViewClicked overload, so its handler
    // gets no view.
    view = Utils.findRequiredView(source, R.id.usermsg_imgdelname, "field 'usermsgImgdelname' and method 'onViewClicked'");
    target.usermsgImgdelname = Utils.castView(view, R.id.usermsg_imgdelname, "field 'usermsgImgdelname'", ImageView.class);
    viewImgdelname = view;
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
    // this.target is nulled at the end of unbind, so a second call throws here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserface = null;
    target.mLayouthead = null;
    target.mMsgName = null;
    target.mMobile = null;
    target.mMEditsign = null;
    target.mCommendTv = null;
    target.mRealnameTv = null;
    target.mImgdelmobile = null;
    target.mEmailTv = null;
    target.mImgdelemail = null;
    target.mAddressTv = null;
    target.mImgdelsign = null;
    target.saveUserInfo = null;
    target.usermsg_layoutaddress = null;
    target.bindUseraddress = null;
    target.usermsgImgdelname = null;

    // Removing each listener drops the anonymous class's captured target, so the views no longer
    // keep the activity reachable.
    viewLayouthead.setOnClickListener(null);
    viewLayouthead = null;
    viewImgdelmobile.setOnClickListener(null);
    viewImgdelmobile = null;
    viewImgdelemail.setOnClickListener(null);
    viewImgdelemail = null;
    viewImgdelsign.setOnClickListener(null);
    viewImgdelsign = null;
    viewImgdelname.setOnClickListener(null);
    viewImgdelname = null;

    this.target = null;
  }
}
