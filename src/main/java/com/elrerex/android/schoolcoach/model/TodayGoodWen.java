/*
 * Serializable holder for one article's title, cover address and content address. Title and
 * content address have setters, while the cover has only a getter.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

// An article (GETTODAYGOODLIST); carried to ActivityGoodTodayDetail.
public class TodayGoodWen implements Serializable {

    private String title;
    /**
     * Has no setter, so nothing in this class changes it.
     */
    private String cover;
    private String contentUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
