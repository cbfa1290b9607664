// Stands in for the school platform's servers, which can't be had here: the platform and account service,
// the live-course service, the regional hosts, the version service and the push service. One JDK HttpServer
// on 127.0.0.1 serves all their paths; its data is seeded from stubs/server/data.json and kept in memory.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Rows per page of every paged list. */
    static final int PAGE = 10;

    interface Handler {
        Object handle(Req r);
    }

    /** A refused request: the reply gets ResultType 1 and this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final String url;
    final JSONObject db;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final AtomicInteger seq = new AtomicInteger(100000);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8).replace("{host}", url);
        Matcher m = Pattern.compile("\\{d(-?\\d+)\\}").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, day(Integer.parseInt(m.group(1))));
        db = JSON.parseObject(m.appendTail(sb).toString(), Feature.OrderedField);
        Platform.register(this);
        School.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return url;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + s.url() + " (run the app with -Dcloudschool.server=" + s.url() + ")");
    }

    void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            byte[] b = files.get(name);
            if (b == null && name.matches(".*\\.(png|jpg|jpeg)")) b = Base64.getDecoder().decode(db.getString("png"));
            send(ex, b == null ? 404 : 200, name.endsWith(".png") || name.endsWith(".jpg") ? "image/png" : "application/octet-stream",
                    b == null ? new byte[0] : b);
            return;
        }
        Handler h = routes.get(path.toLowerCase());
        JSONObject reply = new JSONObject(true);
        int status = 200;
        if (h == null) {
            status = 404;
            reply.put("ResultType", 404);
            reply.put("Message", "未知接口 " + path);
        } else {
            Req r = new Req(this, ex);
            try {
                Object data = h.handle(r);
                reply.put("ResultType", 0);
                reply.put("Message", r.msg);
                reply.put("AppendData", data);
            } catch (Fail | NumberFormatException e) {
                reply.put("ResultType", 1);
                reply.put("Message", e instanceof Fail ? e.getMessage() : "参数格式错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply.put("ResultType", 500);
                reply.put("Message", String.valueOf(e));
            }
        }
        send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(reply,
                SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** One request: its query, url-encoded and multipart fields (names matched ignoring case) and file parts. */
    static class Req {
        final StubServer s;
        final Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> fileParts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> fileNames = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String msg = "";

        Req(StubServer s, HttpExchange ex) throws IOException {
            this.s = s;
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                String all = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : all.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                    int end = part.indexOf("\r\n\r\n");
                    if (end < 0) continue;
                    String head = part.substring(0, end);
                    byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                    String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                    if (head.contains("filename=")) {
                        fileParts.put(name, value);
                        fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                    } else {
                        fields.put(name, new String(value, StandardCharsets.UTF_8));
                    }
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void form(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String kv : encoded.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) fields.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        /** A required field. */
        String p(String name) {
            String v = fields.get(name);
            if (v == null || v.isEmpty()) throw new Fail("缺少参数" + name);
            return v;
        }

        String opt(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        int i(String name) {
            return Integer.parseInt(p(name));
        }

        int page() {
            return opt("_curPage").isEmpty() ? 1 : i("_curPage");
        }

        /** The user named by uid. */
        JSONObject user() {
            return s.get("users", "UserId", p("uid"), "用户不存在，请重新登录");
        }

        byte[] file(String name) {
            byte[] b = fileParts.get(name);
            if (b == null) throw new Fail("缺少文件" + name);
            return b;
        }

        Object done(String message) {
            msg = message;
            return "";
        }
    }

    // ---- the data store: tables are arrays of objects in db ----

    List<JSONObject> rows(String table) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : db.getJSONArray(table)) l.add((JSONObject) o);
        return l;
    }

    List<JSONObject> where(String table, Predicate<JSONObject> p) {
        List<JSONObject> l = rows(table);
        l.removeIf(p.negate());
        return l;
    }

    JSONObject find(String table, String key, Object value) {
        for (JSONObject o : rows(table)) if (String.valueOf(o.get(key)).equals(String.valueOf(value))) return o;
        return null;
    }

    JSONObject get(String table, String key, Object value, String missing) {
        JSONObject o = find(table, key, value);
        if (o == null) throw new Fail(missing);
        return o;
    }

    void add(String table, JSONObject row) {
        if (!db.containsKey(table)) db.put(table, new JSONArray());
        db.getJSONArray(table).add(row);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject copy(JSONObject o) {
        return (JSONObject) o.clone();
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    static int pages(List<?> all) {
        return (all.size() + PAGE - 1) / PAGE;
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A message in the user's message list (also how verification codes are "mailed"). */
    void message(JSONObject user, String title, String text, String author) {
        int id = seq.incrementAndGet();
        add("messages", obj("Id", id, "UserId", user.get("UserId"), "SeName", "msg-" + id, "Title", title, "Short", text,
                "Full", text, "author", author, "urls", "", "NumberOfComments", 0, "CreatedOn", now()));
    }
}
