/*
 * Holds a reply listing comments. Each comment carries its author's name, photo and signature, its
 * text, a long time value and an int identity code, plus nested replies that pair the replying
 * user's name with the reply text.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import java.util.List;

// Reply of ApiService.searchCcList (course comments).
public class SearchCcList {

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

    /**
     * Has the same fields as VideoCourseCommentBean plus a signature, but it is a separate type,
     * so instances of the two cannot be used in place of each other.
     */
    public static class DataBean {

        private String accname;
        private String commentContent;
        private String photo;
        private String signature;
        private long commentTime;
        private int userIdentity;
        /**
         * Null until filled, so check it before iterating. Its element type is a distinct class
         * from VideoCourseCommentBean.CrListBean, despite having equal fields.
         */
        private List<CrListBean> crList;

        public String getAccname() {
            return accname;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSignature() {
            return signature;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public List<CrListBean> getCrList() {
            return crList;
        }

        public static class CrListBean {

            private String replayUserName;
            private String replayContent;

            public String getReplayUserName() {
                return replayUserName;
            }

            public String getReplayContent() {
                return replayContent;
            }
        }
    }
}
