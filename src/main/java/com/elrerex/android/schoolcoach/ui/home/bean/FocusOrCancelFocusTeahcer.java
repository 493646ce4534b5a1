/*
 * Holds the result code and message of a reply, read-only through getters; unset fields stay 0 and
 * null.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

// Reply of ApiService.focusOrCancelFocusTeahcer (nothing is read).
public class FocusOrCancelFocusTeahcer {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
