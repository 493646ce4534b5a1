// Stand-in for the NetEase NIM SDK's ChatRoomMessage: a room message (session id = room id). The
// sender's own object has no extension; delivered copies carry the sender's nick and avatar.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatRoomMessage extends IMMessage {
    private ChatRoomMessageExtension chatRoomMessageExtension;

    public ChatRoomMessage(String roomId, String fromAccount, MsgTypeEnum msgType, String content) {
        super(roomId, fromAccount, msgType, content);
    }

    public ChatRoomMessage(ChatRoomMessage sent, ChatRoomMessageExtension extension) {
        super(sent);
        chatRoomMessageExtension = extension;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return chatRoomMessageExtension;
    }
}
