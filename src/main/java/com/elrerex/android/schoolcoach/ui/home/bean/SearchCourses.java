/*
 * Holds a course search reply: a result code, a message and a list of rows, each carrying id,
 * tyval, title, cover, intro, begin time and an order number.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import java.util.List;

// Reply of ApiService.searchCourses.
public class SearchCourses {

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

    /**
     * Static nested, so Gson-style reflection or any caller can create it without an outer
     * SearchCourses instance.
     */
    public static class DataBean {

        private String courseId;
        private String tyval;
        private String courseTitle;
        private String courseCover;
        private String courseIntro;
        /**
         * Begin time as a long; it is 0 when absent.
         */
        private long courseBeginTime;
        private int orderNumber;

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

        public String getCourseIntro() {
            return courseIntro;
        }

        public long getCourseBeginTime() {
            return courseBeginTime;
        }

        public int getOrderNumber() {
            return orderNumber;
        }
    }
}
