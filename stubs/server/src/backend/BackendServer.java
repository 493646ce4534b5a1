package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

// The app's backend replacement: a small HTTP server on this machine (JDK HttpServer + Gson). Each area
// class registers its paths in registerAreas(); replies are computed from the request and the Store.
public final class BackendServer {

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> userRoutes = new HashSet<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final AtomicInteger busy = new AtomicInteger();
    private final AtomicInteger served = new AtomicInteger();

    private BackendServer(int port) throws IOException {
        store = new Store(Store.findDataDir());
        registerAreas();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Every area adds its paths here. */
    private void registerAreas() {
        prefixRoute("files/", this::file);
        AccountApi.register(this);
        MallApi.register(this);
        CourseApi.register(this);
        HomeApi.register(this);
        LearnApi.register(this);
        MyApi.register(this);
        MyListsApi.register(this);
        LiveApi.register(this);
    }

    /** Starts a server on the port (0 = a free port) and makes its Store the one Store.get() returns. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            Store.setCurrent(s.store);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://<loopback>:<port>/", the value for the app's "schoolcoach.api" and "schoolcoach.server". */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** Requests being answered now, and answered so far: the host waits on them for the app's work to settle. */
    public boolean busy() {
        return busy.get() > 0;
    }

    public int served() {
        return served.get();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- registration ----

    /** The path of a Config constant: "app/" + NAME.toLowerCase(). */
    public static String app(String configName) {
        return "app/" + configName.toLowerCase(Locale.ROOT);
    }

    /** A path anyone may call. */
    public void route(String path, Handler h) {
        if (routes.put(path, h) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** A path that needs a signed-in user: an unknown or empty token answers "tokenTimeOut"; inside, req.user() is set. */
    public void userRoute(String path, Handler h) {
        route(path, h);
        userRoutes.add(path);
    }

    /** Every path starting with the prefix (e.g. "files/"). */
    public void prefixRoute(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            served.incrementAndGet();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = Req.parse(ex, store);
            Handler h = routes.get(req.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (req.path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                System.out.println("backend: no such path: " + req.path);
                reply = Reply.notFound(req.path);
            } else if (userRoutes.contains(req.path) && req.user() == null) {
                reply = Reply.tokenTimeOut();
            } else {
                synchronized (store) {
                    reply = h.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** files/<name>: a file of data/files (launch video, pictures). */
    private Reply file(Req req) throws IOException {
        Path dir = store.dataDir().resolve("files").normalize();
        Path f = dir.resolve(req.path.substring("files/".length())).normalize();
        if (!f.startsWith(dir) || !Files.isRegularFile(f)) {
            return Reply.notFound(req.path);
        }
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        return Reply.file(Files.readAllBytes(f), type == null ? "application/octet-stream" : type);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend replacement at " + s.baseUrl() + " (data: " + s.store.dataDir() + ")");
        Thread.currentThread().join();
    }
}
