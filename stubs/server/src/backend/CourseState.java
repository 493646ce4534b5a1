package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Per-user state of the course and coach detail screens (CourseApi): favourite courses, followed coaches,
// course comments with their replies, questions to coaches with their replies, courses a user owns (claimed
// free/VIP courses; purchases stay unpaid, so none is bought here), answered course quizzes and viewing
// progress. Seed comments and questions come from data/course.json. Other areas read and change it through
// CourseState.of(store) (favourite and follow lists, my courses, the quiz).
public final class CourseState {

    /** A reply under a comment (VideoCourseCommentBean.CrListBean). */
    public static final class CommentReply {
        public String replayUserName;
        public String replayContent;
    }

    /** A course comment (VideoCourseCommentBean). userId is null for seed comments. */
    public static final class Comment {
        public String courseId;
        public String userId;
        public String accname;
        public String photo;
        public int userIdentity;
        public String commentContent;
        public long commentTime;
        public List<CommentReply> crList = new ArrayList<>();
    }

    /** A coach's reply to a question (TeacherAskAndReply.TeacherReply). */
    public static final class QuestionReply {
        public String reply;
    }

    /** A question to a coach (TeacherAskAndReply). userId is null for seed questions. */
    public static final class Question {
        public String teacherId;
        public String userId;
        public String userName;
        public String photo;
        public String question;
        public long time;
        public List<QuestionReply> replyList = new ArrayList<>();
    }

    /** Viewing progress of one user in one course (REPORTCOURSEISFINISH). */
    public static final class Progress {
        public long seeTime; // seconds, the furthest reported
        public boolean finished;
        public long time; // last report, ms
    }

    private final Map<String, LinkedHashSet<String>> collects = new HashMap<>(); // userId -> courseIds
    private final Map<String, LinkedHashSet<String>> follows = new HashMap<>(); // userId -> teacherIds
    private final Map<String, LinkedHashSet<String>> owned = new HashMap<>(); // userId -> courseIds
    private final Set<String> answered = new LinkedHashSet<>(); // userId + "/" + courseId
    private final Map<String, Progress> progress = new LinkedHashMap<>(); // userId + "/" + courseId
    private final Map<String, Integer> shares = new HashMap<>(); // courseId -> times shared
    private final Map<String, Integer> sharesBy = new HashMap<>(); // userId -> times shared
    private final List<Comment> comments = new ArrayList<>(); // oldest first
    private final List<Question> questions = new ArrayList<>(); // oldest first

    private CourseState(Store store) {
        JsonObject seed = store.data("course.json");
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(Reply.GSON.fromJson(e, Comment.class));
        }
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            questions.add(Reply.GSON.fromJson(e, Question.class));
        }
    }

    public static CourseState of(Store store) {
        return store.area(CourseState.class, () -> new CourseState(store));
    }

    private static <T> LinkedHashSet<T> set(Map<String, LinkedHashSet<T>> m, String userId) {
        return m.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private static List<String> newestFirst(Set<String> s) {
        List<String> l = new ArrayList<>(s);
        java.util.Collections.reverse(l);
        return l;
    }

    // ---- favourites ----

    public boolean collected(String userId, String courseId) {
        return set(collects, userId).contains(courseId);
    }

    public void collect(String userId, String courseId, boolean on) {
        if (on) {
            set(collects, userId).add(courseId);
        } else {
            set(collects, userId).remove(courseId);
        }
    }

    /** The user's favourite course ids, newest first. */
    public List<String> collects(String userId) {
        return newestFirst(set(collects, userId));
    }

    // ---- follows ----

    public boolean follows(String userId, String teacherId) {
        return set(follows, userId).contains(teacherId);
    }

    public void follow(String userId, String teacherId, boolean on) {
        if (on) {
            set(follows, userId).add(teacherId);
        } else {
            set(follows, userId).remove(teacherId);
        }
    }

    /** The coach ids the user follows, newest first. */
    public List<String> follows(String userId) {
        return newestFirst(set(follows, userId));
    }

    // ---- owned courses ----

    public boolean owns(String userId, String courseId) {
        return set(owned, userId).contains(courseId);
    }

    /** Records the course as the user's; true when it was not yet. */
    public boolean addOwned(String userId, String courseId) {
        return set(owned, userId).add(courseId);
    }

    /** The user's course ids, newest first. */
    public List<String> owned(String userId) {
        return newestFirst(set(owned, userId));
    }

    // ---- quizzes and progress ----

    public boolean answered(String userId, String courseId) {
        return answered.contains(userId + "/" + courseId);
    }

    /** For the quiz area: the user has answered the course's quiz (dtFlag 1). */
    public void markAnswered(String userId, String courseId) {
        answered.add(userId + "/" + courseId);
    }

    /** The user's progress in the course, or null when nothing was reported. */
    public Progress progress(String userId, String courseId) {
        return progress.get(userId + "/" + courseId);
    }

    public void report(String userId, String courseId, long seeTime, boolean finished) {
        Progress p = progress.computeIfAbsent(userId + "/" + courseId, k -> new Progress());
        p.seeTime = Math.max(p.seeTime, seeTime);
        p.finished |= finished;
        p.time = System.currentTimeMillis();
    }

    /** The user's course ids with progress, most recently reported first. */
    public List<String> studied(String userId) {
        List<Map.Entry<String, Progress>> l = new ArrayList<>(progress.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue().time, a.getValue().time));
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Progress> e : l) {
            if (e.getKey().startsWith(userId + "/")) {
                ids.add(e.getKey().substring(userId.length() + 1));
            }
        }
        return ids;
    }

    public int shares(String courseId) {
        return shares.getOrDefault(courseId, 0);
    }

    public int sharesBy(String userId) {
        return sharesBy.getOrDefault(userId, 0);
    }

    public void shared(String userId, String courseId) {
        shares.merge(courseId, 1, Integer::sum);
        sharesBy.merge(userId, 1, Integer::sum);
    }

    // ---- comments ----

    /** The course's comments, newest first. */
    public List<Comment> comments(String courseId) {
        List<Comment> l = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).courseId.equals(courseId)) {
                l.add(comments.get(i));
            }
        }
        return l;
    }

    public Comment addComment(String courseId, Store.User u, String content) {
        Comment c = new Comment();
        c.courseId = courseId;
        c.userId = u.userId;
        c.accname = u.userName;
        c.photo = u.photo;
        c.userIdentity = u.userIdentity;
        c.commentContent = content;
        c.commentTime = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    // ---- questions ----

    /** The questions to the coach, oldest first. */
    public List<Question> questions(String teacherId) {
        List<Question> l = new ArrayList<>();
        for (Question q : questions) {
            if (q.teacherId.equals(teacherId)) {
                l.add(q);
            }
        }
        return l;
    }

    public Question ask(String teacherId, Store.User u, String text) {
        Question q = new Question();
        q.teacherId = teacherId;
        q.userId = u.userId;
        q.userName = u.userName;
        q.photo = u.photo;
        q.question = text;
        q.time = System.currentTimeMillis();
        questions.add(q);
        return q;
    }
}
