/*
 * Holds one comment with its author's photo and name, its text, a long time value and an int
 * identity code, plus its replies as a list of CrListBean. There are getters only, so every field
 * keeps its Java default (null or 0) unless it is filled reflectively.
 */
package com.elrerex.android.schoolcoach.model;

import java.util.List;

// One course comment (GETCOMMENTLIST).
public class VideoCourseCommentBean {

    private String photo;
    private String accname;
    private String commentContent;
    private long commentTime;
    private int userIdentity;
    /**
     * Null until filled, so check it before iterating.
     */
    private List<CrListBean> crList;

    public String getPhoto() {
        return photo;
    }

    public String getAccname() {
        return accname;
    }

    public String getCommentContent() {
        return commentContent;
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
