package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.app;

// The mall (with the goods detail, its web page and comments, add to cart): goods
// catalogue, categories, store ads and comments from data/mall.json; each user's server cart and
// collected goods in MallState. Addresses belong to MyApi (read only here).
public final class MallApi {

    /** One cart row of a user. */
    public static final class CartItem {
        public final String cartId;
        public final String goodsId;
        public int goodsNum;
        public int isChecked = 1;

        CartItem(String cartId, String goodsId, int goodsNum) {
            this.cartId = cartId;
            this.goodsId = goodsId;
            this.goodsNum = goodsNum;
        }
    }

    /** Per-user mall state: cart rows in the order added, collected goods ids. */
    static final class MallState {
        final Map<String, List<CartItem>> carts = new HashMap<>();
        final Map<String, Set<String>> collected = new HashMap<>();
        int nextCartId = 1;

        List<CartItem> cart(String userId) {
            return carts.computeIfAbsent(userId, k -> new ArrayList<>());
        }

        Set<String> collected(String userId) {
            return collected.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        }
    }

    private MallApi() {
    }

    static void register(BackendServer s) {
        s.route(app("MALL_HOME_SEARCH"), MallApi::search);
        s.route(app("GETPRODUCTCATEGORY"), MallApi::categories);
        s.route(app("GETGOODSLIST"), MallApi::goodsList);
        s.route(app("GETGOODSDETAIL"), MallApi::goodsDetail);
        s.route(app("GOODSDETAILPAGE"), MallApi::detailPage);
        s.route(app("GETGOODSCOMMENTLIST"), MallApi::comments);
        s.userRoute(app("ADDCART"), MallApi::addCart);
        s.userRoute(app("GETCARTLIST"), MallApi::cartList);
        s.userRoute(app("UPDATAGOODSNUM"), MallApi::goodsNum);
        s.userRoute(app("ISCHECKED"), MallApi::check);
        s.userRoute(app("ALLSELECT"), MallApi::checkAll);
        s.userRoute(app("DELODER"), MallApi::delete);
        s.userRoute(app("COLLECT"), MallApi::collect);
        s.userRoute(app("GETUSERDEFAULTADDRESS"), MallApi::defaultAddress);
    }

    static JsonObject mall(Req req) {
        return req.store().data("mall.json");
    }

    static MallState state(Req req) {
        return req.store().area(MallState.class, MallState::new);
    }

