/*
 * Holds the news list reply: a result code, a message and a list of DataBean items, each item
 * giving an article's id, title, creation time text and photo.
 */
package com.elrerex.android.schoolcoach.ui.learn.bean;

import java.io.Serializable;
import java.util.List;

// Reply of ApiService.ZXindex (news list).
public class ZXBean {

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
     * Implements Serializable, so a single news item can be put into an Intent extra or a Bundle
     * and passed on whole.
     */
    public static class DataBean implements Serializable {

        private String informationId;
        private String title;
        private String fcreateTime;
        private String photo;

        public String getInformationId() {
            return informationId;
        }

        public String getTitle() {
            return title;
        }

        public String getFcreateTime() {
            return fcreateTime;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
