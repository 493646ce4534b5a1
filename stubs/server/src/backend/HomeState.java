package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Per-user state of the home area (HomeApi): check-in days, votes on news items, favourite news items and
// news comments. Other areas read it through HomeState.of(store).
public final class HomeState {

    /** A comment under a news item (ZXpinglunBean.DataBean). */
    public static final class NewsComment {
        public String newsId;
        public String userId;
        public String newsUsername;
        public String photo;
        public String signature;
        public int userIdentity;
        public String newsContent;
        public long commentTime;
    }

    private final Map<String, Set<String>> signDays = new HashMap<>(); // userId -> days (ISO)
    final Map<String, Integer> votes = new HashMap<>(); // userId/informationId -> 1 agree, 2 against
    final Set<String> collects = new LinkedHashSet<>(); // userId/informationId
    final List<NewsComment> comments = new ArrayList<>(); // oldest first

    public static HomeState of(Store store) {
        return store.area(HomeState.class, HomeState::new);
    }

    public boolean signedToday(String userId) {
        return signDays.getOrDefault(userId, new HashSet<>()).contains(LocalDate.now().toString());
    }

    /** False when already signed today. */
    public boolean sign(String userId) {
        return signDays.computeIfAbsent(userId, k -> new HashSet<>()).add(LocalDate.now().toString());
    }

    /** 1 agree, 2 against, 0 none. */
    public int vote(String userId, String informationId) {
        return votes.getOrDefault(userId + "/" + informationId, 0);
    }

    public boolean collected(String userId, String informationId) {
        return collects.contains(userId + "/" + informationId);
    }

    /** The user's favourite news ids, oldest first. */
    public List<String> collects(String userId) {
        List<String> l = new ArrayList<>();
        for (String k : collects) {
            if (k.startsWith(userId + "/")) {
                l.add(k.substring(userId.length() + 1));
            }
        }
        return l;
    }

    /** Newest first. */
    public List<NewsComment> comments(String newsId) {
        List<NewsComment> l = new ArrayList<>();
        for (NewsComment c : comments) {
            if (c.newsId.equals(newsId)) {
                l.add(0, c);
            }
        }
        return l;
    }
}
