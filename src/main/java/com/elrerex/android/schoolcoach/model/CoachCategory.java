/*
 * Holds one coach category's id, display name and picture address, with getters only; a field
 * never set reads as null.
 */
package com.elrerex.android.schoolcoach.model;

// A coach category (GETCATEGORY).
public class CoachCategory {

    private String userTypeId;
    private String typeName;
    private String userTypePicture;

    public String getUserTypeId() {
        return userTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserTypePicture() {
        return userTypePicture;
    }
}
