/*
 * Connects ActivityFollow's six view fields, which are the two radio buttons, their group, the
 * list, the refresh layout and the tab row, to views in an inflated layout, and later releases
 * them. The constructor looks up each view by id in source and assigns it to the target. unbind
 * sets all six fields, and its own reference, to null, so a second call to unbind throws
 * IllegalStateException.
 */
package com.elrerex.android.schoolcoach.ui.my.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityFollow_ViewBinding<T extends ActivityFollow> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityFollow_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type.
        target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.coupon_usable, "field 'mBtnLeft'", RadioButton.class);
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.coupon_nousable, "field 'mBtnRight'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.coupon_rg, "field 'mRadioGroup'", RadioGroup.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.course_listview, "field 'mListview'", ListView.class);
        target.normalRefresh = Utils.findRequiredViewAsType(source, R.id.course_refresh, "field 'normalRefresh'", TwinklingRefreshLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.course_titletab, "field 'tab'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mRadioGroup = null;
        target.mListview = null;
        target.normalRefresh = null;
        target.tab = null;

        // Clearing target is what makes a repeated unbind fail the null check above.
        this.target = null;
    }
}
