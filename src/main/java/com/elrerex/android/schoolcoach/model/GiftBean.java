package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.gifBrushLog (nothing is read).
public class GiftBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
