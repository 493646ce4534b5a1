/*
 * Robolectric tests of the start screen's learn tab and the screens its today, recommend and
 * report pages open. Each test seeds the backend store through CourseState (owned courses,
 * progress reports, shares) or Catalog, signs in and opens the tab with openLearn, then walks the
 * UI through the Host and checks what appears against the same store. Media is faked: a @Before
 * hook gives every MediaPlayer source a nine-second length, and host.run advances the clock, so
 * playback positions and end-of-course reports show up as seconds in the store. The pages share
 * view ids, so lookups go through in(page, id).
 */
package com.elrerex.android.schoolcoach.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.live.AudienceActivity;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.FamousTeacher;
import com.elrerex.android.schoolcoach.model.GoodsBean;
import com.elrerex.android.schoolcoach.model.TodayGoodWen;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.BrotherhoodCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.TextCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.detail.WenZhangDetailActivity;
import com.elrerex.android.schoolcoach.ui.learn.bean.StudioTodayList;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodCoachList;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodCourseList;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodProductList;
import com.elrerex.android.schoolcoach.ui.learn.recommend.BigImgActivity;
import com.elrerex.android.schoolcoach.ui.learn.report.ActivityMedalList;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityGoodTodayDetail;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityGoodTodayList;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityLearnDetail;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityLearnList;
import com.elrerex.android.schoolcoach.ui.learn.today.AllTodayCourseActivity;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityNoAnswerDetail;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityAbout;
import com.elrerex.android.schoolcoach.ui.teacherdetail.ActivityTeacherDetail;
import com.elrerex.android.schoolcoach.widget.PPColumn;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.Catalog;
import backend.CourseState;
import backend.Store;

