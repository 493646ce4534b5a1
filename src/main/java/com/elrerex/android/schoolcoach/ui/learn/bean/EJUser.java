package com.elrerex.android.schoolcoach.ui.learn.bean;

// Reply of ApiService.getSecondLevelUser (nothing is read).
public class EJUser {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
