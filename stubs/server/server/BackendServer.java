/*
 * Stand-in for the app's backend, for tests and the start only: an in-memory HTTP server on this
 * machine that answers the paths of data/api with the envelope {status, msg, data}. Every answer is
 * computed from the state it keeps and the request. Each area of the app registers its paths in its
 * own *Routes class; seed content comes from seed.json beside this folder.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int OK = 1, FAIL = 2, UNKNOWN_USER = 10010;

    /** A request's fields (form, query and multipart text parts) and uploaded files. */
    public static class Req {
        public final String method, path;
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The field's value, or null when it was not sent. */
        public String get(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The field's value; a missing or empty field fails with msg. */
        public String need(String name, String msg) {
            String v = get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(FAIL, msg);
            return v;
        }

        public int num(String name, int def) {
            String v = get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    public static class Upload {
        public final String field, filename;
        public final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** Thrown by a route to answer with a status other than success. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A success answer with its own message. */
    public static class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    public interface Route {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    public final JSONObject seed;
    /** Users by id: {id, phone, password, type, nickname, photo, code, is_test, is_work, ...}. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    private int nextId = 1;

    public BackendServer() throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        GrabRoutes.register(this);
        BillRoutes.register(this);
        MineRoutes.register(this);
        TeamRoutes.register(this);
        StartRoutes.register(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.http.start();
        System.out.println("backend stand-in at " + s.url());
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL without a trailing slash, for Url.DOMAIN. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- shared state helpers ----

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The user with this id; an unknown id answers 10010. */
    public JSONObject user(String id) {
        JSONObject u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(UNKNOWN_USER, "用户不存在");
        return u;
    }

    public JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    /** Creates a user; type 1 is a person, 2-4 platform, brand and team. */
    public synchronized JSONObject addUser(String phone, String password, String type) {
        JSONObject u = new JSONObject(true);
        String id = newId();
        u.put("id", id);
        u.put("phone", phone);
        u.put("password", password);
        u.put("type", type);
        u.put("nickname", "师傅" + phone.substring(phone.length() - 4));
        u.put("photo", "");
        u.put("is_test", "0");
        u.put("is_work", "0");
        u.put("code", String.format("%06d", random.nextInt(1000000)));
        users.put(id, u);
        return u;
    }

    /** Sends a random code to the phone; the server prints it, and tests read it with smsCode. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks a code sent to the phone; a wrong one fails with the given message. */
    public synchronized void checkSms(String phone, String code, String msg) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Fail(FAIL, msg);
    }

    /** Keeps an uploaded file and returns the path it is served at. */
    public synchronized String store(Upload f) {
        String name = newId() + "_" + (f.filename == null ? "file" : f.filename.replaceAll("[^A-Za-z0-9._-]", ""));
        stored.put(name, f.bytes);
        return "/uploads/" + name;
    }

    public synchronized byte[] storedFile(String path) {
        return stored.get(path.substring(path.lastIndexOf('/') + 1));
    }

    public JSONArray seedArray(String area, String key) {
        return seed.getJSONObject(area).getJSONArray(key);
    }

    /** One page of a list; an empty page past the end answers status 2 "no more data". */
    public static JSONArray page(List<?> all, int page, int size) {
        JSONArray out = new JSONArray();
        int from = Math.max(page - 1, 0) * size;
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
        if (out.isEmpty()) throw new Fail(FAIL, "暂无更多数据");
        return out;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] file = path.startsWith("/uploads/") ? storedFile(path) : null;
        if (file != null) {
            out = file;
            type = "application/octet-stream";
        } else {
            Route route = routes.get(path);
            if (route == null) {
                System.err.println("backend stand-in: no route " + path);
                code = 404;
                out = new byte[0];
            } else {
                JSONObject env = new JSONObject(true);
                try {
                    Req req = parse(ex, path);
                    Object data;
                    synchronized (this) {
                        data = route.handle(req);
                    }
                    String msg = "成功";
                    if (data instanceof Reply) {
                        msg = ((Reply) data).msg;
                        data = ((Reply) data).data;
                    }
                    env.put("status", OK);
                    env.put("msg", msg);
                    env.put("data", data);
                } catch (Fail f) {
                    env.put("status", f.status);
                    env.put("msg", f.getMessage());
                    env.put("data", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500;
                }
                out = env.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req req = new Req(ex.getRequestMethod(), path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(req, query);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) parseMultipart(req, body, ct.substring(ct.indexOf("boundary=") + 9).trim());
        else if (body.length > 0) parseForm(req, new String(body, StandardCharsets.UTF_8));
        return req;
    }

    private static void parseForm(Req req, String s) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            req.add(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) req.files.add(new Upload(name, filename, content));
            else req.add(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
