/*
 * Read-only holder for one course row. It carries ids, title, image and cover addresses, intro,
 * coach name and photo, an order number, a begin time, two prices, and three int flags or counts.
 * Nothing in the class writes the fields, so an unset one reads as null, 0 or 0.0.
 */
package com.elrerex.android.schoolcoach.model;

// One course row of the course lists (GETCOURSECHILDLIST, GETMYCORSELIST, ...).
public class CourseList {

    private String courseId;
    private String tyval;
    private String courseTitle;
    private String courseImg;
    private String courseCover;
    private String courseIntro;
    private String tname;
    private String photo;
    private String courseOrderNo;
    /**
     * Kept as a long; an unset value reads as 0.
     */
    private long courseBeginTime;
    /**
     * Both prices are doubles, so sums and comparisons can carry binary rounding; for example, 0.1
     * plus 0.2 is not exactly 0.3.
     */
    private double costPrice;
    private double vipPrice;
    /**
     * Int fields read as 0 when unset, which looks the same as a real 0.
     */
    private int orderNumber;
    private int orderFlag;
    private int viewFinishStatus;

    public String getCourseId() {
        return courseId;
    }

    public String getTyval() {
        return tyval;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public String getTname() {
        return tname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCourseOrderNo() {
        return courseOrderNo;
    }

    public long getCourseBeginTime() {
        return courseBeginTime;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public int getViewFinishStatus() {
        return viewFinishStatus;
    }
}
