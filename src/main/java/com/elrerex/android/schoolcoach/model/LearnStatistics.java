/*
 * A serializable bean of learning statistics made of five int counters. Each is exposed by a
 * getter and setter that store the value exactly as given, so nothing rejects negative values and
 * a counter that is never set reads as zero.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

/**
 * Description 学习统计
 */
public class LearnStatistics implements Serializable {

    /**
     * totalDuration has no unit in this class, so whatever unit the producer uses passes through
     * unchanged.
     */
    private int totalDuration;
    private int shareCourseNum;
    private int finishTearch;
    private int inviteFriendNum;
    private int finish;

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getShareCourseNum() {
        return shareCourseNum;
    }

    public void setShareCourseNum(int shareCourseNum) {
        this.shareCourseNum = shareCourseNum;
    }

    public int getFinishTearch() {
        return finishTearch;
    }

    public void setFinishTearch(int finishTearch) {
        this.finishTearch = finishTearch;
    }

    public int getInviteFriendNum() {
        return inviteFriendNum;
    }

    public void setInviteFriendNum(int inviteFriendNum) {
        this.inviteFriendNum = inviteFriendNum;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
