package backend;

import com.google.gson.JsonElement;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.app;

// The "My" area's lists: my courses (published, bought, unfinished course orders and their
// cancelling), favourite courses and follows (kept by CourseState), the credit history, the referral team
// (users naming a user as recommender: second level, and the third level under them), activation cards
// (none is valid) and the invite pictures. data/my-lists.json: team members seeded under the demo account, the
// invite pictures. Other areas record course orders and credit changes here (courseOrdered, credit).
public final class MyListsApi {

    /** A course order (CourseList row of the bought tab); an unpaid one is "unfinished". */
    static final class CourseOrder {
        String orderNo;
        String userId;
        String courseId;
        long time;
        boolean paid;
    }

    /** A credit change (RMBDetail): account in credits, operateType -1 spent, 1 received. */
    static final class Credit {
        String des_message;
        String account;
        long createTime;
        int operateType;
    }

    static final class MyListsState {
        final List<CourseOrder> orders = new ArrayList<>(); // oldest first
        final Map<String, List<Credit>> credits = new HashMap<>(); // userId -> oldest first

        MyListsState(Store store) {
            for (JsonElement e : store.data("my-lists.json").getAsJsonArray("team")) {
                Store.User u = Reply.GSON.fromJson(e, Store.User.class);
                if (store.userByName(u.userName) == null) {
                    u.password = "123456"; // seed members sign in with the demo's password
                    store.addUser(u);
                }
            }
        }

        static MyListsState of(Store store) {
            return store.area(MyListsState.class, () -> new MyListsState(store));
        }
    }

    private static final String NOT_YOURS = "无权查看该用户的数据";

    private MyListsApi() {
    }

    static void register(BackendServer s) {
        MyListsState.of(s.store()); // the team members exist from the start
        s.userRoute(app("GETMYCORSELIST"), MyListsApi::myCourses);
        s.userRoute(app("CANCELCOURSEORDER"), MyListsApi::cancelOrder);
        s.userRoute(app("GETMYFAVOTITE"), MyListsApi::favourites);
        s.userRoute(app("GETMYFOLLOW"), MyListsApi::follows);
        s.userRoute(app("GETRMBDETAIL"), MyListsApi::creditHistory);
        s.userRoute(app("GETTEAMCURRENTUSER"), MyListsApi::teamUser);
        s.userRoute(app("GETTEAMTWOUSER"), MyListsApi::secondLevel);
        s.userRoute(app("GETTEAMTHREEUSER"), MyListsApi::thirdLevel);
        s.userRoute(app("ACTIVATIONCARD"), MyListsApi::activationCard);
        s.userRoute(app("GETINVITEIMGLIST"), MyListsApi::invitePictures);
        // Config.ImgUrl, the picture of the placeholder rows (class, refunds, old course list)
        s.route("img/default.png", req -> Reply.file(
                Files.readAllBytes(req.store().dataDir().resolve("files/course1.png")), "image/png"));
    }

    // ---- for other areas ----

    /** For checkout (addOrder): records a course order; a paid one also enters the credit history. */
    public static String courseOrdered(Store store, Store.User u, Catalog.Course c, String orderNo, double credits,
            boolean paid) {
        MyListsState st = MyListsState.of(store);
        st.orders.removeIf(o -> !o.paid && o.userId.equals(u.userId) && o.courseId.equals(c.courseId));
        CourseOrder o = new CourseOrder();
        o.orderNo = orderNo;
        o.userId = u.userId;
        o.courseId = c.courseId;
        o.time = System.currentTimeMillis();
        o.paid = paid;
        st.orders.add(o);
        if (paid) {
            credit(store, u.userId, credits, -1, "购买课程：" + c.courseTitle);
        }
        return orderNo;
    }

    /** Records a credit change of the user (operateType -1 spent, 1 received). */
    public static void credit(Store store, String userId, double credits, int operateType, String text) {
        Credit c = new Credit();
        c.des_message = text;
        c.account = credits == Math.rint(credits) ? String.valueOf((long) credits) : String.valueOf(credits);
        c.createTime = System.currentTimeMillis();
        c.operateType = operateType;
        MyListsState.of(store).credits.computeIfAbsent(userId, k -> new ArrayList<>()).add(c);
    }

