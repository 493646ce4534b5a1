package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.app;

// Course detail screens (video, audio, live, text, offline "jhdk") and the coach detail:
// course detail with the user's flags, comments, favourites, follows, claiming a free/VIP course, the media
// address (gated as the app gates play), viewing reports, share statistics, the coach's profile, courses and
// Q&A. Catalogue: Catalog (data/catalog.json); per-user state: CourseState (seeds in data/course.json).
final class CourseApi {

    private CourseApi() {
    }

    static void register(BackendServer s) {
        s.userRoute(app("REQUESTCOURSEDETAIL"), CourseApi::detail);
        s.route(app("GETCOMMENTLIST"), CourseApi::comments);
        s.userRoute(app("COMMENTCOURSE"), CourseApi::comment);
        s.userRoute(app("SHOUCANGCOURSE"), req -> collect(req, true));
        s.userRoute(app("REMOVESHOUCANGCOURSE"), req -> collect(req, false));
        s.userRoute(app("CONCERNCOACH"), CourseApi::follow);
        s.userRoute(app("TEACHERCANCELORFOCUS"), CourseApi::follow);
        s.userRoute(app("GETVIPCOURSE"), CourseApi::claim);
        s.userRoute(app("GET_URL"), CourseApi::mediaUrl);
        s.userRoute(app("REPORTCOURSEISFINISH"), CourseApi::report);
        s.userRoute("api/course/shareCourse", CourseApi::share);
        s.userRoute(app("GETTEACHERDETAIL"), CourseApi::teacher);
        s.route(app("GETTEACHERCOURSELIST"), CourseApi::teacherCourses);
        s.route(app("GETQUESTIONANDREPLY"), CourseApi::questions);
        s.userRoute(app("USERASKQUESTION"), CourseApi::ask);
    }

    private static CourseState state(Req req) {
        return CourseState.of(req.store());
    }

    /** VIP (any identity but 1) plays paid courses, as the course screens' gating reads it. */
    private static boolean vip(Store.User u) {
        return u.userIdentity != 1;
    }

    /** A course row with the user's order flag (0 = not the user's). */
    private static Map<String, Object> row(Req req, Catalog.Course c, Store.User u) {
        Map<String, Object> m = Catalog.of(req).row(req, c);
        m.put("orderFlag", u != null && state(req).owns(u.userId, c.courseId) ? 1 : 0);
        return m;
    }

