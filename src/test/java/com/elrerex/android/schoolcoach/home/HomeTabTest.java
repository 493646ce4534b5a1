/*
 * Starts the tab activity as a signed-in user and checks the home tab against the backend catalog.
 * It covers the featured-coach and live grids, banner routing, pull to refresh, the screens each
 * entry opens, daily check-in, the VIP purchase dialog and a coach's live centre. Tests drive
 * screens only through the shared Host and read expectations from the catalog, HomeState and the
 * store, so both sides see the same data. The helpers opens and check wrap a tap with the return
 * to the home tab or the settling that the next step needs.
 */
package com.elrerex.android.schoolcoach.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.model.JaoTouBean;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.BrotherhoodCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.ActivityVipGood;
import com.elrerex.android.schoolcoach.ui.home.BusinessModelActivity;
import com.elrerex.android.schoolcoach.ui.home.HomeLiveActivity;
import com.elrerex.android.schoolcoach.ui.home.LakesInLinveActivity;
import com.elrerex.android.schoolcoach.ui.home.PunchActivity;
import com.elrerex.android.schoolcoach.ui.home.SearchActivity;
import com.elrerex.android.schoolcoach.ui.home.StartLiveActivity;
import com.elrerex.android.schoolcoach.ui.home.WZListActivity;
import com.elrerex.android.schoolcoach.ui.home.YPListActivity;
import com.elrerex.android.schoolcoach.ui.home.ZXListActivity;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchLtcList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityJHDKCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityVideoCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ZBListActivity;
import com.elrerex.android.schoolcoach.ui.home.detail.WenZhangDetailActivity;
import com.elrerex.android.schoolcoach.ui.home.famouscoach.ActivityTeacherCategory;
import com.elrerex.android.schoolcoach.ui.my.activationcode.ActivityActivationCode;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;
import com.elrerex.android.schoolcoach.ui.teacherdetail.ActivityTeacherDetail;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Catalog;
import backend.HomeState;
import backend.Store;

