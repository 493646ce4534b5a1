// Stand-in for the NetEase NIM SDK's ChatRoomService: chat rooms of the in-process IM cloud
// (com.netease.nimlib.NimCloud: rooms, members, roles, mute, delivery). Answers come later, on the
// main thread. Codes: 1000 not logged in / not in the room, 403 no right, 404 no such room or
// member, 13004 the sender is muted.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.List;

public class ChatRoomService {

    /** Needs a login. A room that does not exist yet is created, and its first entrant is its CREATOR; later entrants are GUESTs. */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        return NimCloud.enterChatRoom(data);
    }

    public void exitChatRoom(String roomId) {
        NimCloud.exitChatRoom(roomId);
    }

    /** Delivers the message to every receive observer of the clients in the room, the sender's included. */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage msg, boolean resend) {
        return NimCloud.sendMessage(msg);
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        return NimCloud.fetchRoomInfo(roomId);
    }

    /** Newest entrant first; time 0 = from now, else members who entered before it; at most limit. */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        return NimCloud.fetchRoomMembers(roomId, type, time, limit);
    }

    /** The members in the order of the accounts asked for; unknown accounts are left out. */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        return NimCloud.fetchRoomMembersByIds(roomId, accounts);
    }

    /** Creator only: true makes the member ADMIN, false NORMAL. */
    public InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option) {
        return NimCloud.changeMember(NimCloud.MANAGER, isAdd, option);
    }

    /** Creator or admin: true makes the member NORMAL, false GUEST. */
    public InvocationFuture<ChatRoomMember> markNormalMember(boolean isAdd, MemberOption option) {
        return NimCloud.changeMember(NimCloud.NORMAL, isAdd, option);
    }

    /** Creator or admin: true mutes the member (LIMITED), false lifts it (NORMAL). */
    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option) {
        return NimCloud.changeMember(NimCloud.MUTE, isAdd, option);
    }
}
