package com.elrerex.android.schoolcoach.ui.home.bean;

// Reply of ApiService.searchJhdkList (nothing is read).
public class SearchJHDKBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
