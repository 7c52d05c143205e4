package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real server is not available). The app reaches it through the
 * JVM's HTTP proxy setting, so requests arrive with absolute URIs and are routed on their path,
 * case-insensitively. Handlers live in one class per area (UserApi, QuestionApi, NoticeApi ...).
 */
public class BackendServer {

    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        UserApi.register(this);
        QuestionApi.register(this);
        NoticeApi.register(this);
        AttendanceApi.register(this);
        MeetingApi.register(this);
        OrgApi.register(this);
        EducationApi.register(this);
        PictureApi.register(this);
        StatisticsApi.register(this);
        SafetyPatrolApi.register(this);
        SpecialApi.register(this);
        PatrolApi.register(this);
        SupervisionApi.register(this);
        DangerApi.register(this);
        AccidentApi.register(this);
        onPrefix("/uploads/", r -> {
            byte[] b = store.file(r.path.substring("/uploads/".length()));
            return b == null ? Reply.fail("文件不存在").code(404) : Reply.bytes(Reply.typeOf(r.path), b);
        });
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer s = new BackendServer(http, Store.load());
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers a handler for one path; the app writes paths in mixed case, so keys are lower case. */
    public void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    /** Registers a handler for every path under a prefix (served files). */
    public void onPrefix(String prefix, Handler h) {
        prefixes.put(prefix.toLowerCase(), h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            // Some calls are written as /index.php/Api/...
            if (path.toLowerCase().startsWith("/index.php/")) path = path.substring("/index.php".length());
            String base = uri.getScheme() != null ? uri.getScheme() + "://" + uri.getRawAuthority()
                    : "http://" + ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex.getRequestMethod(), path, base, uri.getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            Handler h = routes.get(path.toLowerCase());
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (path.toLowerCase().startsWith(e.getKey())) h = e.getValue();
                }
            }
            if (h == null) {
                reply = Reply.fail("接口不存在: " + path).code(404);
            } else {
                synchronized (store) {
                    reply = h.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误: " + e).code(500);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on 127.0.0.1:" + s.port());
    }

    /** One answer: the JSON envelope, or a page / file for the few routes a web view opens. */
    public static class Reply {
        int code = 200;
        String type;
        byte[] body;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public static Reply ok(String msg, Object data) {
            return envelope(1, msg, data);
        }

        public static Reply fail(String msg) {
            return envelope(0, msg, "");
        }

        static Reply envelope(int status, String msg, Object data) {
            JSONObject o = new JSONObject(true);
            o.put("status", status);
            o.put("msg", msg);
            o.put("data", data == null ? "" : data);
            return new Reply("application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                    + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
            return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String type, byte[] b) {
            return new Reply(type, b);
        }

        public Reply code(int code) {
            this.code = code;
            return this;
        }

        static String typeOf(String name) {
            String n = name.toLowerCase();
            if (n.endsWith(".png")) return "image/png";
            if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
            if (n.endsWith(".mp4")) return "video/mp4";
            return "application/octet-stream";
        }

        public static String esc(String s) {
            return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