/** The home tab from the app's start with a signed-in user: its parts, check-in, VIP and the coach's live centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * JUnit makes a new instance per test method, so each test starts with its own host.
     */
    private final Host host = new Host();

    /**
     * Rebuilt from the backend's current store on every call, so it reflects what earlier steps
     * stored.
     */
    private static Catalog catalog() {
        return Catalog.of(Host.backend().store());
    }

    /**
     * Resolves the id inside the tab activity, which must be the top screen, rather than through
     * host.view.
     */
    private View homeView(String id) {
        return host.top(FragmentTabActivity.class).findViewById(Host.id(id));
    }

    /** Taps a radio button (its click handler is the group's change listener). */
    private void check(String id) {
        // performClick on the radio button triggers the group's change listener; settle then lets
        // the price text update before a test reads it.
        host.view(id).performClick();
        host.settle();
    }

    /** Runs a tap, checks the screen it opened and goes back to the home tab; gives the opened screen. */
    private Activity opens(Runnable tap, Class<? extends Activity> screen) {
        // The opened screen is read before going back, so the caller still gets the activity for
        // its intent checks.
        tap.run();
        Activity a = host.top(screen);
        host.back();
        // Confirming the home tab is on top again gives each call the same starting point for the
        // next tap.
        host.top(FragmentTabActivity.class);
        return a;
    }

    @Test
    public void homeTabShowsTheServersListsAndRefreshes() throws Exception {
        Host.signIn("home");
        host.start(FragmentTabActivity.class);
        // Featured coaches in catalog order; the grid is expected to show the first four in the
        // same order.
        List<Catalog.Teacher> featured = catalog().teachers(t -> t.featured);
        AdapterView<?> coaches = host.view("gv_jiaotou");
        assertEquals(4, coaches.getCount());
        // Position 3 is the last of the four cells, so this also checks that the order holds to
        // the end.
        assertEquals(featured.get(3).userId, ((JaoTouBean.DataBean) coaches.getItemAtPosition(3)).getUserId());
        AdapterView<?> live = host.view("item_right_gridview_pro");
        assertEquals(4, live.getCount());
        // The live grid's first cell must be the catalog's first live course.
        assertEquals(catalog().liveCourses().get(0).courseId,
                ((SearchLtcList.DataBean) live.getItemAtPosition(0)).getCourseId());

        // Each banner slide opens what its linkType names.
        List<Catalog.Banner> banners = catalog().banners("1");
        for (int i = 0; i < banners.size(); i++) {
            Catalog.Banner b = banners.get(i);
            Gestures.tapSlide(host, "banner", i);
            Activity a = host.top();
            // For example, a banner with linkType 5 must open VideoCourseActivity with its
            // detailId as courseId. linkType 7 opens the article screen by URL, and 2 opens a
            // coach. Types other than 2, 4, 5, 6 and 7 fall to BrotherhoodCourseActivity.
            switch (b.linkType) {
                case 2:
                    assertSame(ActivityTeacherDetail.class, a.getClass());
                    assertEquals(b.detailId, a.getIntent().getStringExtra("TeacherId"));
                    break;
                case 7:
                    assertSame(WenZhangDetailActivity.class, a.getClass());
                    assertTrue(a.getIntent().getStringExtra("URL").endsWith("files/" + b.detailId));
                    break;
                default:
                    Class<?> detail = b.linkType == 4 ? AudioCourseActivity.class : b.linkType == 5
                            ? VideoCourseActivity.class : b.linkType == 6 ? LiveCourseActivity.class
                            : BrotherhoodCourseActivity.class;
                    assertSame(detail, a.getClass());
                    assertEquals(b.detailId, a.getIntent().getStringExtra("courseId"));
            }
            // Returning to the home tab before the next slide keeps the banner being swiped on the
            // visible screen.
            host.back();
            host.top(FragmentTabActivity.class);
        }

        // Pull to refresh loads everything again, with no rows twice.
        int served = Host.backend().served();
        host.pull("home_refresh", true);
        // More requests served shows the pull reached the backend instead of reusing the lists
        // already shown.
        assertTrue(Host.backend().served() > served);
        assertEquals(4, ((AdapterView<?>) host.view("gv_jiaotou")).getCount());
        assertEquals(4, ((AdapterView<?>) host.view("item_right_gridview_pro")).getCount());
    }

    /** How far the ScrollView around that view is scrolled. */
    private int scrolled(String id) {
        // Walks up the parents until it finds a ScrollView. The view must sit inside one, or the
        // walk reaches a parent that is not a View and fails.
        View v = host.view(id);
        while (!(v instanceof ScrollView)) {
            v = (View) v.getParent();
        }
        return v.getScrollY();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device, in touch mode: a list that fills may take the focus
    public void pagesWithListsOpenAtTheirTop() {
        Host.signIn("top");
        host.start(FragmentTabActivity.class);
        // The home tab's scroll position must still be 0 after its lists have loaded.
        assertEquals(0, scrolled("banner"));
        // Switches tabs by their label text; the other tab's page must also open at its top.
        host.tapText("学习");
        assertEquals(0, scrolled("haibao_bg"));
        host.tapText("首页");
        host.tap("home_audio");
        host.top(ActivityVideoCourseList.class);
        // The video list must have rows before the scroll check, since only a list that fills
        // could take the focus and scroll the page.
        assertTrue(((AdapterView<?>) host.view("videocourse_lv")).getCount() > 0);
        assertEquals(0, scrolled("videocourse_imgtop"));
    }

    @Test
    public void homeTabLeadsToEachOfItsScreens() {
        Host.signIn("parts");
        host.start(FragmentTabActivity.class);
        opens(() -> host.tap("home_audio"), ActivityVideoCourseList.class);
        opens(() -> host.tap("home_zhibo"), ZBListActivity.class);
        opens(() -> host.tap("home_text"), WZListActivity.class);
        opens(() -> host.tap("home_yinpin"), YPListActivity.class);
        opens(() -> host.tap("home_search"), SearchActivity.class);
        // Grid cell 1 must open the second featured coach.
        Activity coach = opens(() -> host.pick("gv_jiaotou", 1), ActivityTeacherDetail.class);
        assertEquals(catalog().teachers(t -> t.featured).get(1).userId, coach.getIntent().getStringExtra("TeacherId"));
        opens(() -> host.tap("home_rl_jtmore"), ActivityTeacherCategory.class);
        // Both "more" links lead to the same coach category screen.
        opens(() -> host.tap("home_rl_more"), ActivityTeacherCategory.class);
        ViewGroup rows = host.view("home_layoutjianghu");
        // Children 0, 1 and 2 of the 江湖 row group each open a different list screen.
        opens(() -> host.tap(rows.getChildAt(0)), BusinessModelActivity.class);
        opens(() -> host.tap(rows.getChildAt(1)), ZXListActivity.class);
        opens(() -> host.tap(rows.getChildAt(2)), ActivityJHDKCourseList.class);
        Activity course = opens(() -> host.pick("item_right_gridview_pro", 2), LiveCourseActivity.class);
        assertEquals(catalog().liveCourses().get(2).courseId, course.getIntent().getStringExtra("courseId"));
        opens(() -> host.tap("home_rl_more_pro"), LakesInLinveActivity.class);
        // A user who is not a coach gets a toast and stays on the home tab.
        host.tap("fg_home_tv_beginlive");
        assertEquals("此功能仅对教头开放!", Host.toast());
        host.top(FragmentTabActivity.class);
    }

    @Test
    public void checkInOnceADayHidesTheButton() throws Exception {
        Store.User u = Host.signIn("punch");
        host.start(FragmentTabActivity.class);
        // The check-in marker is looked up in the home activity and shows before the day's
        // check-in.
        assertEquals(View.VISIBLE, homeView("iv").getVisibility());
        host.touch(host.view("fl_daka"));
        host.top(PunchActivity.class);
        host.tap("iv_sign");
        assertEquals("打卡成功！", Host.toast());
        // HomeState confirms the backend stored today's check-in for this user, not just the
        // toast.
        assertTrue(HomeState.of(Host.backend().store()).signedToday(u.userId));
        Thread.sleep(2200); // the screen closes after 2 s of wall-clock time (an Rx timer)
        host.settle();
        host.top(FragmentTabActivity.class);
        // Back on the home tab after a stored check-in, the marker is hidden.
        assertEquals(View.GONE, homeView("iv").getVisibility());

        // A second check-in the same day is refused, stores no check-in time, and the button can be
        // tapped again.
        CacheHelper.putSignTime("");
        host.touch(host.view("fl_daka"));
        host.top(PunchActivity.class);
        host.tap("iv_sign");
        host.top(PunchActivity.class);
        assertEquals("", CacheHelper.getSignTime());
        // The sign button stays clickable after the refusal, so it can be tapped again.
        assertTrue(host.view("iv_sign").isClickable());
        assertEquals("打卡成功！", Host.toast()); // no new toast
    }

    @Test
    public void vipDialogPaysTheChosenPlanAndLeadsToBenefitsAndCodes() {
        Host.signIn("vip");
        host.start(FragmentTabActivity.class);
        host.touch(host.view("fl_vip"));
        // Touching the VIP frame opens the plan dialog, which first shows the yearly price from
        // the catalog's plan "2".
        assertEquals(catalog().vipPlan("2").config_value + "元/年", host.text("vip_anount"));
        // Picking the monthly option must change the shown price before buying.
        check("vipbuy_month");
        assertEquals("98元/月", host.text("vip_anount"));
        host.tap("vip_buy");
        ActivityOrderPay pay = host.top(ActivityOrderPay.class);
        assertEquals(980.0, pay.getIntent().getDoubleExtra(ActivityOrderPay.KEYAMOUNT, 0), 0.001);
        // The pay screen is told the order comes from VIP, with teacher id "1".
        assertEquals("vip", pay.getIntent().getStringExtra(ActivityOrderPay.KEYSOURCE));
        assertEquals("1", pay.getIntent().getStringExtra(ActivityOrderPay.KEYTEACHERID));
        assertEquals("¥ 98.00", host.text("orderpay_price"));
        host.back();

        host.touch(host.view("fl_vip"));
        check("vipbuy_forever");
        assertEquals("1998元/永久", host.text("vip_anount"));
        // The benefits link opens its screen; opens returns to the home tab, so the VIP frame is
        // touched again for the next link.
        opens(() -> host.tap("layout_vipgood"), ActivityVipGood.class);
        host.touch(host.view("fl_vip"));
        // The activation-code link; confirming a card number and password is expected to leave the
        // code screen open.
        host.tap("jihuoma");
        host.top(ActivityActivationCode.class);
        host.type("code_account", "CARD-0001");
        host.type("code_password", "123456");
        host.tap("code_btnconfirm");
        host.top(ActivityActivationCode.class); // the replacement issues no cards
        host.back();

        // A VIP member has no VIP button.
        Store.User member = Host.newUser("member");
        member.userIdentity = 2;
        Host.signIn(member);
        host.start(FragmentTabActivity.class);
        assertEquals(View.GONE, homeView("fl_vip").getVisibility());
    }

    @Test
    public void coachLiveCentreListsOwnCoursesAndShares() {
        // Signs in as the stored coach account so the begin-live entry opens the live centre
        // instead of showing the toast.
        Host.signIn(Host.backend().store().userByName("coach01"));
        host.start(FragmentTabActivity.class);
        host.tap("fg_home_tv_beginlive");
        host.top(HomeLiveActivity.class);
        // The coach's own video courses: teacherId t01, zbType sp, any liveState but 2, in catalog
        // order.
        List<Catalog.Course> video = catalog().courses(c -> "t01".equals(c.teacherId) && "sp".equals(c.zbType)
                && c.liveState != 2);
        assertEquals(video.size(), ((AdapterView<?>) host.view("lv_mv")).getCount());
        host.pick("lv_mv", 0);
        host.top(StartLiveActivity.class);
        // The first row hands its course on, so the start screen shows that course's intro.
        assertEquals(video.get(0).courseIntro, host.text("tv_innertext"));
        host.tap("startlive_share");
        // Sharing shows a chooser dialog; clicking its first item starts the share, and the last
        // share's web media is read next.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        host.settle();
        UMWeb web = (UMWeb) ShareAction.getLastShare().getMedia();
        // The shared link ends with the live course type and the chosen course's id, and its title
        // is the course title.
        assertTrue(web.toUrl().endsWith("courseType=zbkc&courseId=" + video.get(0).courseId));
        assertEquals(video.get(0).courseTitle, web.getTitle());
        host.tap("startlive_back");

        // The audio tab loads on its own and hands the course on as well.
        ((android.support.v4.view.ViewPager) host.view("live_viewpager")).setCurrentItem(1);
        // Settling lets the audio tab load its list after the page change.
        host.settle();
        List<Catalog.Course> audio = catalog().courses(c -> "t01".equals(c.teacherId) && "yp".equals(c.zbType)
                && c.liveState != 2);
        assertEquals(audio.size(), ((AdapterView<?>) host.view("lv_audio")).getCount());
        host.pick("lv_audio", 0);
        // The audio row must pass its own course id to the start screen.
        assertEquals(audio.get(0).courseId, host.top(StartLiveActivity.class).getIntent().getStringExtra("courseId"));
    }
}
