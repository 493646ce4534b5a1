/*
 * Holds the reply of the three-level user count request: a result code, a message and a data block
 * with the count.
 */
package com.elrerex.android.schoolcoach.live.model;

// Reply of ApiService.getThreeLevelUserCount.
public class ThreeLevelCountBean {

    private int result;
    private String message;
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

        /**
         * Arrives as text, so a caller needing a number has to parse it.
         */
        private String count;

        public String getCount() {
            return count;
        }
    }
}
