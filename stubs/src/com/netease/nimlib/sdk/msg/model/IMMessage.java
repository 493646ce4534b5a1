// Stand-in for the NetEase NIM SDK's IMMessage: sender, session, kind, text, time and the sender's
// remote extension map.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;
import java.util.UUID;

/**
 * A concrete class in this stub, whose constructor stamps a random UUID and the current time on
 * each new message; in the NIM SDK, IMMessage is an interface and messages are made through
 * MessageBuilder.
 */
public class IMMessage {
    private final String uuid;
    private final String sessionId;
    private final String fromAccount;
    private final MsgTypeEnum msgType;
    private final String content;
    private final long time;
    private Map<String, Object> remoteExtension;

    public IMMessage(String sessionId, String fromAccount, MsgTypeEnum msgType, String content) {
        this.uuid = UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.msgType = msgType;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    protected IMMessage(IMMessage other) {
        uuid = other.uuid;
        sessionId = other.sessionId;
        fromAccount = other.fromAccount;
        msgType = other.msgType;
        content = other.content;
        time = other.time;
        remoteExtension = other.remoteExtension;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
