package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.app;

// The "My" area: login and pay passwords, the profile (api/user/updateUser with the
// avatar), in-site mail and system notices, replies to coach questions (kept by CourseState), course
// quizzes, shipping addresses, goods orders with their tracking, and the signed Alipay order string of a
// payment, which stays unpaid. data/my.json: the mail, notices and demo orders every user gets on first
// use, and the quizzes of the catalogue's courses with ktYnFlag 1.
public final class MyApi {

    /** A mail (classify 1) or system notice (classify 2), as MailModel reads it. */
    static final class Mail {
        String messageId;
        int classify;
        String title;
        String intro = "";
        String content = "";
        String url = "";
        String operType = "";
        String operId = "";
        long createTime;
        int messageStatus; // 0 unread, 1 read
        int relationType; // notices: 1 course, 2 pay result, 3 team
    }

    /** A shipping address, as AddressItem reads it. */
    static final class Address {
        String addId;
        String userName;
        String phone;
        String countries;
        String countriesId;
        String province;
        String provinceId;
        String city;
        String cityId;
        String address;
        int isDefault;
    }

    /** A goods order: status 1 to pay, 2 to ship, 3 shipped, 4 to review, 5 done. */
    static final class Order {
        String orderNo;
        String title;
        int status;
        long createTime;
        String company = "";
        String nu = "";
        List<Object[]> track = new ArrayList<>(); // {context, epoch ms}, oldest first
    }

    /** A payment asked for through GETALIPAYORDERINFO. */
    public static final class Payment {
        public String outTradeNo;
        public String userId;
        public String source;
        public double amount;
        public String ref;
        public String subject;
        public String status = "WAIT_BUYER_PAY";
    }

    /** Per-user state of this area (Store.area). */
    static final class MyState {
        final Map<String, List<Mail>> mail = new HashMap<>();
        final Map<String, List<Address>> addresses = new HashMap<>();
        final Map<String, List<Order>> orders = new HashMap<>();
        final Map<String, LinkedHashMap<String, Map<String, String>>> answers = new HashMap<>(); // userId -> courseId -> topicId -> letter, oldest first
        final Map<String, byte[]> photos = new HashMap<>();
        final List<Payment> payments = new ArrayList<>();
        KeyPair key;
        int next = 1;
    }

    private static final String NOT_YOURS = "无权操作该用户的数据";

    private MyApi() {
    }

    static void register(BackendServer s) {
        s.userRoute(app("CHANGELOGINPASS"), MyApi::changeLoginPass);
        s.userRoute(app("SETTINGPAY"), MyApi::setPayPass);
        s.userRoute(app("CHANGEPAY"), MyApi::changePayPass);
        s.userRoute(app("FINDPAYPASS"), MyApi::findPayPass);
        s.userRoute("api/user/updateUser", MyApi::updateUser);
        s.prefixRoute("avatar/", MyApi::avatar);
        s.userRoute(app("GETMYMESSAGE"), MyApi::unread);
        s.userRoute(app("GETMYMESSAGELIST"), MyApi::mailList);
        s.userRoute(app("USERDELMSG"), MyApi::deleteMail);
        s.userRoute(app("COACHASK"), MyApi::coachAsk);
        s.userRoute(app("COACHASKQUESTION"), MyApi::coachReply);
        s.userRoute(app("GETMYANSWERLIST"), MyApi::quizList);
        s.userRoute(app("GETMYANSWERDETAIL"), MyApi::quizReview);
        s.userRoute(app("COMMITTOPIC"), MyApi::quizTopics);
        s.userRoute(app("COMMITCOURSEANSWER"), MyApi::quizAnswer);
        s.userRoute(app("ADDRESS_LIST"), MyApi::addressList);
        s.userRoute(app("ADD_ADDRESS"), req -> saveAddress(req, false));
        s.userRoute(app("ALTER_ADDRESS"), req -> saveAddress(req, true));
        s.userRoute(app("DEL_ADDRESS"), MyApi::deleteAddress);
        s.userRoute(app("GETORDERLIST"), MyApi::orderList);
        s.userRoute(app("GETORDERSHIPINFO"), MyApi::shipInfo);
        s.userRoute(app("GETALIPAYORDERINFO"), MyApi::alipayOrder);
    }

    static MyState state(Store store) {
        return store.area(MyState.class, MyState::new);
    }

    private static MyState state(Req req) {
        return state(req.store());
    }

