/*
 * Robolectric tests of the coach page, reached the way a user does: openCoach starts a video
 * course screen and taps its coach row, then returns the catalogue's record of that coach for the
 * checks. Catalog and CourseState wrap the backend store each time they are asked for, and the
 * checks after a tap read what the tap saved there. The tests cover the profile and course list
 * with follow, share, intro and reward, the photo viewer, and the question list with a new
 * question.
 */
package com.elrerex.android.schoolcoach.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.TeacherAskAndReply;
import com.elrerex.android.schoolcoach.model.TeacherIntroActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;
import com.elrerex.android.schoolcoach.ui.teacherdetail.ActivityTeacherDetail;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Catalog;
import backend.CourseState;
import backend.Store;

/** The coach's page, opened from a course screen as its coach row does. */
@RunWith(RobolectricTestRunner.class)
public class CoachDetailTest {

    /**
     * A new Host for each test, since JUnit makes a new instance of the class per test.
     */
    private final Host host = new Host();

    private static Catalog catalog() {
        return Catalog.of(Host.backend().store());
    }

    private static CourseState state() {
        return CourseState.of(Host.backend().store());
    }

    /** A coach with video courses and questions; the user taps the coach row of one of the courses. */
    private Catalog.Teacher openCoach() {
        // The first video course ("spkc") whose coach already has questions, so the questions test
        // has rows to compare; get(0) fails if the catalogue has none.
        Catalog.Course c = catalog().courses(x -> "spkc".equals(x.tyval)
                && !state().questions(x.teacherId).isEmpty()).get(0);
        host.start(new Intent(RuntimeEnvironment.getApplication(), VideoCourseActivity.class).putExtra("type", "spkc").putExtra("courseId", c.courseId));
        host.tap("coach_intro_video_course");
        host.top(ActivityTeacherDetail.class);
        // The coach is looked up by the course's teacherId.
        return catalog().teacher(c.teacherId);
    }

    @Test
    public void coachPageShowsProfileAndCoursesFollowsSharesAndTips() {
        Store.User u = Host.signIn("coach");
        Catalog.Teacher t = openCoach();
        assertEquals(t.realName, host.text("teachernew_name"));
        assertEquals("等级:" + t.userAwards, host.text("teachernew_level"));
        assertEquals(t.userIntroText, host.text("teachernew_jianjie"));

        List<Catalog.Course> courses = catalog().coursesOf(t.userId);
        ListView list = host.view("teacherdetail_lv");
        // The list shows at most 10 courses: a coach with 12 shows 10, one with 3 shows 3.
        assertEquals(Math.min(10, courses.size()), list.getCount());
        CourseList first = (CourseList) list.getItemAtPosition(0);
        TextView count = list.getChildAt(0).findViewById(R.id.item_trendscount);
        assertEquals("已预约" + first.getOrderNumber() + "人", count.getText().toString());
        // Tapping the courses tab again must leave the count unchanged.
        host.tap("teacherdetail_layoutworks");
        assertEquals(Math.min(10, courses.size()), list.getCount());

        host.tap("teachernew_btnfavorite");
        assertEquals("关注成功", Host.toast());
        assertEquals("已关注", host.text("teachernew_btnfavorite"));
        // The follow is saved in the backend, not only shown on the button.
        assertTrue(state().follows(u.userId, t.userId));

        host.tap("title_rightiv");
        // Item 0 of the share dialog; the shared link must end with the coach's id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.settle();
        assertTrue(((UMWeb) ShareAction.getLastShare().getMedia()).toUrl().endsWith("teacherId=" + t.userId));

        host.tap("teachernew_layoutintro");
        // The intro page gets its URL built from the backend base URL, "files/" and the coach's
        // intro path.
        assertEquals(Host.backend().baseUrl() + "files/" + t.teacherIntroUrl,
                host.top(TeacherIntroActivity.class).getIntent().getStringExtra("url"));
        host.back();

        host.tap("teachernew_btndashang");
        // A reward of 50 opens the pay screen with 50.0, the source "dashang" and the coach's id.
        host.type("reward_input", "50");
        host.tap("reward_ok_button");
        Intent pay = host.top(ActivityOrderPay.class).getIntent();
        assertEquals(50.0, pay.getDoubleExtra(ActivityOrderPay.KEYAMOUNT, 0), 0);
        assertEquals("dashang", pay.getStringExtra(ActivityOrderPay.KEYSOURCE));
        assertEquals(t.userId, pay.getStringExtra(ActivityOrderPay.KEYTEACHERID));
    }

    @Test
    public void coachPhotosOpenInTheViewerAndPage() {
        Host.signIn("photos");
        Catalog.Teacher t = openCoach();
        host.tap("teachernew_layoutphotos");
        // The viewer's views are reached by position: under the root, the pager is first and the
        // page counter second.
        ViewGroup content = host.top(ImagePagerActivity.class).findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        TextView indicator = (TextView) root.getChildAt(1);
        assertEquals("1/" + t.teacherIntroImgs.size(), indicator.getText().toString());
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        // A forward swipe moves the counter from 1/N to 2/N, so the coach needs at least two
        // photos.
        host.swipe(pager, true);
        assertEquals("2/" + t.teacherIntroImgs.size(), indicator.getText().toString());
    }

    @Test
    public void questionsShowTheirRepliesAndANewQuestionIsAdded() {
        Store.User u = Host.signIn("asker");
        Catalog.Teacher t = openCoach();
        List<CourseState.Question> questions = state().questions(t.userId);
        host.tap("teacherdetail_layoutaskreply");
        ListView list = host.view("teacherdetail_lv");
        assertEquals(questions.size(), list.getCount());
        // Only rows that are laid out are checked, as getChildAt needs a view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TeacherAskAndReply q = (TeacherAskAndReply) list.getItemAtPosition(i);
            assertEquals(questions.get(i).question, q.getQuestion());
            LinearLayout replies = list.getChildAt(i).findViewById(R.id.item_teacher_layoutaskreply);
            // A hidden reply block counts as no replies.
            int shown = replies.getVisibility() == View.VISIBLE ? replies.getChildCount() : 0;
            assertEquals(questions.get(i).replyList.size(), shown);
        }
        host.pick("teacherdetail_lv", 0); // a question row opens nothing
        host.top(ActivityTeacherDetail.class);

        host.type("teachernew_inputedit", "怎么安排学习时间？");
        host.tap("teachernew_btnsend");
        assertEquals("提问成功", Host.toast());
        // After sending, the input is cleared and the new question is added at the end of the list
        // and of the stored questions, with the asker's id.
        assertEquals("", host.text("teachernew_inputedit"));
        assertEquals(questions.size() + 1, list.getCount());
        assertEquals("怎么安排学习时间？",
                ((TeacherAskAndReply) list.getItemAtPosition(list.getCount() - 1)).getQuestion());
        List<CourseState.Question> now = state().questions(t.userId);
        assertEquals(u.userId, now.get(now.size() - 1).userId);
    }
}
