package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.app;

// Start-up and account paths: app version, launch video, country codes, SMS codes,
// registration (quick and full with exam), password and social login, binding, password reset, regions,
// the user's own record. Catalogue: data/core.json.
final class AccountApi {

    /** SMS code purposes (Store.sendCode / codeMatches). */
    static final String REGISTER = "register";
    static final String RESET = "reset";

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.route(app("GETNEWAPPVERSION"), AccountApi::appVersion);
        s.route(app("LANCHVIDEO"), AccountApi::launchVideo);
        s.route(app("GETCOURYCODELIST"), req -> Reply.ok(core(req).getAsJsonArray("countryCodes")));
        s.route(app("GETCODE"), AccountApi::registerCode);
        s.route("api/register/simp_register", AccountApi::simpleRegister);
        s.route(app("REGISTER"), req -> fullRegister(req, "86"));
        s.route("api/register/", req -> fullRegister(req, req.text("recommencode")));
        s.route(app("LOGIN"), AccountApi::login);
        s.route(app("LOGINWITHQQ"), req -> socialLogin(req, Social.QQ));
        s.route(app("LOGINWITHWX"), req -> socialLogin(req, Social.WX));
        s.route(app("LOGINWITHSINA"), req -> socialLogin(req, Social.SINA));
        s.route(app("BINDWITHQQ"), req -> bind(req, Social.QQ));
        s.route(app("BINDWITHWX"), req -> bind(req, Social.WX));
        s.route(app("BINDSINA"), req -> bind(req, Social.SINA));
        s.route(app("GETFINDLOGINPASS"), AccountApi::resetCode);
        s.route(app("FINDLOGINPASS"), AccountApi::resetPassword);
        s.route(app("GETADDRESSDATA"), AccountApi::regions);
        s.route(app("GETRIGISEREXAM"), req -> Reply.ok(core(req).getAsJsonArray("registerExam")));
        s.userRoute(app("GETUSERINFO"), AccountApi::userInfo);
    }

    static JsonObject core(Req req) {
        return req.store().data("core.json");
    }

    /** type → {version, isEnforceUpdate}; the app compares version with its own versionName. */
    private static Reply appVersion(Req req) {
        JsonObject v = core(req).getAsJsonObject("appVersions").getAsJsonObject(req.text("type"));
        return v == null ? Reply.fail("没有该类型的版本信息") : Reply.ok(v);
    }

    /** videoType → {videoUrl} on this server. */
    private static Reply launchVideo(Req req) {
        JsonElement path = core(req).getAsJsonObject("launchVideos").get(req.text("videoType"));
        if (path == null) {
            return Reply.fail("没有启动视频");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("videoUrl", req.baseUrl() + path.getAsString());
        return Reply.ok(m);
    }

    private static boolean knownCountryCode(Req req, String code) {
        for (JsonElement e : core(req).getAsJsonArray("countryCodes")) {
            if (code.equals(e.getAsJsonObject().get("international").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean validPhone(String phone) {
        return phone.matches("[0-9]{5,15}");
    }

    /** GETCODE: phone, countries_code → code for registering a new phone. */
    private static Reply registerCode(Req req) {
        String phone = req.text("phone");
        String cc = req.text("countries_code");
        if (!validPhone(phone)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (!knownCountryCode(req, cc)) {
            return Reply.fail("请选择地区！");
        }
        if (req.store().userByPhone(phone, cc) != null) {
            return Reply.fail("该手机号已注册");
        }
        req.store().sendCode(REGISTER, phone);
        return Reply.ok("验证码已发送", null);
    }

    /**
     * Checks shared by both registrations and creation of the account; returns the new user or sets
     * error[0]. The SMS code is used up only when the account is made.
     */
    private static Store.User newAccount(Req req, String recommendCode, String[] error) {
        Store store = req.store();
        String phone = req.text("phone");
        String cc = req.text("counttries_code");
        String name = req.text("username");
        String pass = req.text("password");
        String code = req.text("code");
        String recommender = req.text("recommendname");
        if (phone.isEmpty() || name.isEmpty() || pass.isEmpty() || code.isEmpty()) {
            error[0] = "请填写手机号、验证码、用户名和密码";
        } else if (!knownCountryCode(req, cc)) {
            error[0] = "请选择地区！";
        } else if (!store.codeMatches(REGISTER, phone, code)) {
            error[0] = "验证码错误";
        } else if (store.userByName(name) != null) {
            error[0] = "用户名已存在";
        } else if (store.userByPhone(phone, cc) != null) {
            error[0] = "该手机号已注册";
        } else if (!recommender.isEmpty() && store.userByName(recommender) == null) {
            error[0] = "推荐人不存在";
        }
        if (error[0] != null) {
            return null;
        }
        Store.User u = new Store.User();
        u.userName = name;
        u.password = pass;
        u.phone = phone;
        u.countryCode = cc;
        u.commendname = recommender;
        u.recommendCode = recommender.isEmpty() ? "" : recommendCode;
        return u;
    }

    /** api/register/simp_register (SimpleBean): success is result 1 with message "success". */
    private static Reply simpleRegister(Req req) {
        String[] error = new String[1];
        Store.User u = newAccount(req, req.text("recommencode"), error);
        if (u == null) {
            return Reply.fail(error[0]);
        }
        req.store().addUser(u);
        req.store().useCode(REGISTER, u.phone);
        return Reply.ok(null);
    }

    /** REGISTER and api/register/ (RegistBean): account with real name, e-mail, region and exam answers. */
    private static Reply fullRegister(Req req, String recommendCode) {
        String[] error = new String[1];
        Store.User u = newAccount(req, recommendCode, error);
        if (u == null) {
            return Reply.fail(error[0]);
        }
        String realName = req.text("realname");
        String email = req.text("email");
        if (realName.isEmpty()) {
            return Reply.fail("请输入正确的姓名");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("请输入正确的邮箱");
        }
        JsonObject country = region(req, req.text("country_id"), "0");
        JsonObject province = country == null ? null : region(req, req.text("province_id"), req.text("country_id"));
        JsonObject city = province == null ? null : region(req, req.text("city_id"), req.text("province_id"));
        if ((country == null && !req.text("country_id").isEmpty())
                || (province == null && country != null && !req.text("province_id").isEmpty())
                || (city == null && province != null && !req.text("city_id").isEmpty())) {
            return Reply.fail("地区无效");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(req.p("answer")).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String topicId = a.get("topicId").getAsString();
                if (!examTopic(req, topicId)) {
                    return Reply.fail("考题不存在");
                }
                answers.put(topicId, a.get("answer").getAsString());
            }
        } catch (RuntimeException e) {
            return Reply.fail("答案格式错误");
        }
        u.realName = realName;
        u.email = email;
        if (country != null) {
            u.countriesId = country.get("regionId").getAsString();
            u.countries = country.get("regionName").getAsString();
        }
        if (province != null) {
            u.provinceId = province.get("regionId").getAsString();
            u.province = province.get("regionName").getAsString();
        }
        if (city != null) {
            u.cityId = city.get("regionId").getAsString();
            u.city = city.get("regionName").getAsString();
        }
        u.examAnswers.putAll(answers);
        req.store().addUser(u);
        req.store().useCode(REGISTER, u.phone);
        return Reply.ok("注册成功", null);
    }

    private static boolean examTopic(Req req, String topicId) {
        for (JsonElement e : core(req).getAsJsonArray("registerExam")) {
            if (topicId.equals(e.getAsJsonObject().get("courseTopicId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The region with this id under the parent id, or null (also for an empty id). */
    private static JsonObject region(Req req, String id, String pid) {
        for (JsonElement e : core(req).getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("regionId").getAsString().equals(id) && r.get("pid").getAsString().equals(pid)) {
                return r;
            }
        }
        return null;
    }

    /** GETADDRESSDATA: pid ("0" = countries, else the parent's regionId) → [{regionId, regionName}]. */
    private static Reply regions(Req req) {
        String pid = req.text("pid");
        if (pid.isEmpty()) {
            return Reply.fail("缺少参数pid");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : core(req).getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("pid").getAsString().equals(pid)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("regionId", r.get("regionId").getAsString());
                m.put("regionName", r.get("regionName").getAsString());
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    /** The account of loginName (user name, or phone within the region code) if the password matches. */
    private static Store.User checkPassword(Req req, String regionParam) {
        String name = req.text("loginName");
        String pass = req.text("password");
        Store.User u = req.store().userByName(name);
        if (u == null) {
            u = req.store().userByPhone(name, req.text(regionParam));
        }
        return u != null && !pass.isEmpty() && pass.equals(u.password) ? u : null;
    }

    /** LOGIN: loginName, password, code (region) → UserInfo with a new session token. */
    private static Reply login(Req req) {
        if (req.text("loginName").isEmpty() || req.text("password").isEmpty()) {
            return Reply.fail("用户名和密码不能为空");
        }
        Store.User u = checkPassword(req, "code");
        if (u == null) {
            return Reply.fail("用户名或密码错误");
        }
        return Reply.ok(u.info(req.store().newToken(u)));
    }

    /** The three social platforms: request parameter of the open id and where the user keeps it. */
    enum Social {
        QQ("openId", "QQ"), WX("wxOpenId", "微信"), SINA("weiboOpenId", "新浪微博");

        final String param;
        final String label;

        Social(String param, String label) {
            this.param = param;
            this.label = label;
        }

        String get(Store.User u) {
            return this == QQ ? u.qqOpenId : this == WX ? u.wxOpenId : u.sinaOpenId;
        }

        void set(Store.User u, String openId) {
            if (this == QQ) {
                u.qqOpenId = openId;
            } else if (this == WX) {
                u.wxOpenId = openId;
            } else {
                u.sinaOpenId = openId;
            }
        }
    }

    private static Store.User userByOpenId(Req req, Social social, String openId) {
        for (Store.User u : req.store().users()) {
            if (openId.equals(social.get(u))) {
                return u;
            }
        }
        return null;
    }

    /** LOGINWITHQQ/WX/SINA: the app goes on only on message "success". */
    private static Reply socialLogin(Req req, Social social) {
        String openId = req.text(social.param);
        if (openId.isEmpty()) {
            return Reply.fail("未获取到" + social.label + "账号信息");
        }
        Store.User u = userByOpenId(req, social, openId);
        if (u == null) {
            return Reply.fail("该" + social.label + "账号尚未绑定，请输入用户名和密码进行绑定");
        }
        return Reply.ok("success", u.info(req.store().newToken(u)));
    }

    /** BINDWITHQQ/WX, BINDSINA: loginName, password, countrise_code, open id → UserInfo. */
    private static Reply bind(Req req, Social social) {
        String openId = req.text(social.param);
        if (openId.isEmpty()) {
            return Reply.fail("未获取到" + social.label + "账号信息");
        }
        if (req.text("loginName").isEmpty() || req.text("password").isEmpty()) {
            return Reply.fail("用户名和密码不能为空");
        }
        Store.User u = checkPassword(req, "countrise_code");
        if (u == null) {
            return Reply.fail("用户名或密码错误");
        }
        Store.User other = userByOpenId(req, social, openId);
        if (other != null && other != u) {
            return Reply.fail("该" + social.label + "账号已绑定其他用户");
        }
        social.set(u, openId);
        return Reply.ok("绑定成功", u.info(req.store().newToken(u)));
    }

    /** GETFINDLOGINPASS: phone, countries_code → code for a registered phone. */
    private static Reply resetCode(Req req) {
        String phone = req.text("phone");
        if (!validPhone(phone)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (req.store().userByPhone(phone, req.text("countries_code")) == null) {
            return Reply.fail("该手机号未注册");
        }
        req.store().sendCode(RESET, phone);
        return Reply.ok("验证码已发送", null);
    }

    /** FINDLOGINPASS: phone, code, newpwd, countrise_code → new password; the user's sessions end. */
    private static Reply resetPassword(Req req) {
        String phone = req.text("phone");
        Store.User u = phone.isEmpty() ? null : req.store().userByPhone(phone, req.text("countrise_code"));
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!req.store().codeMatches(RESET, phone, req.text("code"))) {
            return Reply.fail("验证码错误");
        }
        String pass = req.text("newpwd");
        if (pass.isEmpty()) {
            return Reply.fail("请输入正确的密码");
        }
        u.password = pass;
        req.store().useCode(RESET, phone);
        req.store().dropTokens(u);
        return Reply.ok("密码重置成功", null);
    }

    /** GETUSERINFO: the signed-in user's own UserInfo (userId must be theirs when given). */
    private static Reply userInfo(Req req) {
        Store.User u = req.user();
        String id = req.text("userId");
        if (!id.isEmpty() && !id.equals(u.userId)) {
            return Reply.fail("无权查看该用户信息");
        }
        Map<String, Object> m = u.info(req.p("token"));
        m.putAll(MyListsApi.counts(req.store(), u.userId));
        return Reply.ok(m);
    }
}
