/*
 * Holds one coach's user id, photo address, real name and signature with getters only. It has no
 * equals override, so two rows with the same id compare unequal.
 */
package com.elrerex.android.schoolcoach.model;

// A coach row (GETTEACHERBYID, SEARCHCTEACHER, GETRECOMMENDGOODTEACHERLIST).
public class FamousTeacher {

    private String userId;
    private String photo;
    private String realName;
    private String signature;

    public String getUserId() {
        return userId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        return realName;
    }

    public String getSignature() {
        return signature;
    }
}
