// Stand-in for the NetEase IM cloud behind the NIM SDK stand-in: one in-process cloud holding the
// logged-in account, user profiles, chat rooms with their members (role, mute, presence) and the
// observers; service answers and events are posted to the main Looper, as the real SDK answers later.
// Tokens cannot be checked against a cloud here: any non-empty account/token pair logs in.
// The app server makes a room for its host (createRoom, as through the IM server API): that account is the
// room's creator, whoever enters first; every other account enters as a guest.
// Test-only hooks: memberEnters/memberSays (another client in a room) and reset.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public entry point synchronizes on the class, so the static maps change one call at a
 * time. Answers reach callers only later, through Call objects and observer events posted to the
 * main Looper. Presence is the online flag of a member in ROOMS. Most room calls first look up the
 * logged-in account with present and fail with 1000 when it is not there. Delivery reaches this
 * device's MESSAGE_OBSERVERS only while that account is present in the room, with the sender's
 * nick and avatar attached.
 */
public final class NimCloud {
    public static final int MANAGER = 1, NORMAL = 2, MUTE = 3;
    private static final int OK = 200, BAD_LOGIN = 302, FORBIDDEN = 403, NOT_FOUND = 404,
            NOT_IN = 1000, MUTED = 13004;

    public static final List<Observer<List<ChatRoomMessage>>> MESSAGE_OBSERVERS = new ArrayList<>();
    public static final List<Observer<ChatRoomStatusChangeData>> STATUS_OBSERVERS = new ArrayList<>();
    private static final Map<String, NimUserInfo> USERS = new HashMap<>();
    private static final Map<String, Map<String, ChatRoomMember>> ROOMS = new HashMap<>();
    private static final Map<String, String> CREATORS = new HashMap<>(); // roomId -> the host's account
    private static Handler sMain;
    private static String sAccount;
    private static long sLastEnter;

    private NimCloud() {
    }

    /** The SDK's automatic login at init: a valid pair logs that account in, at once. */
    public static synchronized void autoLogin(LoginInfo loginInfo) {
        if (loginInfo != null && valid(loginInfo)) {
            logIn(loginInfo.getAccount());
        }
    }

    public static synchronized String getAccount() {
        return sAccount;
    }

    // ---- auth and profiles

