/*
 * Connects ActivityFavorite's three view fields to views in an inflated layout and later releases
 * them. The constructor looks up each view by id in source and assigns it to the target. unbind
 * sets the same fields, and its own reference, to null, so a second call to unbind throws
 * IllegalStateException.
 */
package com.elrerex.android.schoolcoach.ui.my.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityFavorite_ViewBinding<T extends ActivityFavorite> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityFavorite_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type.
        target.couponRg = Utils.findRequiredViewAsType(source, R.id.coupon_rg, "field 'couponRg'", RadioGroup.class);
        target.courseListview = Utils.findRequiredViewAsType(source, R.id.course_listview, "field 'courseListview'", ListView.class);
        target.favoriteRefresh = Utils.findRequiredViewAsType(source, R.id.course_refresh, "field 'favoriteRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.couponRg = null;
        target.courseListview = null;
        target.favoriteRefresh = null;

        this.target = null;
    }
}
