package com.elrerex.android.schoolcoach.ui.test;

import java.io.Serializable;

// A course card of the home and learn sections; picStr is an image URL or a drawable id as text.
public class HomeTestBean implements Serializable {

    private int id;
    private String title;
    private String picStr;
    private String time;
    private String price;
    private String personName;
    private String courseId;
    private String courseType;
    private String url;
    private String name;
    private String kind;
    private int type;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicStr() {
        return picStr;
    }

    public void setPicStr(String picStr) {
        this.picStr = picStr;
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

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public int getType() {
        return type;
    }
}
