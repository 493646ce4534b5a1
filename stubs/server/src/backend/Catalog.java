package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

// The shared catalogue (data/catalog.json): courses of every type (spkc video, ypkc audio, wzkc text, zbkc live,
// jhdk offline big class), coaches, course categories (per course type) and coach categories (parentId "-1" =
// top level), banners, business news, latest news (information), articles and VIP plans. One instance per server
// (Catalog.of), so the counts it holds (orderNumber, agreeNum, ...) may be updated by the areas as users act.
// Picture and page names of the file are files/ names on this server: url() makes them addresses.
public final class Catalog {

    public static final class Course {
        public String courseId;
        public String tyval; // spkc | ypkc | wzkc | zbkc | jhdk
        public String zbType; // live courses: "sp" video, "yp" audio
        public String courseTypeId; // a course category
        public String courseTitle;
        public String courseCover;
        public String courseIntro;
        public String courseContent; // page name
        public String teacherId;
        public double costPrice;
        public double vipPrice;
        public long courseBeginTime;
        public long courseEndTime;
        public long createTime;
        public int orderNumber;
        public int liveState; // 0 not started, 1 live now, 2 ended
        public boolean recommended;
        public boolean todayGood;
        public String videoId;
        public String media; // file name of the video/audio of videoId
        public String imRoomid;
        public String courseAddress; // jhdk: "longitude,latitude"
        public String courseAddressDetail;
        public int ktYnFlag; // 1 = has a quiz
    }

    public static final class Teacher {
        public String userId;
        public String userName;
        public String realName;
        public String photo;
        public String signature;
        public String userTypeId; // a coach category
        public boolean featured; // the home tab's four
        public boolean recommended;
        public String userAwards;
        public String userIntroText;
        public String teacherIntroUrl;
        public List<String> teacherIntroImgs = new ArrayList<>();
    }

    public static final class CourseCategory {
        public String courseTypeId;
        public String typeName;
        public String typeUrl;
        public String typeVal; // the course type whose categories these are
        public String parentId;
    }

    public static final class CoachCategory {
        public String userTypeId;
        public String typeName;
        public String userTypePicture;
        public String parentId;
    }

    public static final class Banner {
        public String adverId;
        public String type; // "1" home, "2" learn
        public String adverImg;
        public int linkType; // 2 coach, 4 ypkc, 5 spkc, 6 zbkc, 8 jhdk, 7 web page
        public String detailId;
    }

    /** A business-model article. */
    public static final class News {
        public String newsId;
        public String title;
        public String photo;
        public String contentUrl;
        public String fcreateTime;
    }

    /** A latest-news item. */
    public static final class Information {
        public String informationId;
        public String title;
        public String photo;
        public String userName;
        public String fcreateTime;
        public String informationIntroUrl;
        public int agreeNum;
        public int disagreeNum;
    }

    public static final class Article {
        public String articleId;
        public String title;
        public String cover;
        public String contentUrl;
        public String fcreateTime;
    }

    /** A VIP price; the list's order is the app's: 0 forever, 1 unused, 2 year, 3 month. plan = the pay screen's. */
    public static final class VipPlan {
        public String config_value;
        public String plan;
        public String name;
    }

    public List<CourseCategory> courseCategories = new ArrayList<>();
    public List<CoachCategory> coachCategories = new ArrayList<>();
    public List<Teacher> teachers = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Information> information = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<VipPlan> vipPlans = new ArrayList<>();

    public static Catalog of(Store store) {
        return store.area(Catalog.class, () -> Reply.GSON.fromJson(store.data("catalog.json"), Catalog.class));
    }

    public static Catalog of(Req req) {
        return of(req.store());
    }

    // ---- courses ----

    public Course course(String courseId) {
        for (Course c : courses) {
            if (c.courseId.equals(courseId)) {
                return c;
            }
        }
        return null;
    }

    public List<Course> courses(Predicate<Course> p) {
        List<Course> l = new ArrayList<>();
        for (Course c : courses) {
            if (p.test(c)) {
                l.add(c);
            }
        }
        return l;
    }

