/*
 * Serializable course detail holding ids, coach name, photo and signature, title, cover, intro,
 * content, a video id and a room id. It also has an address with detail, a type value string and a
 * long begin time. Cost and VIP prices are doubles, and there are int flags and counts for
 * attention, collection, order, a total count and two more flags. Only tyval has a setter; no
 * method of the class changes any other field.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

// Course detail (REQUESTCOURSEDETAIL); tyval is set by the course screen.
public class VideoCourseBean implements Serializable {

    private String courseId;
    private String teacherId;
    private String tname;
    private String photo;
    private String signature;
    private String courseTitle;
    private String courseCover;
    private String courseIntro;
    private String courseContent;
    private String videoId;
    private String imRoomid;
    private String courseAddress;
    private String courseAddressDetail;
    /**
     * The one field with a setter; setTyval overwrites any earlier value, null included.
     */
    private String tyval;
    private long courseBeginTime;
    /**
     * Doubles, so sums and comparisons can carry binary rounding; an unset price reads as 0.0, the
     * same as a real 0.0.
     */
    private double costPrice;
    private double vipPrice;
    /**
     * Int flags; an unset flag reads as 0, which can't be told apart from a real 0.
     */
    private int attentionFlag;
    private int collectFlag;
    private int orderFlag;
    private int totalCcCount;
    private int ktYnFlag;
    private int dtFlag;

    public String getCourseId() {
        return courseId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTname() {
        return tname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSignature() {
        return signature;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getImRoomid() {
        return imRoomid;
    }

    public String getCourseAddress() {
        return courseAddress;
    }

    public String getCourseAddressDetail() {
        return courseAddressDetail;
    }

    public String getTyval() {
        return tyval;
    }

    public void setTyval(String tyval) {
        this.tyval = tyval;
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

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public int getTotalCcCount() {
        return totalCcCount;
    }

    public int getKtYnFlag() {
        return ktYnFlag;
    }

    public int getDtFlag() {
        return dtFlag;
    }
}
