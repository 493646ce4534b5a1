/*
 * Wraps an int result, a message and a nested record that carries one play address string.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.spectatorApi: the room's play address (read by live.AudienceActivity).
public class SpectatorBean {

    private int result;
    private String message;
    /**
     * Null when absent, so calling getData().getPullUrl() without a check throws a
     * NullPointerException.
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
        private String pullUrl;

        public String getPullUrl() {
            return pullUrl;
        }
    }
}
