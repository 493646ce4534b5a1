// Stand-in for the NetEase NIM SDK's MemberQueryType: NORMAL = fixed members (creator, admins,
// normal and muted members, online or not), GUEST = guests present in the room.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL,
    GUEST
}
