package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

// A reply: the app's JSON envelope {"result":1|0,"message":...,"data":...} or a plain file.
public final class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** result 1, message "success"; data omitted when null. */
    public static Reply ok(Object data) {
        return envelope(200, 1, "success", data);
    }

    public static Reply ok(String message, Object data) {
        return envelope(200, 1, message, data);
    }

    /** result 0 with a message the app shows. */
    public static Reply fail(String message) {
        return envelope(200, 0, message, null);
    }

    /** What RequestManager treats as an expired session: result 1, message "tokenTimeOut". */
    public static Reply tokenTimeOut() {
        return envelope(200, 1, "tokenTimeOut", null);
    }

    static Reply notFound(String path) {
        return envelope(404, 0, "no such path: " + path, null);
    }

    static Reply error(Exception e) {
        return envelope(500, 0, String.valueOf(e), null);
    }

    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(200, contentType, bytes);
    }

    private static Reply envelope(int status, int result, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return new Reply(status, "application/json; charset=utf-8",
                GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    /** The body as text (for logs and tests). */
    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