    /** Courses of a type; "" = all. */
    public List<Course> coursesOfType(String tyval) {
        return courses(c -> tyval.isEmpty() || tyval.equals(c.tyval));
    }

    /** Courses of a category or of its sub-categories. */
    public List<Course> coursesInCategory(String courseTypeId) {
        return courses(c -> inCourseCategory(c.courseTypeId, courseTypeId));
    }

    public List<Course> coursesOf(String teacherId) {
        return courses(c -> c.teacherId.equals(teacherId));
    }

    /** Live courses on air now. */
    public List<Course> liveCourses() {
        return courses(c -> c.liveState == 1);
    }

    /** Courses whose title, intro, coach or category holds the keyword ("" = all). */
    public List<Course> searchCourses(String keyword) {
        return courses(c -> {
            Teacher t = teacher(c.teacherId);
            CourseCategory k = courseCategory(c.courseTypeId);
            return matches(keyword, c.courseTitle, c.courseIntro, t == null ? "" : t.realName,
                    k == null ? "" : k.typeName);
        });
    }

    // ---- coaches ----

    public Teacher teacher(String userId) {
        for (Teacher t : teachers) {
            if (t.userId.equals(userId)) {
                return t;
            }
        }
        return null;
    }

    public List<Teacher> teachers(Predicate<Teacher> p) {
        List<Teacher> l = new ArrayList<>();
        for (Teacher t : teachers) {
            if (p.test(t)) {
                l.add(t);
            }
        }
        return l;
    }

    /** Coaches of a coach category or of its sub-categories. */
    public List<Teacher> teachersInCategory(String userTypeId) {
        return teachers(t -> inCoachCategory(t.userTypeId, userTypeId));
    }

    /** Coaches whose name, user name, signature or intro holds the keyword ("" = all). */
    public List<Teacher> searchTeachers(String keyword) {
        return teachers(t -> matches(keyword, t.realName, t.userName, t.signature, t.userIntroText));
    }

    // ---- categories ----

    public CourseCategory courseCategory(String courseTypeId) {
        for (CourseCategory k : courseCategories) {
            if (k.courseTypeId.equals(courseTypeId)) {
                return k;
            }
        }
        return null;
    }

    /** The course categories of a course type ("" = any) under a parent ("-1" = top level). */
    public List<CourseCategory> courseCategories(String typeVal, String parentId) {
        List<CourseCategory> l = new ArrayList<>();
        for (CourseCategory k : courseCategories) {
            if (k.parentId.equals(parentId) && (typeVal.isEmpty() || k.typeVal.equals(typeVal))) {
                l.add(k);
            }
        }
        return l;
    }

