/*
 * Holds one message row read-only. It has an id, title, content, intro and link address, an
 * operation type and id as strings, a creation time as a long, and two int status codes.
 */
package com.elrerex.android.schoolcoach.model;

// A message row (GETMYMESSAGELIST).
public class MailModel {

    private String messageId;
    private String title;
    private String content;
    private String intro;
    private String url;
    /**
     * Both are strings, so any numeric comparison needs parsing by the caller.
     */
    private String operType;
    private String operId;
    /**
     * Reads as 0 when never set.
     */
    private long createTime;
    private int messageStatus;
    private int relationType;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIntro() {
        return intro;
    }

    public String getUrl() {
        return url;
    }

    public String getOperType() {
        return operType;
    }

    public String getOperId() {
        return operId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public int getRelationType() {
        return relationType;
    }
}
