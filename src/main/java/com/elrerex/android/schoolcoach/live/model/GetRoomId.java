/*
 * Holds the reply of the host-entrance request. LiveActivity treats result 1 with a non-null data
 * block as success. In that case it reads the room id and push URL from the data block.
 */
package com.elrerex.android.schoolcoach.live.model;

// Reply of ApiService.hostEntrance: the live room to host.
public class GetRoomId {

    private int result;
    private String message;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String roomId;
        private String broadcastUrl;

        public String getRoomId() {
            return roomId;
        }

        public String getBroadcastUrl() {
            return broadcastUrl;
        }
    }
}
