// Stand-in for the NetEase NIM SDK's ChatRoomMessageBuilder: a text message from the logged-in account.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, NimCloud.getAccount(), MsgTypeEnum.text, text);
    }
}
