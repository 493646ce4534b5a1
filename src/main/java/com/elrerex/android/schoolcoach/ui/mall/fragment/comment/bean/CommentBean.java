/*
 * Plain data holder for one comment: author, time, text, several counts kept as strings, a star
 * count, VIP and usefulness flags, and pictures. Each field has a getter and a setter with no
 * checks or logic. CommentAllAdapter reads picStrAl to fill a comment's picture grid.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment.bean;

import java.util.ArrayList;

/**
 * Description: 一个评论
 */

public class CommentBean {
    private String name;//用户名
    private String time;//评论时间
    private String commentStr;//评论内容
    /**
     * Kept as a String, so any number formatting is up to whoever sets it.
     */
    private String seedNumStr;//当前评论所获取的种子数
    /**
     * Stored as given, with no range check on the star count.
     */
    private int startNum;//星数
    private boolean isVip;//是否是VIP
    private String picStr;//图片
    private String commentNum; //有用的数目
    /**
     * Null until setPicStrAl is called. CommentAllAdapter calls size() on it, so set it, even to
     * an empty list, before the comment is displayed.
     */
    private ArrayList<String> picStrAl;//评论所传图片
    private boolean isGood;//是否是认真的，有用
    private String isGoodNum;

    public String getPicStr() {
        return picStr;
    }

    public void setPicStr(String picStr) {
        this.picStr = picStr;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public void setCommentStr(String commentStr) {
        this.commentStr = commentStr;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<String> getPicStrAl() {
        return picStrAl;
    }

    /**
     * Keeps the caller's list by reference instead of copying it.
     */
    public void setPicStrAl(ArrayList<String> picStrAl) {
        this.picStrAl = picStrAl;
    }

    public String getSeedNumStr() {
        return seedNumStr;
    }

    public void setSeedNumStr(String seedNumStr) {
        this.seedNumStr = seedNumStr;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setGood(boolean good) {
        isGood = good;
    }

    public String getIsGoodNum() {
        return isGoodNum;
    }

    public void setIsGoodNum(String isGoodNum) {
        this.isGoodNum = isGoodNum;
    }
}
