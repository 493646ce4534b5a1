/*
 * Carries one audio course row with the same id, cover, title, intro, teacher and price fields as
 * the text row, but a begin time in place of a creation time.
 */
package com.elrerex.android.schoolcoach.model;

// An audio course row (GETCOURSECHILDLIST, SEARCHCOURSE).
public class YPListBean {

    private String courseId;
    private String courseCover;
    private String courseTitle;
    private String courseIntro;
    private String tname;
    private double costPrice;
    /**
     * Begin time as a long; it stays 0 when not filled.
     */
    private long courseBeginTime;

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

    public long getCourseBeginTime() {
        return courseBeginTime;
    }
}
