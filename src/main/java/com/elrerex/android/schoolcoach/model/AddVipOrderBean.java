package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.addVipOrder (nothing is read).
public class AddVipOrderBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