    public static synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !valid(info)) {
            return new Call<LoginInfo>().fail(BAD_LOGIN);
        }
        logIn(info.getAccount());
        return new Call<LoginInfo>().succeed(info);
    }

    public static synchronized void logout() {
        if (sAccount == null) {
            return;
        }
        for (String roomId : new ArrayList<>(ROOMS.keySet())) {
            if (leave(roomId, sAccount)) {
                post(STATUS_OBSERVERS, new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
            }
        }
        sAccount = null;
    }

    public static synchronized NimUserInfo getUserInfo(String account) {
        return USERS.get(account);
    }

    public static synchronized Call<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (sAccount == null) {
            return new Call<Void>().fail(NOT_IN);
        }
        NimUserInfo old = USERS.get(sAccount);
        Object name = fields.containsKey(UserInfoFieldEnum.Name) ? fields.get(UserInfoFieldEnum.Name) : old.getName();
        Object avatar = fields.containsKey(UserInfoFieldEnum.AVATAR) ? fields.get(UserInfoFieldEnum.AVATAR) : old.getAvatar();
        USERS.put(sAccount, new NimUserInfo(sAccount, (String) name, (String) avatar));
        return new Call<Void>().succeed(null);
    }

    // ---- chat rooms

    public static synchronized Call<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        if (sAccount == null) {
            return new Call<EnterChatRoomResultData>().fail(NOT_IN);
        }
        ChatRoomMember me = enter(data.getRoomId(), sAccount, data.getNick(), data.getAvatar());
        post(STATUS_OBSERVERS, new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
        return new Call<EnterChatRoomResultData>().succeed(
                new EnterChatRoomResultData(data.getRoomId(), info(data.getRoomId()), new ChatRoomMember(me)));
    }

    public static synchronized void exitChatRoom(String roomId) {
        leave(roomId, sAccount);
    }

    public static synchronized Call<Void> sendMessage(ChatRoomMessage msg) {
        ChatRoomMember me = present(msg.getSessionId(), sAccount);
        if (me == null) {
            return new Call<Void>().fail(NOT_IN);
        }
        if (me.isMuted()) {
            return new Call<Void>().fail(MUTED);
        }
        deliver(me, msg);
        return new Call<Void>().succeed(null);
    }

    public static synchronized Call<ChatRoomInfo> fetchRoomInfo(String roomId) {
        if (present(roomId, sAccount) == null) {
            return new Call<ChatRoomInfo>().fail(NOT_IN);
        }
        return new Call<ChatRoomInfo>().succeed(info(roomId));
    }

    public static synchronized Call<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        if (present(roomId, sAccount) == null) {
            return new Call<List<ChatRoomMember>>().fail(NOT_IN);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (ChatRoomMember m : ROOMS.get(roomId).values()) {
            boolean guest = m.getMemberType() == MemberType.GUEST;
            if ((type == MemberQueryType.GUEST) == guest && (time <= 0 || m.getEnterTime() < time)) {
                found.add(new ChatRoomMember(m));
            }
        }
        Collections.sort(found, new Comparator<ChatRoomMember>() {
            @Override
            public int compare(ChatRoomMember a, ChatRoomMember b) {
                return Long.compare(b.getEnterTime(), a.getEnterTime());
            }
        });
        return new Call<List<ChatRoomMember>>().succeed(found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found);
    }

    public static synchronized Call<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        if (present(roomId, sAccount) == null) {
            return new Call<List<ChatRoomMember>>().fail(NOT_IN);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (String account : accounts) {
            ChatRoomMember m = ROOMS.get(roomId).get(account);
            if (m != null) {
                found.add(new ChatRoomMember(m));
            }
        }
        return new Call<List<ChatRoomMember>>().succeed(found);
    }

    /** MANAGER: creator only; NORMAL and MUTE: creator or admin, and an admin cannot touch an admin. */
    public static synchronized Call<ChatRoomMember> changeMember(int what, boolean isAdd, MemberOption option) {
        ChatRoomMember me = present(option.getRoomId(), sAccount);
        if (me == null) {
            return new Call<ChatRoomMember>().fail(NOT_IN);
        }
        ChatRoomMember target = ROOMS.get(option.getRoomId()).get(option.getAccount());
        if (target == null) {
            return new Call<ChatRoomMember>().fail(NOT_FOUND);
        }
        MemberType mine = me.getMemberType();
        MemberType theirs = target.getMemberType();
        boolean allowed = target != me && theirs != MemberType.CREATOR
                && (mine == MemberType.CREATOR || (mine == MemberType.ADMIN && what != MANAGER && theirs != MemberType.ADMIN));
        if (!allowed) {
            return new Call<ChatRoomMember>().fail(FORBIDDEN);
        }
        if (what == MANAGER) {
            target.setMemberType(isAdd ? MemberType.ADMIN : MemberType.NORMAL);
        } else if (what == NORMAL) {
            target.setMemberType(isAdd ? MemberType.NORMAL : MemberType.GUEST);
        } else {
            target.setMemberType(isAdd ? MemberType.LIMITED : MemberType.NORMAL);
        }
        target.setMuted(what == MUTE && isAdd);
        return new Call<ChatRoomMember>().succeed(new ChatRoomMember(target));
    }

    public static synchronized <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /** The app server's call: the room is its host's, that account is its creator. */
    public static synchronized void createRoom(String roomId, String creator) {
        CREATORS.put(roomId, creator);
    }

    // ---- test-only hooks: another client of the cloud

    /** Another account enters the room (as its creator only when the room was made for that account). */
    public static synchronized void memberEnters(String roomId, String account, String nick) {
        if (!USERS.containsKey(account)) {
            USERS.put(account, new NimUserInfo(account, nick, null));
        }
        enter(roomId, account, nick, null);
    }

    /** A member present in the room sends a text, with the "type" remote extension the app's senders set. */
    public static synchronized void memberSays(String roomId, String account, String text) {
        ChatRoomMember member = present(roomId, account);
        if (member == null || member.isMuted()) {
            throw new IllegalStateException(account + " cannot speak in room " + roomId);
        }
        ChatRoomMessage msg = new ChatRoomMessage(roomId, account, MsgTypeEnum.text, text);
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", member.getMemberType().getValue());
        msg.setRemoteExtension(ext);
        deliver(member, msg);
    }

    /** Forgets every account, room and observer. */
    public static synchronized void reset() {
        USERS.clear();
        ROOMS.clear();
        CREATORS.clear();
        MESSAGE_OBSERVERS.clear();
        STATUS_OBSERVERS.clear();
        sAccount = null;
    }

    // ---- inside the cloud

    private static boolean valid(LoginInfo info) {
        return info.getAccount() != null && !info.getAccount().isEmpty()
                && info.getToken() != null && !info.getToken().isEmpty();
    }

    private static void logIn(String account) {
        if (sAccount != null && !sAccount.equals(account)) {
            logout();
        }
        sAccount = account;
        if (!USERS.containsKey(account)) {
            USERS.put(account, new NimUserInfo(account, null, null));
        }
    }

    private static ChatRoomMember enter(String roomId, String account, String nick, String avatar) {
        Map<String, ChatRoomMember> room = ROOMS.get(roomId);
        if (room == null) {
            room = new LinkedHashMap<>();
            ROOMS.put(roomId, room);
        }
        ChatRoomMember m = room.get(account);
        if (m == null) {
            // A roomId never passed to createRoom is still entered here: the room is made on the
            // spot with no creator, so every entrant is a GUEST. The NetEase cloud instead refuses
            // entry to a chat room that its server API has not created.
            m = new ChatRoomMember(roomId, account, account.equals(CREATORS.get(roomId)) ? MemberType.CREATOR : MemberType.GUEST);
            room.put(account, m);
        }
        NimUserInfo user = USERS.get(account);
        m.setNick(nick != null ? nick : user != null && user.getName() != null ? user.getName() : account);
        m.setAvatar(avatar != null ? avatar : user != null ? user.getAvatar() : null);
        m.setOnline(true);
        sLastEnter = Math.max(System.currentTimeMillis(), sLastEnter + 1);
        m.setEnterTime(sLastEnter);
        return m;
    }

    /** Takes the account out of the room; guests are forgotten. True when it was there. */
    private static boolean leave(String roomId, String account) {
        ChatRoomMember m = present(roomId, account);
        if (m == null) {
            return false;
        }
        m.setOnline(false);
        if (m.getMemberType() == MemberType.GUEST) {
            ROOMS.get(roomId).remove(account);
        }
        return true;
    }

    private static ChatRoomMember present(String roomId, String account) {
        Map<String, ChatRoomMember> room = ROOMS.get(roomId);
        ChatRoomMember m = room == null || account == null ? null : room.get(account);
        return m != null && m.isOnline() ? m : null;
    }

    private static ChatRoomInfo info(String roomId) {
        String creator = null;
        int online = 0;
        for (ChatRoomMember m : ROOMS.get(roomId).values()) {
            if (m.getMemberType() == MemberType.CREATOR) {
                creator = m.getAccount();
            }
            online += m.isOnline() ? 1 : 0;
        }
        return new ChatRoomInfo(roomId, creator, online);
    }

    /** This device's observers get the message when its account is in the room. */
    private static void deliver(ChatRoomMember sender, ChatRoomMessage msg) {
        if (present(msg.getSessionId(), sAccount) != null) {
            ChatRoomMessage copy = new ChatRoomMessage(msg, new ChatRoomMessageExtension(sender.getNick(), sender.getAvatar()));
            post(MESSAGE_OBSERVERS, Collections.singletonList(copy));
        }
    }

    private static <T> void post(final List<Observer<T>> observers, final T event) {
        final List<Observer<T>> snapshot = new ArrayList<>(observers);
        main().post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : snapshot) {
                    observer.onEvent(event);
                }
            }
        });
    }

    private static synchronized Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }

    /** A service answer, handed to the callback on the main thread. */
    public static final class Call<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean arrived;
        private boolean aborted;
        private int code;
        private T result;

        Call<T> succeed(T value) {
            result = value;
            return answer(OK);
        }

        Call<T> fail(int failure) {
            return answer(failure);
        }

        private Call<T> answer(int answerCode) {
            code = answerCode;
            main().post(new Runnable() {
                @Override
                public void run() {
                    synchronized (Call.this) {
                        arrived = true;
                        deliver();
                    }
                }
            });
            return this;
        }

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            if (arrived) {
                deliver();
            }
        }

        @Override
        public synchronized boolean abort() {
            boolean pending = !arrived && !aborted;
            aborted = true;
            return pending;
        }

        private void deliver() {
            RequestCallback<T> cb = callback;
            if (cb == null || aborted) {
                return;
            }
            callback = null;
            if (code == OK) {
                cb.onSuccess(result);
            } else {
                cb.onFailed(code);
            }
        }
    }
}
