package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.app;

// Learn tab: today page (daily poster, today's courses, the user's learning, good articles, quality
// courses), recommend page (recommended courses, elite coaches, quality goods = paid courses), the learning detail
// and the learning report. Catalogue: Catalog; posters, points and levels: data/learn.json. Progress, quizzes,
// owned courses and shares are the course area's CourseState (it serves REPORTCOURSEISFINISH).
final class LearnApi {

    private LearnApi() {
    }

    static void register(BackendServer s) {
        s.route("api/article/articleList", LearnApi::poster);
        s.route("api/recset/study_today_list", LearnApi::todayPage);
        s.route("api/recset/recomment_home", LearnApi::recommendPage);
        s.route("api/recset/qualityGoods", req -> Reply.ok(rows(req, Catalog.page(req, goods(req)))));
        s.route("api/search/courseRelaseDynamicList", LearnApi::teacherCourses);
        s.userRoute("api/today/study/detail/getTodayStudyDetails", LearnApi::detail);
        s.route(app("GETTODAYGOODLIST"), req -> Reply.ok(Catalog.page(req, articles(req))));
        s.route(app("GETTODAYGOODCORSELIST"), req -> Reply.ok(rows(req, Catalog.page(req, todayGood(req)))));
        s.route(app("GETRECOMMENDGOODCORSELIST"), req -> Reply.ok(rows(req, Catalog.page(req, recommended(req)))));
        s.route(app("GETRECOMMENDGOODTEACHERLIST"),
                req -> Reply.ok(Catalog.of(req).teacherRows(req, Catalog.page(req, eliteTeachers(req)))));
        s.userRoute(app("GETTIDAYCOURSEMORELIST"),
                req -> Reply.ok(rows(req, Catalog.page(req, todayCourses(req, req.user())))));
        s.userRoute(app("GETTODAYLEARNLIST"), req -> Reply.ok(rows(req, Catalog.page(req, learning(req, req.user())))));
        s.userRoute(app("REPORTLEARNDETAIL"), LearnApi::detail);
        s.userRoute(app("GETLEARNREPORTUSERINFO"), LearnApi::reportUser);
        s.userRoute(app("GETLEARNREPORTSTATIS"), LearnApi::reportStatistics);
        s.userRoute(app("GETLEARNREPORTCOURSELIST"), LearnApi::reportCourses);
    }

    private static JsonObject learn(Req req) {
        return req.store().data("learn.json");
    }

    private static CourseState state(Req req) {
        return CourseState.of(req.store());
    }

    private static List<Map<String, Object>> rows(Req req, List<Catalog.Course> l) {
        return Catalog.of(req).courseRows(req, l);
    }

    private static List<Catalog.Course> newestFirst(List<Catalog.Course> l) {
        l.sort(Comparator.comparingLong((Catalog.Course c) -> c.createTime).reversed());
        return l;
    }

    // ---- lists ----

    /** Today's courses: the catalogue turned by the day, without the courses the user has studied. */
    private static List<Catalog.Course> todayCourses(Req req, Store.User u) {
        List<Catalog.Course> l =
                Catalog.of(req).courses(c -> u == null || state(req).progress(u.userId, c.courseId) == null);
        if (!l.isEmpty()) {
            Collections.rotate(l, (int) -(LocalDate.now().toEpochDay() % l.size()));
        }
        return l;
    }

    /** The user's learning: studied and unfinished courses, then owned courses not yet studied. */
    private static List<Catalog.Course> learning(Req req, Store.User u) {
        List<Catalog.Course> l = new ArrayList<>();
        if (u == null) {
            return l;
        }
        for (Catalog.Course c : studied(req, u)) {
            if (!state(req).progress(u.userId, c.courseId).finished) {
                l.add(c);
            }
        }
        for (String id : state(req).owned(u.userId)) {
            Catalog.Course c = Catalog.of(req).course(id);
            if (c != null && state(req).progress(u.userId, id) == null) {
                l.add(c);
            }
        }
        return l;
    }

    /** Courses the user has reported progress in, most recent first. */
    private static List<Catalog.Course> studied(Req req, Store.User u) {
        List<Catalog.Course> l = new ArrayList<>();
        for (String id : state(req).studied(u.userId)) {
            Catalog.Course c = Catalog.of(req).course(id);
            if (c != null) {
                l.add(c);
            }
        }
        return l;
    }

