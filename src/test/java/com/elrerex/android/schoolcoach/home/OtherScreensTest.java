/*
 * Robolectric tests that drive the app through a per-test Host and compare what the screens show
 * with the backend Catalog read from the same store the Host serves. The first test buys a live
 * course reached from a home banner, checks the extras handed from BuyActivity to
 * ActivityOrderPay, then cancels the unpaid order from the my-courses list. The other tests start
 * category, JHDK list and placeholder screens directly with the intent extras they read, then
 * check row counts, paging, which detail screen a row opens, or that the backend's served counter
 * grew.
 */
package com.elrerex.android.schoolcoach.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.BrotherhoodCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.TextCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.BuyActivity;
import com.elrerex.android.schoolcoach.ui.home.CourseDetailActivity;
import com.elrerex.android.schoolcoach.ui.home.CourseListActivity;
import com.elrerex.android.schoolcoach.ui.home.NewBusinessModelActivity;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseCategory;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseCategoryNew;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseListJHDK;
import com.elrerex.android.schoolcoach.ui.home.detail.WZCourseDetailActivity;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Catalog;
import backend.Store;

/** Checkout from a course screen, and the screens nothing in the tree starts, opened with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * One Host per test instance; every screen is started and every view, tap and pick goes
     * through it, while sign-in, toasts and the backend are reached through its static members.
     */
    private final Host host = new Host();

    /**
     * Built on each call from the backend's store, so expected values are read from the same data
     * the screens are served.
     */
    private static Catalog catalog() {
        return Catalog.of(Host.backend().store());
    }

    /**
     * For screens started directly rather than reached by taps: a single string extra, under the
     * key the screen reads.
     */
    private Activity open(Class<? extends Activity> screen, String key, String value) {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
    }

    /**
     * Casts the view to AdapterView, so an id naming any other kind of view fails with
     * ClassCastException.
     */
    private int count(String listId) {
        return ((AdapterView<?>) host.view(listId)).getCount();
    }

    /**
     * Expected detail screen for a row's tyval code; any code other than the four checked, such as
     * "jhdk", gives BrotherhoodCourseActivity.
     */
    private static Class<?> detailOf(String tyval) {
        return "spkc".equals(tyval) ? VideoCourseActivity.class : "ypkc".equals(tyval) ? AudioCourseActivity.class
                : "wzkc".equals(tyval) ? TextCourseActivity.class : "zbkc".equals(tyval) ? LiveCourseActivity.class
                : BrotherhoodCourseActivity.class;
    }

    @Test
    public void checkoutFromALiveCoursePaysItsPrice() throws Exception {
        Store.User u = Host.newUser("buyer");
        u.realName = "买家";
        Host.signIn(u);
        host.start(FragmentTabActivity.class);
        // Home banners of group "1"; the loop stops at the first slide whose linkType is 6, the
        // kind that opens LiveCourseActivity, and throws IndexOutOfBoundsException if the seed has
        // none.
        List<Catalog.Banner> banners = catalog().banners("1");
        int slide = 0;
        while (banners.get(slide).linkType != 6) {
            slide++;
        }
        // The expected title and price come from the course the chosen slide links to by its
        // detailId.
        Catalog.Course c = catalog().course(banners.get(slide).detailId);
        Gestures.tapSlide(host, "banner", slide);
        host.top(LiveCourseActivity.class);
        host.tap("buy_course_nomal_live_course");
        host.top(BuyActivity.class);
        assertEquals("姓名：买家", host.text("buy_name"));
        assertEquals(c.courseTitle, host.text("title"));
        assertEquals("合计：￥" + c.costPrice, host.text("priceall"));
        host.tap("ll_settlement");
        ActivityOrderPay pay = host.top(ActivityOrderPay.class);
        // The pay screen's amount extra is ten times costPrice, e.g. a costPrice of 9.9 expects
        // 99.0, compared within 0.001 because the value is a double.
        assertEquals(c.costPrice * 10, pay.getIntent().getDoubleExtra(ActivityOrderPay.KEYAMOUNT, 0), 0.001);
        assertEquals("buy", pay.getIntent().getStringExtra(ActivityOrderPay.KEYSOURCE));
        // The course id travels under the KEYTEACHERID key, and the source extra is "buy".
        assertEquals(c.courseId, pay.getIntent().getStringExtra(ActivityOrderPay.KEYTEACHERID));

        // Left unpaid (the stand-in's answer), the course is an unfinished order in 我的课程, and can be cancelled.
        host.tap("orderpay_btnpay");
        // Restarting the tab screen is how the test reaches the 我的 tab and its course list after
        // the pay screen.
        host.start(FragmentTabActivity.class);
        host.tapText("我的");
        host.tap("my_coursetv");
        // coupon_nousable selects the list page where the new unpaid order is expected as row 0
        // with state 未完成.
        host.tap("coupon_nousable");
        AdapterView<?> list = host.view("course_listview");
        assertEquals(c.courseId, ((CourseList) list.getItemAtPosition(0)).getCourseId());
        assertEquals("未完成", ((TextView) host.inRow("course_listview", 0, "item_mycourstate")).getText().toString());
        host.tapText("取消订单");
        assertEquals("取消成功", Host.toast());
        // An empty list after cancelling shows the order was this user's only entry on that page.
        assertEquals(0, count("course_listview"));
    }

    @Test
    public void categoryScreensLeadToTheirCategorysCourses() {
        Host.signIn("categories");
        // Left column holds the top categories of type "ypkc", those whose parent is "-1"; picking
        // row 1 fills the right column with that category's children.
        open(ActivityCourseCategory.class, ActivityCourseCategory.TYPEKEY, "ypkc");
        List<Catalog.CourseCategory> top = catalog().courseCategories("ypkc", "-1");
        assertEquals(top.size(), count("courselist_left"));
        host.pick("courselist_left", 1);
        List<Catalog.CourseCategory> kids = catalog().courseCategories("ypkc", top.get(1).courseTypeId);
        assertEquals(kids.size(), count("courselist_right"));
        host.pick("courselist_right", 0);
        host.top(ActivityCourseList.class);
        List<Catalog.Course> courses = catalog().coursesInCategory(kids.get(0).courseTypeId);
        assertEquals(courses.size(), count("courselist"));
        host.pick("courselist", 0);
        // An audio-type category leads to AudioCourseActivity, with the course id under
        // "courseId".
        assertEquals(courses.get(0).courseId, host.top(AudioCourseActivity.class).getIntent().getStringExtra("courseId"));

        // ActivityCourseCategoryNew reads the same TYPEKEY constant; its grid shows the top "wzkc"
        // categories and picking cell 2 fills "courselist" with that category's courses.
        open(ActivityCourseCategoryNew.class, ActivityCourseCategory.TYPEKEY, "wzkc");
        top = catalog().courseCategories("wzkc", "-1");
        assertEquals(top.size(), count("gridview_new"));
        host.pick("gridview_new", 2);
        assertEquals(catalog().coursesInCategory(top.get(2).courseTypeId).size(),
                count("courselist"));
    }

    @Test
    public void courseListJhdkPagesAndOpensEachRowsType() {
        Host.signIn("jhdk-list");
        host.start(ActivityCourseListJHDK.class);
        // Ten rows per page: the first load gives 10, and pull with false (a pull up) appends the
        // second page for 20.
        assertEquals(10, count("courselist"));
        host.pull("courserefresh", false);
        assertEquals(20, count("courselist"));
        CourseList row = (CourseList) ((AdapterView<?>) host.view("courselist")).getItemAtPosition(14);
        // Row 14 lies on the second page and must differ in type from the first catalogue course,
        // so the detail check below covers another screen than the first page's type.
        assertTrue(!row.getTyval().equals(catalog().courses.get(0).tyval));
        host.pick("courselist", 14);
        Activity detail = host.top();
        assertSame(detailOf(row.getTyval()), detail.getClass());
        assertEquals(row.getCourseId(), detail.getIntent().getStringExtra("courseId"));
    }

    @Test
    public void placeholderScreensOpen() {
        Host.signIn("placeholders");
        // served() counts backend requests; comparing it before and after proves each screen asked
        // the server at least once.
        int served = Host.backend().served();
        host.start(NewBusinessModelActivity.class);
        assertTrue(Host.backend().served() > served);
        served = Host.backend().served();
        open(WZCourseDetailActivity.class, "courseId", "wz01");
        assertTrue(Host.backend().served() > served);
        open(CourseListActivity.class, "kinds", "企业管理");
        assertEquals(10, count("lv_audio"));
        // Started with no extras; the test only requires that it stays on top without crashing.
        host.start(CourseDetailActivity.class);
        host.top(CourseDetailActivity.class);
    }
}
