// Stand-in for the NetEase NIM SDK's MsgTypeEnum: the message kinds the app tells apart.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    notification
}
