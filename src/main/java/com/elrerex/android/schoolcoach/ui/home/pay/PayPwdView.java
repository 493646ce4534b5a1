/*
 * Extends EditText into a numeric password field capped at six characters. Each text change is
 * checked, and once the length reaches six with a callback set, the text is passed to that
 * callback. Because the check runs on every change, deleting a digit and typing it again calls the
 * callback a second time.
 */
package com.elrerex.android.schoolcoach.ui.home.pay;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password input: six digits, hidden; the sixth one hands the password to the InputCallBack.
 */
public class PayPwdView extends EditText {

    private static final int PWD_LENGTH = 6;
    private InputCallBack mInputCallBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set through XML attributes, so only the length cap
        // applies.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        mInputCallBack = inputCallBack;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before mInputCallBack is set.
        if (mInputCallBack != null && text.length() == PWD_LENGTH) {
            mInputCallBack.onInputFinish(text.toString());
        }
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
