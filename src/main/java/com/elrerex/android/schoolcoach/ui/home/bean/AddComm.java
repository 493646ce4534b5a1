package com.elrerex.android.schoolcoach.ui.home.bean;

// Reply of ApiService.addComm (nothing is read).
public class AddComm {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