    /** The counts of the My tab's header (UserInfo mkNum, msNum, myFocuNumber). */
    public static Map<String, Object> counts(Store store, String userId) {
        CourseState cs = CourseState.of(store);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mkNum", bought(store, userId).size());
        m.put("msNum", cs.collects(userId).size());
        m.put("myFocuNumber", cs.follows(userId).size());
        return m;
    }

    // ---- my courses ----

    /** The signed-in user, or null when the request's userId names someone else. */
    private static Store.User me(Req req) {
        String id = req.text("userId");
        return id.isEmpty() || id.equals(req.user().userId) ? req.user() : null;
    }

    /** Bought tab: course orders newest first, then owned courses without an order (claimed free/VIP). */
    private static List<CourseOrder> bought(Store store, String userId) {
        List<CourseOrder> l = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<CourseOrder> all = MyListsState.of(store).orders;
        for (int i = all.size() - 1; i >= 0; i--) {
            CourseOrder o = all.get(i);
            if (o.userId.equals(userId) && !seen.contains(o.courseId)) {
                l.add(o);
                seen.add(o.courseId);
            }
        }
        for (String courseId : CourseState.of(store).owned(userId)) {
            if (!seen.contains(courseId)) {
                CourseOrder o = new CourseOrder();
                o.orderNo = "";
                o.courseId = courseId;
                o.paid = true;
                l.add(o);
            }
        }
        return l;
    }

