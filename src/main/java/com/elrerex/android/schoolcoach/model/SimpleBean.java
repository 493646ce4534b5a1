/*
 * Holds an int result code and a message string; when unset they read as 0 and null.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.simp_register.
public class SimpleBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
