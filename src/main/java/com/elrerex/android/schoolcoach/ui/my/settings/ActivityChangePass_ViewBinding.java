/*
 * Connects ActivityChangePass to its layout. The constructor finds each required view in source by
 * id, stores it in the matching field of target, and gives the finish button a debounced listener
 * that calls onViewClicked. unbind reverses this by nulling the fields and removing the listener,
 * and it may run only once per binding.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityChangePass_ViewBinding<T extends ActivityChangePass> implements Unbinder {
    protected T target;

    private View viewBtnfinish;

    @UiThread
    public ActivityChangePass_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.mOldpass = Utils.findRequiredViewAsType(source, R.id.changepass_oldpass, "field 'mOldpass'", EditText.class);
        target.mImgShowold = Utils.findRequiredViewAsType(source, R.id.changepass_img_showold, "field 'mImgShowold'", ImageView.class);
        target.mNewpass = Utils.findRequiredViewAsType(source, R.id.changepass_newpass, "field 'mNewpass'", EditText.class);
        target.mImgShownew = Utils.findRequiredViewAsType(source, R.id.changepass_img_shownew, "field 'mImgShownew'", ImageView.class);
        // The button is looked up once and serves as both the field and the click source. Keeping
        // it in viewBtnfinish lets unbind remove its listener later.
        View view = Utils.findRequiredView(source, R.id.changepass_btnfinish, "field 'mBtnfinish' and method 'onViewClicked'");
        target.mBtnfinish = Utils.castView(view, R.id.changepass_btnfinish, "field 'mBtnfinish'", TextView.class);
        viewBtnfinish = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick
        // double tap sends a single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked();
            }
        });
        target.mConfirmpass = Utils.findRequiredViewAsType(source, R.id.changepass_confirmpass, "field 'mConfirmpass'", EditText.class);
        target.mImgShowconfirm = Utils.findRequiredViewAsType(source, R.id.changepass_img_showconfirm, "field 'mImgShowconfirm'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOldpass = null;
        target.mImgShowold = null;
        target.mNewpass = null;
        target.mImgShownew = null;
        target.mBtnfinish = null;
        target.mConfirmpass = null;
        target.mImgShowconfirm = null;

        // Removing the listener drops its reference to target, along with the field references
        // cleared above.
        viewBtnfinish.setOnClickListener(null);
        viewBtnfinish = null;

        this.target = null;
    }
}
