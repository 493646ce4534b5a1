package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.NimCloud;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Live classes: the host's entrance (the chat room of the host's live course and its push address), a
// viewer's play address of a room, and a room's gift rankings of today and of all time (gift records in
// data/live.json; nothing in the app sends gifts). The IM account is the user's accid/accidToken (login); the
// host's entrance makes the room in the IM cloud (its stand-in, in this process) with the host as creator.
final class LiveApi {

    private LiveApi() {
    }

    static void register(BackendServer s) {
        s.route("api/chatroom/hostEntrance", LiveApi::hostEntrance);
        s.route("api/chatroom/spectator", LiveApi::spectator);
        s.route(BackendServer.app("GETGIFTDAYLIST"), req -> gifts(req, true));
        s.route(BackendServer.app("GETGIFTTOTALLIST"), req -> gifts(req, false));
    }

    /** hostEntrance: token → the room of the host's live course on air (else the next one) and its push address. */
    private static Reply hostEntrance(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail("请先登录");
        }
        List<Catalog.Course> mine = Catalog.of(req).courses(c -> "zbkc".equals(c.tyval) && u.userId.equals(c.teacherId)
                && c.liveState != 2);
        if (mine.isEmpty()) {
            return Reply.fail("您没有可以开播的直播课程");
        }
        mine.sort(Comparator.comparingInt(c -> c.liveState == 1 ? 0 : 1));
        Catalog.Course course = mine.get(0);
        NimCloud.createRoom(course.imRoomid, u.accid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomId", course.imRoomid);
        m.put("broadcastUrl", "rtmp://" + URI.create(req.baseUrl()).getAuthority() + "/live/" + course.imRoomid);
        return Reply.ok(m);
    }

    /** spectator: token, roomId → the play address of the room's stream. */
    private static Reply spectator(Req req) {
        if (req.user() == null) {
            return Reply.fail("请先登录");
        }
        Catalog.Course c = room(req, "roomId");
        if (c == null) {
            return Reply.fail("直播间不存在");
        }
        if (c.liveState == 2) {
            return Reply.fail("直播已结束");
        }
        return Reply.ok(Map.of("pullUrl", req.baseUrl() + "live/" + c.imRoomid + ".m3u8"));
    }

    /** The gift givers of a room (imRoomId), each with the worth of their gifts (today's only if today), highest first. */
    private static Reply gifts(Req req, boolean today) {
        String roomId = req.text("imRoomId");
        if (room(req, "imRoomId") == null) {
            return Reply.fail("直播间不存在");
        }
        Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
        for (JsonElement e : req.store().data("live.json").getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (!roomId.equals(g.get("imRoomId").getAsString()) || (today && g.get("daysAgo").getAsInt() != 0)) {
                continue;
            }
            Map<String, Object> row = byName.computeIfAbsent(g.get("userName").getAsString(), name -> {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("userName", name);
                r.put("photo", Catalog.url(req, g.get("photo").getAsString()));
                r.put("giftAllWorth", 0);
                return r;
            });
            row.put("giftAllWorth", (Integer) row.get("giftAllWorth") + g.get("worth").getAsInt());
        }
        List<Map<String, Object>> rows = new ArrayList<>(byName.values());
        rows.sort((a, b) -> (Integer) b.get("giftAllWorth") - (Integer) a.get("giftAllWorth"));
        return Reply.ok(rows);
    }

    /** The live course whose chat room the parameter names, or null. */
    private static Catalog.Course room(Req req, String param) {
        String roomId = req.text(param);
        List<Catalog.Course> l = Catalog.of(req).courses(c -> "zbkc".equals(c.tyval) && roomId.equals(c.imRoomid));
        return l.isEmpty() ? null : l.get(0);
    }
}
