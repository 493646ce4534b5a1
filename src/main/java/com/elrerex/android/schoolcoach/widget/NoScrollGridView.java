/*
 * A GridView that, after setHaveScrollbar(false), measures itself tall enough for all its rows
 * instead of the height its parent offers, leaving scrolling to the parent. Until then it measures
 * like a plain GridView.
 */
package com.elrerex.android.schoolcoach.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public final static String TAG = "NoScrollListView";
    /**
     * Starts true, so normal measuring applies until the setter is called. The setter requests no
     * new layout, so the change shows at the next measure pass.
     */
    private boolean mHaveScrollbar = true;

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        //去掉点击item时出现的缺省蓝色背景
        setSelector(new ColorDrawable(0));
    }

    public void setHaveScrollbar(boolean haveScrollbar) {
        this.mHaveScrollbar = haveScrollbar;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mHaveScrollbar) {
            // MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits.
            // Integer.MAX_VALUE >> 2 is 536870911, the largest usable value, and AT_MOST lets the
            // grid report its full content height.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
