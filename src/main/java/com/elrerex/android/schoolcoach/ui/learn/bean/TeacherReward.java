package com.elrerex.android.schoolcoach.ui.learn.bean;

// Reply of ApiService.giveTeahcerReward (nothing is read).
public class TeacherReward {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
