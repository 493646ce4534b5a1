/*
 * Holds one question to a coach read-only: the asker's photo, the question, and a nested list of
 * replies, each with a photo address and reply text.
 */
package com.elrerex.android.schoolcoach.model;

import java.util.List;

// A question to a coach with its replies (GETQUESTIONANDREPLY).
public class TeacherAskAndReply {

    private String photo;
    private String question;
    /**
     * Null when never set, which differs from empty.
     */
    private List<TeacherReply> replyList;

    public String getPhoto() {
        return photo;
    }

    public String getQuestion() {
        return question;
    }

    public List<TeacherReply> getReplyList() {
        return replyList;
    }

    public static class TeacherReply {

        private String photo;
        private String reply;

        public String getPhoto() {
            return photo;
        }

        public String getReply() {
            return reply;
        }
    }
}
