package com.elrerex.android.schoolcoach.model;

// A followed coach (GETMYFOLLOW).
public class MyFollowModel {

    private String photo;
    private String realName;
    private String signature;
    private String teacherId;

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        return realName;
    }

    public String getSignature() {
        return signature;
    }

    public String getTeacherId() {
        return teacherId;
    }
}