    private static List<Catalog.Course> todayGood(Req req) {
        return newestFirst(Catalog.of(req).courses(c -> c.todayGood));
    }

    private static List<Catalog.Course> recommended(Req req) {
        return newestFirst(Catalog.of(req).courses(c -> c.recommended));
    }

    /** Quality goods: the paid courses, most booked first. */
    private static List<Catalog.Course> goods(Req req) {
        List<Catalog.Course> l = Catalog.of(req).courses(c -> c.costPrice > 0);
        l.sort(Comparator.comparingInt((Catalog.Course c) -> c.orderNumber).reversed());
        return l;
    }

    /** Elite coaches: the recommended ones, most courses first. */
    private static List<Catalog.Teacher> eliteTeachers(Req req) {
        Catalog catalog = Catalog.of(req);
        List<Catalog.Teacher> l = catalog.teachers(t -> t.recommended);
        l.sort(Comparator.comparingInt((Catalog.Teacher t) -> catalog.coursesOf(t.userId).size()).reversed());
        return l;
    }

    /** Good articles, newest first (TodayGoodWen: title, cover, contentUrl). */
    private static List<Map<String, Object>> articles(Req req) {
        List<Catalog.Article> l = new ArrayList<>(Catalog.of(req).articles);
        l.sort(Comparator.comparing((Catalog.Article a) -> a.fcreateTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.Article a : l) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", a.title);
            m.put("cover", Catalog.url(req, a.cover));
            m.put("contentUrl", Catalog.url(req, a.contentUrl));
            rows.add(m);
        }
        return rows;
    }

    // ---- pages ----

    /** api/article/articleList: today's poster (one a day, in turn), dated today. */
    private static Reply poster(Req req) {
        List<JsonElement> posters = new ArrayList<>();
        learn(req).getAsJsonArray("posters").forEach(posters::add);
        LocalDate today = LocalDate.now();
        JsonObject p = posters.get((int) (today.toEpochDay() % posters.size())).getAsJsonObject();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", p.get("title").getAsString());
        m.put("showContent", p.get("showContent").getAsString());
        m.put("content", Catalog.url(req, p.get("content").getAsString()));
        m.put("thumbnailImg", Catalog.url(req, p.get("thumbnailImg").getAsString()));
        m.put("img", Catalog.url(req, p.get("img").getAsString()));
        m.put("fcreateTime", today.toString());
        return Reply.ok(m);
    }

    /** api/recset/study_today_list: token, userId, pageNum, pageSize → the page of each of the four lists. */
    private static Reply todayPage(Req req) {
        Store.User u = req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("todayrecomlist", rows(req, Catalog.page(req, todayCourses(req, u))));
        m.put("courseOrderList", rows(req, Catalog.page(req, learning(req, u))));
        m.put("goodArticleList", Catalog.page(req, articles(req)));
        m.put("excecourlist", rows(req, Catalog.page(req, todayGood(req))));
        return Reply.ok(m);
    }

    /** api/recset/recomment_home: the first four of the recommended courses, elite coaches and quality goods. */
    private static Reply recommendPage(Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recommCourList", rows(req, Catalog.page(recommended(req), 1, 4)));
        m.put("teacherList", Catalog.of(req).teacherRows(req, Catalog.page(eliteTeachers(req), 1, 4)));
        m.put("goodselectCourList", rows(req, Catalog.page(goods(req), 1, 4)));
        return Reply.ok(m);
    }

    /** api/search/courseRelaseDynamicList: teacherId, pageNum, pageSize → the coach's courses, newest first. */
    private static Reply teacherCourses(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.Course c : Catalog.page(req, newestFirst(Catalog.of(req).coursesOf(req.text("teacherId"))))) {
            Map<String, Object> m = Catalog.of(req).row(req, c);
            // TeacherCourseBean holds the prices as int
            m.put("costPrice", (int) c.costPrice);
            m.put("vipPrice", (int) c.vipPrice);
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    /** REPORTLEARNDETAIL: courseId → StudyDetails.DataBean with the user's progress and quiz state. */
    private static Reply detail(Req req) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        Store.User u = req.user();
        CourseState.Progress p = state(req).progress(u.userId, c.courseId);
        boolean playable = c.costPrice == 0 || u.userIdentity != 1 || state(req).owns(u.userId, c.courseId);
        Map<String, Object> m = Catalog.of(req).row(req, c);
        // the media address is gated as GET_URL gates it
        m.put("wyUrlVal", playable && c.media != null ? Catalog.url(req, c.media) : "");
        m.put("viewFinishStatus", p != null && p.finished ? 1 : 0);
        m.put("pauseDuration", p == null ? 0 : p.seeTime);
        m.put("dtFlag", state(req).answered(u.userId, c.courseId) ? 1 : 0);
        return Reply.ok(m);
    }

