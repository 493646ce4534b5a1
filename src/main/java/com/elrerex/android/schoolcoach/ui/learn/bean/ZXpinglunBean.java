/*
 * Plain data holder: a top-level int result, a message and a list of DataBean rows, where each row
 * carries a photo string, news content, a username, an int user identity, a long comment time and
 * a signature. Only getters and setters exist, with no checks, so unset fields stay null or zero.
 */
package com.elrerex.android.schoolcoach.ui.learn.bean;

import java.util.List;

public class ZXpinglunBean {

    private int result;
    private String message;
    /**
     * getData hands back this same list reference, so edits made through it change the bean.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so rows can be built without an outer ZXpinglunBean instance.
     */
    public static class DataBean {

        private String photo;
        private String newsContent;
        private String newsUsername;
        private int userIdentity;
        /**
         * Stored as given; no unit or conversion is applied here.
         */
        private long commentTime;
        private String signature;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }

        public String getNewsUsername() {
            return newsUsername;
        }

        public void setNewsUsername(String newsUsername) {
            this.newsUsername = newsUsername;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(int userIdentity) {
            this.userIdentity = userIdentity;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setCommentTime(long commentTime) {
            this.commentTime = commentTime;
        }
    }
}
