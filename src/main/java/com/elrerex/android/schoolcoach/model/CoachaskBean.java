/*
 * Read-only holder for one question put to a coach. It carries the asker's photo, name and
 * signature, the question text and its time, the question and coach ids, and a nested list of
 * replies.
 */
package com.elrerex.android.schoolcoach.model;

import java.util.List;

// A question to a coach with its replies (COACHASK).
public class CoachaskBean {

    private String photo;
    private String userName;
    private String signature;
    private String question;
    private String fcreateTime;
    private String userTeacherQuestionId;
    private String teacherId;
    /**
     * Null when never set, which is not the same as an empty list, so check before iterating. Each
     * entry carries only the replier's name and reply text.
     */
    private List<ReplyListBean> replyList;

    public String getPhoto() {
        return photo;
    }

    public String getUserName() {
        return userName;
    }

    public String getSignature() {
        return signature;
    }

    public String getQuestion() {
        return question;
    }

    public String getFcreateTime() {
        return fcreateTime;
    }

    public String getUserTeacherQuestionId() {
        return userTeacherQuestionId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public static class ReplyListBean {

        private String userName;
        private String reply;

        public String getUserName() {
            return userName;
        }

        public String getReply() {
            return reply;
        }
    }
}
