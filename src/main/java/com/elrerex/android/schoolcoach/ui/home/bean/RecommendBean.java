/*
 * Holds one recommended-course entry as plain fields with getters and setters and no logic. Unlike
 * CourseDetailBean it does not implement Serializable, so it can't be put in an Intent extra as a
 * Serializable. It keeps prices, counts and orderNumber as Strings, while wzkcNum, ypkcNum and
 * spkcNum are ints.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

public class RecommendBean {
    private String courseId;
    private String picStr;
    private String name;
    private String title;
    private String personName;
    private String time;
    /**
     * price, costPrice and vipPrice are free-form Strings; nothing here parses or checks them, so
     * any text a caller sets is returned as is, and numeric work needs parsing by the caller.
     */
    private String price;
    /**
     * textNum, mp3Num, videoNum and personNum are Strings, unlike the three int counters further
     * down, and stay null until set.
     */
    private String textNum;
    private String mp3Num;
    private String videoNum;
    private String personNum;
    /**
     * The only long field; it reads 0 until set, and CourseDetailBean.DataBean stores its
     * courseBeginTime as a long too.
     */
    private long courseBeginTime;
    private String zbType;
    private String tname;
    private String vipPrice;
    private String costPrice;
    /**
     * orderNumber is a String here but an int in CourseDetailBean.DataBean.
     */
    private String orderNumber;
    /**
     * The wzkc, ypkc and spkc prefixes match the mType values the category activities compare
     * against; these counters read 0 when unset.
     */
    private int wzkcNum;
    private int ypkcNum;
    private int spkcNum;

    public int getSpkcNum() {
        return spkcNum;
    }

    public void setSpkcNum(int spkcNum) {
        this.spkcNum = spkcNum;
    }

    public int getYpkcNum() {
        return ypkcNum;
    }

    public void setYpkcNum(int ypkcNum) {
        this.ypkcNum = ypkcNum;
    }

    public int getWzkcNum() {
        return wzkcNum;
    }

    public void setWzkcNum(int wzkcNum) {
        this.wzkcNum = wzkcNum;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public long getCourseBeginTime() {
        return courseBeginTime;
    }

    public void setCourseBeginTime(long courseBeginTime) {
        this.courseBeginTime = courseBeginTime;
    }

    public String getZbType() {
        return zbType;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPicStr() {
        return picStr;
    }

    public void setPicStr(String picStr) {
        this.picStr = picStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getTextNum() {
        return textNum;
    }

    public void setTextNum(String textNum) {
        this.textNum = textNum;
    }

    public String getMp3Num() {
        return mp3Num;
    }

    public void setMp3Num(String mp3Num) {
        this.mp3Num = mp3Num;
    }
}