/** The learn tab (tab 1 of the app's start screen) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LearnTabTest {

    /**
     * Course type code to the detail screen a picked row of that type should open; filled once by
     * the static block and read when tests compare host.top().getClass().
     */
    private static final Map<String, Class<?>> DETAIL = new HashMap<>();

    static {
        DETAIL.put("spkc", VideoCourseActivity.class);
        DETAIL.put("ypkc", AudioCourseActivity.class);
        DETAIL.put("wzkc", TextCourseActivity.class);
        DETAIL.put("zbkc", LiveCourseActivity.class);
        DETAIL.put("jhdk", BrotherhoodCourseActivity.class);
    }

    private final Host host = new Host();

    /** The device plays any audio address as 9 s of sound. */
    @Before
    public void audio() {
        // MediaInfo(9000, 0) gives a 9000 ms duration and no preparation delay, so run(9500) in
        // the audio test carries playback past its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(9000, 0));
    }

    private static Catalog catalog() {
        return Catalog.of(Host.backend().store());
    }

    /**
     * Per-user course state over the same store: owned courses, progress reports and shares,
     * written before the screens load and read back after they report.
     */
    private static CourseState courses() {
        return CourseState.of(Host.backend().store());
    }

    /**
     * First catalogue course matching p; throws IndexOutOfBoundsException when none matches, so
     * the seed must hold each kind a test asks for.
     */
    private static Catalog.Course course(Predicate<Catalog.Course> p) {
        return catalog().courses(p).get(0);
    }

    /** Signs in and opens the learn tab of the start screen (Robolectric's TabHost takes no taps on its tabs). */
    private Store.User openLearn(Store.User u) {
        // Signing in before start lets the tab screen load this user's data on its first requests.
        Host.signIn(u);
        host.start(FragmentTabActivity.class);
        ((TabHost) host.top().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Lets the requests started by the tab switch finish before the caller asserts anything.
        host.settle();
        return u;
    }

    /** The view with that id in the learn page with root `page` (the pages share ids). */
    @SuppressWarnings("unchecked")
    private <T extends View> T in(String page, String id) {
        // Searches only under the page root, since host.view(id) alone could find the same id on
        // another page.
        return (T) host.view(page).findViewById(Host.id(id));
    }

    private void pick(AdapterView<?> list, int position) {
        // Idling the main looper lets the adapter lay out its children; without it
        // getChildAt(position) can be null and the click would have no view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The position doubles as the row id passed to the listener.
        list.performItemClick(list.getChildAt(position), position, position);
        host.settle();
    }

    /** The pages of a banner. */
    private static ViewPager slides(View banner) {
        // Follows only each group's first child and returns the first ViewPager met; a pager off
        // that chain is not found and an AssertionError is thrown.
        for (View v = banner; v instanceof ViewGroup; v = ((ViewGroup) v).getChildAt(0)) {
            if (v instanceof ViewPager) {
                return (ViewPager) v;
            }
        }
        throw new AssertionError("no pages in " + banner);
    }

    @Test
    public void learnTabShowsTodayAndReloadsThePageChosen() {
        Store.User u = openLearn(Host.newUser("tab"));
        TabLayout tabs = host.view("tab_learn");
        assertEquals(3, tabs.getTabCount());
        assertEquals("今日", tabs.getTabAt(0).getText());
        assertEquals("推荐", tabs.getTabAt(1).getText());
        assertEquals("报告", tabs.getTabAt(2).getText());
        // today's poster, dated today
        assertEquals(LocalDate.now().toString(), host.text("fg_tv_today_two"));
        assertFalse(host.text("fg_tv_today_one").isEmpty());
        host.tapText("报告");
        assertEquals(2, ((ViewPager) host.view("learn_viewpager")).getCurrentItem());
        assertEquals(u.userName, host.text("report_username"));
        // With no progress reported the total learning time is zero minutes.
        assertEquals("学习总时长:0分钟", host.text("report_learntime"));
        // choosing the page again asks the server again
        courses().report(u.userId, course(c -> true).courseId, 120, false);
        host.tapText("今日");
        // Going back to 今日 must reload, not append: the grid still holds three cells.
        assertEquals("each item once", 3, ((AdapterView<?>) in("learn_today", "gv_one")).getCount());
        host.tapText("报告");
        assertEquals("学习总时长:2分钟", host.text("report_learntime"));
    }

    @Test
    public void leavingAPageRightAfterPullingItToRefresh() {
        Store.User u = openLearn(Host.newUser("leave"));
        ViewPager pages = host.view("learn_viewpager");
        // the report page, two pages away, takes the place of today's before its refresh runs
        host.drag("learn_today", true);
        pages.setCurrentItem(2, false);
        host.run(700);
        assertEquals(u.userName, host.text("report_username"));
        // and back
        host.drag("report_refresh", true);
        pages.setCurrentItem(0, false);
        host.run(700);
        // The reverse case: a refresh started on the report page must not break the today grid,
        // which still has three cells.
        assertEquals(3, ((AdapterView<?>) in("learn_today", "gv_one")).getCount());
    }

    @Test
    public void todayPageListsAndItsMoreScreens() {
        Store.User u = Host.newUser("today");
        // A free audio course is owned without buying and becomes the only entry of the
        // today-learning grid gv_two.
        Catalog.Course owned = course(c -> "ypkc".equals(c.tyval) && c.costPrice == 0);
        courses().addOwned(u.userId, owned.courseId);
        openLearn(u);

        // today's courses: three, none the user studies; a cell opens the course's screen
        AdapterView<?> todayGrid = in("learn_today", "gv_one");
        assertEquals(3, todayGrid.getCount());
        StudioTodayList.DataBean.TodayrecomlistBean first =
                (StudioTodayList.DataBean.TodayrecomlistBean) todayGrid.getItemAtPosition(0);
        pick(todayGrid, 0);
        // The cell's type decides the screen, looked up in DETAIL, and its id goes as "courseId".
        assertEquals(DETAIL.get(first.getTyval()), host.top().getClass());
        assertEquals(first.getCourseId(), host.top().getIntent().getStringExtra("courseId"));
        host.back();

        // all of today's courses: a page of ten the user does not study yet
        host.tap(in("learn_today", "rl_more_one"));
        host.top(AllTodayCourseActivity.class);
        assertEquals("今日课程", host.text("title_tv"));
        AdapterView<?> all = host.view("normal_list");
        assertEquals(10, all.getCount());
        for (int i = 0; i < all.getCount(); i++) {
            // A null progress means no report exists for that user and course, so each of the ten
            // rows is a course not yet studied.
            assertNull(courses().progress(u.userId, ((CourseList) all.getItemAtPosition(i)).getCourseId()));
        }
        host.back();

        // today's learning: the user's course, opened in the learning detail
        AdapterView<?> learning = in("learn_today", "gv_two");
        assertEquals(owned.courseTitle, ((StudioTodayList.DataBean.CourseOrderListBean) learning.getItemAtPosition(0)).getCourseTitle());
        host.tap(in("learn_today", "rl_two"));
        host.top(ActivityLearnList.class);
        AdapterView<?> list = host.view("course_listview");
        int row = 0;
        // Finds the owned course's row; if it is absent the loop runs past the end and
        // getItemAtPosition throws.
        while (!owned.courseId.equals(((CourseList) list.getItemAtPosition(row)).getCourseId())) {
            row++;
        }
        host.pick("course_listview", row);
        host.top(ActivityLearnDetail.class);
        assertEquals(owned.courseTitle, host.text("learndetail_notice"));
        host.back();
        // Two backs: from the learning detail to the list, then from the list to the learn tab.
        host.back();

        // quality courses of today
        host.tap(in("learn_today", "rl_four"));
        host.top(ActivityGoodCourseList.class);
        list = host.view("normal_list");
        assertTrue(list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            // Every row of the today quality list must be a catalogue course flagged todayGood.
            assertTrue(catalog().course(((CourseList) list.getItemAtPosition(i)).getCourseId()).todayGood);
        }
    }

    @Test
    public void goodArticlesListAndReader() {
        openLearn(Host.newUser("articles"));
        AdapterView<?> grid = in("learn_today", "gv_three");
        assertEquals(3, grid.getCount());
        host.tap(in("learn_today", "rl_three"));
        host.top(ActivityGoodTodayList.class);
        AdapterView<?> list = host.view("normal_list");
        // The grid shows three articles, the list every catalogue article, and row 1 of both is
        // the same title.
        assertEquals(catalog().articles.size(), list.getCount());
        TodayGoodWen wen = (TodayGoodWen) list.getItemAtPosition(1);
        assertEquals(((StudioTodayList.DataBean.GoodArticleListBean) grid.getItemAtPosition(1)).getTitle(),
                wen.getTitle());
        host.pick("normal_list", 1);
        host.top(ActivityGoodTodayDetail.class);
        assertEquals(wen.getTitle(), host.text("title_tv"));
        WebView web = ((ProgressWebView) host.view("progressWebView")).getWebView();
        // The shadow WebView records the last URL loaded, which must be the article's content URL.
        assertEquals(wen.getContentUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(wen.getContentUrl().startsWith(Host.backend().baseUrl() + "files/article.html"));
    }

    @Test
    public void audioCoursePlaysFromTheBottomButtonAndReportsItsEnd() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created so the test can take the newest, the one the learning
        // detail made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Store.User u = Host.newUser("audio");
        Catalog.Course c = course(x -> "ypkc".equals(x.tyval) && x.costPrice == 0);
        courses().addOwned(u.userId, c.courseId);
        openLearn(u);
        pick(in("learn_today", "gv_two"), 0);
        host.top(ActivityLearnDetail.class);
        assertEquals(catalog().teacher(c.teacherId).realName, host.text("team_username"));
        assertEquals(View.VISIBLE, host.view("learndetail_btnbottom").getVisibility());

        // The bottom button toggles: the first tap plays, the second pauses, the third resumes,
        // and run(9500) passes the 9 s length so playback stops at completion.
        host.tap("learndetail_btnbottom");
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        host.tap("learndetail_btnbottom");
        assertFalse(player.isPlaying());
        host.tap("learndetail_btnbottom");
        host.run(9500);
        assertFalse(player.isPlaying());
        // leaving reports the end with the audio's position
        host.back();
        CourseState.Progress p = courses().progress(u.userId, c.courseId);
        assertTrue(p.finished);
        // seeTime is in whole seconds: the 9000 ms end position is reported as 9.
        assertEquals(9, p.seeTime);
    }

    @Test
    public void videoCourseResumesWhereTheUserLeftAndOffersTheQuiz() {
        Store.User u = Host.newUser("video");
        // A paid video course whose ktYnFlag is 1, the case in which finishing playback offers the
        // quiz dialog confirmed with 确定.
        Catalog.Course c = course(x -> "spkc".equals(x.tyval) && x.costPrice > 0 && x.ktYnFlag == 1);
        courses().addOwned(u.userId, c.courseId);
        openLearn(u);
        pick(in("learn_today", "gv_two"), 0);
        GSYVideoPlayer player = host.view("detail_player");
        assertEquals(Host.backend().baseUrl() + "files/" + c.media, player.getUrl());
        host.tap(player.getStartButton());
        host.run(5000);
        host.back();
        // Five seconds of play (run(5000)) are reported on leaving as seeTime 5, not finished.
        assertEquals(5, courses().progress(u.userId, c.courseId).seeTime);
        assertFalse(courses().progress(u.userId, c.courseId).finished);

        pick(in("learn_today", "gv_two"), 0);
        player = host.view("detail_player");
        host.tap(player.getStartButton());
        // The second opening resumes at or after the saved 5000 ms.
        assertTrue(player.getCurrentPositionWhenPlaying() >= 5000);
        // Completion is triggered directly instead of playing the video to its end.
        player.onAutoCompletion();
        host.settle();
        host.tapText("确定");
        // The quiz screen gets the course id under "CourseTopicId".
        assertEquals(c.courseId, host.top(ActivityNoAnswerDetail.class).getIntent().getStringExtra("CourseTopicId"));
        // watched to the end: the report on leaving says so
        assertTrue(courses().progress(u.userId, c.courseId).finished);
    }

    @Test
    public void liveCourseHandsOverToTheAudienceAndTextCourseOpensItsPage() {
        Store.User u = Host.newUser("live");
        Catalog.Course live = course(x -> "zbkc".equals(x.tyval));
        Catalog.Course text = course(x -> "wzkc".equals(x.tyval));
        courses().addOwned(u.userId, live.courseId);
        courses().addOwned(u.userId, text.courseId);
        openLearn(u);
        // the user's courses, newest first: the text course, then the live one
        pick(in("learn_today", "gv_two"), 1);
        host.tap("learndetail_btnbottom");
        assertEquals(live.imRoomid, host.top(AudienceActivity.class).getIntent().getStringExtra("roomId"));
        host.back();
        host.back();

        pick(in("learn_today", "gv_two"), 0);
        host.tap("learndetail_btnbottom");
        String url = host.top(WenZhangDetailActivity.class).getIntent().getStringExtra("URL");
        // The text course's page is the backend base, "files/" and the course's courseContent.
        assertEquals(Host.backend().baseUrl() + "files/" + text.courseContent, url);
    }

    @Test
    public void paidAudioUnboughtHasNoAddress() {
        Store.User u = Host.newUser("unpaid");
        Catalog.Course c = course(x -> "ypkc".equals(x.tyval) && x.costPrice > 0);
        // A progress report gives the user this paid audio course without owning it; opening its
        // learning detail directly must then show 音频地址无效 instead of an address.
        courses().report(u.userId, c.courseId, 30, false);
        Host.signIn(u);
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityLearnDetail.class)
                .putExtra("courseId", c.courseId).putExtra("type", "ypkc"));
        assertEquals("音频地址无效", Host.toast());
    }

    @Test
    public void recommendPageAndItsLists() throws Exception {
        openLearn(Host.newUser("recommend"));
        host.tapText("推荐");
        // the banner holds the learn banners; a slide opens what it links
        ViewPager slides = slides(in("learn_tuijian", "recommend_banner"));
        // The recommend banner has one page per learn banner of group "2", and no page may carry a
        // bare "1" caption.
        assertEquals(catalog().banners("2").size(), slides.getAdapter().getCount());
        assertFalse("no placeholder captions", host.screen().contains("TextView \"1\""));
        Catalog.Banner b = catalog().banners("2").get(0);
        // Tapping the first page opens the screen of the first group-"2" banner, identified by its
        // detailId under "courseId".
        host.tap(slides.getChildAt(0));
        assertEquals(b.detailId, host.top().getIntent().getStringExtra("courseId"));
        host.back();

        // the first elite coach's card
        TextView name = in("learn_tuijian", "recoment_title");
        host.tap(in("learn_tuijian", "t_rl_one"));
        String coach = host.top(ActivityTeacherDetail.class).getIntent().getStringExtra("TeacherId");
        assertEquals(catalog().teacher(coach).realName, name.getText().toString());
        host.back();

        host.tap(in("learn_tuijian", "rl_two"));
        host.top(ActivityGoodCoachList.class);
        AdapterView<?> list = host.view("normal_list");
        // The elite-coach list starts with the coach on the card and holds every teacher flagged
        // recommended.
        assertEquals(coach, ((FamousTeacher) list.getItemAtPosition(0)).getUserId());
        assertEquals(catalog().teachers(t -> t.recommended).size(), list.getCount());
        host.back();

        host.tap(in("learn_tuijian", "rl_one"));
        host.top(ActivityGoodCourseList.class);
        list = host.view("normal_list");
        CourseList row = (CourseList) list.getItemAtPosition(0);
        // The first row of the recommend course list must be a catalogue course flagged
        // recommended.
        assertTrue(catalog().course(row.getCourseId()).recommended);
        host.pick("normal_list", 0);
        assertEquals(DETAIL.get(row.getTyval()), host.top().getClass());
        host.back();
        host.back();

        // quality goods: paid courses, four a page, more on pulling up
        host.tap(in("learn_tuijian", "rl_three"));
        host.top(ActivityGoodProductList.class);
        list = host.view("goodproduct_list");
        // Four goods per page: the first load gives 4, a pull up gives 8, and row 5 comes from the
        // second page with a nonzero price.
        assertEquals(4, list.getCount());
        host.pull("goodproduct_refresh", false);
        assertEquals(8, list.getCount());
        GoodsBean.DataBean good = (GoodsBean.DataBean) list.getItemAtPosition(5);
        assertTrue(good.getCostPrice() > 0);
        host.pick("goodproduct_list", 5);
        assertEquals(good.getCourseId(), host.top().getIntent().getStringExtra("courseId"));
    }

    @Test
    public void reportShowsWhatTheUserDidAndOpensPointsAndMedals() throws Exception {
        Store.User u = Host.newUser("report");
        Store.User friend = Host.newUser("friend");
        // Setting commendname to u's userName makes friend count as invited by u, the one friend
        // in the points total.
        friend.commendname = u.userName;
        Catalog.Course done = course(x -> "ypkc".equals(x.tyval));
        Catalog.Course started = course(x -> "spkc".equals(x.tyval));
        courses().report(u.userId, done.courseId, 600, true);
        courses().report(u.userId, started.courseId, 125, false);
        courses().shared(u.userId, started.courseId);
        openLearn(u);
        host.tapText("报告");

        assertEquals(u.userName, host.text("report_username"));
        // 600 s finished plus 125 s unfinished is 725 s, shown as 12 minutes 5 seconds.
        assertEquals("学习总时长:12分钟5秒", host.text("report_learntime"));
        // 1 course x 10 + 12 minutes x 0.5 + 1 share x 5 + 1 friend x 20 = 41 of the 50 that 学士 needs
        assertEquals("41/50", host.text("topend"));
        assertEquals("学员", host.text("bottomstart"));
        assertEquals("学士", host.text("bottomend"));
        // finished courses, their coaches, shares, invited friends
        for (String bar : new String[] {"report_oneppcolumn", "report_twoppcolumn", "report_threeppcolumn", "report_fourppcolumn"}) {
            // PPColumn's value field is private, so it is read by reflection; each of the four
            // bars must hold 1.
            Field value = PPColumn.class.getDeclaredField("mValue");
            value.setAccessible(true);
            assertEquals(bar, 1, value.getInt(host.view(bar)));
        }
        AdapterView<?> list = host.view("report_bottomlist");
        // Both reported courses appear; they are keyed by id because their order is not asserted,
        // and viewFinishStatus is 1 for the finished one and 0 for the started one.
        assertEquals(2, list.getCount());
        Map<String, Integer> status = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            CourseList r = (CourseList) list.getItemAtPosition(i);
            status.put(r.getCourseId(), r.getViewFinishStatus());
        }
        assertEquals(Integer.valueOf(1), status.get(done.courseId));
        assertEquals(Integer.valueOf(0), status.get(started.courseId));

        host.tap("report_layoutprogressbar");
        // The points bar opens ActivityAbout titled 积分制度, and the medal layout a list of 13
        // medals.
        assertEquals("积分制度", host.top(ActivityAbout.class).getIntent().getStringExtra("title"));
        host.back();
        host.tap("report_layoutmedal");
        host.top(ActivityMedalList.class);
        assertEquals(13, ((AdapterView<?>) host.view("medal_lv")).getCount());
    }

    @Test
    public void bigImageScreenFromTheManifest() {
        Host.signIn("bigimg");
        String base = Host.backend().baseUrl() + "files/";
        host.start(new Intent(RuntimeEnvironment.getApplication(), BigImgActivity.class)
                .putStringArrayListExtra("IMG_URL", new ArrayList<>(Arrays.asList(base + "course1.png", base + "course2.png"))));
        host.top(BigImgActivity.class);
        View banner = host.view("big_img");
        assertEquals(2, slides(banner).getAdapter().getCount());
        // A long press on the banner shows the 长按 toast.
        host.hold(banner);
        assertEquals("长按", Host.toast());
    }
}
