package com.elrerex.android.schoolcoach.live.ui;

// Holds the chat room the user is in, for the chat rows.
public class MiddleRoomIdBean {

    private String roomID;

    private static final MiddleRoomIdBean INSTANCE = new MiddleRoomIdBean();

    public static MiddleRoomIdBean getInstance() {
        return INSTANCE;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }
}
