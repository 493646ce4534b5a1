/*
 * Runs one live-room screen for both subclasses. onCreate wires the layout, the player and two
 * lists and starts listening for chat-room messages; a subclass then calls openRoom with the room
 * id and stream URL. openRoom plays the stream and logs into IM. On success, enterRoom joins the
 * chat room, records the user's own member type and loads the members. Incoming messages for this
 * room are appended to messages, and typed text goes through InputActivity to sendMessage. roomId
 * stays null until openRoom runs, and fetching members, sending and leaving all use it.
 */
package com.elrerex.android.schoolcoach.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.config.DemoCache;
import com.elrerex.android.schoolcoach.live.im.input.InputConfig;
import com.elrerex.android.schoolcoach.live.im.session.ModuleProxy;
import com.elrerex.android.schoolcoach.live.im.session.viewholder.InteractionMemberViewHolder;
import com.elrerex.android.schoolcoach.live.ui.MiddleRoomIdBean;
import com.elrerex.android.schoolcoach.live.ui.TActivity;
import com.elrerex.android.schoolcoach.live.ui.TAdapter;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A live room, shared by the host (LiveActivity) and the viewers (AudienceActivity): the stream on
 * the player, the chat of the IM chat room (rows by MsgViewHolderChat, whose name tap opens the
 * member management) and its members, text typed in InputActivity, the gift ranking.
 */
public abstract class ChatRoomActivity extends TActivity implements ModuleProxy {
    /**
     * Page size of each member query. One query fetches fixed members and one fetches guests, so
     * at most 100 of each are shown; for example, 100 online fixed members plus 100 guests give a
     * count of 200.
     */
    private static final int MEMBER_LIMIT = 100;

    protected String roomId;
    protected TextView titleText;
    private NiceVideoPlayer player;
    private TextView memberCountText;
    private ListView messageListView;
    /**
     * Backing list of messageAdapter. It only grows while the screen lives, with each event
     * appending in arrival order.
     */
    private final List<ChatRoomMessage> messages = new ArrayList<>();
    private TAdapter messageAdapter;
    /**
     * Rebuilt from scratch by each fetchMembers reply and read by MemberAdapter.
     */
    private final List<ChatRoomMember> members = new ArrayList<>();
    private MemberAdapter memberAdapter;
    // The own role when entering, sent with each message as remote extension "type" (name colour).
    private int memberType = MemberType.GUEST.getValue();

