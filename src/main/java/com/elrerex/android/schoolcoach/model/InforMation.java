/*
 * Read-only reply holder wrapping one news item: an int result, a message, and a nested record.
 * The record holds an id, title, author name, creation time and an intro page address. It also
 * holds int flags and counts for the reader's operation, collection and agree or disagree tallies.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.InforMation (a news item).
public class InforMation {

    private int result;
    private String message;
    /**
     * Null if the reply had no data object, so check the result of getData() for null before
     * reading from it.
     */
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String informationId;
        private String title;
        private String userName;
        private String fcreateTime;
        private String informationIntroUrl;
        private int isOperation;
        private int operationType;
        private int isCollect;
        /**
         * Counts are ints; an unset count reads as 0, the same as a real zero.
         */
        private int agreeNum;
        private int disagreeNum;
        private int status;

        public String getInformationId() {
            return informationId;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getFcreateTime() {
            return fcreateTime;
        }

        public String getInformationIntroUrl() {
            return informationIntroUrl;
        }

        public int getIsOperation() {
            return isOperation;
        }

        public int getOperationType() {
            return operationType;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getAgreeNum() {
            return agreeNum;
        }

        public int getDisagreeNum() {
            return disagreeNum;
        }

        public int getStatus() {
            return status;
        }
    }
}
