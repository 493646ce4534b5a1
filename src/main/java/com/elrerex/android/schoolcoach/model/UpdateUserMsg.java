/*
 * Holds a reply's result code and message, exposed read-only through two getters.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.updateUser.
public class UpdateUserMsg {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
