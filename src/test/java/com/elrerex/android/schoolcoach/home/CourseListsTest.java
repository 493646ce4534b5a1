/*
 * Drives the list screens reachable from the home tab through a Robolectric host and compares what
 * they show against the backend catalog's own answers. Each test signs in, starts the tab activity
 * and taps into one screen. It then checks the first page, a pull that loads more, keyword
 * searches, and the detail screen a row opens. The catalog is rebuilt from the backend store on
 * each call, so expected values come from the same data the screens were served. Where a list is
 * expected to start at 10 rows, the matching catalog data must hold more than that.
 */
package com.elrerex.android.schoolcoach.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.FamousTeacher;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.BrotherhoodCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.TextCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.SearchActivity;
import com.elrerex.android.schoolcoach.ui.home.WZListActivity;
import com.elrerex.android.schoolcoach.ui.home.YPListActivity;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityJHDKCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityVideoCourseList;
import com.elrerex.android.schoolcoach.ui.home.courselist.ZBListActivity;
import com.elrerex.android.schoolcoach.ui.home.famouscoach.ActivityFamousCoachList;
import com.elrerex.android.schoolcoach.ui.home.famouscoach.ActivityTeacherCategory;
import com.elrerex.android.schoolcoach.ui.home.famouscoach.ActivityTeacherListNew;
import com.elrerex.android.schoolcoach.ui.teacherdetail.ActivityTeacherDetail;
import com.elrerex.android.schoolcoach.utils.CacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Catalog;

