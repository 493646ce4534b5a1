package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.app;

// Home tab and the screens it opens: banners, daily check-in, VIP prices, featured
// coaches, live-now courses, course lists by type/category/keyword, big classes, coach categories and search,
// business-model articles, latest news with votes, favourites and comments, the coach's own live courses, and
// checkout from credits. Catalogue: Catalog (data/catalog.json); per-user state: HomeState.
final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer s) {
        s.route(app("GETBANNER"), HomeApi::banners);
        s.userRoute(app("ISUSERSIGN"), req -> Reply.ok(map("userSignIn", state(req).signedToday(req.user().userId))));
        s.userRoute(app("USERSIGN"), HomeApi::sign);
        s.route(app("USERBUYVIPAMOUNT"), HomeApi::vipPrices);
        s.route(app("GETCOURSECHILDLIST"), HomeApi::courseList);
        s.route(app("SEARCHCOURSE"), HomeApi::searchCourses);
        s.route(app("JHDKGETCOURSECHILDLIST"), HomeApi::bigClasses);
        s.route(app("GETCOURSECATEGORYLIST"), HomeApi::courseCategories);
        s.route(app("GETCATEGORY"), HomeApi::coachCategories);
        s.route(app("SEARCHCTEACHER"), req -> teachers(req, Catalog.of(req).searchTeachers(req.text("keyword"))));
        s.route(app("GETTEACHERBYID"), HomeApi::teachersOfCategory);
        s.route(app("GETBUSINESSLIST"), req -> Reply.ok(newsRows(req, Catalog.page(req, Catalog.of(req).news))));
        s.route("api/search/searchIndexFourTeachers", HomeApi::featuredTeachers);
        s.route("api/course/searchLtcList", req -> courses(req, Catalog.of(req).liveCourses()));
        s.route("api/news/index", HomeApi::news);
        s.route("api/information/index", HomeApi::informationList);
        s.route("api/information/informationDetail", HomeApi::informationDetail);
        s.route("api/information/addInformation", HomeApi::vote);
        s.route("api/newsComment/addCn", HomeApi::collect);
        s.route("api/newsComment/searchCcList", HomeApi::comments);
        s.route("api/newsComment/addComm", HomeApi::comment);
        s.route("api/chatroom/searchCourses", HomeApi::coachLiveCourses);
        s.route("api/course/searchCourseById", HomeApi::courseById);
        s.route("api/course/addOrder", HomeApi::addOrder);
    }

    private static HomeState state(Req req) {
        return HomeState.of(req.store());
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** A page of course rows (pageNum/pageSize of the request). */
    private static Reply courses(Req req, List<Catalog.Course> l) {
        return Reply.ok(Catalog.of(req).courseRows(req, Catalog.page(req, l)));
    }

    private static Reply teachers(Req req, List<Catalog.Teacher> l) {
        return Reply.ok(Catalog.of(req).teacherRows(req, Catalog.page(req, l)));
    }

    // ---- home tab ----

    /**
     * GETBANNER: type ("1" home, "2" learn, "3" store: the mall's) → {advertise:[{adverId, adverImg, detailId,
     * linkType}]}; linkType 7 holds a page address.
     */
    private static Reply banners(Req req) {
        if ("3".equals(req.text("type"))) {
            return Reply.ok(map("advertise", MallApi.banners(req)));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.Banner b : Catalog.of(req).banners(req.text("type"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("adverId", b.adverId);
            m.put("adverImg", Catalog.url(req, b.adverImg));
            m.put("detailId", b.linkType == 7 ? Catalog.url(req, b.detailId) : b.detailId);
            m.put("linkType", b.linkType);
            rows.add(m);
        }
        return Reply.ok(map("advertise", rows));
    }

    /** USERSIGN: one check-in a day. */
    private static Reply sign(Req req) {
        if (!state(req).sign(req.user().userId)) {
            return Reply.fail("今天已经打过卡了");
        }
        return Reply.ok(null);
    }

    /** USERBUYVIPAMOUNT: [{config_value}] in the catalogue's order (0 forever, 1 unused, 2 year, 3 month). */
    private static Reply vipPrices(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.VipPlan v : Catalog.of(req).vipPlans) {
            rows.add(map("config_value", v.config_value));
        }
        return Reply.ok(rows);
    }

    /** searchIndexFourTeachers: the four featured coaches. */
    private static Reply featuredTeachers(Req req) {
        List<Catalog.Teacher> l = Catalog.of(req).teachers(t -> t.featured);
        return Reply.ok(Catalog.of(req).teacherRows(req, l.subList(0, Math.min(4, l.size()))));
    }

    // ---- course lists ----

    /** GETCOURSECHILDLIST: typeVal, courseTypeId (with its sub-categories), zbType, courseTitle (keyword), paged. */
    private static Reply courseList(Req req) {
        Catalog cat = Catalog.of(req);
        String typeVal = req.text("typeVal");
        String typeId = req.text("courseTypeId");
        String zbType = req.text("zbType");
        String title = req.text("courseTitle");
        return courses(req, cat.courses(c -> (typeVal.isEmpty() || typeVal.equals(c.tyval))
                && (typeId.isEmpty() || cat.inCourseCategory(c.courseTypeId, typeId))
                && (zbType.isEmpty() || zbType.equals(c.zbType))
                && Catalog.matches(title, c.courseTitle)));
    }

    /** SEARCHCOURSE: keyword (or courseTitle) in title, intro, coach or category; typeVal when given; paged. */
    private static Reply searchCourses(Req req) {
        String keyword = req.text("keyword").isEmpty() ? req.text("courseTitle") : req.text("keyword");
        String typeVal = req.text("typeVal");
        List<Catalog.Course> l = Catalog.of(req).searchCourses(keyword);
        l.removeIf(c -> !typeVal.isEmpty() && !typeVal.equals(c.tyval));
        return courses(req, l);
    }

    /** JHDKGETCOURSECHILDLIST: big classes, courseTitle as keyword, paged. */
    private static Reply bigClasses(Req req) {
        List<Catalog.Course> l = Catalog.of(req).searchCourses(req.text("courseTitle"));
        l.removeIf(c -> !"jhdk".equals(c.tyval));
        return courses(req, l);
    }

    /** GETCOURSECATEGORYLIST: typeVal, parentId ("-1" top level) → [{courseTypeId, typeName, typeUrl}]. */
    private static Reply courseCategories(Req req) {
        String parentId = req.text("parentId").isEmpty() ? "-1" : req.text("parentId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.CourseCategory k : Catalog.of(req).courseCategories(req.text("typeVal"), parentId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("courseTypeId", k.courseTypeId);
            m.put("typeName", k.typeName);
            m.put("typeUrl", Catalog.url(req, k.typeUrl));
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    // ---- coaches ----

    /** GETCATEGORY: parentId ("-1" top level) → [{userTypeId, typeName, userTypePicture}]. */
    private static Reply coachCategories(Req req) {
        String parentId = req.text("parentId").isEmpty() ? "-1" : req.text("parentId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.CoachCategory k : Catalog.of(req).coachCategories(parentId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userTypeId", k.userTypeId);
            m.put("typeName", k.typeName);
            m.put("userTypePicture", Catalog.url(req, k.userTypePicture));
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    /** GETTEACHERBYID: userTypeId (with sub-categories; "" = all), keyword, paged. */
    private static Reply teachersOfCategory(Req req) {
        Catalog cat = Catalog.of(req);
        String typeId = req.text("userTypeId");
        List<Catalog.Teacher> l = cat.searchTeachers(req.text("keyword"));
        l.removeIf(t -> !typeId.isEmpty() && !cat.inCoachCategory(t.userTypeId, typeId));
        return teachers(req, l);
    }

    // ---- business-model articles and latest news ----

    private static List<Map<String, Object>> newsRows(Req req, List<Catalog.News> l) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.News n : l) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("newsId", n.newsId);
            m.put("title", n.title);
            m.put("photo", Catalog.url(req, n.photo));
            m.put("contentUrl", Catalog.url(req, n.contentUrl));
            m.put("fcreateTime", n.fcreateTime);
            rows.add(m);
        }
        return rows;
    }

    /** news/index: title (or Title) as keyword, paged. */
    private static Reply news(Req req) {
        String keyword = req.text("title").isEmpty() ? req.text("Title") : req.text("title");
        List<Catalog.News> l = new ArrayList<>();
        for (Catalog.News n : Catalog.of(req).news) {
            if (Catalog.matches(keyword, n.title)) {
                l.add(n);
            }
        }
        return Reply.ok(newsRows(req, Catalog.page(req, l)));
    }

    /** information/index: every news item. */
    private static Reply informationList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.Information i : Catalog.of(req).information) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("informationId", i.informationId);
            m.put("title", i.title);
            m.put("fcreateTime", i.fcreateTime);
            m.put("photo", Catalog.url(req, i.photo));
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    /** informationDetail: informationId → the item with the user's vote and favourite. */
    private static Reply informationDetail(Req req) {
        Catalog.Information i = Catalog.of(req).information(req.text("informationId"));
        if (i == null) {
            return Reply.fail("资讯不存在");
        }
        Store.User u = req.user();
        int vote = u == null ? 0 : state(req).vote(u.userId, i.informationId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("informationId", i.informationId);
        m.put("title", i.title);
        m.put("userName", i.userName);
        m.put("fcreateTime", i.fcreateTime);
        m.put("informationIntroUrl", Catalog.url(req, i.informationIntroUrl));
        m.put("isOperation", vote == 0 ? 1 : 2);
        m.put("operationType", vote);
        m.put("isCollect", u != null && state(req).collected(u.userId, i.informationId) ? 1 : 0);
        m.put("agreeNum", i.agreeNum);
        m.put("disagreeNum", i.disagreeNum);
        m.put("status", 1);
        return Reply.ok(m);
    }

    /** addInformation: type "1" agree / "2" against, once per user and item. */
    private static Reply vote(Req req) {
        Store.User u = req.user();
        Catalog.Information i = Catalog.of(req).information(req.text("informationId"));
        String type = req.text("type");
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (i == null) {
            return Reply.fail("资讯不存在");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("操作类型错误");
        }
        if (state(req).vote(u.userId, i.informationId) != 0) {
            return Reply.fail("您已经投过票了");
        }
        state(req).votes.put(u.userId + "/" + i.informationId, Integer.parseInt(type));
        if ("1".equals(type)) {
            i.agreeNum++;
        } else {
            i.disagreeNum++;
        }
        return Reply.ok(null);
    }

    /** addCn: isCollect "1" adds the item to the user's favourites, "0" removes it. */
    private static Reply collect(Req req) {
        Store.User u = req.user();
        Catalog.Information i = Catalog.of(req).information(req.text("newsId"));
        String on = req.text("isCollect");
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (i == null) {
            return Reply.fail("资讯不存在");
        }
        String key = u.userId + "/" + i.informationId;
        if ("1".equals(on)) {
            state(req).collects.add(key);
        } else if ("0".equals(on)) {
            state(req).collects.remove(key);
        } else {
            return Reply.fail("操作类型错误");
        }
        return Reply.ok(null);
    }

    /** newsComment/searchCcList: newsId → comments newest first, paged. */
    private static Reply comments(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (HomeState.NewsComment c : Catalog.page(req, state(req).comments(req.text("newsId")))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("photo", Catalog.url(req, c.photo));
            m.put("newsContent", c.newsContent);
            m.put("newsUsername", c.newsUsername);
            m.put("userIdentity", c.userIdentity);
            m.put("commentTime", c.commentTime);
            m.put("signature", c.signature);
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    /** newsComment/addComm: the user's comment under a news item. */
    private static Reply comment(Req req) {
        Store.User u = req.user();
        String text = req.text("commentContent");
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (Catalog.of(req).information(req.text("newsId")) == null) {
            return Reply.fail("资讯不存在");
        }
        if (text.isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        HomeState.NewsComment c = new HomeState.NewsComment();
        c.newsId = req.text("newsId");
        c.userId = u.userId;
        c.newsUsername = u.realName.isEmpty() ? u.userName : u.realName;
        c.photo = u.photo;
        c.signature = u.signature;
        c.userIdentity = u.userIdentity;
        c.newsContent = text;
        c.commentTime = System.currentTimeMillis();
        state(req).comments.add(c);
        return Reply.ok(null);
    }

    // ---- coach live centre, course by id, checkout ----

    /** chatroom/searchCourses: the signed-in coach's live courses of zbType ("sp"/"yp") not yet ended. */
    private static Reply coachLiveCourses(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail("请先登录");
        }
        String zbType = req.text("zbType");
        return Reply.ok(Catalog.of(req).courseRows(req, Catalog.of(req).courses(c -> "zbkc".equals(c.tyval)
                && u.userId.equals(c.teacherId) && zbType.equals(c.zbType) && c.liveState != 2)));
    }

    /** searchCourseById: courseId (+ userId) → the course with the user's follow, favourite and order flags. */
    private static Reply courseById(Req req) {
        Catalog cat = Catalog.of(req);
        Catalog.Course c = cat.course(req.text("courseId"));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        String userId = req.text("userId");
        CourseState st = CourseState.of(req.store());
        Catalog.CourseCategory k = cat.courseCategory(c.courseTypeId);
        Map<String, Object> m = cat.row(req, c);
        m.put("ctName", k == null ? "" : k.typeName);
        m.put("attentionFlag", st.follows(userId, c.teacherId) ? 1 : 0);
        m.put("collectFlag", st.collected(userId, c.courseId) ? 1 : 0);
        m.put("orderFlag", st.owns(userId, c.courseId) ? 1 : 0);
        m.put("iSCanOpenLive", "zbkc".equals(c.tyval) && userId.equals(c.teacherId) ? 1 : 0);
        return Reply.ok(m);
    }

    /** addOrder: pays a course from the user's credits (10 a yuan); totalMoney must be the user's price. */
    private static Reply addOrder(Req req) {
        Store.User u = req.user();
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        double price = u.userIdentity == 2 ? c.vipPrice : c.costPrice;
        double total;
        try {
            total = Double.parseDouble(req.text("totalMoney"));
        } catch (NumberFormatException e) {
            return Reply.fail("订单金额错误");
        }
        if (Math.abs(total - price) > 0.001) {
            return Reply.fail("订单金额错误");
        }
        CourseState st = CourseState.of(req.store());
        if (st.owns(u.userId, c.courseId)) {
            return Reply.fail("您已购买过该课程");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        String orderNo = "CO" + System.currentTimeMillis() + u.userId;
        m.put("courseOrderNo", orderNo);
        boolean paid = u.money >= price * 10;
        MyListsApi.courseOrdered(req.store(), u, c, orderNo, price * 10, paid);
        if (!paid) {
            m.put("resultVal", 0);
            return Reply.ok("余额不足，请先充值", m);
        }
        u.money -= price * 10;
        st.addOwned(u.userId, c.courseId);
        m.put("resultVal", 1);
        return Reply.ok(m);
    }
}
