package com.elrerex.android.schoolcoach.ui.learn.recommend;

// Reply of ApiService.teacherDetail (nothing is read).
public class TeacherBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
