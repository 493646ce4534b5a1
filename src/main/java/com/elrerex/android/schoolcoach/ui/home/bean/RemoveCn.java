package com.elrerex.android.schoolcoach.ui.home.bean;

// Reply of ApiService.removeCn (nothing is read).
public class RemoveCn {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
