/*
 * Holds a reply listing questions, each with the question text and its replies, and each reply
 * pairs a photo with the reply text. This gives three levels: reply, question and list.
 */
package com.elrerex.android.schoolcoach.ui.learn.bean;

import java.util.List;

// Reply of ApiService.questionAndReplyList.
public class QuesAnsBean {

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

        private String question;
        /**
         * Null until filled, so check it before iterating.
         */
        private List<ReplyListBean> replyList;

        public String getQuestion() {
            return question;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public static class ReplyListBean {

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
}
