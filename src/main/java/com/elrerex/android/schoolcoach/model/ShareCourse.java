package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.shareCourse (nothing is read).
public class ShareCourse {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
