/*
 * Drives the app's My tab end to end under Robolectric. Each test first seeds the backend Store
 * (users, courses, collects, follows, orders, credits) through Catalog, CourseState and
 * MyListsApi, then signs a user in with Host. It opens the tab through myTab and then taps, pulls
 * and picks views by their id names, asserting on the screen on top and on the Store afterwards.
 * The private helpers wrap Host lookups so that list rows and text columns can be compared as
 * plain lists of strings. The Store is reached statically through Host.backend(), so whatever a
 * test adds is read back from that same store.
 */
package com.elrerex.android.schoolcoach.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.my.activationcode.ActivityActivationCode;
import com.elrerex.android.schoolcoach.ui.my.address.ActivityAddress;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityAnswer;
import com.elrerex.android.schoolcoach.ui.my.backmoney.ActivityBackMoney;
import com.elrerex.android.schoolcoach.ui.my.clazz.ActivityClass;
import com.elrerex.android.schoolcoach.ui.my.coupon.ActivityCoupon;
import com.elrerex.android.schoolcoach.ui.my.course.ActivityCourse;
import com.elrerex.android.schoolcoach.ui.my.course.ActivityCourseMy;
import com.elrerex.android.schoolcoach.ui.my.favorite.ActivityFavorite;
import com.elrerex.android.schoolcoach.ui.my.follow.ActivityFollow;
import com.elrerex.android.schoolcoach.ui.my.friend.ActivityRequestFriend;
import com.elrerex.android.schoolcoach.ui.my.message.ActivityMsg;
import com.elrerex.android.schoolcoach.ui.my.order.ActivityOrder;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPayResult;
import com.elrerex.android.schoolcoach.ui.my.rights.ActivityAddRights;
import com.elrerex.android.schoolcoach.ui.my.rights.ActivityRightsDetail;
import com.elrerex.android.schoolcoach.ui.my.rights.ActivityRightsList;
import com.elrerex.android.schoolcoach.ui.my.rmb.ActivityBalance;
import com.elrerex.android.schoolcoach.ui.my.rmb.ActivityBalanceOut;
import com.elrerex.android.schoolcoach.ui.my.rmb.ActivityRbmOutDetail;
import com.elrerex.android.schoolcoach.ui.my.rmb.ActivityRecharge;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityAbout;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityHelp;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivitySettings;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityUserMsg;
import com.elrerex.android.schoolcoach.ui.my.team.ActivityTeam;
import com.elrerex.android.schoolcoach.ui.my.team.ActivityTwoList;
import com.elrerex.android.schoolcoach.ui.teacherdetail.ActivityTeacherDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Catalog;
import backend.CourseState;
import backend.MyListsApi;
import backend.Store;

