/*
 * Binds GoodCommentFragment's tab bar and pager. The constructor looks up both views by id in the
 * inflated root and writes them into the fragment's fields, and unbind clears those fields again.
 * A binding can be unbound only once.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class GoodCommentFragment_ViewBinding<T extends GoodCommentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodCommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        // These lookups are required: if either view is missing or has another type, binding fails
        // at once rather than leaving a null field.
        target.tabComment = Utils.findRequiredViewAsType(source, R.id.tab_comment, "field 'tabComment'", TabLayout.class);
        target.commentViewpager = Utils.findRequiredViewAsType(source, R.id.comment_viewpager, "field 'commentViewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tabComment = null;
        target.commentViewpager = null;

        // Clearing target marks this binding as spent, which is what the check above tests on a
        // second call.
        this.target = null;
    }
}
