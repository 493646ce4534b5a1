/*
 * Connects ActivityChangePayPass to its layout. The constructor finds each required view in source
 * by id, stores it in the activity's fields, and gives the finish button a debounced listener that
 * calls onViewClicked. unbind clears those fields and the listener, and it throws if called again.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class ActivityChangePayPass_ViewBinding<T extends ActivityChangePayPass> implements Unbinder {
    protected T target;

    private View viewBtnfinish;

    @UiThread
    public ActivityChangePayPass_ViewBinding(final T target, View source) {
        this.target = target;

        target.mOldpassEdit = Utils.findRequiredViewAsType(source, R.id.changepass_oldpass, "field 'mOldpassEdit'", EditText.class);
        target.mNewpassEdit = Utils.findRequiredViewAsType(source, R.id.changepass_newpass, "field 'mNewpassEdit'", EditText.class);
        target.mConfirmpassEdit = Utils.findRequiredViewAsType(source, R.id.changepass_confirmpass, "field 'mConfirmpassEdit'", EditText.class);
        // The forgot-password row is only stored as a field here; its click listener is set by the
        // activity's initClick.
        target.mLayoutforgetpass = Utils.findRequiredViewAsType(source, R.id.changepass_layoutforgetpass, "field 'mLayoutforgetpass'", LinearLayout.class);
        // The button view is kept in viewBtnfinish so unbind can later remove the listener
        // attached below.
        View view = Utils.findRequiredView(source, R.id.changepass_btnfinish, "field 'changepassBtnfinish' and method 'onViewClicked'");
        target.changepassBtnfinish = Utils.castView(view, R.id.changepass_btnfinish, "field 'changepassBtnfinish'", TextView.class);
        viewBtnfinish = view;
        // Clicks that come in rapid succession are ignored, so one quick double tap sends a single
        // request.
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
        // A null target means unbind already ran, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOldpassEdit = null;
        target.mNewpassEdit = null;
        target.mConfirmpassEdit = null;
        target.mLayoutforgetpass = null;
        target.changepassBtnfinish = null;

        // Removing the listener drops the anonymous class's reference to target.
        viewBtnfinish.setOnClickListener(null);
        viewBtnfinish = null;

        this.target = null;
    }
}
