package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

// State of one server: users, session tokens, SMS codes, the catalogue files and each area's own state.
// Handlers run under this object's lock (BackendServer); the public methods lock it too, for tests.
public final class Store {

    /** A registered account. Field names are those of the data files' "users" entries. */
    public static final class User {
        public String userId;
        public String userName;
        public String password;
        public String phone = "";
        public String countryCode = "";
        public String realName = "";
        public String email = "";
        public String photo = "";
        public String signature = "";
        public String userType = "0"; // "1" = teacher
        public int userIdentity = 1; // 2 = VIP
        public double money;
        public String countries = "";
        public String countriesId = "";
        public String province = "";
        public String provinceId = "";
        public String city = "";
        public String cityId = "";
        public String commendname = ""; // recommender's user name
        public String recommendCode = "";
        public String payPassword = "";
        public String qqOpenId = "";
        public String wxOpenId = "";
        public String sinaOpenId = "";
        public String accid; // NIM account
        public String accidToken;
        public Map<String, String> examAnswers = new LinkedHashMap<>();

        /** is_complet: 1 once the real name and e-mail are filled. */
        public int isComplet() {
            return realName.isEmpty() || email.isEmpty() ? 0 : 1;
        }

        /** The UserInfo JSON the app reads (LOGIN, GETUSERINFO, social login/bind). */
        public Map<String, Object> info(String token) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", userId);
            m.put("token", token == null ? "" : token);
            m.put("userName", userName);
            m.put("realName", realName);
            m.put("phone", phone);
            m.put("email", email);
            m.put("photo", photo);
            m.put("signature", signature);
            m.put("userType", userType);
            m.put("accid", accid);
            m.put("accidToken", accidToken);
            m.put("commendname", commendname);
            m.put("countries", countries);
            m.put("countriesId", countriesId);
            m.put("province", province);
            m.put("provinceId", provinceId);
            m.put("city", city);
            m.put("cityId", cityId);
            m.put("is_pay", payPassword.isEmpty() ? "0" : "1");
            m.put("userIdentity", userIdentity);
            m.put("is_complet", isComplet());
            m.put("money", money);
            return m;
        }
    }

    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    private static volatile Store current;

    private final SecureRandom random = new SecureRandom();
    private final Path dataDir;
    private final Map<String, JsonObject> dataFiles = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> userId
    private final Map<String, String[]> codes = new HashMap<>(); // purpose:phone -> {code, issued ms}
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> last code sent
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private int nextUserId = 10000;

    Store(Path dataDir) {
        this.dataDir = dataDir;
        JsonArray seed = data("core.json").getAsJsonArray("users");
        if (seed != null) {
            for (JsonElement e : seed) {
                addUser(Reply.GSON.fromJson(e, User.class));
            }
        }
    }

    /** The Store of the server started last (for tests). */
    public static Store get() {
        return current;
    }

    static void setCurrent(Store s) {
        current = s;
    }

    // ---- catalogue ----

    /** The data directory: system property "backend.data", else stubs/server/data found from the working directory up. */
    static Path findDataDir() {
        String prop = System.getProperty("backend.data");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop).toAbsolutePath();
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            for (String rel : new String[] {"stubs/server/data", "server/data", "data"}) {
                Path d = p.resolve(rel);
                if (Files.isRegularFile(d.resolve("core.json"))) {
                    return d;
                }
            }
        }
        throw new IllegalStateException("backend data directory not found; set -Dbackend.data=<dir>");
    }

    public Path dataDir() {
        return dataDir;
    }

    /** A catalogue file of the data directory, parsed once. */
    public synchronized JsonObject data(String file) {
        JsonObject o = dataFiles.get(file);
        if (o == null) {
            try (Reader r = Files.newBufferedReader(dataDir.resolve(file), StandardCharsets.UTF_8)) {
                o = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + dataDir.resolve(file), e);
            }
            dataFiles.put(file, o);
        }
        return o;
    }

    /** An area's own state object, made on first use (e.g. store.area(MallState.class, MallState::new)). */
    public synchronized <T> T area(Class<T> type, Supplier<T> make) {
        Object o = areas.get(type);
        if (o == null) {
            o = make.get();
            areas.put(type, o);
        }
        return type.cast(o);
    }

    // ---- users ----

    public synchronized User addUser(User u) {
        if (u.userId == null || u.userId.isEmpty()) {
            u.userId = String.valueOf(nextUserId);
        }
        nextUserId = Math.max(nextUserId, parseOr(u.userId, nextUserId)) + 1;
        if (u.accid == null || u.accid.isEmpty()) {
            u.accid = "u" + u.userId;
        }
        if (u.accidToken == null || u.accidToken.isEmpty()) {
            u.accidToken = randomHex(16);
        }
        if (u.examAnswers == null) {
            u.examAnswers = new LinkedHashMap<>();
        }
        users.put(u.userId, u);
        return u;
    }

    public synchronized User userById(String userId) {
        return users.get(userId);
    }

    public synchronized User userByName(String userName) {
        for (User u : users.values()) {
            if (u.userName != null && u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    /** By phone; the country code must match when both sides have one. */
    public synchronized User userByPhone(String phone, String countryCode) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)
                    && (countryCode.isEmpty() || u.countryCode.isEmpty() || countryCode.equals(u.countryCode))) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    // ---- sessions ----

    /** A new session token for the user. */
    public synchronized String newToken(User u) {
        String t = randomHex(16);
        tokens.put(t, u.userId);
        return t;
    }

    /** The user of a live token, or null (unknown or empty token). */
    public synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Ends every session of the user (password reset). */
    public synchronized void dropTokens(User u) {
        for (Iterator<String> it = tokens.values().iterator(); it.hasNext();) {
            if (it.next().equals(u.userId)) {
                it.remove();
            }
        }
    }

    // ---- SMS codes ----

    /** Makes a 6-digit code for the phone and "sends" it: printed on the console. */
    public synchronized String sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, new String[] {code, String.valueOf(System.currentTimeMillis())});
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one last sent to the phone for this purpose and not older than 10 minutes. */
    public synchronized boolean codeMatches(String purpose, String phone, String code) {
        String[] c = codes.get(purpose + ":" + phone);
        return c != null && c[0].equals(code)
                && System.currentTimeMillis() - Long.parseLong(c[1]) <= CODE_LIFE_MS;
    }

    /** A code is used once. */
    public synchronized void useCode(String purpose, String phone) {
        codes.remove(purpose + ":" + phone);
    }

    /** Test accessor: the last SMS code sent to the phone (any purpose), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    // ---- helpers ----

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static int parseOr(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
