/*
 * Read-only reply holder with an int result, a message and a list of goods rows. Each row has a
 * course id, a type value, image and cover addresses, a title and a double price.
 */
package com.elrerex.android.schoolcoach.model;

import java.util.List;

// Reply of ApiService.qualityGoods.
public class GoodsBean {

    private int result;
    private String message;
    /**
     * Null when the reply carried no list, which is not the same as an empty one, so check for
     * both before iterating.
     */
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
     * A static nested class, so rows exist without an outer GoodsBean.
     */
    public static class DataBean {

        private String courseId;
        private String tyval;
        private String courseImg;
        private String courseCover;
        private String courseTitle;
        private double costPrice;

        public String getCourseId() {
            return courseId;
        }

        public String getTyval() {
            return tyval;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public double getCostPrice() {
            return costPrice;
        }
    }
}
