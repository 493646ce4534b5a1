/*
 * Holds a reply's int result code and message; both getters return the defaults (0, null) when
 * unset.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

// Reply of ApiService.addCn.
public class AddCn {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
