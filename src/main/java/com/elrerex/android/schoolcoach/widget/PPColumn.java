package com.elrerex.android.schoolcoach.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One vertical bar of a bar chart: its height is value / max of the view's height, growing from
 * the bottom.
 */
public class PPColumn extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mValue;
    private int mMax;

    public PPColumn(Context context) {
        super(context);
    }

    public PPColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setData(int value, int max) {
        mValue = value;
        mMax = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMax <= 0 || mValue <= 0) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float barHeight = height * Math.min(mValue, mMax) / (float) mMax;
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(getPaddingLeft(), bottom - barHeight, getWidth() - getPaddingRight(), bottom, mPaint);
    }
}
