/*
 * Holds a team member's photo address, user name and int identity code; unset fields read as null
 * or 0.
 */
package com.elrerex.android.schoolcoach.model;

// A team member (GETTEAMTWOUSER).
public class TeamUSer {

    private String photo;
    private String userName;
    private int userIdentity;

    public String getPhoto() {
        return photo;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserIdentity() {
        return userIdentity;
    }
}
