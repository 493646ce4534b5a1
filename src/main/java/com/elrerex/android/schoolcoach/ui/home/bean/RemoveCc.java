package com.elrerex.android.schoolcoach.ui.home.bean;

// Reply of ApiService.addCc / removeCc (nothing is read).
public class RemoveCc {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
