package com.elrerex.android.schoolcoach.ui.learn.bean;

// Reply of ApiService.userAnswerTeacherQuestion (nothing is read).
public class UserATQ {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