    /** True when the category is the ancestor or one of its descendants. */
    public boolean inCourseCategory(String courseTypeId, String ancestorId) {
        for (CourseCategory k = courseCategory(courseTypeId); k != null; k = courseCategory(k.parentId)) {
            if (k.courseTypeId.equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    public CoachCategory coachCategory(String userTypeId) {
        for (CoachCategory k : coachCategories) {
            if (k.userTypeId.equals(userTypeId)) {
                return k;
            }
        }
        return null;
    }

    public List<CoachCategory> coachCategories(String parentId) {
        List<CoachCategory> l = new ArrayList<>();
        for (CoachCategory k : coachCategories) {
            if (k.parentId.equals(parentId)) {
                l.add(k);
            }
        }
        return l;
    }

    public boolean inCoachCategory(String userTypeId, String ancestorId) {
        for (CoachCategory k = coachCategory(userTypeId); k != null; k = coachCategory(k.parentId)) {
            if (k.userTypeId.equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    // ---- banners, news, VIP ----

    public List<Banner> banners(String type) {
        List<Banner> l = new ArrayList<>();
        for (Banner b : banners) {
            if (b.type.equals(type)) {
                l.add(b);
            }
        }
        return l;
    }

    public Information information(String informationId) {
        for (Information i : information) {
            if (i.informationId.equals(informationId)) {
                return i;
            }
        }
        return null;
    }

    /** The plan "1" month, "2" year, "3" forever, or null. */
    public VipPlan vipPlan(String plan) {
        for (VipPlan v : vipPlans) {
            if (v.plan.equals(plan) && !plan.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    // ---- rows as the app's beans read them ----

    /** A course as the lists and details read it (CourseList, WZListBean, ZBListBean, VideoCourseBean, ...). */
    public Map<String, Object> row(Req req, Course c) {
        Teacher t = teacher(c.teacherId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("courseId", c.courseId);
        m.put("tyval", c.tyval);
        m.put("zbType", c.zbType == null ? "" : c.zbType);
        m.put("courseTypeId", c.courseTypeId);
        m.put("courseTitle", c.courseTitle);
        m.put("courseCover", url(req, c.courseCover));
        m.put("courseImg", url(req, c.courseCover));
        m.put("courseIntro", c.courseIntro);
        m.put("courseContent", url(req, c.courseContent));
        m.put("teacherId", c.teacherId);
        m.put("tname", t == null ? "" : t.realName);
        m.put("photo", t == null ? "" : url(req, t.photo));
        m.put("signature", t == null ? "" : t.signature);
        m.put("costPrice", c.costPrice);
        m.put("vipPrice", c.vipPrice);
        m.put("courseBeginTime", c.courseBeginTime);
        m.put("courseEndTime", c.courseEndTime);
        m.put("createTime", c.createTime);
        m.put("orderNumber", c.orderNumber);
        m.put("liveState", c.liveState);
        m.put("videoId", c.videoId == null ? "" : c.videoId);
        m.put("imRoomid", c.imRoomid == null ? "" : c.imRoomid);
        m.put("courseAddress", c.courseAddress == null ? "" : c.courseAddress);
        m.put("courseAddressDetail", c.courseAddressDetail == null ? "" : c.courseAddressDetail);
        m.put("ktYnFlag", c.ktYnFlag);
        return m;
    }

    public List<Map<String, Object>> courseRows(Req req, List<Course> l) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Course c : l) {
            rows.add(row(req, c));
        }
        return rows;
    }

    /** A coach as FamousTeacher, JaoTouBean, TeacherDetail and the learn tab read it. */
    public Map<String, Object> row(Req req, Teacher t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", t.userId);
        m.put("userName", t.userName);
        m.put("realName", t.realName);
        m.put("photo", url(req, t.photo));
        m.put("signature", t.signature);
        m.put("userTypeId", t.userTypeId);
        m.put("userAwards", t.userAwards);
        m.put("userIntroText", t.userIntroText);
        m.put("teacherIntroUrl", url(req, t.teacherIntroUrl));
        List<String> imgs = new ArrayList<>();
        for (String s : t.teacherIntroImgs) {
            imgs.add(url(req, s));
        }
        m.put("teacherIntroImgs", imgs);
        m.put("spkcNum", coursesOf(t.userId).stream().filter(c -> "spkc".equals(c.tyval)).count());
        m.put("ypkcNum", coursesOf(t.userId).stream().filter(c -> "ypkc".equals(c.tyval)).count());
        m.put("wzkcNum", coursesOf(t.userId).stream().filter(c -> "wzkc".equals(c.tyval)).count());
        return m;
    }

    public List<Map<String, Object>> teacherRows(Req req, List<Teacher> l) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Teacher t : l) {
            rows.add(row(req, t));
        }
        return rows;
    }

    // ---- helpers ----

    /** The address of a files/ name on this server ("" stays "", full addresses stay as they are). */
    public static String url(Req req, String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) {
            return name == null ? "" : name;
        }
        return req.baseUrl() + "files/" + name;
    }

    /** Page pageNum (1-based) of pageSize rows; an empty list past the end. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1);
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(pageSize, 1))));
    }

    /** Page of a request's "pageNum"/"pageSize" (defaults 1 and 10). */
    public static <T> List<T> page(Req req, List<T> all) {
        return page(all, req.num("pageNum", 1), req.num("pageSize", 10));
    }

    /** Case-insensitive "contains" in any of the texts; an empty keyword matches everything. */
    public static boolean matches(String keyword, String... texts) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) {
            return true;
        }
        for (String s : texts) {
            if (s != null && s.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }
}
