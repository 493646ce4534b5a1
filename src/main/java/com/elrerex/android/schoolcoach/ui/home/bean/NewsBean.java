/*
 * Holds a reply whose data is a list of news items, each carrying a content URL, a title, a
 * creation time and a photo.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import java.util.List;

// Reply of ApiService.index (business news).
public class NewsBean {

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

        private String contentUrl;
        private String title;
        /**
         * Creation time is kept as a String, unlike the long timestamps of the course rows, so no
         * date parsing happens here.
         */
        private String fcreateTime;
        private String photo;

        public String getContentUrl() {
            return contentUrl;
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
