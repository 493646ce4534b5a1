/*
 * Attaches `ActivityAddRights`' title and content EditTexts and its image-add ImageView to the
 * matching ids under source, and forwards clicks on the image to `onViewClicked`. `unbind` clears
 * all three fields and the listener. Because it then sets target to null, a second `unbind` throws
 * `IllegalStateException`.
 */
package com.elrerex.android.schoolcoach.ui.my.rights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityAddRights_ViewBinding<T extends ActivityAddRights> implements Unbinder {
  protected T target;

  /**
   * A separate reference to the image view, so that `unbind` can remove its listener after the
   * activity field has been nulled.
   */
  private View imgAddView;

  @UiThread
  public ActivityAddRights_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addrightsTitle = Utils.findRequiredViewAsType(source, R.id.addrights_title, "field 'addrightsTitle'", EditText.class);
    target.addrightsContent = Utils.findRequiredViewAsType(source, R.id.addrights_content, "field 'addrightsContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addrights_imgadd, "field 'addrightsImgadd' and method 'onViewClicked'");
    // `castView` checks that the view already found is an ImageView and fails with this
    // description otherwise.
    target.addrightsImgadd = Utils.castView(view, R.id.addrights_imgadd, "field 'addrightsImgadd'", ImageView.class);
    imgAddView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addrightsTitle = null;
    target.addrightsContent = null;
    target.addrightsImgadd = null;

    imgAddView.setOnClickListener(null);
    imgAddView = null;

    this.target = null;
  }
}
