/*
 * Renders one chat room text message row and lets a room creator or admin manage its sender.
 * refresh stores the message, sets the sender name and its colour, and fills the body text.
 * Tapping the name of a sender other than the logged-in account opens a dialog; "chat" starts a
 * P2P session, and "manage" fetches both members' room records to pick which options to offer. The
 * flow runs click, doManageLogic, showManageDialog, showDialog, then one of the three setting
 * methods, and each step leaves state for the next. The click fills stringArrayList and
 * doManageLogic fills roomID, and the setting methods read both, so they only work after that
 * sequence has run.
 */
package com.elrerex.android.schoolcoach.live.im.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.config.DemoCache;
import com.elrerex.android.schoolcoach.live.im.chat.NimUIKit;
import com.elrerex.android.schoolcoach.live.im.emoji.MoonUtil;
import com.elrerex.android.schoolcoach.live.ui.MiddleRoomIdBean;
import com.elrerex.android.schoolcoach.live.ui.TViewHolder;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderChat extends TViewHolder {
    private TextView bodyText;
    private TextView nameText;
    /**
     * Set by refresh; the name click listener and the P2P session read it, so refresh must run
     * before the name can be tapped.
     */
    private ChatRoomMessage message;
    /**
     * Rebuilt on each name click as [clicked sender, logged-in account]. Index 0 is the member
     * every setting call targets, and the order matters because doManageLogic reads the fetched
     * members by position.
     */
    private ArrayList<String> stringArrayList;
    /**
     * Filled by doManageLogic from the shared room-ID holder and reused by the three setting
     * methods.
     */
    private String roomID;

    /**
     * Name passed to the P2P session; it stays empty when no user info is found for the sender.
     */
    private String mName="";

    @Override
    protected int getResId() {
        return R.layout.message_item_text;
    }

    @Override
    protected void inflate() {
        bodyText = (TextView) findView(R.id.nim_message_item_text_body);
        nameText = (TextView) findView(R.id.message_item_name);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list on every click, so targets from an earlier click are dropped.
                stringArrayList = new ArrayList<>();
                stringArrayList.add(message.getFromAccount());
                final String account = DemoCache.getAccount();
                stringArrayList.add(account);
                // An empty sender account only shows the not-found toast, and no dialog opens.
                if(StringUtil.isEmpty(message.getFromAccount())){
                    SchoolCoachHelper.toast("此用户不存在");
                }else {
                    // Clicking one's own name does nothing. account must be non-null here, because
                    // equals is called on it.
                    if(!account.equals(message.getFromAccount())){
                        String avatar = "";
                        String name = "";
                        mName = name;
                        // When no info comes back, the dialog gets empty avatar and name strings
                        // and mName stays empty.
                        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
                        if (info != null) {
                            avatar = info.getAvatar();
                            LogWrapper.e("avatar", "获取本地的头像地址：" + avatar);
                            name = info.getName();
                            // Kept in a field so the chat callback can read it. It is reset on
                            // every click, so it never holds the name from an earlier click.
                            mName = name;
                            LogWrapper.e("avatar", "获取本地的用户名：" + name);
                        }
                        // The cancel slot is labelled manage and runs doManageLogic; the confirm
                        // slot is labelled chat and opens a P2P session with the sender.
                        DialogUtils.showManagerDialog(nameText.getContext(), avatar, name, "管理", "聊天", new DialogUtils.OnDialogClickListener() {
                            @Override
                            public void onCancleClick() {
                                doManageLogic();

                            }

                            @Override
                            public void onConfirmClick() {
                                // stringArrayList.get(0) is the sender account added at the start
                                // of this click.
                                NimUIKit.startP2PSession(NimUIKit.getContext(),stringArrayList.get(0),message,mName);

                            }
                        });
                    }
                }


            }
        });
    }

    private void doManageLogic() {
        // roomID is set here, so the setting methods that run later from the dialog act on this
        // room.
        roomID = MiddleRoomIdBean.getInstance().getRoomID();
        // A one-element array lets the anonymous callback write a value, since captured locals
        // must be effectively final; the value is only logged.
        final boolean[] b = new boolean[1];
        // Fetches both members in one request. The code reads index 0 as the clicked member and
        // index 1 as the viewer, following the order of stringArrayList.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomID,stringArrayList).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                // 需要同时拿到被点击者和登录者的成员信息
                if (result == null || result.size() < 2) {
                    // With fewer than two members nothing is shown, and no toast tells the user
                    // why.
                    return;
                }
                ChatRoomMember clickedMember = result.get(0);
                MemberType clickedType = clickedMember.getMemberType();
                int clickedValue = clickedType.getValue();
                LogWrapper.e("manager","被点击者用户身份:"+clickedValue);


                ChatRoomMember viewerMember = result.get(1);
                MemberType viewerType = viewerMember.getMemberType();
                int viewerValue = viewerType.getValue();
                LogWrapper.e("manager","登录者身份:"+viewerValue);

                // Only a viewer who is the creator or an admin gets the menu. Any other type only
                // gets the no-permission toast.
                if(viewerValue == MemberType.CREATOR.getValue() || viewerValue == MemberType.ADMIN.getValue()){
                    showManageDialog(clickedValue, viewerValue);
                }else {
                    SchoolCoachHelper.toast("您使用的账号不具有管理权限！");
                }

                // Read after the dialog decision, so the mute state has no effect on which options
                // appear.
                b[0] = clickedMember.isMuted();
                LogWrapper.e("aaa","用户是否被禁言"+b[0]);

            }
        });
    }

    /**
     * clickedValue is the clicked member's type value and viewerValue the viewer's. Types not
     * listed here show no dialog.
     */
    private void showManageDialog(int clickedValue, int viewerValue) {
        // Example: clicked NORMAL with a CREATOR viewer gives "make admin" and "mute"; with an
        // ADMIN viewer only "mute" remains, with an empty upper label.
        switch (MemberType.typeOfValue(clickedValue)){
            case NORMAL:
                //就是作为一个普通用户
                if(viewerValue == MemberType.ADMIN.getValue()){
                    showDialog("", "禁言");
                }else {
                    showDialog("设为管理员", "禁言");
                }
                break;
            case ADMIN:
                //作为管理者的身份
                if(viewerValue == MemberType.ADMIN.getValue()){
                    //管理员不能管理其他管理员

                }else {
                    showDialog("取消管理员","禁言");
                }
                break;
            // Guest and limited members each get a single lower option and an empty upper label.
            case GUEST:

                showDialog("","设为普通用户");
                break;
            case LIMITED:

                showDialog("","取消禁言");
                break;
        }
    }

    /**
     * upLabel and downLabel are the upper and lower option labels. The option the user picks
     * decides which setting call runs.
     */
    private void showDialog(String upLabel,String downLabel) {
        // Each listener method maps to one call and flag: set normal to normalSetting(true),
        // unmute to jinyanSetting(false), make admin to adminSetting(true), mute to
        // jinyanSetting(true), remove admin to adminSetting(false).
        DialogUtils.showGuanliDialog(nameText.getContext(), upLabel,downLabel, new DialogUtils.OnManagerUserIdentityDoneListener() {
            @Override
            public void onSetNORMALClick() {
                //设为普通用户
                LogWrapper.e("manager","设为普通用户");
                normalSetting(true);
            }

            @Override
            public void onLIMITEDClick() {
                //取消禁言
                LogWrapper.e("manager","取消禁言");
                jinyanSetting(false);
            }

            @Override
            public void onNORMALToAdminClick() {
                //设为管理者
                LogWrapper.e("manager","设为管理者");
                adminSetting(true);

            }

            @Override
            public void onMutedClick() {
                //禁言
                LogWrapper.e("manager","禁言");
                jinyanSetting(true);
            }

            @Override
            public void onADMINToCanalAdminClick() {
                //取消管理者
                LogWrapper.e("manager","取消管理者");
                adminSetting(false);
            }
        });
    }

    /**
     * flag为true时设为管理员，为false时取消管理员
     */
    private void adminSetting(final boolean flag) {
        // Targets stringArrayList.get(0) in roomID. The success toast depends on the flag, while
        // failure and exception show the same message for either flag.
        NIMClient.getService(ChatRoomService.class).markChatRoomManager(
                flag,new MemberOption(roomID,stringArrayList.get(0)))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember param) {
                        LogWrapper.e("aaa","设为管理员修改成功");
                        if(flag){
                            SchoolCoachHelper.toast("用户已为管理员！");
                        }else {
                            SchoolCoachHelper.toast("取消管理员成功！");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        LogWrapper.e("aaa","设为管理员修改失败");
                        if(flag){
                            SchoolCoachHelper.toast("操作失败！");
                        }else {
                            SchoolCoachHelper.toast("操作失败！");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogWrapper.e("aaa","设为管理员修改出现异常");
                        if(flag){
                            SchoolCoachHelper.toast("操作失败！");
                        }else {
                            SchoolCoachHelper.toast("操作失败！");
                        }
                    }
                });
    }

    /**
     * flag为true时设为普通成员，为false时取消普通成员身份
     */
    private void normalSetting(final boolean flag) {
        // Only reached with true from the dialog. It targets the clicked member in roomID, and
        // both failure paths show one generic toast.
        NIMClient.getService(ChatRoomService.class).markNormalMember(
                flag,new MemberOption(roomID,stringArrayList.get(0)))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember param) {
                        LogWrapper.e("aaa","设为普通用户修改成功");
                        if(flag){
                            SchoolCoachHelper.toast("用户已为普通用户！");
                        }else {
                            SchoolCoachHelper.toast("用户取消普通成员身份成功！");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        LogWrapper.e("aaa","设为普通用户修改失败");
                        if(flag){
                            SchoolCoachHelper.toast("操作失败！");
                        }else {
                            SchoolCoachHelper.toast("操作失败！");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogWrapper.e("aaa","设为普通用户修改出现差异");
                        if(flag){
                            SchoolCoachHelper.toast("操作失败！");
                        }else {
                            SchoolCoachHelper.toast("操作失败！");
                        }
                    }
                });

        }

    /**
     * b为true时禁言该成员，为false时取消禁言
     */

    private void jinyanSetting(final boolean b) {
        // Pairs roomID with the clicked account, both left by the last manage flow.
        MemberOption memberOption = new MemberOption(roomID,stringArrayList.get(0));
        // true mutes the clicked member and false unmutes them.
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(
                b,memberOption).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {

                LogWrapper.e("aaa","用户是否被禁言修改成功");

                if(b){
                    SchoolCoachHelper.toast("用户已被禁言！");
                }else{
                    SchoolCoachHelper.toast("取消禁言成功！");
                }

            }

            @Override
            public void onFailed(int code) {

                LogWrapper.e("aaa","用户是否被禁言修改失败");

                // Failure and exception share the same flag-based messages.
                if(b){
                    SchoolCoachHelper.toast("用户禁言失败！");
                }else{
                    SchoolCoachHelper.toast("取消禁言失败！");
                }

            }

            @Override
            public void onException(Throwable exception) {

                LogWrapper.e("aaa","用户是否被禁言修改异常");
                if(b){
                    SchoolCoachHelper.toast("用户禁言失败！");
                }else{
                    SchoolCoachHelper.toast("取消禁言失败！");
                }

            }
        });
    }

    @Override
    protected void refresh(Object message) {
        // Unchecked cast: refresh expects a ChatRoomMessage, and the stored value is what the
        // click listener reads later.
        this.message = (ChatRoomMessage) message;
        setNameTextView();
        // bodyText is filled through MoonUtil with ImageSpan.ALIGN_BOTTOM, and setting
        // LinkMovementMethod afterwards lets clickable spans in the text respond to taps.
        MoonUtil.identifyFaceExpression(DemoCache.getContext(), bodyText, this.message.getContent(), ImageSpan.ALIGN_BOTTOM);
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Notification messages leave the name view untouched, so it keeps whatever text and colour it
     * had from an earlier bind.
     */
    public void setNameTextView() {
        // 昵称
        if (message.getMsgType() != MsgTypeEnum.notification) {
            if (message.getChatRoomMessageExtension() != null) {
                // The sender nick from the chat room extension is used first. Without the
                // extension, the local user's name is shown, or the account when no user info is
                // cached.
                nameText.setText(message.getChatRoomMessageExtension().getSenderNick());
            } else {
                nameText.setText(DemoCache.getUserInfo() == null ? DemoCache.getAccount() : DemoCache.getUserInfo().getName());
            }

            // 身份颜色
            if (message.getRemoteExtension() != null && message.getRemoteExtension().containsKey("type")) {
                // "type" must be stored as an Integer, or this cast throws. Without the key, the
                // name is shown in green.
                MemberType memberType = MemberType.typeOfValue((Integer) message.getRemoteExtension().get("type"));
                // CREATOR names are yellow; every other type is green.
                nameText.setTextColor(context.getResources().getColor(memberType == MemberType.CREATOR ? R.color.color_yellow_FAEC55 : R.color.color_green_C2FF9A));
            } else {
                nameText.setTextColor(context.getResources().getColor(R.color.color_green_C2FF9A));
            }
        }
    }
}
