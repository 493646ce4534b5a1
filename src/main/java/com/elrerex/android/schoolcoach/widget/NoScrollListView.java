/*
 * A ListView that always measures to its full content height and swallows drag gestures, so it
 * lays out every row and leaves scrolling to an enclosing view.
 */
package com.elrerex.android.schoolcoach.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

@SuppressLint("ClickableViewAccessibility")
public class NoScrollListView extends ListView {

    public final static String TAG = "NoScrollListView";

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        //去掉点击item时出现的缺省蓝色背景
        setSelector(new ColorDrawable(0));
    }

    /**
     * The height spec becomes AT_MOST 536870911 (Integer.MAX_VALUE >> 2, the largest size a
     * MeasureSpec holds), so the list sums all row heights. The width spec passes through
     * unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 让容器支持伸展模式
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks each ACTION_MOVE as handled without dispatching it, so neither the
        // list nor its rows see drags. Down, up and cancel still go through, which keeps item taps
        // working.
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }else{
            return super.dispatchTouchEvent(event);
        }
    }

}