    /** REQUESTCOURSEDETAIL: courseId → VideoCourseBean with the user's follow, favourite, order and quiz flags. */
    private static Reply detail(Req req) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        Store.User u = req.user();
        CourseState st = state(req);
        Map<String, Object> m = row(req, c, u);
        m.put("attentionFlag", st.follows(u.userId, c.teacherId) ? 1 : 0);
        m.put("collectFlag", st.collected(u.userId, c.courseId) ? 1 : 0);
        m.put("totalCcCount", st.comments(c.courseId).size());
        m.put("dtFlag", st.answered(u.userId, c.courseId) ? 1 : 0);
        return Reply.ok(m);
    }

    /** GETCOMMENTLIST: courseId, pageNum, pageSize → comments newest first, each with its replies. */
    private static Reply comments(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CourseState.Comment c : Catalog.page(req, state(req).comments(req.text("courseId")))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("photo", Catalog.url(req, c.photo));
            m.put("accname", c.accname);
            m.put("commentTime", c.commentTime);
            m.put("commentContent", c.commentContent);
            m.put("userIdentity", c.userIdentity);
            m.put("crList", c.crList);
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    /** COMMENTCOURSE: courseId, commentContent (commentLevel "1") → a comment of the signed-in user. */
    private static Reply comment(Req req) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        String text = req.text("commentContent");
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        if (text.isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        state(req).addComment(c.courseId, req.user(), text);
        return Reply.ok("评论成功", null);
    }

    /** SHOUCANGCOURSE / REMOVESHOUCANGCOURSE: courseId. */
    private static Reply collect(Req req, boolean on) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        state(req).collect(req.user().userId, c.courseId, on);
        return Reply.ok(on ? "收藏成功" : "取消收藏成功", null);
    }

    /** CONCERNCOACH (course screens) and TEACHERCANCELORFOCUS (coach detail): teacherId, isFocus "1" | "0". */
    private static Reply follow(Req req) {
        Catalog.Teacher t = Catalog.of(req).teacher(req.text("teacherId"));
        if (t == null) {
            return Reply.fail("该教头不存在");
        }
        boolean on = "1".equals(req.text("isFocus"));
        state(req).follow(req.user().userId, t.userId, on);
        return Reply.ok(on ? "关注成功" : "取消关注成功", null);
    }

    /** GETVIPCOURSE: courseId → the course becomes the user's when it is free or the user is VIP; no purchase. */
    private static Reply claim(Req req) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        Store.User u = req.user();
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        if (c.costPrice != 0 && !vip(u) && !state(req).owns(u.userId, c.courseId)) {
            return Reply.fail("购买后才可以观看哦!");
        }
        if (state(req).addOwned(u.userId, c.courseId)) {
            c.orderNumber++;
        }
        return Reply.ok("加入成功", null);
    }

    /** GET_URL: videoId → data = the media address (a JSON string), for a free, owned or VIP course. */
    private static Reply mediaUrl(Req req) {
        String videoId = req.text("videoId");
        List<Catalog.Course> l = Catalog.of(req).courses(c -> videoId.equals(c.videoId));
        if (videoId.isEmpty() || l.isEmpty()) {
            return Reply.fail("视频不存在");
        }
        Catalog.Course c = l.get(0);
        Store.User u = req.user();
        if (c.costPrice != 0 && !vip(u) && !state(req).owns(u.userId, c.courseId)) {
            return Reply.fail("购买后才可以观看哦!");
        }
        return Reply.ok(Catalog.url(req, c.media));
    }

    /** REPORTCOURSEISFINISH: courseId, seeTime (seconds), isEnd "0" | "1". */
    private static Reply report(Req req) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        state(req).report(req.user().userId, c.courseId, Math.max(0, req.num("seeTime", 0)),
                "1".equals(req.text("isEnd")));
        return Reply.ok(null);
    }

    /** api/course/shareCourse: courseId → counts the share. */
    private static Reply share(Req req) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        state(req).shared(req.user().userId, c.courseId);
        return Reply.ok(null);
    }

    /** GETTEACHERDETAIL: teacherId → TeacherDetail with isFocus of the signed-in user. */
    private static Reply teacher(Req req) {
        Catalog catalog = Catalog.of(req);
        Catalog.Teacher t = catalog.teacher(req.text("teacherId"));
        if (t == null) {
            return Reply.fail("该教头不存在");
        }
        Map<String, Object> m = catalog.row(req, t);
        m.put("isFocus", state(req).follows(req.user().userId, t.userId) ? 1 : 0);
        return Reply.ok(m);
    }

    /**
     * GETTEACHERCOURSELIST: teacherId, type "0" trends (the coach's course releases, newest first) | "1" works
     * (the coach's courses, latest begin first), pageNum, pageSize.
     */
    private static Reply teacherCourses(Req req) {
        Catalog catalog = Catalog.of(req);
        Catalog.Teacher t = catalog.teacher(req.text("teacherId"));
        if (t == null) {
            return Reply.fail("该教头不存在");
        }
        List<Catalog.Course> l = catalog.coursesOf(t.userId);
        l.sort("1".equals(req.text("type"))
                ? Comparator.comparingLong((Catalog.Course c) -> c.courseBeginTime).reversed()
                : Comparator.comparingLong((Catalog.Course c) -> c.createTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.Course c : Catalog.page(req, l)) {
            rows.add(row(req, c, req.user()));
        }
        return Reply.ok(rows);
    }

    /** GETQUESTIONANDREPLY: teacherId, pageNum, pageSize → the coach's questions, oldest first, with replies. */
    private static Reply questions(Req req) {
        Catalog.Teacher t = Catalog.of(req).teacher(req.text("teacherId"));
        if (t == null) {
            return Reply.fail("该教头不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CourseState.Question q : Catalog.page(req, state(req).questions(t.userId))) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (CourseState.QuestionReply r : q.replyList) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("photo", Catalog.url(req, t.photo));
                m.put("reply", r.reply);
                replies.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("photo", Catalog.url(req, q.photo));
            m.put("question", q.question);
            m.put("replyList", replies);
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    /** USERASKQUESTION: teacherId, question → a question of the signed-in user. */
    private static Reply ask(Req req) {
        Catalog.Teacher t = Catalog.of(req).teacher(req.text("teacherId"));
        String text = req.text("question");
        if (t == null) {
            return Reply.fail("该教头不存在");
        }
        if (text.isEmpty()) {
            return Reply.fail("您还没有输入问题哦!");
        }
        state(req).ask(t.userId, req.user(), text);
        return Reply.ok("提问成功", null);
    }
}
