/*
 * Mutable holder whose two strings start as null and are set before it is passed on; being
 * Serializable lets it travel in a Bundle.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import java.io.Serializable;

// Arguments of FragmentVideoCourseList (under "VideoCourse").
public class VideoCourseData implements Serializable {

    private String typeId;
    private String imgUrl;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
