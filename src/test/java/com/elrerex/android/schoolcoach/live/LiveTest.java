/*
 * Robolectric tests of live rooms, with NimCloud reset before each test and driven by the tests to
 * create rooms, bring members in and post their messages, after which host.settle() lets the
 * screens' message and member lists catch up. Coaches sign in as the seeded coach01 and host rooms
 * taken from the catalogue's live courses; viewers play an HLS address under the backend's live/
 * path, while hosts get an rtmp address built from the backend's authority. Other tests cover
 * changing member roles through the name dialog, the gift ranking and its network failure,
 * destroying screens before the room answers, refused entrances and the full-screen comment input.
 */
package com.elrerex.android.schoolcoach.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ContributionModel;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.HomeLiveActivity;
import com.elrerex.android.schoolcoach.ui.home.StartLiveActivity;
import com.elrerex.android.schoolcoach.ui.home.ZXListActivity;
import com.elrerex.android.schoolcoach.ui.home.ZxDetailActivity;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXpinglunBean;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityLearnDetail;
import com.netease.nimlib.NimCloud;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Catalog;
import backend.Store;

/** Live classes: watching, hosting, choosing the live mode, the full-screen comment input. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private final Host host = new Host();

    @Before
    public void freshCloud() {
        // Clears rooms, members and mutes, so state from one test cannot reach the next.
        NimCloud.reset();
    }

    /** The seed coach coach01 (the catalogue's coach t01, owner of zb01-zb04), signed in. */
    private static Store.User coach() {
        return Host.signIn(Host.backend().store().userByName("coach01"));
    }

    private static String room(String courseId) {
        // The chat room of a live course, read from the catalogue by course id.
        return Catalog.of(Host.backend().store()).course(courseId).imRoomid;
    }

    private static String authority() {
        return Host.backend().baseUrl().replaceAll("^http://|/$", "");
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private String rowText(String listId, int i, int textId) {
        return ((TextView) host.row(listId, i).findViewById(textId)).getText().toString();
    }

    /**
     * Checks row i's sender name, body and name colour; the colour resource is resolved through
     * the application, so it matches what the row was given.
     */
    private void assertMessage(int i, String name, String body, int colour) {
        View r = host.row("live_room_messages", i);
        TextView nameText = r.findViewById(R.id.message_item_name);
        assertEquals(name, nameText.getText().toString());
        assertEquals(body, ((TextView) r.findViewById(R.id.nim_message_item_text_body)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getColor(colour), nameText.getCurrentTextColor());
    }

    /**
     * The message box opens the input on tap; the text is typed into live_input_text and sent with
     * live_input_send.
     */
    private void say(String text) {
        host.tap("live_room_input");
        host.type("live_input_text", text);
        host.tap("live_input_send");
    }

    /** Taps the sender's name in message row i, then "管理" in the dialog that opens. */
    private void openManage(int i) {
        host.tap(host.row("live_room_messages", i).findViewById(R.id.message_item_name));
        host.tapText("管理");
    }

    private void manage(int i, String item) {
        openManage(i);
        host.tapText(item);
    }

    @Test
    public void viewerWatchesChatsAndSeesTheMembers() {
        Store.User u = Host.signIn("watch");
        String room = room("zb04");
        host.start(intent(LiveCourseActivity.class).putExtra("courseId", "zb04").putExtra("type", "zbkc"));
        host.tap("play_or_stop_live_course");
        host.top(AudienceActivity.class);
        NiceVideoPlayer player = host.view("live_room_player");
        // A viewer plays the room's stream as base + "live/" + room + ".m3u8" and starts at once.
        assertEquals(Host.backend().baseUrl() + "live/" + room + ".m3u8", player.getUrl());
        assertTrue(player.isPlaying());

        NimCloud.createRoom(room, "teacher"); // the host comes after the viewer, in the room made for the host
        NimCloud.memberEnters(room, "teacher", "王建国");
        NimCloud.memberSays(room, "teacher", "欢迎大家");
        host.settle();
        // The host's messages are named yellow, everyone else's green, as the next check shows for
        // the viewer.
        assertMessage(0, "王建国", "欢迎大家", R.color.color_yellow_FAEC55);
        say("老师好");
        host.top(AudienceActivity.class);
        // The viewer's own message is named by its accid.
        assertMessage(1, u.accid, "老师好", R.color.color_green_C2FF9A);

        host.tap("live_room_member_count");
        // Two online after tapping the count: the host, shown as 主播, and the viewer, shown as 游客.
        assertEquals("在线 2 人", host.text("live_room_member_count"));
        assertEquals("王建国", rowText("live_room_members", 0, R.id.live_member_name));
        assertEquals("主播", rowText("live_room_members", 0, R.id.live_member_role));
        assertEquals(u.accid, rowText("live_room_members", 1, R.id.live_member_name));
        assertEquals("游客", rowText("live_room_members", 1, R.id.live_member_role));

        // the same room from the learning detail's bottom button
        host.back();
        // The learning detail's bottom button must lead to the same room id for this live course.
        host.start(intent(ActivityLearnDetail.class).putExtra("courseId", "zb04").putExtra("type", "zbkc"));
        host.tap("learndetail_btnbottom");
        assertEquals(room, host.top(AudienceActivity.class).getIntent().getStringExtra("roomId"));
    }

    @Test
    public void coachHostsManagesMembersAndSeesTheGiftRanking() {
        Store.User coach = coach();
        host.start(HomeLiveActivity.class);
        // The first row of the coach's live list leads to StartLiveActivity, whose finish button
        // opens the room in video mode.
        host.pick("lv_mv", 0);
        host.top(StartLiveActivity.class);
        host.tap("rightsdetail_btnfinish");
        host.top(LiveActivity.class);
        assertEquals("视频直播", host.text("live_room_title"));
        String room = room("zb01");
        assertEquals("rtmp://" + authority() + "/live/" + room, ((NiceVideoPlayer) host.view("live_room_player")).getUrl());
        assertEquals("主播", rowText("live_room_members", 0, R.id.live_member_role));

        say("开课了");
        assertMessage(0, coach.accid, "开课了", R.color.color_yellow_FAEC55);
        NimCloud.memberEnters(room, "fan", "小粉丝");
        NimCloud.memberSays(room, "fan", "来了");
        host.settle();
        assertMessage(1, "小粉丝", "来了", R.color.color_green_C2FF9A);
        // The sender is demoted first and then made manager, each change confirmed by its toast;
        // afterwards the first member row shows 管理员.
        manage(1, "设为普通用户");
        assertEquals("用户已为普通用户！", Host.toast());
        manage(1, "设为管理员");
        assertEquals("用户已为管理员！", Host.toast());
        host.tap("live_room_member_count");
        assertEquals("管理员", rowText("live_room_members", 0, R.id.live_member_role));

        host.tap("live_room_contribution");
        host.top(ActivityContributionList.class);
        ListView list = host.view("coutribution_lv");
        // Two entries by default, ranked with NO.1 first; the right radio button asks the server
        // again and the list grows to three.
        assertEquals(2, list.getCount());
        assertEquals("学员小林", ((ContributionModel) list.getItemAtPosition(0)).getUserName());
        assertEquals("NO.1", rowText("coutribution_lv", 0, R.id.item_contrino));
        assertEquals("620", rowText("coutribution_lv", 0, R.id.item_contrivalue));
        host.view("coutribution_right").performClick(); // a radio button: checks, and the group asks again
        host.settle();
        list = host.view("coutribution_lv");
        assertEquals(3, list.getCount());
        assertEquals("老板娘阿珍", rowText("coutribution_lv", 0, R.id.item_contriname));
        assertEquals("500", rowText("coutribution_lv", 2, R.id.item_contrivalue));
    }

    @Test
    public void withoutNetworkTheGiftRankingHidesItsProgress() {
        // With no active network the app sees no connection, so loading the ranking fails with
        // 网络出错.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.start(intent(ActivityContributionList.class).putExtra(ActivityContributionList.KEYROOMID, room("zb01")));
        assertEquals("网络出错", Host.toast());
        // The loading dialog must be dismissed on failure too, not left spinning.
        assertFalse("the loading dialog goes", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void coachChoosesTheLiveModeWithTheRoomOfTheEntrance() {
        coach();
        host.start(LiveModeChooseActivity.class);
        // Opening the chooser logs the coach in as host; audio mode opens LiveActivity for the
        // zb01 room with only the host present.
        assertEquals("主播登录成功", Host.toast());
        host.tap("audio_live_layout");
        LiveActivity live = host.top(LiveActivity.class);
        assertEquals(room("zb01"), live.getIntent().getStringExtra("roomId"));
        assertEquals("音频直播", host.text("live_room_title"));
        assertEquals("rtmp://" + authority() + "/live/" + room("zb01"),
                ((NiceVideoPlayer) host.view("live_room_player")).getUrl());
        assertEquals("在线 1 人", host.text("live_room_member_count"));
    }

    @Test
    public void commentWrittenFullScreenComesBackToTheNews() {
        Host.signIn("comment");
        host.start(ZXListActivity.class);
        host.pick("lv_zx", 0);
        host.top(ZxDetailActivity.class);
        host.tap("ll_pinglun");
        host.top(InputActivity.class);
        host.type("live_input_text", "这条资讯很有用");
        host.tap("live_input_send");
        host.top(ZxDetailActivity.class);
        assertEquals("评论成功", Host.toast());
        ListView list = host.view("lv_listview");
        // The comment sent from the full-screen input is the first row when the news detail is
        // back on top.
        assertEquals("这条资讯很有用", ((ZXpinglunBean.DataBean) list.getItemAtPosition(0)).getNewsContent());
    }

    @Test
    public void mutedMemberCannotSendAndOnlyManagersManage() {
        coach();
        Store.User fan = Host.newUser("fan");
        // LiveActivity started directly, with only the isVideo extra, still opens the zb01 room.
        host.start(intent(LiveActivity.class).putExtra("isVideo", true));
        String room = room("zb01");
        NimCloud.memberEnters(room, fan.accid, "粉丝甲");
        NimCloud.memberSays(room, fan.accid, "你好");
        host.settle();
        // The sender is demoted before being muted, each through the name dialog.
        manage(0, "设为普通用户");
        manage(0, "禁言");
        assertEquals("用户已被禁言！", Host.toast());
        host.back();

        Host.signIn(fan);
        host.start(intent(AudienceActivity.class).putExtra("roomId", room));
        // Now signed in as the muted fan: sending is refused with 您已被禁言.
        say("我还能说话吗");
        assertEquals("您已被禁言", Host.toast());
        NimCloud.memberEnters(room, "other", "路人乙");
        NimCloud.memberSays(room, "other", "大家好");
        host.settle();
        ListView messages = host.view("live_room_messages");
        // Only 路人乙's message is listed; the fan's refused message never appears.
        assertEquals(1, messages.getCount());
        openManage(0);
        // The fan, not a manager, gets a refusal when opening 管理.
        assertEquals("您使用的账号不具有管理权限！", Host.toast());
    }

    /** The viewer, then the host, leaves the room at once, before the server has named its stream. */
    @Test
    public void leavingBeforeTheRoomAnswersStartsNoStream() {
        Host.signIn("leave");
        // Only create() runs, and destroy comes before settle, so any room answer lands after the
        // screen is gone and the player must not be playing.
        ActivityController<AudienceActivity> viewer = Robolectric.buildActivity(AudienceActivity.class,
                intent(AudienceActivity.class).putExtra("roomId", room("zb04"))).create();
        viewer.destroy();
        host.settle();
        assertFalse(((NiceVideoPlayer) viewer.get().findViewById(R.id.live_room_player)).isPlaying());

        coach();
        // The same check for the host screen, built with no extras.
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class, intent(LiveActivity.class)).create();
        live.destroy();
        host.settle();
        assertFalse(((NiceVideoPlayer) live.get().findViewById(R.id.live_room_player)).isPlaying());
    }

    @Test
    public void entrancesRefuseWhatTheServerCannotOffer() {
        Host.signIn("plain");
        host.start(LiveModeChooseActivity.class);
        // A user without a live course of their own cannot start one; a room of an ended course,
        // zb10, refuses entry.
        assertEquals("您没有可以开播的直播课程", Host.toast());
        host.start(intent(AudienceActivity.class).putExtra("roomId", room("zb10")));
        assertEquals("直播已结束", Host.toast());
        host.start(intent(VideoCourseActivity.class).putExtra("courseId", "sp01"));
        host.tap("comment_input");
        // Sending an empty comment leaves the video screen on top with a 您还没有输入内容! toast.
        host.tap("live_input_send");
        host.top(VideoCourseActivity.class);
        assertEquals("您还没有输入内容!", Host.toast());
    }
}
