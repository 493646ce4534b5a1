/*
 * Follows the home tab's 江湖 rows into the business-model articles and the news list, and the
 * "more" link into the courses live now, comparing each list and detail screen with the catalog.
 * The news tests check that votes, collections and comments reach HomeState and show on the detail
 * screen. They also check that a new comment row shows nothing left over from the previous
 * commenter. Each test signs in under its own tag through home before opening a screen.
 */
package com.elrerex.android.schoolcoach.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.live.InputActivity;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.BusinessDetailActivity;
import com.elrerex.android.schoolcoach.ui.home.BusinessModelActivity;
import com.elrerex.android.schoolcoach.ui.home.LakesInLinveActivity;
import com.elrerex.android.schoolcoach.ui.home.ZXListActivity;
import com.elrerex.android.schoolcoach.ui.home.ZxDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Catalog;
import backend.HomeState;
import backend.Store;

/** The 江湖 rows' articles and news, and the courses live now. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * JUnit makes a new instance per test method, so each test has its own host.
     */
    private final Host host = new Host();

    private static Catalog catalog() {
        return Catalog.of(Host.backend().store());
    }

    /**
     * Signs in under the given tag and starts the tab activity. Returns the user so a test can
     * look up its own votes and collections.
     */
    private Store.User home(String tag) {
        Store.User u = Host.signIn(tag);
        host.start(FragmentTabActivity.class);
        return u;
    }

    /**
     * Taps one of the 江湖 rows by child index: 0 opens the business-model articles, 1 the news
     * list.
     */
    private void jianghu(int row) {
        host.tap(((ViewGroup) host.view("home_layoutjianghu")).getChildAt(row));
    }

    @Test
    public void businessModelArticlesPageAndOpen() {
        home("business");
        jianghu(0);
        host.top(BusinessModelActivity.class);
        // 10 rows on the first page; the pull must bring in the rest of catalog().news.
        assertEquals(10, ((AdapterView<?>) host.view("lv_buinessmodel")).getCount());
        host.pull("newsfresh", false);
        assertEquals(catalog().news.size(), ((AdapterView<?>) host.view("lv_buinessmodel")).getCount());
        ListView list = host.view("lv_buinessmodel");
        // ListView children are only the rows laid out on screen, so the list is scrolled to the
        // top and the host run before child 0 is taken as the first article's row.
        list.setSelection(0);
        host.run(100);
        host.tap(list.getChildAt(0).findViewById(Host.id("item_")));
        String url = host.top(BusinessDetailActivity.class).getIntent().getStringExtra("contentUrl");
        // The detail screen's URL must end with the first article's contentUrl under "files/".
        assertTrue(url.endsWith("files/" + catalog().news.get(0).contentUrl));
    }

    @Test
    public void latestNewsVotesCollectsAndComments() {
        Store.User u = home("news");
        HomeState state = HomeState.of(Host.backend().store());
        jianghu(1);
        host.top(ZXListActivity.class);
        // The news list is compared with all information entries at once, with no pull.
        assertEquals(catalog().information.size(), ((AdapterView<?>) host.view("lv_zx")).getCount());
        host.pick("lv_zx", 1);
        host.top(ZxDetailActivity.class);
        Catalog.Information item = catalog().information.get(1);
        assertEquals(item.title, host.text("zx_title"));
        int agree = item.agreeNum;
        // The title and agree count on screen must come from catalog entry 1, the row that was
        // picked.
        assertEquals(String.valueOf(agree), host.text("agree_size"));

        host.tap("agree_icon");
        assertEquals(String.valueOf(agree + 1), host.text("agree_size"));
        // HomeState must record a vote of 1 for this user and item.
        assertEquals(1, state.vote(u.userId, item.informationId));
        host.tap("against_icon");
        // After one vote, a vote the other way is refused with a toast.
        assertEquals("您已经投过票了", Host.toast());

        // The same icon toggles the collection: the first tap collects and the second removes,
        // each checked in HomeState.
        host.tap("good2");
        assertEquals("收藏成功", Host.toast());
        assertTrue(state.collected(u.userId, item.informationId));
        host.tap("good2");
        assertEquals("取消收藏成功", Host.toast());
        assertTrue(!state.collected(u.userId, item.informationId));

        host.tap("ll_pinglun");
        host.top(InputActivity.class);
        host.type("live_input_text", "讲得透彻");
        host.tap("live_input_send");
        host.top(ZxDetailActivity.class);
        assertEquals("评论成功", Host.toast());
        // Exactly one stored comment, and one row on screen showing the typed text.
        assertEquals(1, state.comments(item.informationId).size());
        assertEquals(1, ((AdapterView<?>) host.view("lv_listview")).getCount());
        assertEquals("讲得透彻", host.text("nor_innertext"));
    }

    @Test
    public void aNewCommentDoesNotShowTheEarlierCommentersPhotoOrSignature() throws Exception {
        // A first user with a photo and signature comments on item 2 through the API before the
        // second user signs in.
        Store.User first = Host.newUser("photo");
        first.photo = "coach.png";
        first.signature = "把复杂的生意讲简单";
        Host.signIn(first);
        Host.post("api/newsComment/addComm", "newsId", catalog().information.get(2).informationId,
                "commentContent", "先说两句");
        // A different user without a photo or signature opens the same item 2 and comments on it.
        home("nophoto");
        jianghu(1);
        host.pick("lv_zx", 2);
        host.top(ZxDetailActivity.class);
        host.tap("ll_pinglun");
        host.type("live_input_text", "我也说两句");
        host.tap("live_input_send");
        host.top(ZxDetailActivity.class);
        // Newest first: the row that showed the first comment now shows this user's, who has neither.
        assertEquals("我也说两句", ((TextView) host.inRow("lv_listview", 0, "nor_innertext")).getText().toString());
        // Neither the second text line nor the avatar may carry the first commenter's signature or
        // photo.
        assertEquals("", ((TextView) host.inRow("lv_listview", 0, "nor_time")).getText().toString());
        assertNull(((ImageView) host.inRow("lv_listview", 0, "course_icon_pinglun")).getDrawable());
    }

    @Test
    public void coursesLiveNowListAndOpen() {
        home("lakes");
        host.tap("home_rl_more_pro");
        host.top(LakesInLinveActivity.class);
        assertEquals(catalog().liveCourses().size(), ((AdapterView<?>) host.view("lv_lakeline")).getCount());
        // The row's item is read before the pick, so the detail screen's courseId can be compared
        // with it.
        CourseList row = (CourseList) ((AdapterView<?>) host.view("lv_lakeline")).getItemAtPosition(3);
        host.pick("lv_lakeline", 3);
        assertEquals(row.getCourseId(), host.top(LiveCourseActivity.class).getIntent().getStringExtra("courseId"));
    }
}
