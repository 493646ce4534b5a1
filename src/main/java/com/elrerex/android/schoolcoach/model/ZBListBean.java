/*
 * Carries a live course row reduced to id, title, cover and price; there are getters only, so any
 * field not filled stays null or 0.0.
 */
package com.elrerex.android.schoolcoach.model;

// A live course row (GETCOURSECHILDLIST, SEARCHCOURSE).
public class ZBListBean {

    private String courseId;
    private String courseTitle;
    private String courseCover;
    private double costPrice;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public double getCostPrice() {
        return costPrice;
    }
}
