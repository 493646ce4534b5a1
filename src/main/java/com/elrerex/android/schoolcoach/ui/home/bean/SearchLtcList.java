/*
 * Holds a live course search reply: a result code, a message and rows carrying id, tyval, title, a
 * cover and a separate image, teacher name, price, order number, and both a creation time and a
 * begin time.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import java.util.List;

// Reply of ApiService.searchLtcList (live courses).
public class SearchLtcList {

    private int result;
    private String message;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String courseId;
        private String tyval;
        private String courseTitle;
        private String courseCover;
        private String courseImg;
        private String tname;
        /**
         * A double, as in the other course row beans, whereas RecommentHome rows hold their prices
         * as strings.
         */
        private double costPrice;
        private int orderNumber;
        /**
         * There are two separate long times, and either one is 0 when absent.
         */
        private long createTime;
        private long courseBeginTime;

        public String getCourseId() {
            return courseId;
        }

        public String getTyval() {
            return tyval;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getTname() {
            return tname;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCourseBeginTime() {
            return courseBeginTime;
        }
    }
}