    /** GETMYCORSELIST: flagVal 1 = courses the user (a coach) published, 2 = bought, with orderFlag 0 unfinished. */
    private static Reply myCourses(Req req) {
        Store.User u = me(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        Catalog cat = Catalog.of(req);
        if ("1".equals(req.text("flagVal"))) {
            List<Map<String, Object>> rows = cat.courseRows(req, Catalog.page(req, cat.coursesOf(u.userId)));
            for (Map<String, Object> m : rows) {
                m.put("orderFlag", 1);
                m.put("courseOrderNo", "");
            }
            return Reply.ok(rows);
        }
        if (!"2".equals(req.text("flagVal"))) {
            return Reply.fail("flagVal 须为 1 或 2");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CourseOrder o : Catalog.page(req, bought(req.store(), u.userId))) {
            Catalog.Course c = cat.course(o.courseId);
            if (c != null) {
                Map<String, Object> m = cat.row(req, c);
                m.put("orderFlag", o.paid ? 1 : 0);
                m.put("courseOrderNo", o.orderNo);
                rows.add(m);
            }
        }
        return Reply.ok(rows);
    }

    /** CANCELCOURSEORDER: courseOrderNo of an unfinished order of the user. */
    private static Reply cancelOrder(Req req) {
        String no = req.text("courseOrderNo");
        for (CourseOrder o : MyListsState.of(req.store()).orders) {
            if (!no.isEmpty() && o.orderNo.equals(no) && o.userId.equals(req.user().userId)) {
                if (o.paid) {
                    return Reply.fail("订单已完成，不能取消");
                }
                MyListsState.of(req.store()).orders.remove(o);
                return Reply.ok(null);
            }
        }
        return Reply.fail("订单不存在");
    }

    // ---- favourites and follows ----

    /** GETMYFAVOTITE: the user's favourite courses, newest first. */
    private static Reply favourites(Req req) {
        Store.User u = me(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        Catalog cat = Catalog.of(req);
        List<Catalog.Course> l = new ArrayList<>();
        for (String id : CourseState.of(req.store()).collects(u.userId)) {
            if (cat.course(id) != null) {
                l.add(cat.course(id));
            }
        }
        return Reply.ok(cat.courseRows(req, Catalog.page(req, l)));
    }

    /** GETMYFOLLOW: type 1 = coaches the user follows (newest first), 0 = users who follow the user. */
    private static Reply follows(Req req) {
        Store.User u = me(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        CourseState cs = CourseState.of(req.store());
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("1".equals(req.text("type"))) {
            for (String id : cs.follows(u.userId)) {
                Catalog.Teacher t = Catalog.of(req).teacher(id);
                Store.User account = req.store().userById(id);
                if (t != null) {
                    rows.add(follow(req, t.photo, t.realName, t.signature, id,
                            account == null ? 1 : account.userIdentity));
                }
            }
        } else if ("0".equals(req.text("type"))) {
            for (Store.User o : req.store().users()) {
                if (cs.follows(o.userId, u.userId)) {
                    rows.add(follow(req, o.photo, o.realName.isEmpty() ? o.userName : o.realName, o.signature,
                            o.userId, o.userIdentity));
                }
            }
        } else {
            return Reply.fail("type 须为 0 或 1");
        }
        return Reply.ok(Catalog.page(req, rows));
    }

    /** A MyFollowModel row. */
    private static Map<String, Object> follow(Req req, String photo, String name, String signature, String id,
            int identity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("photo", Catalog.url(req, photo));
        m.put("realName", name);
        m.put("signature", signature);
        m.put("teacherId", id);
        m.put("userIdentity", identity);
        return m;
    }

    // ---- credits ----

    /** GETRMBDETAIL: the user's credit changes, newest first. */
    private static Reply creditHistory(Req req) {
        Store.User u = me(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        List<Credit> l = new ArrayList<>(MyListsState.of(req.store()).credits.getOrDefault(u.userId, new ArrayList<>()));
        java.util.Collections.reverse(l);
        return Reply.ok(Catalog.page(req, l));
    }

    /** ACTIVATIONCARD: this replacement issues no cards, so every card number/password is refused. */
    private static Reply activationCard(Req req) {
        if (req.text("cardNo").isEmpty() || req.text("cardPassword").isEmpty()) {
            return Reply.fail("请输入激活账号和密码");
        }
        return Reply.fail("激活账号或密码错误");
    }

    // ---- team ----

    /** A member row (TeamUSer / UserInfo): photo, userName, signature, userIdentity. */
    private static Map<String, Object> member(Req req, Store.User o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", o.userId);
        m.put("photo", Catalog.url(req, o.photo));
        m.put("userName", o.userName);
        m.put("signature", o.signature);
        m.put("userIdentity", o.userIdentity);
        return m;
    }

    /** The users who named the user as their recommender, in sign-up order. */
    private static List<Store.User> invitees(Req req, Store.User u) {
        List<Store.User> l = new ArrayList<>();
        for (Store.User o : req.store().users()) {
            if (u.userName.equals(o.commendname)) {
                l.add(o);
            }
        }
        return l;
    }

    /** GETTEAMCURRENTUSER: the card at the top of the team (the user). */
    private static Reply teamUser(Req req) {
        Store.User u = me(req);
        return u == null ? Reply.fail(NOT_YOURS) : Reply.ok(member(req, u));
    }

    /** GETTEAMTWOUSER: the second level, the user's own invitees. */
    private static Reply secondLevel(Req req) {
        Store.User u = me(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User o : Catalog.page(req, invitees(req, u))) {
            rows.add(member(req, o));
        }
        return Reply.ok(rows);
    }

    /** GETTEAMTHREEUSER: {count} of the third level, the invitees of the user's invitees. */
    private static Reply thirdLevel(Req req) {
        Store.User u = me(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        int n = 0;
        for (Store.User o : invitees(req, u)) {
            n += invitees(req, o).size();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", String.valueOf(n));
        return Reply.ok(m);
    }

    /** GETINVITEIMGLIST: the invite pictures, each carrying the user as the inviter. */
    private static Reply invitePictures(Req req) {
        Store.User u = me(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        List<String> urls = new ArrayList<>();
        for (JsonElement e : req.store().data("my-lists.json").getAsJsonArray("invitePictures")) {
            urls.add(Catalog.url(req, e.getAsString()) + "?inviter="
                    + URLEncoder.encode(u.userName, StandardCharsets.UTF_8));
        }
        return Reply.ok(urls);
    }
}
