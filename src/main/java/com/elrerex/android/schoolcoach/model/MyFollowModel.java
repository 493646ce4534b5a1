package com.elrerex.android.schoolcoach.model;

// A row of GETMYFOLLOW: a followed coach or a follower (userIdentity 2 = VIP).
public class MyFollowModel {

    private String photo;
    private String realName;
    private String signature;
    private String teacherId;
    private int userIdentity;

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

    public int getUserIdentity() {
        return userIdentity;
    }
}