    private static JsonObject data(Req req) {
        return req.store().data("my.json");
    }

    /** The signed-in user, or null when the request's userId names someone else. */
    private static Store.User self(Req req) {
        String id = req.text("userId");
        Store.User u = req.user();
        return id.isEmpty() || id.equals(u.userId) ? u : null;
    }

    private static String newId(Req req) {
        return String.valueOf(state(req).next++);
    }

    private static long hoursAgo(JsonObject o) {
        return System.currentTimeMillis() - (o.has("hoursAgo") ? o.get("hoursAgo").getAsLong() : 0) * 3600000L;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    // ---- passwords ----

    /** CHANGELOGINPASS: userId, oldpwd, loginpwd; the user's sessions end (the app signs out). */
    private static Reply changeLoginPass(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        if (!req.text("oldpwd").equals(u.password)) {
            return Reply.fail("原密码错误");
        }
        if (req.text("loginpwd").isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        u.password = req.text("loginpwd");
        req.store().dropTokens(u);
        return Reply.ok("登录密码修改成功", null);
    }

    /** SETTINGPAY: userId, paypwd; only for a user without a pay password. */
    private static Reply setPayPass(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        if (!u.payPassword.isEmpty()) {
            return Reply.fail("已设置支付密码，请修改支付密码");
        }
        if (req.text("paypwd").isEmpty()) {
            return Reply.fail("支付密码不能为空");
        }
        u.payPassword = req.text("paypwd");
        return Reply.ok("支付密码设置成功", null);
    }

    /** CHANGEPAY: userId, oldpaypwd, paypwd (at least 6 characters). */
    private static Reply changePayPass(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        if (u.payPassword.isEmpty()) {
            return Reply.fail("请先设置支付密码");
        }
        if (!req.text("oldpaypwd").equals(u.payPassword)) {
            return Reply.fail("原支付密码错误");
        }
        if (req.text("paypwd").length() < 6) {
            return Reply.fail("支付密码不能少于六位");
        }
        u.payPassword = req.text("paypwd");
        return Reply.ok("支付密码修改成功", null);
    }

    /** FINDPAYPASS: phone, code (GETFINDLOGINPASS's), countrise_code, newpwd → the signed-in user's pay password. */
    private static Reply findPayPass(Req req) {
        Store.User u = req.user();
        String phone = req.text("phone");
        if (req.store().userByPhone(phone, req.text("countrise_code")) != u) {
            return Reply.fail("手机号与当前账号不符");
        }
        if (!req.store().codeMatches(AccountApi.RESET, phone, req.text("code"))) {
            return Reply.fail("验证码错误");
        }
        if (req.text("newpwd").isEmpty()) {
            return Reply.fail("支付密码不能为空");
        }
        u.payPassword = req.text("newpwd");
        req.store().useCode(AccountApi.RESET, phone);
        return Reply.ok("支付密码重置成功", null);
    }

    // ---- profile ----

    /** The regions of core.json whose parent is pid. */
    private static List<JsonObject> regions(Req req, String pid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : AccountApi.core(req).getAsJsonArray("regions")) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /**
     * The names of a country/province/city id chain ("" ends it), or null with err[0] set. complete: the
     * chain must go down to a region without sub-regions.
     */
    private static String[] regionNames(Req req, String[] ids, boolean complete, String[] err) {
        String[] names = {"", "", ""};
        String pid = "0";
        for (int i = 0; i < 3; i++) {
            if (ids[i].isEmpty()) {
                for (int j = i + 1; j < 3; j++) {
                    if (!ids[j].isEmpty()) {
                        err[0] = "地区无效";
                        return null;
                    }
                }
                if (complete && !regions(req, pid).isEmpty()) {
                    err[0] = i == 0 ? "请选择所在地区" : "请选择完整的所在地区";
                    return null;
                }
                return names;
            }
            for (JsonObject r : regions(req, pid)) {
                if (r.get("regionId").getAsString().equals(ids[i])) {
                    names[i] = r.get("regionName").getAsString();
                }
            }
            if (names[i].isEmpty()) {
                err[0] = "地区无效";
                return null;
            }
            pid = ids[i];
        }
        return names;
    }

    /** api/user/updateUser (multipart, UpdateUserMsg): the profile fields and an optional "file" avatar. */
    private static Reply updateUser(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        String name = req.text("userName");
        String email = req.text("email");
        Store.User other = req.store().userByName(name);
        String[] err = new String[1];
        String[] ids = {req.text("coun_id"), req.text("pro_id"), req.text("city_id")};
        String[] names = regionNames(req, ids, false, err);
        if (name.isEmpty()) {
            return Reply.fail("请输入正确的用户名");
        } else if (other != null && other != u) {
            return Reply.fail("用户名已存在");
        } else if (!u.phone.isEmpty() && !u.phone.equals(req.text("phone"))) {
            return Reply.fail("手机号不能在此修改");
        } else if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("请输入正确的邮箱");
        } else if (names == null) {
            return Reply.fail(err[0]);
        }
        Req.Part file = req.files.get("file");
        if (file != null && file.bytes.length > 0) {
            String type = file.contentType.startsWith("image/") ? file.contentType.substring(6) : "jpg";
            String fileName = u.userId + "-" + newId(req) + "." + type;
            state(req).photos.put(fileName, file.bytes);
            u.photo = req.baseUrl() + "avatar/" + fileName;
        }
        u.userName = name;
        u.email = email;
        u.realName = req.text("realName");
        u.signature = req.text("signature");
        u.countriesId = ids[0];
        u.countries = names[0];
        u.provinceId = ids[1];
        u.province = names[1];
        u.cityId = ids[2];
        u.city = names[2];
        return Reply.ok("修改成功", null);
    }

    /** avatar/<name>: an uploaded avatar. */
    private static Reply avatar(Req req) {
        byte[] b = state(req).photos.get(req.path.substring("avatar/".length()));
        return b == null ? Reply.notFound(req.path) : Reply.file(b, "image/" + req.path.substring(req.path.lastIndexOf('.') + 1));
    }

    // ---- mail and notices ----

    /** The user's mail and notices, newest first; the seeds of my.json on first use. */
    private static List<Mail> mails(Req req, Store.User u) {
        List<Mail> l = state(req).mail.get(u.userId);
        if (l == null) {
            l = new ArrayList<>();
            for (JsonElement e : data(req).getAsJsonArray("mail")) {
                JsonObject o = e.getAsJsonObject();
                Mail m = new Mail();
                m.messageId = newId(req);
                m.classify = o.get("classify").getAsInt();
                m.title = str(o, "title");
                m.intro = str(o, "intro");
                m.content = str(o, "content");
                m.url = Catalog.url(req, str(o, "picture"));
                m.relationType = o.has("relationType") ? o.get("relationType").getAsInt() : 0;
                Catalog.Course c = Catalog.of(req).course(str(o, "courseId"));
                if (c != null) {
                    m.operType = c.tyval;
                    m.operId = c.courseId;
                }
                m.createTime = hoursAgo(o);
                l.add(m);
            }
            l.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            state(req).mail.put(u.userId, l);
        }
        return l;
    }

    /** GETMYMESSAGE: userId → unread counts {inMailCount, sysMailCount}. */
    private static Reply unread(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        int[] counts = new int[3];
        for (Mail m : mails(req, u)) {
            counts[m.classify] += m.messageStatus == 0 ? 1 : 0;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("inMailCount", counts[1]);
        r.put("sysMailCount", counts[2]);
        return Reply.ok(r);
    }

    /** GETMYMESSAGELIST: userId, classify (1 mail, 2 notices), pageNum, pageSize → [MailModel], newest first. */
    private static Reply mailList(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        int classify = req.num("classify", 0);
        if (classify != 1 && classify != 2) {
            return Reply.fail("消息类型无效");
        }
        List<Mail> l = new ArrayList<>();
        for (Mail m : mails(req, u)) {
            if (m.classify == classify) {
                l.add(m);
            }
        }
        return Reply.ok(Catalog.page(req, l));
    }

    /** USERDELMSG: messageId of the user's mail or notice. */
    private static Reply deleteMail(Req req) {
        List<Mail> l = mails(req, req.user());
        for (Mail m : l) {
            if (m.messageId.equals(req.text("messageId"))) {
                l.remove(m);
                return Reply.ok("删除成功", null);
            }
        }
        return Reply.fail("消息不存在");
    }

    // ---- coach questions (kept by CourseState) ----

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }

    /** The coach's name: the catalogue's, else the account's. */
    private static String coachName(Req req, String teacherId) {
        Catalog.Teacher t = Catalog.of(req).teacher(teacherId);
        Store.User u = req.store().userById(teacherId);
        return t != null ? t.realName : u != null ? u.userName : "";
    }

    /** A question as CoachaskBean reads it; its id is "<teacherId>:<index among the coach's questions>". */
    private static Map<String, Object> questionRow(Req req, CourseState.Question q, int index) {
        Store.User asker = q.userId == null ? null : req.store().userById(q.userId);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (CourseState.QuestionReply r : q.replyList) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userName", coachName(req, q.teacherId));
            m.put("reply", r.reply);
            replies.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userTeacherQuestionId", q.teacherId + ":" + index);
        m.put("teacherId", q.teacherId);
        m.put("photo", Catalog.url(req, asker != null ? asker.photo : q.photo));
        m.put("userName", asker != null ? asker.userName : q.userName);
        m.put("signature", asker != null ? asker.signature : "");
        m.put("question", q.question);
        m.put("fcreateTime", time(q.time));
        m.put("replyList", replies);
        return m;
    }

    /** COACHASK: userId, type ("0" asked by the user, "1" asked to the user as a coach), pageNum, pageSize; newest first. */
    private static Reply coachAsk(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        CourseState cs = CourseState.of(req.store());
        boolean toMe = "1".equals(req.text("type"));
        List<String> teachers = new ArrayList<>();
        for (Catalog.Teacher t : Catalog.of(req).teachers) {
            teachers.add(t.userId);
        }
        List<Object[]> found = new ArrayList<>(); // {question, index}
        for (String teacherId : toMe ? java.util.Collections.singletonList(u.userId) : teachers) {
            List<CourseState.Question> l = cs.questions(teacherId);
            for (int i = 0; i < l.size(); i++) {
                if (toMe || u.userId.equals(l.get(i).userId)) {
                    found.add(new Object[] {l.get(i), i});
                }
            }
        }
        found.sort((a, b) -> Long.compare(((CourseState.Question) b[0]).time, ((CourseState.Question) a[0]).time));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] f : Catalog.page(req, found)) {
            rows.add(questionRow(req, (CourseState.Question) f[0], (Integer) f[1]));
        }
        return Reply.ok(rows);
    }

    /** COACHASKQUESTION: teacherId, reply, userTeacherQuestionId; only the coach asked may reply. */
    private static Reply coachReply(Req req) {
        String id = req.text("userTeacherQuestionId");
        int colon = id.lastIndexOf(':');
        List<CourseState.Question> l = CourseState.of(req.store()).questions(colon < 0 ? "" : id.substring(0, colon));
        int index = colon < 0 ? -1 : parseInt(id.substring(colon + 1));
        if (index < 0 || index >= l.size()) {
            return Reply.fail("问题不存在");
        }
        CourseState.Question q = l.get(index);
        if (!q.teacherId.equals(req.user().userId) || !q.teacherId.equals(req.text("teacherId"))) {
            return Reply.fail("只有被提问的教头可以回复");
        }
        if (req.text("reply").isEmpty()) {
            return Reply.fail("回复内容不能为空");
        }
        CourseState.QuestionReply r = new CourseState.QuestionReply();
        r.reply = req.text("reply");
        q.replyList.add(r);
        return Reply.ok("回复成功", null);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- quizzes ----

    /** The quiz of a course, or null. */
    private static JsonObject quiz(Req req, String courseId) {
        JsonObject q = data(req).getAsJsonObject("quizzes");
        return q.has(courseId) ? q.getAsJsonObject(courseId) : null;
    }

    /** The course id of a quiz id, or null. */
    private static String quizCourse(Req req, String examId) {
        for (Map.Entry<String, JsonElement> e : data(req).getAsJsonObject("quizzes").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "courseTopicExaminationId").equals(examId)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static LinkedHashMap<String, Map<String, String>> answers(Req req, Store.User u) {
        return state(req).answers.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
    }

    /** The user may watch the course (CourseApi's rule): owned, free, or a VIP user. */
    private static boolean canView(Req req, Store.User u, Catalog.Course c) {
        return c.costPrice == 0 || u.userIdentity == 2 || CourseState.of(req.store()).owns(u.userId, c.courseId);
    }

    /** GETMYANSWERLIST: userId, type ("0" answered, newest first; "1" quizzes of courses the user may watch), pages. */
    private static Reply quizList(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        Catalog cat = Catalog.of(req);
        List<String> courseIds = new ArrayList<>();
        if ("0".equals(req.text("type"))) {
            courseIds.addAll(answers(req, u).keySet());
            java.util.Collections.reverse(courseIds);
        } else {
            for (String courseId : data(req).getAsJsonObject("quizzes").keySet()) {
                Catalog.Course c = cat.course(courseId);
                if (c != null && canView(req, u, c) && !answers(req, u).containsKey(courseId)) {
                    courseIds.add(courseId);
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String courseId : Catalog.page(req, courseIds)) {
            Catalog.Course c = cat.course(courseId);
            Catalog.Teacher t = cat.teacher(c.teacherId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("courseTopicExaminationId", str(quiz(req, courseId), "courseTopicExaminationId"));
            m.put("courseId", courseId);
            m.put("courseImg", Catalog.url(req, c.courseCover));
            m.put("courseTitle", c.courseTitle);
            m.put("realName", t == null ? "" : t.realName);
            m.put("courseBeginTime", c.courseBeginTime);
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    /** The quiz's questions as RegisterExam reads them; with the user's answers and the rates when given. */
    private static List<Map<String, Object>> topics(Req req, String courseId, Map<String, String> mine) {
        JsonObject quiz = quiz(req, courseId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : quiz.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            String topicId = str(t, "courseTopicId");
            m.put("courseTopicId", topicId);
            m.put("courseTopicExaminationId", str(quiz, "courseTopicExaminationId"));
            for (String k : new String[] {"topicName", "topicAvalue", "topicBvalue", "topicCvalue", "topicDvalue"}) {
                m.put(k, str(t, k));
            }
            if (mine != null) {
                int all = 0;
                int right = 0;
                for (Map<String, Map<String, String>> user : state(req).answers.values()) {
                    String a = user.containsKey(courseId) ? user.get(courseId).get(topicId) : null;
                    all += a == null ? 0 : 1;
                    right += str(t, "answer").equals(a) ? 1 : 0;
                }
                m.put("userChooseAnswer", mine.get(topicId));
                m.put("answerRate", "正确答案：" + str(t, "answer") + "  答对率：" + (all == 0 ? 0 : right * 100 / all) + "%");
            }
            rows.add(m);
        }
        return rows;
    }

    /** GETMYANSWERDETAIL: userId, courseTopicExaminationId → the user's answered quiz. */
    private static Reply quizReview(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        String courseId = quizCourse(req, req.text("courseTopicExaminationId"));
        if (courseId == null || !answers(req, u).containsKey(courseId)) {
            return Reply.fail("您还没有答过该题");
        }
        return Reply.ok(topics(req, courseId, answers(req, u).get(courseId)));
    }

    /** COMMITTOPIC: courseId → the questions of its quiz, for a course the user may watch. */
    private static Reply quizTopics(Req req) {
        Catalog.Course c = Catalog.of(req).course(req.text("courseId"));
        if (c == null || quiz(req, c.courseId) == null) {
            return Reply.fail("该课程没有考题");
        }
        if (!canView(req, req.user(), c)) {
            return Reply.fail("请先购买该课程");
        }
        return Reply.ok(topics(req, c.courseId, null));
    }

    /** COMMITCOURSEANSWER: courseTopicExaminationId, userId, answerJsonStr [{courseTopicId, answer A-D}] for every question. */
    private static Reply quizAnswer(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        String courseId = quizCourse(req, req.text("courseTopicExaminationId"));
        if (courseId == null) {
            return Reply.fail("考题不存在");
        }
        Map<String, String> given = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(req.p("answerJsonStr")).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                given.put(str(a, "courseTopicId"), str(a, "answer"));
            }
        } catch (RuntimeException e) {
            return Reply.fail("答案格式错误");
        }
        Map<String, String> mine = new LinkedHashMap<>();
        for (JsonElement e : quiz(req, courseId).getAsJsonArray("topics")) {
            String topicId = str(e.getAsJsonObject(), "courseTopicId");
            String a = given.remove(topicId);
            if (a == null || !a.matches("[ABCD]")) {
                return Reply.fail("答案不完整");
            }
            mine.put(topicId, a);
        }
        if (!given.isEmpty()) {
            return Reply.fail("考题不存在");
        }
        answers(req, u).remove(courseId);
        answers(req, u).put(courseId, mine);
        CourseState.of(req.store()).markAnswered(u.userId, courseId);
        return Reply.ok("提交成功", null);
    }

    // ---- addresses ----

    private static List<Address> addressesOf(Store store, String userId) {
        return state(store).addresses.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** The user's addresses as ADDRESS_LIST answers them (AddressItem keys): the default first, then oldest first. */
    public static List<Map<String, Object>> addresses(Store store, String userId) {
        synchronized (store) {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Address a : addressesOf(store, userId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("addId", a.addId);
                m.put("userName", a.userName);
                m.put("phone", a.phone);
                m.put("countries", a.countries);
                m.put("countriesId", a.countriesId);
                m.put("province", a.province);
                m.put("provinceId", a.provinceId);
                m.put("city", a.city);
                m.put("cityId", a.cityId);
                m.put("address", a.address);
                m.put("isDefault", a.isDefault);
                l.add(a.isDefault == 1 ? 0 : l.size(), m);
            }
            return l;
        }
    }

    /** ADDRESS_LIST: userId, pageNum, pageSize. */
    private static Reply addressList(Req req) {
        Store.User u = self(req);
        return u == null ? Reply.fail(NOT_YOURS) : Reply.ok(Catalog.page(req, addresses(req.store(), u.userId)));
    }

    /** ADD_ADDRESS / ALTER_ADDRESS (+ addId): userName, phone, coun_id, pro_id, city_id, address, isDefault. */
    private static Reply saveAddress(Req req, boolean alter) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        List<Address> l = addressesOf(req.store(), u.userId);
        Address a = null;
        for (Address x : l) {
            a = x.addId.equals(req.text("addId")) ? x : a;
        }
        String[] err = new String[1];
        String[] ids = {req.text("coun_id"), req.text("pro_id"), req.text("city_id")};
        String[] names = regionNames(req, ids, true, err);
        if (alter && a == null) {
            return Reply.fail("收货地址不存在");
        } else if (req.text("userName").isEmpty()) {
            return Reply.fail("请输入收件人姓名");
        } else if (!req.text("phone").matches("[0-9]{5,15}")) {
            return Reply.fail("请输入正确的手机号");
        } else if (names == null) {
            return Reply.fail(err[0]);
        } else if (req.text("address").isEmpty()) {
            return Reply.fail("请输入详细的收货的地址");
        }
        if (!alter) {
            a = new Address();
            a.addId = newId(req);
            l.add(a);
        }
        a.userName = req.text("userName");
        a.phone = req.text("phone");
        a.countriesId = ids[0];
        a.countries = names[0];
        a.provinceId = ids[1];
        a.province = names[1];
        a.cityId = ids[2];
        a.city = names[2];
        a.address = req.text("address");
        a.isDefault = "1".equals(req.text("isDefault")) || l.size() == 1 ? 1 : 0;
        for (Address x : l) {
            x.isDefault = x == a ? a.isDefault : a.isDefault == 1 ? 0 : x.isDefault;
        }
        return Reply.ok(alter ? "地址修改成功" : "收货地址保存成功", null);
    }

    /** DEL_ADDRESS: addId of the user's address. */
    private static Reply deleteAddress(Req req) {
        List<Address> l = addressesOf(req.store(), req.user().userId);
        for (Address a : l) {
            if (a.addId.equals(req.text("addId"))) {
                l.remove(a);
                return Reply.ok("删除成功", null);
            }
        }
        return Reply.fail("收货地址不存在");
    }

    // ---- orders ----

    /** The user's goods orders, newest first; the demo orders of my.json on first use. */
    private static List<Order> orders(Req req, Store.User u) {
        List<Order> l = state(req).orders.get(u.userId);
        if (l == null) {
            l = new ArrayList<>();
            for (JsonElement e : data(req).getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                Order d = new Order();
                d.createTime = hoursAgo(o);
                d.orderNo = "o" + d.createTime / 1000 + u.userId + newId(req);
                d.title = str(o, "title");
                d.status = o.get("status").getAsInt();
                d.company = str(o, "company");
                if (o.has("track")) {
                    d.nu = String.valueOf(d.createTime / 100 % 1000000000000L);
                    for (JsonElement t : o.getAsJsonArray("track")) {
                        JsonArray step = t.getAsJsonArray();
                        d.track.add(new Object[] {step.get(0).getAsString(),
                                System.currentTimeMillis() - step.get(1).getAsLong() * 3600000L});
                    }
                }
                l.add(d);
            }
            l.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            state(req).orders.put(u.userId, l);
        }
        return l;
    }

    /** GETORDERLIST: userId, type ("" all, "1" to pay, "2" to ship, "3" to receive, "4" to review), pages → [{title, orderNo, status}]. */
    private static Reply orderList(Req req) {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        String type = req.text("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders(req, u)) {
            if (type.isEmpty() || type.equals(String.valueOf(o.status))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", o.title);
                m.put("orderNo", o.orderNo);
                m.put("status", o.status);
                rows.add(m);
            }
        }
        return Reply.ok(Catalog.page(req, rows));
    }

    /** GETORDERSHIPINFO: orderNo of the user's shipped order → OrderDelivery, newest step first. */
    private static Reply shipInfo(Req req) {
        for (Order o : orders(req, req.user())) {
            if (o.orderNo.equals(req.text("orderNo"))) {
                if (o.track.isEmpty()) {
                    return Reply.fail("该订单尚未发货");
                }
                List<Map<String, Object>> steps = new ArrayList<>();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                for (Object[] t : o.track) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("context", t[0]);
                    m.put("time", f.format(new Date((Long) t[1])));
                    steps.add(0, m);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("statuStr", o.status == 3 ? "运输中" : "已签收");
                m.put("company", o.company);
                m.put("nu", o.nu);
                m.put("wuliulist", steps);
                return Reply.ok(m);
            }
        }
        return Reply.fail("订单不存在");
    }

    // ---- payment ----

    /** The user's payments, oldest first. */
    public static List<Payment> payments(Store store, String userId) {
        synchronized (store) {
            List<Payment> l = new ArrayList<>();
            for (Payment p : state(store).payments) {
                if (p.userId.equals(userId)) {
                    l.add(p);
                }
            }
            return l;
        }
    }

    /**
     * GETALIPAYORDERINFO: userId, amount (credits, yuan for "dashang"), source (recharge|buy|vip|dashang),
     * teacherId (course id, VIP plan or coach id) → the order string signed with this server's key.
     */
    private static Reply alipayOrder(Req req) throws GeneralSecurityException {
        Store.User u = self(req);
        if (u == null) {
            return Reply.fail(NOT_YOURS);
        }
        double amount;
        try {
            amount = Double.parseDouble(req.text("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String source = req.text("source");
        String ref = req.text("teacherId");
        Catalog cat = Catalog.of(req);
        Catalog.Course c = "buy".equals(source) ? cat.course(ref) : null;
        String subject;
        if ("recharge".equals(source)) {
            subject = "充值" + Math.round(amount) + "学分";
        } else if ("buy".equals(source)) {
            subject = c == null ? "购买课程" : "购买课程《" + c.courseTitle + "》";
        } else if ("vip".equals(source)) {
            Catalog.VipPlan v = cat.vipPlan(ref);
            subject = v == null ? "开通VIP会员" : "开通VIP会员（" + v.name + "）";
        } else if ("dashang".equals(source)) {
            subject = "打赏教头" + coachName(req, ref);
        } else {
            return Reply.fail("支付类型无效");
        }
        if (!(amount > 0)) {
            return Reply.fail("支付金额无效");
        }
        MyState st = state(req);
        Payment p = new Payment();
        p.outTradeNo = "P" + System.currentTimeMillis() + st.next++;
        p.userId = u.userId;
        p.source = source;
        p.amount = amount;
        p.ref = ref;
        p.subject = subject;
        st.payments.add(p);
        if (c != null && !CourseState.of(req.store()).owns(u.userId, c.courseId)) {
            MyListsApi.courseOrdered(req.store(), u, c, p.outTradeNo, amount, false); // unfinished until paid
        }
        double yuan = "dashang".equals(source) ? amount : amount / 10;
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", p.outTradeNo);
        biz.put("total_amount", String.format(Locale.ROOT, "%.2f", yuan));
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", "schoolcoach-backend");
        params.put("biz_content", Reply.GSON.toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        // Unlike a merchant server for Alipay's app pay, which signs with the private key whose
        // public half is registered with Alipay under an app_id that Alipay issued, this stub
        // signs with an RSA key pair made in this process on first use and kept in MyState, under
        // the fixed app_id above, so Alipay would not accept this order string.
        if (st.key == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            st.key = g.generateKeyPair();
        }
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(st.key.getPrivate());
        sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(sig.sign());
        return Reply.ok(encoded + "sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
    }
}
