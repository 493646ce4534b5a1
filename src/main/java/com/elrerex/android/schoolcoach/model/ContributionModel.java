/*
 * Holds one contributor's name, photo and total gift worth as an int; unset fields read as null or
 * 0.
 */
package com.elrerex.android.schoolcoach.model;

// A gift contribution row (GETGIFTDAYLIST, GETGIFTTOTALLIST).
public class ContributionModel {

    private String userName;
    private String photo;
    private int giftAllWorth;

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getGiftAllWorth() {
        return giftAllWorth;
    }
}