/** Search and the course and coach lists the home tab opens: each filters and pages as its requests ask. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own host and no
     * screens carry over.
     */
    private final Host host = new Host();

    /**
     * Built fresh on every call from the backend's current store, so expectations see any data the
     * screens have changed.
     */
    private static Catalog catalog() {
        return Catalog.of(Host.backend().store());
    }

    /**
     * Maps a course's tyval to the detail screen its row should open; for example "zbkc" gives
     * LiveCourseActivity. Any code not listed falls to BrotherhoodCourseActivity, and a null tyval
     * would throw from the string switch.
     */
    private static Class<?> detailOf(String tyval) {
        switch (tyval) {
            case "spkc":
                return VideoCourseActivity.class;
            case "ypkc":
                return AudioCourseActivity.class;
            case "wzkc":
                return TextCourseActivity.class;
            case "zbkc":
                return LiveCourseActivity.class;
            default:
                return BrotherhoodCourseActivity.class;
        }
    }

    /**
     * Sign-in comes before the start so the home tab opens with a user already in place.
     */
    private void home() {
        Host.signIn("lists");
        host.start(FragmentTabActivity.class);
    }

    /**
     * Reads the adapter's item count, which includes rows loaded by later pages and not just those
     * laid out on screen.
     */
    private int count(String listId) {
        return ((AdapterView<?>) host.view(listId)).getCount();
    }

    /**
     * Finds the row view at that position and reads the text of one of its children by id name; a
     * row without that child makes the cast chain throw.
     */
    private String rowText(String listId, int position, String textId) {
        return ((TextView) host.row(listId, position).findViewById(Host.id(textId))).getText().toString();
    }

    @Test
    public void searchFindsCoursesAndCoachesPageByPage() {
        home();
        host.tap("home_search");
        // Sending the keyword from the search screen opens the course result list checked next.
        Gestures.send(host, "keyword_tv", "第1讲");
        host.top(ActivityCourseList.class);
        List<Catalog.Course> found = catalog().searchCourses("第1讲");
        // The first reply fills one page of 10 rows; after the pull every catalog match must be
        // listed.
        assertEquals(10, count("courselist"));
        host.pull("courserefresh", false);
        assertEquals(found.size(), count("courselist"));
        // A row opens the detail screen of its own type, not the first row's.
        host.pick("courselist", 12);
        // Position 12 lies past the first 10 rows, so this checks a row that arrived with the
        // pull. If match 12 had tyval "ypkc", AudioCourseActivity must open with that match's
        // courseId.
        Activity detail = host.top();
        assertSame(detailOf(found.get(12).tyval), detail.getClass());
        assertEquals(found.get(12).courseId, detail.getIntent().getStringExtra("courseId"));
        // Two back presses leave the detail screen and then the result list, returning to the
        // search screen.
        host.back();
        host.back();

        host.top(SearchActivity.class);
        // Switching the search category to coaches makes the next send open the coach list instead
        // of the course list.
        host.tap("search_layoutchoose");
        host.tap("sreach_choose_shop");
        Gestures.send(host, "keyword_tv", "coach");
        host.top(ActivityFamousCoachList.class);
        assertEquals(10, count("courselist"));
        host.pull("courserefresh", false);
        List<Catalog.Teacher> coaches = catalog().searchTeachers("coach");
        assertEquals(coaches.size(), count("courselist"));
        // Typing searches again from page 1; the keyboard's send searches every category.
        host.type("storehome_searchedit", "王");
        // Compared with the full match count, so the keyword's coach matches must all fit on the
        // first page.
        assertEquals(catalog().searchTeachers("王").size(), count("courselist"));
        Gestures.send(host, "storehome_searchedit", "李");
        // Position 0 must hold the catalog's first match for the new keyword, which shows the send
        // replaced the earlier results instead of appending to them.
        assertEquals(catalog().searchTeachers("李").get(0).userId,
                ((FamousTeacher) ((AdapterView<?>) host.view("courselist")).getItemAtPosition(0)).getUserId());
        host.pick("courselist", 0);
        assertEquals(catalog().searchTeachers("李").get(0).userId,
                host.top(ActivityTeacherDetail.class).getIntent().getStringExtra("TeacherId"));
    }

    @Test
    public void textAndAudioListsPageSearchTheirTypeAndGoBack() {
        home();
        host.tap("home_text");
        host.top(WZListActivity.class);
        // Gestures.rows counts adapter items and gives 0 while the list has no adapter yet.
        assertEquals(10, Gestures.rows(host, "wz_list"));
        // The tap goes to a view inside the first row rather than the row itself; the expected
        // first text course has id wz01.
        host.tap(host.inRow("wz_list", 0, "item_wz_list"));
        assertEquals("wz01", host.top(TextCourseActivity.class).getIntent().getStringExtra("courseId"));
        host.back();
        host.pull("refresh", false);
        assertEquals(catalog().coursesOfType("wzkc").size(), Gestures.rows(host, "wz_list"));
        // One search per edit, of text courses only, from page 1.
        int served = Host.backend().served();
        host.type("storehome_searchedit", "沟通");
        // Exactly one more request shows that a single edit starts a single search.
        assertEquals(served + 1, Host.backend().served());
        List<Catalog.Course> found = catalog().searchCourses("沟通");
        found.removeIf(c -> !"wzkc".equals(c.tyval));
        assertEquals(found.size(), Gestures.rows(host, "wz_list"));
        // A keyword with no matches must empty the list rather than keep the previous results.
        host.type("storehome_searchedit", "没有这门课");
        assertEquals(0, Gestures.rows(host, "wz_list"));
        host.tap("back");
        host.top(FragmentTabActivity.class);

        host.tap("home_yinpin");
        host.top(YPListActivity.class);
        // The audio screen reuses the same list id and also starts with a page of 10 rows.
        assertEquals(10, Gestures.rows(host, "wz_list"));
        host.type("storehome_searchedit", "管理");
        List<Catalog.Course> audio = catalog().searchCourses("管理");
        audio.removeIf(c -> !"ypkc".equals(c.tyval));
        assertEquals(audio.size(), Gestures.rows(host, "wz_list"));
        host.tap(host.inRow("wz_list", 0, "item_wz_list"));
        assertEquals(audio.get(0).courseId, host.top(AudioCourseActivity.class).getIntent().getStringExtra("courseId"));
    }

    @Test
    public void liveListShowsPricesAndSearchesLiveCoursesOnly() {
        home();
        host.tap("home_zhibo");
        host.top(ZBListActivity.class);
        List<Catalog.Course> live = catalog().coursesOfType("zbkc");
        assertEquals(10, Gestures.rows(host, "zb_list"));
        // Each of the first 10 rows is checked in catalog order. A costPrice of 49.0 must read
        // "¥49.0", and a price of zero or less reads the free label.
        for (int i = 0; i < 10; i++) {
            double price = live.get(i).costPrice;
            assertEquals(price > 0 ? "¥" + price : "免费", rowText("zb_list", i, "price"));
        }
        ((TextView) host.view("storehome_searchedit")).setText("直播课"); // typed on before the reply
        // Only the final keyword's matches may be listed, whatever the earlier text's search
        // returns.
        host.type("storehome_searchedit", "直播课第2讲");
        List<Catalog.Course> found = catalog().searchCourses("直播课第2讲");
        assertEquals(found.size(), Gestures.rows(host, "zb_list"));
        host.tap(host.inRow("zb_list", 0, "item"));
        assertEquals(found.get(0).courseId, host.top(LiveCourseActivity.class).getIntent().getStringExtra("courseId"));
        host.back();
        host.tap("back");
        host.top(FragmentTabActivity.class);
    }

    @Test
    public void videoListHasATabPerCategoryThatPagesAndSearches() {
        home();
        host.tap("home_audio");
        host.top(ActivityVideoCourseList.class);
        // Video categories under parent "-1"; the tab bar must hold one tab per category.
        List<Catalog.CourseCategory> tabs = catalog().courseCategories("spkc", "-1");
        assertEquals(tabs.size(), ((TabLayout) host.view("order_tab")).getTabCount());
        // The first tab is selected on open, so the list pages through that category's courses.
        List<Catalog.Course> first = catalog().coursesInCategory(tabs.get(0).courseTypeId);
        assertEquals(10, count("videocourse_lv"));
        host.pull("videocourse_refresh", false);
        assertEquals(first.size(), count("videocourse_lv"));
        ((TextView) host.view("storehome_searchedit")).setText("沟"); // typed on before the reply
        host.type("storehome_searchedit", "沟通");
        List<Catalog.Course> found = catalog().searchCourses("沟通");
        found.removeIf(c -> !"spkc".equals(c.tyval));
        assertEquals(found.size(), count("videocourse_lv"));
        // Clearing the field drops the search and reloads the first page of the selected tab's
        // category.
        host.type("storehome_searchedit", "");
        assertEquals(10, count("videocourse_lv")); // back to the tab's own category
        // Position 1 is picked after the reload, so it must be the first category's second course.
        host.pick("videocourse_lv", 1);
        assertEquals(first.get(1).courseId, host.top(VideoCourseActivity.class).getIntent().getStringExtra("courseId"));
    }

    @Test
    public void bigClassesListAndSearch() {
        home();
        // The third child of the 江湖 row group opens the big-class list.
        host.tap(((ViewGroup) host.view("home_layoutjianghu")).getChildAt(2));
        host.top(ActivityJHDKCourseList.class);
        // Compared with every jhdk course, so this list is expected to show all of them without a
        // pull.
        assertEquals(catalog().coursesOfType("jhdk").size(), count("courselist"));
        host.type("storehome_searchedit", "深圳");
        // Exactly one course is expected to match this keyword, and its title must contain it.
        assertEquals(1, count("courselist"));
        CourseList row = (CourseList) ((AdapterView<?>) host.view("courselist")).getItemAtPosition(0);
        assertTrue(row.getCourseTitle().contains("深圳"));
        host.pick("courselist", 0);
        assertEquals(row.getCourseId(), host.top(BrotherhoodCourseActivity.class).getIntent().getStringExtra("courseId"));

        // Opened for a search, it lists the searched keyword's courses.
        CacheHelper.put(CacheHelper.SEARCHCOURSE, "深圳");
        // The cache entry is written before the screen starts so the keyword is in place when it
        // opens; the extra uses KEYSEARCH as both key and value.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityJHDKCourseList.class)
                .putExtra(SearchActivity.KEYSEARCH, SearchActivity.KEYSEARCH));
        assertEquals(catalog().searchCourses("深圳").size(), count("courselist"));
    }

    @Test
    public void coachesByCategoryPageAndSearch() {
        home();
        host.tap("home_rl_jtmore");
        host.top(ActivityTeacherCategory.class);
        // The left list holds the top-level coach categories, those whose parent is "-1".
        assertEquals(catalog().coachCategories("-1").size(), count("courselist_left"));
        List<Catalog.CoachCategory> kids = catalog().coachCategories(catalog().coachCategories("-1").get(0).userTypeId);
        // Before any pick, the right list shows the children of the first left category.
        assertEquals(kids.size(), count("courselist_right"));
        // Picking another left entry replaces the right list with that category's children.
        host.pick("courselist_left", 1);
        assertEquals(catalog().coachCategories(catalog().coachCategories("-1").get(1).userTypeId).size(),
                count("courselist_right"));
        // Left entry 0 is picked again so the right list's first entry is kids.get(0), whose
        // coaches are checked next.
        host.pick("courselist_left", 0);
        host.pick("courselist_right", 0);
        host.top(ActivityTeacherListNew.class);
        List<Catalog.Teacher> coaches = catalog().teachersInCategory(kids.get(0).userTypeId);
        assertEquals(10, count("grid_list"));
        host.pull("grid_refresh", false);
        assertEquals(coaches.size(), count("grid_list"));
        ((TextView) host.view("storehome_searchedit")).setText(coaches.get(4).realName.substring(0, 1));
        host.type("storehome_searchedit", coaches.get(4).realName);
        assertEquals(1, count("grid_list"));
        host.pick("grid_list", 0);
        assertEquals(coaches.get(4).userId, host.top(ActivityTeacherDetail.class).getIntent().getStringExtra("TeacherId"));
    }
}
