// Stand-in for the NetEase NIM SDK's ChatRoomServiceObserver: registers observers of the in-process
// IM cloud. Messages arrive for rooms the logged-in account is in (message.getSessionId() = room
// id); the online status is LOGINED after an enter and UNLOGIN at logout. Events come on the main thread.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

public class ChatRoomServiceObserver {

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimCloud.observe(NimCloud.MESSAGE_OBSERVERS, observer, register);
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        NimCloud.observe(NimCloud.STATUS_OBSERVERS, observer, register);
    }
}