/** The My tab and the screens it opens, from the app's start with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {

    /**
     * JUnit builds a new test instance for each test method, so every test drives its own Host.
     */
    private final Host host = new Host();

    // ---- the device's part ----

    /** The app's start with the user signed in, then the My tab (tab 2). */
    private FragmentTabActivity myTab() {
        // The cast relies on host.start returning the activity it started; the tab is reached with
        // the user already signed in by the calling test.
        FragmentTabActivity tabs = (FragmentTabActivity) host.start(FragmentTabActivity.class);
        // Tapping the label text switches tabs; the returned activity lets tests read tab views
        // even after other screens cover it.
        host.tapText("我的");
        return tabs;
    }

    /** Pulls to refresh (the layout adds its spinner) and checks that the spinner goes again. */
    private void refreshEnds(String id) {
        // The second argument is true here for a downward pull, the same flag tests pass to
        // host.pull for a refresh and false for loading more.
        host.drag(id, true);
        ViewGroup layout = host.view(id);
        View content = layout.getChildAt(0);
        // Two children means the layout added its spinner at index 1 beside the content at index
        // 0.
        assertEquals("the pull started a refresh", 2, layout.getChildCount());
        // Advances the scheduler 700 ms; the refresh and its animation must finish within that
        // time for the checks below to pass.
        host.run(700);
        assertFalse("the refresh ended", layout.getChildAt(1).isShown());
        // The content must be back at its resting offset of 0 once the spinner is gone.
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    /** Checks a radio tab (it has a change listener, no click listener). */
    private void tab(String id) {
        // performClick checks the radio button, which fires its change listener; settle then lets
        // the list load that follows finish.
        host.view(id).performClick();
        host.settle();
    }

    private boolean shown(Activity a, String id) {
        // Looks the view up on the given activity rather than on the top screen, so views of the
        // tab can be checked while another screen covers it.
        return a.findViewById(Host.id(id)).isShown();
    }

    private int rows(String listId) {
        // Counts adapter items, not laid-out child views, so rows scrolled off screen still count.
        return ((AdapterView<?>) host.view(listId)).getCount();
    }

    private String rowText(String listId, int i, String textId) {
        return ((TextView) host.inRow(listId, i, textId)).getText().toString();
    }

    private List<String> column(String listId, String textId) {
        List<String> out = new ArrayList<>();
        // rows is read again on each pass, so the count comes from the list as it stands when the
        // column is built.
        for (int i = 0; i < rows(listId); i++) {
            out.add(rowText(listId, i, textId));
        }
        return out;
    }

    private static Store store() {
        return Host.backend().store();
    }

    private static String title(String courseId) {
        // Titles are read from the catalogue so that assertions compare against the catalogue's
        // data instead of fixed text.
        return Catalog.of(store()).course(courseId).courseTitle;
    }

    /** A coach's own account: its user id is the catalogue coach's id. */
    private static Store.User coach(String teacherId) {
        Store.User u = new Store.User();
        // Using the catalogue coach id as the user id makes the account and that coach one and the
        // same, so the coach's own courses and followers belong to it.
        u.userId = teacherId;
        // System.nanoTime in the name keeps two accounts for the same coach id apart by name.
        u.userName = "coach-" + teacherId + "-" + System.nanoTime();
        u.password = "123456";
        // userType "1" is the value the first test pairs with the coach badge.
        u.userType = "1";
        return store().addUser(u);
    }

    // ---- one test per flow ----

    @Test
    public void myTabShowsTheUserRefreshesAndOpensEveryEntry() {
        Store.User u = Host.newUser("tab");
        // userType "1" is what makes the coach badge at the badge check below appear.
        u.userType = "1";
        Host.signIn(u);
        // One collect and two follows give the counts 1 and 2 checked below; nothing is owned, so
        // the course count is 0.
        CourseState.of(store()).collect(u.userId, "sp01", true);
        CourseState.of(store()).follow(u.userId, "t01", true);
        CourseState.of(store()).follow(u.userId, "t02", true);
        FragmentTabActivity tabs = myTab();

        assertEquals(u.userName, host.text("my_login_tv"));
        // Each counter reads as the number, a line break, then the label.
        assertEquals("0\n我的课程", host.text("my_coursetv"));
        assertEquals("1\n我的收藏", host.text("my_favoritetv"));
        assertEquals("2\n我的关注", host.text("my_followtv"));
        assertTrue("coach badge", shown(tabs, "my_img_teacher"));
        assertFalse(shown(tabs, "my_img_vip"));
        assertTrue("profile incomplete", shown(tabs, "my_redpoint"));
        assertTrue("unread mail", shown(tabs, "my_msg_redpoint"));
        assertEquals("V1.0", host.text("app_version"));

        // A pull asks for the user again: the server made them a VIP meanwhile.
        u.userType = "0";
        u.userIdentity = 2;
        host.pull("my_refresh", true);
        assertTrue(shown(tabs, "my_img_vip"));
        assertFalse(shown(tabs, "my_img_teacher"));
        // And a coach again: the VIP badge goes.
        u.userType = "1";
        host.pull("my_refresh", true);
        assertFalse(shown(tabs, "my_img_vip"));

        // Each pair is an entry's view id and the activity class it must open; two entries open
        // ActivityOrder.
        Object[][] entries = {{"my_img_userface", ActivityUserMsg.class}, {"my_imgset", ActivitySettings.class},
            {"my_imgmsg", ActivityMsg.class}, {"my_coursetv", ActivityCourseMy.class},
            {"my_favoritetv", ActivityFavorite.class}, {"my_followtv", ActivityFollow.class},
            {"myjoin_layoutorder", ActivityOrder.class}, {"my_nopay", ActivityOrder.class},
            {"my_backrmb", ActivityBackMoney.class}, {"my_layout_friend", ActivityRequestFriend.class},
            {"my_layout_rmb", ActivityBalance.class}, {"my_layout_team", ActivityTeam.class},
            {"my_layout_adress", ActivityAddress.class}, {"my_layout_rights", ActivityRightsList.class},
            {"my_layout_coupon", ActivityCoupon.class}, {"my_layout_activationcode", ActivityActivationCode.class},
            {"my_layout_answer", ActivityAnswer.class}, {"my_layout_class", ActivityClass.class},
            {"my_layout_help", ActivityHelp.class}, {"my_layout_pay", ActivityRecharge.class}};
        for (Object[] e : entries) {
            host.tap((String) e[0]);
            // The view id is the failure message, so a wrong screen names the entry that opened
            // it.
            assertEquals((String) e[0], e[1], host.top().getClass());
            host.back();
            // Confirms the tab is back on top, so every entry is tapped from the tab and not from
            // the screen before.
            host.top(FragmentTabActivity.class);
        }

        // Logging out (settings) leaves the tab logged out under the login screen, and its entries ask for a login.
        host.tap("my_imgset");
        host.tap("setting_btnlogout");
        // Logging out puts the login screen on top; the tab stays underneath and is read through
        // its own findViewById.
        host.top(ActivityLogin.class);
        assertEquals("登录/注册", ((TextView) tabs.findViewById(Host.id("my_login_tv"))).getText().toString());
        // The favourites count falls back to 0 once no user is signed in.
        assertEquals("0\n我的收藏", ((TextView) tabs.findViewById(Host.id("my_favoritetv"))).getText().toString());
        assertFalse("the mail dot goes out with the user", shown(tabs, "my_msg_redpoint"));
        // Clicks the tab's view directly instead of through host.tap, since the tab lies under the
        // login screen; a signed-out tap must lead to login again.
        tabs.findViewById(Host.id("my_coursetv")).performClick();
        host.settle();
        host.top(ActivityLogin.class);
    }

    @Test
    public void myCoursesListByStateCancelAndPayAnUnfinishedOrder() {
        // Signed in as the account of coach t02, whose own catalogue courses make up the default
        // list below.
        Store.User u = Host.signIn(coach("t02"));
        // An unpaid order (last argument false) for sp01 at 990 makes an unfinished row; sp05
        // added as owned makes a finished one.
        MyListsApi.courseOrdered(store(), u, Catalog.of(store()).course("sp01"), "CO-test-1", 990, false);
        CourseState.of(store()).addOwned(u.userId, "sp05");
        myTab();
        host.tap("my_coursetv");
        host.top(ActivityCourseMy.class);
        assertEquals("the coach's own courses", List.of(title("sp13"), title("wz04"), title("zb09")),
                column("course_listview", "item_mycoursetitle"));

        // The second tab lists bought courses: the unfinished order first, then the owned course.
        tab("coupon_nousable");
        assertEquals(List.of(title("sp01"), title("sp05")), column("course_listview", "item_mycoursetitle"));
        assertEquals(List.of("未完成", "已完成"), column("course_listview", "item_mycourstate"));

        // Pay the unfinished order: the pay screen gets the course and its price; the stand-in answers unpaid.
        host.tap(host.inRow("course_listview", 0, "item_mycoursepay"));
        // top returns the activity on top, here checked to be the pay screen, and its intent
        // carries what the row passed.
        Intent pay = host.top(ActivityOrderPay.class).getIntent();
        // The extra named KEYTEACHERID carries the course id here, not a coach id.
        assertEquals("sp01", pay.getStringExtra(ActivityOrderPay.KEYTEACHERID));
        assertEquals(990.0, pay.getDoubleExtra(ActivityOrderPay.KEYAMOUNT, 0), 0.001);
        // The amount 990 shows as 99.00: the screen divides by 10, the same ratio as 300 showing
        // as 30.00 in the recharge flow.
        assertEquals("¥ 99.00", host.text("orderpay_price"));
        host.tap("orderpay_btnpay");
        // Paying fails, so the order remains unpaid and both rows remain below.
        assertEquals("支付失败!", host.text("orderpay_resulttv"));
        host.back();

        host.top(ActivityCourseMy.class);
        assertEquals(2, rows("course_listview"));
        // Cancel on row 0 removes the unfinished sp01 order, leaving only sp05.
        host.tap(host.inRow("course_listview", 0, "item_mycoursecancel"));
        assertEquals("取消成功", Host.toast());
        assertEquals(List.of(title("sp05")), column("course_listview", "item_mycoursetitle"));
        // After the cancel, the Store's counts give mkNum as 1, the one owned course.
        assertEquals(1, MyListsApi.counts(store(), u.userId).get("mkNum"));

        // Row 0 is now sp05, a video course, so picking it opens VideoCourseActivity with its id.
        host.pick("course_listview", 0);
        assertEquals("sp05", host.top(VideoCourseActivity.class).getIntent().getStringExtra("courseId"));
    }

    @Test
    public void favouritesAndBothFollowListsWithPagingAndBadges() {
        Store.User u = Host.signIn(coach("t03"));
        CourseState cs = CourseState.of(store());
        // yp01 is collected before sp02, so newest first lists sp02, then yp01.
        cs.collect(u.userId, "yp01", true);
        cs.collect(u.userId, "sp02", true);
        // Follows coaches t04 to t14, eleven in all: the first page shows 10 of them and loading
        // more adds the eleventh.
        for (int i = 4; i <= 14; i++) {
            cs.follow(u.userId, String.format("t%02d", i), true);
        }
        Store.User vip = Host.newUser("fan-vip");
        vip.userIdentity = 2;
        Store.User fan = Host.newUser("fan");
        // Both users follow t03, the signed-in coach's own id, so they fill the list of who
        // follows this user; only the first has userIdentity 2.
        cs.follow(vip.userId, "t03", true);
        cs.follow(fan.userId, "t03", true);
        myTab();

        host.tap("my_favoritetv");
        assertEquals("newest first", List.of(title("sp02"), title("yp01")), column("course_listview", "item_coursetitle"));
        // Row 1 is yp01, which opens in AudioCourseActivity rather than the video screen.
        host.pick("course_listview", 1);
        assertEquals("yp01", host.top(AudioCourseActivity.class).getIntent().getStringExtra("courseId"));
        host.back();
        // Two backs: one leaves the audio screen, the other the favourites list, back to the tab.
        host.back();

        host.tap("my_followtv");
        host.top(ActivityFollow.class);
        assertEquals("who follows me", List.of(vip.userName, fan.userName), column("course_listview", "item_followname"));
        assertTrue("VIP follower", host.inRow("course_listview", 0, "item_followimgv").isShown());
        assertFalse(host.inRow("course_listview", 1, "item_followimgv").isShown());

        // Switches to the coaches this user follows; with newest first, t14 heads the list.
        tab("coupon_nousable");
        assertEquals(10, rows("course_listview"));
        assertEquals("newest first", Catalog.of(store()).teacher("t14").realName,
                rowText("course_listview", 0, "item_followname"));
        // Offline, load more fails; back online, it asks page 2 again.
        ConnectivityManager cm = (ConnectivityManager) host.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        // false pulls up to load more; offline, the list stays at 10 rows.
        host.pull("course_refresh", false);
        assertEquals(10, rows("course_listview"));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the same pull asks for page 2 again and brings the eleventh coach, t04, the
        // oldest follow.
        host.pull("course_refresh", false);
        assertEquals("load more asks page 2", 11, rows("course_listview"));
        assertEquals(Catalog.of(store()).teacher("t04").realName, rowText("course_listview", 10, "item_followname"));
        // Tapping row 10 opens the detail of t04, passed as the TeacherId extra.
        host.tap(host.row("course_listview", 10));
        assertEquals("t04", host.top(ActivityTeacherDetail.class).getIntent().getStringExtra("TeacherId"));
    }

    @Test
    public void balanceRechargeCreditHistoryRulesAndWithdraw() {
        Store.User u = Host.newUser("rmb");
        // The balance is set on the user object; the balance screen shows it as 350.00.
        u.money = 350;
        Host.signIn(u);
        // These credit calls add history entries: 500 with direction 1 and 150 with direction -1,
        // and the balance screen still shows 350.
        MyListsApi.credit(store(), u.userId, 500, 1, "充值");
        MyListsApi.credit(store(), u.userId, 150, -1, "购买课程：" + title("sp04"));
        myTab();
        host.tap("my_layout_rmb");
        assertEquals("350.00学分", host.text("banlance_price"));

        host.tap("title_righttv");
        assertEquals("学分制度", host.top(ActivityAbout.class).getIntent().getStringExtra("title"));
        host.back();

        host.tap("banlance_indetail");
        host.top(ActivityRbmOutDetail.class);
        // History lists newest first, so the 150 spend, added second, comes before the 500 top-up.
        assertEquals(List.of("购买课程：" + title("sp04"), "充值"), column("normal_list", "bankname"));
        assertEquals(List.of("- 150学分", "+ 500学分"), column("normal_list", "out_price"));
        host.back();

        host.tap("banlance_btnin");
        host.top(ActivityRecharge.class);
        host.type("rechargepay_input", "300");
        // 300 typed credits show as 30.00 in money, the same divide-by-10 ratio as the course
        // price.
        assertEquals("¥ 30.00", host.text("rechargepay_amount"));
        host.tap("recharge_btnpay");
        Intent pay = host.top(ActivityOrderPay.class).getIntent();
        // The source extra tells the pay screen this is a recharge; the amount extra carries
        // credits, 300, not the money figure.
        assertEquals("recharge", pay.getStringExtra(ActivityOrderPay.KEYSOURCE));
        assertEquals(300.0, pay.getDoubleExtra(ActivityOrderPay.KEYAMOUNT, 0), 0.001);
        host.tap("orderpay_btnpay");
        host.top(ActivityOrderPayResult.class);
        // The payment was not made, so the user's balance stays at 350.
        assertEquals("unpaid: no credits added", 350.0, u.money, 0.001);
        host.back();
        host.back();

        host.tap("banlance_btnout");
        host.top(ActivityBalanceOut.class);
        assertEquals("余额提现", host.text("title_tv"));
    }

    @Test
    public void teamShowsTheUserTheSecondLevelAndTheThirdLevelCount() {
        // signIn with a name both creates and signs in the user it returns.
        Store.User u = Host.signIn("lead");
        List<Store.User> second = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Store.User o = Host.newUser("member" + i);
            // Naming the lead as recommender makes each of these four users a second-level member.
            o.commendname = u.userName;
            second.add(o);
        }
        // Only the first member has userIdentity 2, so only its preview tile shows the badge
        // image.
        second.get(0).userIdentity = 2;
        // A user recommended by a second-level member is third level; the team screen only counts
        // these, giving 1.
        Host.newUser("third").commendname = second.get(1).userName;
        myTab();
        host.tap("my_layout_team");
        assertEquals(u.userName, host.text("team_username"));
        ViewGroup preview = host.view("team_layouttwolever");
        // The preview holds three of the four second-level members; the full list below holds all
        // four.
        assertEquals("three in the preview", 3, preview.getChildCount());
        assertEquals(second.get(0).userName,
                ((TextView) preview.getChildAt(0).findViewById(Host.id("user_name"))).getText().toString());
        assertTrue(preview.getChildAt(0).findViewById(Host.id("user_imgv")).isShown());
        assertFalse(preview.getChildAt(1).findViewById(Host.id("user_imgv")).isShown());
        assertEquals("总人数：1人", host.text("team_thirdnum"));

        host.tap("team_btntwomore");
        host.top(ActivityTwoList.class);
        assertEquals(4, rows("gridview_twolever"));
        assertEquals(second.get(3).userName, rowText("gridview_twolever", 3, "user_name"));
    }

    @Test
    public void activationCardIsRefusedWithTheServersMessage() {
        Host.signIn("card");
        myTab();
        host.tap("my_layout_activationcode");
        // The first confirm has an empty account, the second an account but no password, and the
        // third both fields filled; each gives its own toast.
        host.tap("code_btnconfirm");
        assertEquals("请输入激活账号", Host.toast());
        // Spaces around the account are accepted as input; the third confirm still gets the
        // server's refusal.
        host.type("code_account", "  CARD-001 ");
        host.tap("code_btnconfirm");
        assertEquals("请输入激活密码", Host.toast());
        host.type("code_password", "8888");
        host.tap("code_btnconfirm");
        assertEquals("激活账号或密码错误", Host.toast());
        // A refused card leaves the activation screen on top.
        host.top(ActivityActivationCode.class);
    }

    @Test
    public void invitePicturesShowAndALongPressSavesOne() {
        Store.User u = Host.signIn("invite");
        myTab();
        host.tap("my_layout_friend");
        ViewPager pager = host.view("requestfriend_viewpager");
        // The pager's adapter holds two invite pictures.
        assertEquals(2, pager.getAdapter().getCount());
        ImageView shown = (ImageView) pager.getChildAt(0);
        // Half a second for the first picture to load before checking it has a drawable.
        host.run(500);
        assertTrue("the picture loaded", shown.getDrawable() != null);
        // A long press on the pager offers a save option, chosen by its text.
        host.hold(pager);
        host.tapText("保存");
        host.run(500);
        assertTrue(Host.toast(), Host.toast().startsWith("保存成功"));
        // The save toast names a file that contains "inviter_" followed by the user's name.
        assertTrue(Host.toast().contains("inviter_" + u.userName));
    }

    @Test
    public void placeholderScreensOpenAndTheirRefreshEnds() {
        Host.signIn("stubs");
        myTab();
        host.tap("my_layout_rights");
        // The rights list shows 4 rows with no data seeded for this user.
        assertEquals(4, rows("normal_list"));
        refreshEnds("normal_refresh");
        host.tap("title_righttv");
        host.top(ActivityAddRights.class);
        host.back();
        host.pick("normal_list", 0);
        host.top(ActivityRightsDetail.class);
        host.back();
        host.back();

        host.tap("my_layout_coupon");
        // The coupon list shows 4 rows without a pull, so only its count is checked.
        assertEquals(4, rows("coupon_listview"));
        host.back();

        host.tap("my_layout_class");
        assertEquals("我的班级", host.text("title_tv"));
        refreshEnds("course_refresh");
        host.back();

        host.tap("my_backrmb");
        assertEquals(4, rows("normal_list"));
        refreshEnds("normal_refresh");
        host.back();

        // The old course list: nothing starts it, so it is opened as `am start` would.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityCourse.class)
                .putExtra(ActivityCourse.KEYCOURSE, ActivityCourse.KEYSOURSEMY));
        assertEquals("我的课程", host.text("title_tv"));
        assertEquals(4, rows("course_listview"));
        refreshEnds("course_refresh");
        // top checks the class on top and returns that activity; the assertion also requires it to
        // be non-null.
        assertNotEquals(null, host.top(ActivityCourse.class));
    }

    // ---- rules the flows rest on ----

    @Test
    public void anOrderPaidMeanwhileCannotBeCancelledAndOthersListsAreRefused() throws Exception {
        Store.User u = Host.signIn("rules");
        Catalog.Course c = Catalog.of(store()).course("sp03");
        // An unpaid order for sp03 at 490 shows as unfinished on the bought-courses tab.
        MyListsApi.courseOrdered(store(), u, c, "CO-rules", 490, false);
        myTab();
        host.tap("my_coursetv");
        tab("coupon_nousable");
        assertEquals(List.of("未完成"), column("course_listview", "item_mycourstate"));

        // Checkout paid it from credits meanwhile: cancelling is refused and the spend is in the history.
        MyListsApi.courseOrdered(store(), u, c, "CO-rules", 490, true);
        host.tap(host.inRow("course_listview", 0, "item_mycoursecancel"));
        // The cancel is refused because the order is already paid; the row stays until a refresh.
        assertEquals("取消失败", Host.toast());
        host.pull("course_refresh", true);
        assertEquals(List.of("已完成"), column("course_listview", "item_mycourstate"));
        // The credit history now holds the 490 spend, read straight from the endpoint.
        assertTrue(Host.post("app/getrmbdetail", "userId", u.userId).contains("\"account\":\"490\""));

        String other = Host.newUser("other").userId;
        // Each of these list endpoints is asked for another user's data while "rules" is signed
        // in; the same extra parameters go to every path.
        for (String path : new String[] {"app/getmycorselist", "app/getmyfavotite", "app/getmyfollow",
            "app/getrmbdetail", "app/getteamtwouser", "app/getinviteimglist"}) {
            assertTrue(path, Host.post(path, "userId", other, "flagVal", "2", "type", "1").contains("无权查看该用户的数据"));
        }
        // An order number the Store does not hold is answered with its own refusal text.
        assertTrue(Host.post("app/cancelcourseorder", "courseOrderNo", "CO-rules-nope").contains("订单不存在"));
    }
}