    /** The store's ads (GETBANNER type "3", answered by the banner owner): {adverId, adverImg, detailId, linkType}. */
    static List<Map<String, Object>> banners(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : mall(req).getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("adverId", b.get("adverId").getAsString());
            m.put("adverImg", req.baseUrl() + b.get("adverImg").getAsString());
            m.put("detailId", b.get("detailId").getAsString());
            m.put("linkType", b.get("linkType").getAsInt());
            list.add(m);
        }
        return list;
    }

    // ---- catalogue ----

    private static List<JsonObject> goods(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mall(req).getAsJsonArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject goodsById(Req req, String id) {
        for (JsonObject g : goods(req)) {
            if (g.get("id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static String id(JsonObject g) {
        return g.get("id").getAsString();
    }

    private static String name(JsonObject g) {
        return g.get("name").getAsString();
    }

    private static int price(JsonObject g) {
        return g.get("price").getAsInt();
    }

    private static int sales(JsonObject g) {
        return g.get("saleNum").getAsInt();
    }

    private static String image(Req req, JsonObject g) {
        return req.baseUrl() + g.get("picStr").getAsString();
    }

    /** Page pageNum (1-based) of pageSize rows; an empty list past the end or for pageNum below 1. */
    private static <T> List<T> page(Req req, List<T> all) {
        int num = req.num("pageNum", 1);
        int size = req.num("pageSize", 10);
        List<T> out = new ArrayList<>();
        if (num < 1 || size < 1) {
            return out;
        }
        for (int i = (num - 1) * size; i < all.size() && i < num * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** MALL_HOME_SEARCH: pageNum, pageSize, keyword (in the name; "" = all) → [{mastImg, goodsName, price:int}]. */
    private static Reply search(Req req) {
        String keyword = req.text("keyword").toLowerCase();
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonObject g : goods(req)) {
            if (name(g).toLowerCase().contains(keyword)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("mastImg", image(req, g));
                m.put("goodsName", name(g));
                m.put("price", price(g));
                all.add(m);
            }
        }
        return Reply.ok(page(req, all));
    }

    /** GETPRODUCTCATEGORY: parentId ("-1" = top level) → [{catId, catName, imageUrl}]. */
    private static Reply categories(Req req) {
        String parentId = req.text("parentId");
        if (parentId.isEmpty()) {
            return Reply.fail("缺少参数parentId");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : mall(req).getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentId").getAsString().equals(parentId)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("catId", c.get("catId").getAsString());
                m.put("catName", c.get("catName").getAsString());
                m.put("imageUrl", req.baseUrl() + c.get("imageUrl").getAsString());
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    /** True when the goods' category is catId or a child of it. */
    private static boolean inCategory(Req req, JsonObject g, String catId) {
        String cat = g.get("catId").getAsString();
        if (cat.equals(catId)) {
            return true;
        }
        for (JsonElement e : mall(req).getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("catId").getAsString().equals(cat)) {
                return c.get("parentId").getAsString().equals(catId);
            }
        }
        return false;
    }

    /**
     * GETGOODSLIST: pageNum, pageSize, catId, sequenc ("" catalogue order, "1" sales, "2" price up,
     * "3" price down) → [{mastImg, goodsName, price, goodsNum = number sold}].
     */
    private static Reply goodsList(Req req) {
        String catId = req.text("catId");
        if (catId.isEmpty()) {
            return Reply.fail("缺少参数catId");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods(req)) {
            if (inCategory(req, g, catId)) {
                list.add(g);
            }
        }
        switch (req.text("sequenc")) {
            case "1":
                list.sort(Comparator.comparingInt(MallApi::sales).reversed());
                break;
            case "2":
                list.sort(Comparator.comparingInt(MallApi::price));
                break;
            case "3":
                list.sort(Comparator.comparingInt(MallApi::price).reversed());
                break;
            default:
                break;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject g : page(req, list)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mastImg", image(req, g));
            m.put("goodsName", name(g));
            m.put("price", price(g));
            m.put("goodsNum", sales(g));
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    private static List<JsonObject> commentsOf(Req req, String goodsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mall(req).getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("goodsId").getAsString().equals(goodsId)) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * GETGOODSDETAIL: goodsId → the goods as GoodBean reads it; judgeNum and rating (share of 4-5 star
     * comments) come from its comments, saved from the signed-in user's collection.
     */
    private static Reply goodsDetail(Req req) {
        JsonObject g = goodsById(req, req.text("goodsId"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        List<JsonObject> comments = commentsOf(req, id(g));
        int good = 0;
        for (JsonObject c : comments) {
            good += c.get("startNum").getAsInt() >= 4 ? 1 : 0;
        }
        Store.User u = req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.get("id").getAsInt());
        m.put("name", name(g));
        m.put("picStr", image(req, g));
        m.put("price", price(g));
        for (String key : new String[] {"vipP", "normalP", "preP", "transMoney", "saleNum", "saveNum",
                "specification", "weight"}) {
            m.put(key, g.get(key).getAsString());
        }
        m.put("rating", comments.isEmpty() ? "暂无评分" : (good * 100 / comments.size()) + "%");
        m.put("judgeNum", String.valueOf(comments.size()));
        m.put("saved", u != null && state(req).collected(u.userId).contains(id(g)));
        m.put("maxKaiTuanNum", g.get("maxKaiTuanNum").getAsInt());
        m.put("nowKaiTuanNum", g.get("nowKaiTuanNum").getAsInt());
        return Reply.ok(m);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** GOODSDETAILPAGE: goodsId → the goods' picture-and-text page (HTML, no envelope). */
    private static Reply detailPage(Req req) {
        JsonObject g = goodsById(req, req.text("goodsId"));
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>");
        if (g == null) {
            sb.append("商品详情</title></head><body><p>商品不存在</p>");
        } else {
            sb.append(html(name(g))).append("</title></head><body><h3>").append(html(name(g))).append("</h3>");
            sb.append("<img style=\"width:100%\" src=\"").append(html(image(req, g))).append("\">");
            for (JsonElement p : g.getAsJsonArray("detail")) {
                sb.append("<p>").append(html(p.getAsString())).append("</p>");
            }
            sb.append("<p>规格：").append(html(g.get("specification").getAsString())).append("　重量：")
                    .append(html(g.get("weight").getAsString())).append("</p>");
        }
        sb.append("</body></html>");
        return Reply.file(sb.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    /**
     * GETGOODSCOMMENTLIST: goodsId, type ("0" all, "1" good = 4-5 stars, "2" mid = 3, "3" bad = 1-2,
     * "4" with pictures) → [{name, time, commentStr, startNum, isVip, picStrAl}].
     */
    private static Reply comments(Req req) {
        if (goodsById(req, req.text("goodsId")) == null) {
            return Reply.fail("商品不存在");
        }
        String type = req.text("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : commentsOf(req, req.text("goodsId"))) {
            int stars = c.get("startNum").getAsInt();
            JsonArray pics = c.getAsJsonArray("picStrAl");
            boolean keep;
            switch (type) {
                case "0":
                case "":
                    keep = true;
                    break;
                case "1":
                    keep = stars >= 4;
                    break;
                case "2":
                    keep = stars == 3;
                    break;
                case "3":
                    keep = stars <= 2;
                    break;
                case "4":
                    keep = pics.size() > 0;
                    break;
                default:
                    return Reply.fail("评论类型错误");
            }
            if (keep) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", c.get("name").getAsString());
                m.put("time", c.get("time").getAsString());
                m.put("commentStr", c.get("commentStr").getAsString());
                m.put("startNum", stars);
                m.put("isVip", c.get("isVip").getAsBoolean());
                List<String> urls = new ArrayList<>();
                for (JsonElement p : pics) {
                    urls.add(req.baseUrl() + p.getAsString());
                }
                m.put("picStrAl", urls);
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    // ---- cart ----

    private static CartItem cartItem(Req req) {
        for (CartItem c : state(req).cart(req.user().userId)) {
            if (c.cartId.equals(req.text("cartId"))) {
                return c;
            }
        }
        return null;
    }

    /** ADDCART: goodsId, goodsNum (default 1) → the user's cart; the same goods again adds to its row. */
    private static Reply addCart(Req req) {
        JsonObject g = goodsById(req, req.text("goodsId"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        int num = req.num("goodsNum", 1);
        if (num < 1) {
            return Reply.fail("商品数量不能少于1");
        }
        MallState st = state(req);
        List<CartItem> cart = st.cart(req.user().userId);
        for (CartItem c : cart) {
            if (c.goodsId.equals(id(g))) {
                c.goodsNum += num;
                return Reply.ok("添加成功", null);
            }
        }
        cart.add(new CartItem(String.valueOf(st.nextCartId++), id(g), num));
        return Reply.ok("添加成功", null);
    }

    /** GETCARTLIST → [{cartId, goodsId, goodsName, mastImg, goodsNum, mktPrice, isChecked}]. */
    private static Reply cartList(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CartItem c : state(req).cart(req.user().userId)) {
            JsonObject g = goodsById(req, c.goodsId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cartId", c.cartId);
            m.put("goodsId", c.goodsId);
            m.put("goodsName", name(g));
            m.put("mastImg", image(req, g));
            m.put("goodsNum", c.goodsNum);
            m.put("mktPrice", price(g));
            m.put("isChecked", c.isChecked);
            list.add(m);
        }
        return Reply.ok(list);
    }

    /** UPDATAGOODSNUM: cartId, goodsNum (at least 1). */
    private static Reply goodsNum(Req req) {
        CartItem c = cartItem(req);
        if (c == null) {
            return Reply.fail("购物车中没有该商品");
        }
        int num = req.num("goodsNum", 0);
        if (num < 1) {
            return Reply.fail("商品数量不能少于1");
        }
        c.goodsNum = num;
        return Reply.ok(null);
    }

    /** ISCHECKED: cartId, ckFlag "1" checks, "0" unchecks. */
    private static Reply check(Req req) {
        CartItem c = cartItem(req);
        if (c == null) {
            return Reply.fail("购物车中没有该商品");
        }
        c.isChecked = "1".equals(req.text("ckFlag")) ? 1 : 0;
        return Reply.ok(null);
    }

    /** ALLSELECT: ckFlag "1" checks every row, "0" none. */
    private static Reply checkAll(Req req) {
        int flag = "1".equals(req.text("ckFlag")) ? 1 : 0;
        for (CartItem c : state(req).cart(req.user().userId)) {
            c.isChecked = flag;
        }
        return Reply.ok(null);
    }

    /** The ids of a list "a,b," (empty parts dropped). */
    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /** DELODER: cartIds "a,b," → those rows leave the user's cart. */
    private static Reply delete(Req req) {
        List<String> ids = ids(req.text("cartIds"));
        boolean removed = state(req).cart(req.user().userId).removeIf(c -> ids.contains(c.cartId));
        return removed ? Reply.ok(null) : Reply.fail("请选择要删除的商品");
    }

    /** COLLECT: goodsIdStr "a,b,", isCollect "1" collects, "0" uncollects. */
    private static Reply collect(Req req) {
        Set<String> mine = state(req).collected(req.user().userId);
        int n = 0;
        for (String id : ids(req.text("goodsIdStr"))) {
            if (goodsById(req, id) != null) {
                n++;
                if ("0".equals(req.text("isCollect"))) {
                    mine.remove(id);
                } else {
                    mine.add(id);
                }
            }
        }
        return n > 0 ? Reply.ok(null) : Reply.fail("请选择要收藏的商品");
    }

    /** Test accessor: the user's cart rows. */
    public static List<CartItem> cart(Store store, String userId) {
        synchronized (store) {
            return new ArrayList<>(store.area(MallState.class, MallState::new).cart(userId));
        }
    }

    /** Test accessor: the goods ids the user collected. */
    public static Set<String> collected(Store store, String userId) {
        synchronized (store) {
            return new LinkedHashSet<>(store.area(MallState.class, MallState::new).collected(userId));
        }
    }

    // ---- settlement ----

    /** GETUSERDEFAULTADDRESS → the user's default address (MyApi's), no data when there is none. */
    private static Reply defaultAddress(Req req) {
        for (Map<String, Object> a : MyApi.addresses(req.store(), req.user().userId)) {
            if (Integer.valueOf(1).equals(a.get("isDefault"))) {
                return Reply.ok(a);
            }
        }
        return Reply.ok(null);
    }
}
