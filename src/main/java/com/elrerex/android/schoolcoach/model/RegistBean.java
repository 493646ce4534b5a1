/*
 * Holds an int result code and a message; an unset result reads as 0.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.submitCourseTopicsAnswer.
public class RegistBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
