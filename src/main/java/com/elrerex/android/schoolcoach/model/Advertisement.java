/*
 * A serializable data object for one advertisement slot. It holds an id, an image address, a
 * detail id and an int link type, each read and written only through a plain getter and setter,
 * with no checks. Unset strings read as null and an unset link type reads as zero.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

public class Advertisement implements Serializable {

    /**
     * 广告位id
     */
    private String adverId;
    /**
     * 广告位图片地址
     */
    private String adverImg;
    private String detailId;
    /**
     * 跳转类型
     */
    private int linkType;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getAdverImg() {
        return adverImg;
    }

    public void setAdverImg(String adverImg) {
        this.adverImg = adverImg;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getAdverId() {
        return adverId;
    }

    public void setAdverId(String adverId) {
        this.adverId = adverId;
    }
}
