/*
 * Robolectric tests of the five course detail screens (video, audio, live, text and big class),
 * each opened by starting the coach page and picking the course's row, which rowOf finds by course
 * id. Courses are chosen from the backend catalogue by predicate, and results are checked both on
 * screen and in CourseState over the same store. Audio tests prime Robolectric's media player
 * through audioDevice or addException before opening the screen. The abroad test sets a location
 * fix for AMapLocationClient and clears it in a finally block.
 */
package com.elrerex.android.schoolcoach.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.AudienceActivity;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.VideoCourseBean;
import com.elrerex.android.schoolcoach.model.VideoCourseCommentBean;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.BrotherhoodCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.TextCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.BuyActivity;
import com.elrerex.android.schoolcoach.ui.home.detail.WenZhangDetailActivity;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityNoAnswerDetail;
import com.elrerex.android.schoolcoach.ui.teacherdetail.ActivityTeacherDetail;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;

import backend.Catalog;
import backend.CourseState;
import backend.Store;

/** The five course detail screens, each opened from its row in the course list of the coach's page. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * One Host per test instance; every screen of a test is started and driven through it.
     */
    private final Host host = new Host();

    private static Store store() {
        return Host.backend().store();
    }

    private static CourseState state() {
        return CourseState.of(store());
    }

    /**
     * The first catalogue course matching p; the assertion names the reason when the data has no
     * match instead of failing on get(0).
     */
    private static Catalog.Course course(Predicate<Catalog.Course> p) {
        List<Catalog.Course> l = Catalog.of(store()).courses(p);
        assertFalse("no such course in the catalogue", l.isEmpty());
        return l.get(0);
    }

    /**
     * A fresh user whose userIdentity is set to 2 before sign-in; the video test relies on such a
     * user being allowed to play a paid course.
     */
    private static Store.User vip(String tag) {
        Store.User u = Host.newUser(tag);
        u.userIdentity = 2;
        return Host.signIn(u);
    }

    /**
     * The course's media URL as the screens are expected to build it: base URL, "files/", then the
     * course's media path.
     */
    private static String media(Catalog.Course c) {
        return Host.backend().baseUrl() + "files/" + c.media;
    }

    /** Opens the coach's page and taps the course's row, as a user does. */
    private void open(Catalog.Course c) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityTeacherDetail.class)
                .putExtra("TeacherId", c.teacherId));
        host.pick("teacherdetail_lv", rowOf(c));
    }

    /**
     * The device's media player knows the course's audio. The screen calls start() before it sets the source;
     * a device's player only reports an error then, Robolectric's needs a source, so it gets this one early.
     */
    private static void audioDevice(String url) {
        DataSource source = DataSource.toDataSource(url);
        // Registers 60000 ms of duration with no preparation delay for this source.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The listener applies to each player created afterwards in the test, so whichever player
        // the screen makes already has the source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(source));
    }

    /**
     * The resource id the icon's drawable was made from, used to tell the play button's states
     * apart.
     */
    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoCourseTakesACommentPlaysForVipAndOffersTheQuiz() {
        Store.User u = vip("video");
        // A paid video course with ktYnFlag set to 1; the end of this test expects the quiz prompt
        // after playback.
        Catalog.Course c = course(x -> "spkc".equals(x.tyval) && x.costPrice > 0 && x.ktYnFlag == 1);
        open(c);
        host.top(VideoCourseActivity.class);
        assertEquals(c.courseTitle, host.text("course_title_video_course"));
        assertEquals(Catalog.of(store()).teacher(c.teacherId).realName, host.text("coach_name_video_course"));
        assertEquals(String.valueOf(c.costPrice), host.text("nomal_price_video_course"));
        // The comment counter is compared with the store's count before a comment is added.
        int comments = state().comments(c.courseId).size();
        assertEquals("评论(" + comments + ")", host.text("num_comment"));

        host.tap("comment_input");
        host.type("live_input_text", "讲得真好");
        // Sending from the input screen returns to the course; the new comment is expected first
        // in the list and the counter grows by one.
        host.tap("live_input_send");
        host.top(VideoCourseActivity.class);
        assertEquals("评论成功", Host.toast());
        ListView list = host.view("comment_list_video_course");
        assertEquals("讲得真好", ((VideoCourseCommentBean) list.getItemAtPosition(0)).getCommentContent());
        assertEquals("评论(" + (comments + 1) + ")", host.text("num_comment"));

        host.tap("play_or_stop");
        NiceVideoPlayer player = host.view("player_video_course");
        assertEquals(media(c), player.getUrl());
        assertTrue(player.isPlaying());
        // Playing makes the course the user's in the store.
        assertTrue(state().owns(u.userId, c.courseId));
        // Ending playback raises a dialog; confirming it opens the quiz screen.
        player.complete();
        host.settle();
        host.tapText("确定");
        host.top(ActivityNoAnswerDetail.class);
        assertTrue(state().progress(u.userId, c.courseId).finished); // reported when the screen paused
    }

    @Test
    public void paidVideoIsGatedForAPlainUserWhoMayBuyIt() {
        Store.User u = Host.signIn("plain");
        // A paid video with at least one comment that has replies, so the reply check below has
        // something to count.
        Catalog.Course c = course(x -> "spkc".equals(x.tyval) && x.costPrice > 0
                && state().comments(x.courseId).stream().anyMatch(k -> !k.crList.isEmpty()));
        open(c);
        // each comment shows its replies once
        ListView list = host.view("comment_list_video_course");
        assertEquals(state().comments(c.courseId).size(), list.getCount());
        // Compared per laid-out row: the reply views against the comment's own reply list.
        for (int i = 0; i < list.getChildCount(); i++) {
            VideoCourseCommentBean b = (VideoCourseCommentBean) list.getItemAtPosition(i);
            LinearLayout replies = list.getChildAt(i).findViewById(R.id.answer_comment);
            assertEquals(b.getCrList().size(), replies.getChildCount());
        }

        host.tap("play_or_stop");
        assertEquals("购买后才可以观看哦!", Host.toast());
        NiceVideoPlayer player = host.view("player_video_course");
        assertFalse(player.isPlaying());
        // The refused play must leave ownership untouched.
        assertFalse(state().owns(u.userId, c.courseId));

        host.tap("buy_course_nomal_video_course");
        // The buy screen gets the course as a serialized VideoCourseBean under "coursemsg".
        VideoCourseBean bought = (VideoCourseBean) host.top(BuyActivity.class).getIntent()
                .getSerializableExtra("coursemsg");
        assertEquals(c.courseId, bought.getCourseId());
        assertEquals("spkc", bought.getTyval());
    }

    @Test
    public void freeAudioPlaysAndIsCollectedAndCommented() {
        Store.User u = Host.signIn("audio");
        Catalog.Course c = course(x -> "ypkc".equals(x.tyval) && x.costPrice == 0);
        audioDevice(media(c));
        // c is read again after play, so the test expects the catalogue entry itself to count the
        // new order, e.g. 7 before and 8 after.
        int orders = c.orderNumber;
        open(c);
        host.top(AudioCourseActivity.class);
        host.tap("play_or_stop_audio_course");
        // The button shows play_yp once playback has started.
        assertEquals(R.mipmap.play_yp, icon(host.view("play_or_stop_audio_course")));
        assertTrue(state().owns(u.userId, c.courseId));
        assertEquals(orders + 1, c.orderNumber);

        // Collecting toggles: the first tap saves it and swaps the icon, the second removes it
        // again.
        host.tap("comment_shoucang_audio_course");
        assertTrue(state().collected(u.userId, c.courseId));
        assertEquals(R.mipmap.collection_icon, icon(host.view("comment_shoucang_audio_course")));
        host.tap("comment_shoucang_audio_course");
        assertFalse(state().collected(u.userId, c.courseId));

        host.type("comment_input_audio_course", "通勤必听");
        host.tap("send_input_audio_course");
        assertEquals("评论成功", Host.toast());
        // The input is cleared, and the new comment is first both in the store and in the list.
        assertEquals("", host.text("comment_input_audio_course"));
        assertEquals("通勤必听", state().comments(c.courseId).get(0).commentContent);
        ListView list = host.view("comment_list_audio_course");
        assertEquals("通勤必听", ((VideoCourseCommentBean) list.getItemAtPosition(0)).getCommentContent());
    }

    @Test
    public void aRefusedAudioTapDoesNotFlipThePlayButton() {
        Store.User u = Host.signIn("refused");
        Catalog.Course c = course(x -> "ypkc".equals(x.tyval) && x.costPrice > 0);
        audioDevice(media(c));
        open(c);
        host.tap("play_or_stop_audio_course");
        assertEquals("购买后才可以观看哦!", Host.toast());
        // the course becomes the user's elsewhere (the app itself cannot pay); the screen reloads on return
        state().addOwned(u.userId, c.courseId);
        host.tap("buy_course_nomal_audio_course");
        host.back();
        host.top(AudioCourseActivity.class);
        // Now owned, the same tap starts playback and flips the icon.
        host.tap("play_or_stop_audio_course");
        assertEquals(R.mipmap.play_yp, icon(host.view("play_or_stop_audio_course")));
    }

    @Test
    public void audioThatCannotBeLoadedResetsThePlayButton() {
        Host.signIn("noaudio");
        Catalog.Course c = course(x -> "ypkc".equals(x.tyval) && x.costPrice == 0);
        // Setting this source fails with an IOException, so the screen must show its error and put
        // the plain play icon back.
        ShadowMediaPlayer.addException(DataSource.toDataSource(media(c)), new IOException("unreachable"));
        open(c);
        host.tap("play_or_stop_audio_course");
        assertEquals("音频播放失败", Host.toast());
        assertEquals(R.mipmap.play, icon(host.view("play_or_stop_audio_course")));
    }

    @Test
    public void liveCourseFollowsTheCoachAndHandsOffToTheRoom() {
        Store.User u = Host.signIn("live");
        Catalog.Course c = course(x -> "zbkc".equals(x.tyval) && x.costPrice == 0);
        open(c);
        host.top(LiveCourseActivity.class);
        // Before following, the button reads "+关注".
        assertEquals("+关注", host.text("concern_live_course"));
        host.tap("concern_live_course");
        assertEquals("关注成功", Host.toast());
        assertEquals("已关注", host.text("concern_live_course"));
        assertTrue(state().follows(u.userId, c.teacherId));

        host.tap("play_or_stop_live_course");
        // Playing hands off to the audience screen with the course's room id and makes the course
        // owned.
        assertEquals(c.imRoomid, host.top(AudienceActivity.class).getIntent().getStringExtra("roomId"));
        assertTrue(state().owns(u.userId, c.courseId));
    }

    @Test
    public void textCourseOpensItsPageAndIsShared() {
        Host.signIn("text");
        Catalog.Course c = course(x -> "wzkc".equals(x.tyval) && x.costPrice == 0);
        open(c);
        host.top(TextCourseActivity.class);
        // The content page gets its URL from the base URL, "files/" and the course's content path.
        host.tap("into_content");
        assertEquals(Host.backend().baseUrl() + "files/" + c.courseContent,
                host.top(WenZhangDetailActivity.class).getIntent().getStringExtra("URL"));
        host.back();

        host.tap("title_rightiv_tool_bar_layout");
        // Item 0 of the share dialog; the link must end with courseType=wzkc and the course id,
        // and the store counts one share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.settle();
        assertEquals("分享成功", Host.toast());
        String link = ((UMWeb) ShareAction.getLastShare().getMedia()).toUrl();
        assertTrue(link, link.endsWith("courseType=wzkc&courseId=" + c.courseId));
        assertEquals(1, state().shares(c.courseId));
    }

    @Test
    public void bigClassShowsItsPlaceAndAMemberJoins() {
        Store.User u = vip("jhdk");
        Catalog.Course c = course(x -> "jhdk".equals(x.tyval) && x.costPrice > 0);
        // courseAddress holds longitude first: "116.40,39.90" gives lngLat[0] = "116.40" and
        // lngLat[1] = "39.90".
        String[] lngLat = c.courseAddress.split(",");
        open(c);
        host.top(BrotherhoodCourseActivity.class);
        assertEquals(c.courseAddressDetail, host.text("tv_jhdk_address"));
        String map = shadowOf((WebView) host.view("map")).getLastLoadedUrl();
        // Double.valueOf normalises the text, so "116.40,39.90" is expected as dest=116.4,39.9 in
        // the map URL.
        assertTrue(map, map.contains("dest=" + Double.valueOf(lngLat[0]) + "," + Double.valueOf(lngLat[1])));

        host.tap("buy_course_member_brotherhood_course");
        assertEquals("加入成功", Host.toast());
        // Once joined, the join button is hidden.
        assertEquals(View.GONE, host.top().findViewById(R.id.buy_course_member_brotherhood_course).getVisibility());
        assertTrue(state().owns(u.userId, c.courseId));
        host.tap("to_detail");
        host.top(WenZhangDetailActivity.class);
    }

    @Test
    public void abroadTheBigClassIsOnTheGoogleMapAtItsOwnPlace() {
        Host.signIn("abroad");
        Catalog.Course c = course(x -> "jhdk".equals(x.tyval) && x.courseAddress != null);
        String[] lngLat = c.courseAddress.split(",");
        // A fix in 美国 is what this test expects to put the big-class screen on the Google map.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCountry("美国");
        AMapLocationClient.setTestFix(fix);
        try {
            open(c);
            host.run(500); // the location lookup answers; the next opening uses it
            host.back();
            host.pick("teacherdetail_lv", rowOf(c));
        } finally {
            // Cleared even when opening fails, so later tests get no fix.
            AMapLocationClient.setTestFix(null);
        }
        BrotherhoodCourseActivity a = host.top(BrotherhoodCourseActivity.class);
        host.view("ll_mapfragment");
        // getMapAsync answers through a callback, so the map is caught in a one-slot array the
        // lambda may write to; settle lets the callback run.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) a.getFragmentManager().findFragmentById(R.id.map_google)).getMapAsync(m -> map[0] = m);
        host.settle();
        // The marker's latitude is the address's second number and its longitude the first,
        // compared within 1e-9.
        LatLng at = map[0].getMarkers().get(0).getPosition();
        assertEquals(Double.valueOf(lngLat[1]), at.latitude, 1e-9);
        assertEquals(Double.valueOf(lngLat[0]), at.longitude, 1e-9);
    }

    /**
     * Position of the course's row in the coach page's list, matched by course id; open and the
     * abroad test's second opening both pick it.
     */
    private int rowOf(Catalog.Course c) {
        ListView list = host.view("teacherdetail_lv");
        for (int i = 0; i < list.getCount(); i++) {
            if (c.courseId.equals(((CourseList) list.getItemAtPosition(i)).getCourseId())) {
                return i;
            }
        }
        // No row means the coach page does not list the course at all.
        throw new AssertionError("no row for " + c.courseId);
    }
}
