/*
 * Tests the My area's message centre and its course quizzes. The first three tests sign a user in,
 * open My through MyScreens.openMy and drive the mail and notice lists, the coach question screen
 * and the quiz screens through Host, checking results against CourseState in the backend store.
 * The last test runs AdapterNoAnswerPro on its own, with no activity, to check how a reused row
 * keeps answers apart by position.
 */
package com.elrerex.android.schoolcoach.my;

import static com.elrerex.android.schoolcoach.my.MyScreens.fill;
import static com.elrerex.android.schoolcoach.my.MyScreens.openMy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.MailModel;
import com.elrerex.android.schoolcoach.model.RegisterExam;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityAnswer;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityAnswerDetail;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityNoAnswerDetail;
import com.elrerex.android.schoolcoach.ui.my.answer.AdapterNoAnswerPro;
import com.elrerex.android.schoolcoach.ui.my.message.ActivityMsg;
import com.elrerex.android.schoolcoach.ui.my.message.AnswerActivity;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityAbout;
import com.elrerex.android.schoolcoach.ui.my.team.ActivityTwoList;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.CourseState;
import backend.Store;

/** My area: the message centre (mail, notices, coach Q&A) and the course quizzes. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageQuizTest {

    /**
     * JUnit makes a new instance for each test, so each test drives its own Host.
     */
    private final Host host = new Host();

    private int rows(String listId) {
        return MyScreens.rows(host, listId);
    }

    @Test
    public void mailOpensInTheWebScreenAndIsDeletedNoticesOpenWhatTheyAnnounce() {
        Host.signIn("mail");
        openMy(host);
        // A newly signed-in user has unread mail, so the tab shows its red dot.
        assertEquals(View.VISIBLE, host.view("my_msg_redpoint").getVisibility());
        host.tap("my_imgmsg");
        host.top(ActivityMsg.class);
        assertEquals("2", host.text("msg_zhanneicount"));
        assertEquals("2", host.text("msg_syscount"));

        host.tap("msg_layoutzhannei");
        // The first row's model supplies the messageId that the detail page's address must end
        // with.
        MailModel first = (MailModel) ((ListView) host.view("normal_list")).getItemAtPosition(0);
        assertEquals("欢迎加入教头学堂", first.getTitle());
        assertEquals(2, rows("normal_list"));
        host.pick("normal_list", 0);
        host.top(ActivityAbout.class);
        assertEquals("消息详情", host.text("title_tv"));
        // The web screen loads a detail address built from the message id.
        assertEquals("http://app.example//api/message/getMessageDetails?messageId=" + first.getMessageId(),
                shadowOf(((ProgressWebView) host.view("about")).getWebView()).getLastLoadedUrl());
        host.back();
        // A long press on row 0 and then the confirm button deletes that mail, leaving only the
        // second.
        host.hold(host.row("normal_list", 0));
        host.tapText("确定");
        assertEquals(1, rows("normal_list"));
        assertEquals("完善资料送学分", host.text("item_zhanneititle"));
        host.back();
        // Back on the centre, the mail count drops from 2 to 1.
        assertEquals("1", host.text("msg_zhanneicount"));

        host.tap("msg_layoutsys");
        assertEquals(2, rows("normal_list"));
        host.pick("normal_list", 0); // relationType 1: the course announced
        assertEquals("sp07", host.top(VideoCourseActivity.class).getIntent().getStringExtra("courseId"));
        host.back();
        host.pick("normal_list", 1); // relationType 3: the team
        host.top(ActivityTwoList.class);
    }

    @Test
    public void aCoachRepliesToAQuestionAskedToHim() {
        Store store = Host.backend().store();
        Store.User student = Host.newUser("asker");
        // The question is asked to coach t01 before the coach's account signs in.
        CourseState.of(store).ask("t01", student, "上台前怎样克服紧张？");
        Host.signIn(store.userByName("coach01"));
        openMy(host);
        host.tap("my_imgmsg");
        host.tap("msg_layoutanswer");
        host.top(AnswerActivity.class);
        RecyclerView list = host.view("question_list");
        // The default tab lists questions the coach asked himself, and he has asked none.
        assertEquals("questions the coach asked", 0, list.getAdapter().getItemCount());

        host.tap("question_my");
        // The list is looked up again after the tab switch before it is read.
        list = host.view("question_list");
        // The count must match every question the Store holds for t01.
        assertEquals(CourseState.of(store).questions("t01").size(), list.getAdapter().getItemCount());
        View row = list.getChildAt(0); // newest first
        assertEquals(student.userName, ((TextView) row.findViewById(R.id.coach_ask_my_question_username)).getText());
        assertEquals("上台前怎样克服紧张？", ((TextView) row.findViewById(R.id.coach_ask_my_question_content)).getText());
        host.tap(row);
        // Tapping a question sets the reply box's hint to address the asker by name.
        assertEquals("回复" + student.userName + ":", ((EditText) host.view("coach_ask_my_question_input")).getHint());
        fill(host, "coach_ask_my_question_input", "先做三次深呼吸。");
        host.tap("coach_ask_my_question_send");
        assertEquals("回复成功!", Host.toast());
        List<CourseState.Question> asked = CourseState.of(store).questions("t01");
        // The reply is stored on the last question in the Store's list for t01.
        assertEquals("先做三次深呼吸。", asked.get(asked.size() - 1).replyList.get(0).reply);
        LinearLayout replies = host.view("coach_ask_my_question_answer");
        // One reply view after sending, so the reply is not added twice.
        assertEquals("one reply, shown once", 1, replies.getChildCount());
        assertEquals("王建国:", ((TextView) replies.getChildAt(0).findViewById(R.id.coach_ask_my_question_coach_username)).getText());
    }

    private void tick(int position, int box) {
        // Taps the checkbox with the given id inside the quiz row at that position.
        host.tap(host.row("noanswerlist", position).findViewById(box));
    }

    @Test
    public void aQuizIsTakenThenReviewedWithTheRightAnswersAndRates() {
        Store.User u = Host.signIn("quiz");
        openMy(host);
        host.tap("my_layout_answer");
        host.top(ActivityAnswer.class);
        assertEquals("nothing answered yet", 0, rows("answer_list"));
        host.tap("answer_right");
        // The other tab lists the quiz waiting for this user, with one row.
        assertEquals("the free course's quiz waits", 1, rows("answer_list"));
        assertEquals("客户关系视频课第2讲", host.text("item_normaltitle"));
        host.pick("answer_list", 0);

        host.top(ActivityNoAnswerDetail.class);
        assertEquals(3, rows("noanswerlist"));
        tick(0, R.id.item_checkB);
        tick(1, R.id.item_checkA);
        host.tap("noanswer_btncommit");
        // Only two of the three questions have an answer, so the commit is refused.
        assertEquals("您的答案不完整哦", Host.toast());
        tick(2, R.id.item_checkA);
        tick(2, R.id.item_checkC); // changes its mind: C replaces A
        host.tap("noanswer_btncommit");
        assertEquals("提交成功", Host.toast());
        // After a full commit, the Store records the quiz for sp07 as answered by this user.
        assertTrue(CourseState.of(Host.backend().store()).answered(u.userId, "sp07"));

        host.top(ActivityAnswer.class);
        // The answered quiz leaves the waiting tab, and the other tab now lists it.
        assertEquals(0, rows("answer_list"));
        host.tap("answer_left");
        assertEquals(1, rows("answer_list"));
        host.pick("answer_list", 0);
        host.top(ActivityAnswerDetail.class);
        View third = host.row("normal_norefeshlist", 2);
        assertTrue(((CheckBox) third.findViewById(R.id.item_checkC)).isChecked());
        // The third question keeps the user's C checked, and the result line shows the correct
        // answer as D.
        assertEquals("正确答案：D  答对率：0%", ((TextView) third.findViewById(R.id.item_result)).getText());
    }

    @Test
    public void aRecycledQuizRowRecordsNoAnswerForTheQuestionItShowsNext() {
        // The three exams hold only their topic ids.
        List<RegisterExam> exams = new Gson().fromJson("[{courseTopicId:'q1'},{courseTopicId:'q2'},{courseTopicId:'q3'}]",
                new TypeToken<List<RegisterExam>>() {
                }.getType());
        AdapterNoAnswerPro adapter = new AdapterNoAnswerPro(RuntimeEnvironment.getApplication());
        adapter.addData(exams);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter build a new row for position 0.
        View row = adapter.getView(0, null, parent);
        row.findViewById(R.id.item_checkA).performClick();
        // Passing the same row for position 2 reuses it, as a list does when it scrolls.
        adapter.getView(2, row, parent); // scrolled: the row now shows question 3
        // Only position 0 has an answer, stored as 1 for box A; reusing the row records nothing
        // for position 2.
        assertEquals(Collections.singletonMap(0, 1), adapter.getAnswerPro());
        // Showing position 0 again in the reused row checks A again from the stored answers.
        assertTrue(((CheckBox) adapter.getView(0, row, parent).findViewById(R.id.item_checkA)).isChecked());
    }
}
