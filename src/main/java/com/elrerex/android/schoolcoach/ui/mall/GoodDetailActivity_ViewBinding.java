/*
 * Binds a GoodDetailActivity's tab layout, view pager and back image to its fields. Each required
 * view is looked up under the source view with its expected type, and unbind clears those fields
 * again. No listeners are registered here, and unbind may run only once.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLearn = Utils.findRequiredViewAsType(source, R.id.tab_goodsdetail, "field 'tabLearn'", TabLayout.class);
        target.learnViewpager = Utils.findRequiredViewAsType(source, R.id.goodsdetail_viewpager, "field 'learnViewpager'", ViewPager.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.startlive_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check turns a repeated unbind into an IllegalStateException instead of a silent
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLearn = null;
        target.learnViewpager = null;
        target.iv_back = null;

        this.target = null;
    }
}