    private final Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> list) {
            for (ChatRoomMessage message : list) {
                // Only messages of this room are kept. Before openRoom, roomId is null and
                // equals(null) is false, so every message is dropped.
                if (message.getSessionId().equals(roomId)) {
                    messages.add(message);
                }
            }
            messageAdapter.notifyDataSetChanged();
            // The list jumps to the last row after every batch, including a batch with nothing for
            // this room.
            messageListView.setSelection(messageAdapter.getCount() - 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room_activity);
        titleText = (TextView) findViewById(R.id.live_room_title);
        player = (NiceVideoPlayer) findViewById(R.id.live_room_player);
        // The player type is set here, before openRoom later calls setUp.
        player.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        memberCountText = (TextView) findViewById(R.id.live_room_member_count);
        messageListView = (ListView) findViewById(R.id.live_room_messages);
        // The adapter wraps the same messages list, so adding to that list and calling
        // notifyDataSetChanged is how new rows appear.
        messageAdapter = new TAdapter(this, messages);
        messageListView.setAdapter(messageAdapter);
        memberAdapter = new MemberAdapter();
        ((ListView) findViewById(R.id.live_room_members)).setAdapter(memberAdapter);
        findViewById(R.id.live_room_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the count reloads the member list on demand; otherwise the list is loaded only
        // once, after entering the room.
        memberCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchMembers();
            }
        });
        findViewById(R.id.live_room_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInput();
            }
        });
        findViewById(R.id.live_room_contribution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ranking screen gets the room id through KEYROOMID; before openRoom it
                // receives null.
                Intent intent = new Intent(ChatRoomActivity.this, ActivityContributionList.class);
                intent.putExtra(ActivityContributionList.KEYROOMID, roomId);
                startActivity(intent);
            }
        });
        // The true argument registers this observer, and the false call in onDestroy removes the
        // same instance, which is why the observer is held in a final field.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /**
     * Plays streamUrl and enters the chat room, after an IM login with the signed-in user's
     * accid/accidToken (the login done at app login does not outlive the process).
     */
    protected void openRoom(String roomId, String streamUrl) {
        this.roomId = roomId;
        MiddleRoomIdBean.getInstance().setRoomID(roomId);
        // Playback starts before the IM login, so the stream plays even if the login or entering
        // the chat room fails.
        player.setUp(streamUrl, null);
        player.start();
        UserInfo userInfo = CacheHelper.getUserInfo();
        // With no cached user, both the account and the token are null, and the login is still
        // attempted.
        final String account = userInfo == null ? null : userInfo.getAccid();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, userInfo == null ? null : userInfo.getAccidToken()))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The account is cached and the room entered only on success; a failure is
                        // not retried and only shows the toast.
                        DemoCache.setAccount(account);
                        enterRoom();
                    }

                    @Override
                    public void onFailed(int code) {
                        SchoolCoachHelper.toast("登录失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        SchoolCoachHelper.toast("登录失败");
                    }
                });
    }

    private void enterRoom() {
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(roomId))
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        // The role granted on entry is used by every later sendMessage; if entry
                        // fails, memberType stays GUEST.
                        memberType = result.getMember().getMemberType().getValue();
                        fetchMembers();
                    }

                    @Override
                    public void onFailed(int code) {
                        SchoolCoachHelper.toast("进入聊天室失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        SchoolCoachHelper.toast("进入聊天室失败");
                    }
                });
    }

    /** The members present: fixed members (creator, admins, normal, muted) who are online, then guests. */
    private void fetchMembers() {
        final ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        // Two queries run in sequence: NORMAL returns the fixed members, and only when it returns
        // a list is GUEST queried, inside its callback.
        service.fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, MEMBER_LIMIT).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, final List<ChatRoomMember> fixed, Throwable exception) {
                // A failed first query leaves the current list and count unchanged.
                if (fixed == null) {
                    return;
                }
                service.fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, MEMBER_LIMIT).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> guests, Throwable exception) {
                        // The list is cleared inside the second callback so it is replaced in one
                        // step. For example, 5 fixed members of whom 3 are online, plus 2 guests,
                        // give 5 rows and "在线 5 人".
                        members.clear();
                        for (ChatRoomMember member : fixed) {
                            if (member.isOnline()) {
                                members.add(member);
                            }
                        }
                        // A failed guest query still publishes the online fixed members.
                        if (guests != null) {
                            members.addAll(guests);
                        }
                        memberAdapter.notifyDataSetChanged();
                        memberCountText.setText("在线 " + members.size() + " 人");
                    }
                });
            }
        });
    }

    private void startInput() {
        onInputPanelExpand();
        InputActivity.startActivityForResult(this, "", new InputConfig(false, false, false), new InputActivity.InputActivityProxy() {
            @Override
            public void onSendMessage(String text) {
                // Empty input only shows a toast; nothing is sent.
                if (StringUtil.isEmpty(text)) {
                    SchoolCoachHelper.toast("您还没有输入内容!");
                    return;
                }
                // Builds a text message for the current roomId; sendMessage then adds the role
                // extension.
                sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text));
            }
        });
    }

    /** Sends with the own role; the room delivers the message back to this screen's list. */
    @Override
    public boolean sendMessage(IMMessage msg) {
        Map<String, Object> extension = new HashMap<>();
        extension.put("type", memberType);
        msg.setRemoteExtension(extension);
        // msg must be a ChatRoomMessage, as built in startInput; any other IMMessage fails the
        // cast with ClassCastException.
        NIMClient.getService(ChatRoomService.class).sendMessage((ChatRoomMessage) msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                // Failure code 13004 gets its own muted notice; every other code gets the generic
                // one.
                SchoolCoachHelper.toast(code == 13004 ? "您已被禁言" : "发送失败");
            }

            @Override
            public void onException(Throwable exception) {
                SchoolCoachHelper.toast("发送失败");
            }
        });
        // Returns true as soon as the send is issued; the outcome is reported only through the
        // callback toasts.
        return true;
    }

    /** Input opens: show the newest message. */
    @Override
    public void onInputPanelExpand() {
        messageListView.setSelection(messageAdapter.getCount() - 1);
    }

    /** The input is a screen of its own, so there is no panel to collapse. */
    @Override
    public void shouldCollapseInputPanel() {
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The order here matters: observing stops first so no message reaches the list while the
        // screen closes. The room is exited only if openRoom set roomId, and the player singleton
        // is released before the activity is torn down.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, false);
        if (roomId != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    /**
     * Maps the SDK member type to the label on each member row; every type not listed falls to the
     * default label.
     */
    private static String roleOf(MemberType type) {
        switch (type) {
            case CREATOR:
                return "主播";
            case ADMIN:
                return "管理员";
            case LIMITED:
                return "禁言";
            case GUEST:
                return "游客";
            default:
                return "成员";
        }
    }

    // Member rows, held by InteractionMemberViewHolder; the button shows the role.
    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public ChatRoomMember getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InteractionMemberViewHolder holder;
            // Rows are recycled: a new row is inflated and its views looked up once, and the
            // holder is then stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatRoomActivity.this).inflate(R.layout.live_member_item, parent, false);
                holder = new InteractionMemberViewHolder();
                holder.memberAvatar = (ImageView) convertView.findViewById(R.id.live_member_avatar);
                holder.memberName = (TextView) convertView.findViewById(R.id.live_member_name);
                holder.memberLinkBtn = (Button) convertView.findViewById(R.id.live_member_role);
                convertView.setTag(holder);
            } else {
                holder = (InteractionMemberViewHolder) convertView.getTag();
            }
            ChatRoomMember member = getItem(position);
            ImageLoadUtils.setImageForError(ChatRoomActivity.this, holder.memberAvatar, member.getAvatar());
            holder.memberName.setText(StringUtil.isEmpty(member.getNick()) ? member.getAccount() : member.getNick());
            holder.memberLinkBtn.setText(roleOf(member.getMemberType()));
            return convertView;
        }
    }
}
