/*
 * Holds a coach's detail read-only: an int follow state, photo, real name, signature, awards,
 * intro text, an intro page address and a list of intro image addresses.
 */
package com.elrerex.android.schoolcoach.model;

import java.util.ArrayList;

// Coach detail (GETTEACHERDETAIL).
public class TeacherDetail {

    private int isFocus;
    private String photo;
    private String realName;
    private String signature;
    private String userAwards;
    private String userIntroText;
    private String teacherIntroUrl;
    /**
     * Typed as ArrayList, and the getter returns this same list, so any edit a caller makes
     * changes the held list.
     */
    private ArrayList<String> teacherIntroImgs;

    public int getIsFocus() {
        return isFocus;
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

    public String getUserAwards() {
        return userAwards;
    }

    public String getUserIntroText() {
        return userIntroText;
    }

    public String getTeacherIntroUrl() {
        return teacherIntroUrl;
    }

    public ArrayList<String> getTeacherIntroImgs() {
        return teacherIntroImgs;
    }
}
