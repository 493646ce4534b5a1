/*
 * Read-only reply holder with an int result, a message and a list of coach rows. Each row holds a
 * user id, photo address, user name and real name.
 */
package com.elrerex.android.schoolcoach.model;

import java.util.List;

// Reply of ApiService.searchIndexFourTeachers.
public class JaoTouBean {

    private int result;
    private String message;
    /**
     * Null when absent, not empty, so a missing list and an empty one need separate handling.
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

    public static class DataBean {

        private String userId;
        private String photo;
        private String userName;
        private String realName;

        public String getUserId() {
            return userId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUserName() {
            return userName;
        }

        public String getRealName() {
            return realName;
        }
    }
}