    // ---- report ----

    /** Seconds studied: the furthest position reported in each course. */
    private static long totalDuration(Req req, Store.User u) {
        long s = 0;
        for (Catalog.Course c : studied(req, u)) {
            s += state(req).progress(u.userId, c.courseId).seeTime;
        }
        return s;
    }

    private static List<Catalog.Course> finished(Req req, Store.User u) {
        List<Catalog.Course> l = new ArrayList<>();
        for (Catalog.Course c : studied(req, u)) {
            if (state(req).progress(u.userId, c.courseId).finished) {
                l.add(c);
            }
        }
        return l;
    }

    /** Users who gave this user as their recommender. */
    private static int invited(Req req, Store.User u) {
        int n = 0;
        for (Store.User o : req.store().users()) {
            if (u.userName.equals(o.commendname)) {
                n++;
            }
        }
        return n;
    }

    /** GETLEARNREPORTSTATIS: finished courses, coaches whose courses were finished, shares, invites, seconds. */
    private static Reply reportStatistics(Req req) {
        Store.User u = req.user();
        List<Catalog.Course> done = finished(req, u);
        Set<String> coaches = new HashSet<>();
        for (Catalog.Course c : done) {
            coaches.add(c.teacherId);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("finish", done.size());
        m.put("finishTearch", coaches.size());
        m.put("shareCourseNum", state(req).sharesBy(u.userId));
        m.put("inviteFriendNum", invited(req, u));
        m.put("totalDuration", totalDuration(req, u));
        return Reply.ok(m);
    }

    /** GETLEARNREPORTUSERINFO: the user with points (learn.json "points") and the level they reach ("levels"). */
    private static Reply reportUser(Req req) {
        Store.User u = req.user();
        JsonObject rule = learn(req).getAsJsonObject("points");
        double points = finished(req, u).size() * rule.get("finishCourse").getAsDouble()
                + totalDuration(req, u) / 60 * rule.get("studyMinute").getAsDouble()
                + state(req).sharesBy(u.userId) * rule.get("shareCourse").getAsDouble()
                + invited(req, u) * rule.get("inviteFriend").getAsDouble();
        List<JsonElement> levels = new ArrayList<>();
        learn(req).getAsJsonArray("levels").forEach(levels::add);
        int i = 0;
        while (i + 1 < levels.size() && levels.get(i + 1).getAsJsonObject().get("integral").getAsDouble() <= points) {
            i++;
        }
        JsonObject present = levels.get(i).getAsJsonObject();
        JsonObject next = levels.get(Math.min(i + 1, levels.size() - 1)).getAsJsonObject();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", u.userName);
        m.put("signature", u.signature);
        m.put("phone", u.phone);
        m.put("presentInteger", String.format(Locale.ROOT, "%.2f", points));
        m.put("presentLevel", present.get("level").getAsString());
        m.put("lastLevel", present.get("level").getAsString());
        m.put("lastIntegral", present.get("integral").getAsInt());
        m.put("lowerLevel", next.get("level").getAsString());
        m.put("lowerIntegral", Math.max(next.get("integral").getAsInt(), (int) Math.ceil(points)));
        return Reply.ok(m);
    }

    /** GETLEARNREPORTCOURSELIST: pageNum, pageSize → the courses the user studied, with their finish state. */
    private static Reply reportCourses(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> rows = rows(req, Catalog.page(req, studied(req, u)));
        for (Map<String, Object> m : rows) {
            m.put("viewFinishStatus", state(req).progress(u.userId, (String) m.get("courseId")).finished ? 1 : 0);
        }
        return Reply.ok(rows);
    }
}
