/*
 * A LinearLayout that fills itself from the answer_view layout resource. Each constructor ends in
 * initWithContext, so the children exist whether the view is created from code or from XML.
 */
package com.elrerex.android.schoolcoach.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elrerex.android.schoolcoach.R;

public class AnswerView extends LinearLayout{

    public AnswerView(Context context) {
        super(context);
        initWithContext(context);
    }

    public AnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public AnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // With this as the root, the layout's contents are attached as children of this view, and
        // the returned view is this same LinearLayout.
        LinearLayout answerView = (LinearLayout) View.inflate(context, R.layout.answer_view, this);

    }
}
