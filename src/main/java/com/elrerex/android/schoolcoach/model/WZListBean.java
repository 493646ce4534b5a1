/*
 * Carries one text course row: id, cover, title, intro, teacher name, price and creation time,
 * read through getters only; unset fields stay null or 0.
 */
package com.elrerex.android.schoolcoach.model;

// A text course row (GETCOURSECHILDLIST, SEARCHCOURSE).
public class WZListBean {

    private String courseId;
    private String courseCover;
    private String courseTitle;
    private String courseIntro;
    private String tname;
    /**
     * Price as a double, 0.0 when absent, so display code must format it itself.
     */
    private double costPrice;
    private long createTime;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public String getTname() {
        return tname;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public long getCreateTime() {
        return createTime;
    }
}
