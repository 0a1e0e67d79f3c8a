package com.bratanor.newborn.server;

// Stand-in for the app's own server (see the class comment below).

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own server: the REST paths under api/ (answers {code, msg, data}),
 * the PhalApi endpoint videorecordapi/Public/videorecord/index.php (answers
 * {ret, msg, data:{msgcode, msg, data}}), the files under upload/ and the news page
 * article/news_detail. It listens on 127.0.0.1 only and keeps its state in memory; the content
 * an operator would enter comes from seed.json beside it.
 * <p>
 * Tests: {@code FakeServer server = FakeServer.start();} (one per JVM), {@code server.reset()}
 * for the seeded state, then point Constants.IP* at {@code server.baseUrl()}. The state fields
 * below are public for tests (a user's {@code payStatus}, the SMS codes sent, {@code openCoupon},
 * {@code appVersion}); the server itself never marks a user paid. {@code main} runs it alone.
 */
public class FakeServer {

    static final String PHAL_PATH = "videorecordapi/Public/videorecord/index.php";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static FakeServer running;

    /** Registered users by mobile number. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number (also printed to stdout). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Answered by api/common/displayCoupon: 1 shows the ticket tab instead of the baby tab. */
    public int openCoupon;
    /** Seconds of video a user who hasn't paid may watch (api/common/displayCoupon). */
    public int freeView;
    /** The version Index.GetAppVersion answers; the app compares it with its versionName. */
    public String appVersion;

    final Map<String, User> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<UserCoupon> userCoupons = new ArrayList<>();
    final JsonObject seed;
    private int lastId;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Api api = new Api(this);
    private final Phal phal = new Phal(this);

    public static class User {
        public int id;
        public String mobile, password, nickname, headPic = "", childbirth = "";
        public int payStatus;
        public int fatherId;
        public String babyName = "", sex = "1", birthday = "", weight = "", wish = "", picture = "";
        public final Map<String, String> checkDates = new HashMap<>();
        public final Set<String> vaccines = new HashSet<>();
        public final List<Integer> downloads = new ArrayList<>(), plays = new ArrayList<>(), watched = new ArrayList<>();
        public final List<String> payImages = new ArrayList<>();
    }

    static class Topic {
        int id, userId, isHidden, views;
        String title, content, createdAt;
        List<String> images;
        final Set<Integer> likes = new HashSet<>();
    }

    static class Comment {
        int id, topicId, pid, userId, targetUserId;
        String content, createdAt;
    }

    /** A Personal post (mum, dad, baby, milestones), tagged as Personal.SavePost sends it. */
    static class Post {
        int id, userId;
        String relationId, type, isZhuanshu, content, video, createdAt;
        List<String> images;
    }

    /** A feed ("feed") or health ("health") record. */
    static class Record {
        int id, userId;
        String kind, content, feedTime, images, createdAt;
    }

    static class UserCoupon {
        int id, userId, couponId, status;
        String createdAt;
    }

    /** One request: its path, its form (or query) fields, its uploaded files and its user. */
    static class Req {
        String path, token;
        User user;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static synchronized FakeServer start() {
        if (running == null) {
            running = new FakeServer(0);
        }
        return running;
    }

    public static void main(String[] args) {
        FakeServer server = new FakeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in running at " + server.baseUrl());
    }

    private FakeServer(int port) {
        seed = JsonParser.parseReader(new InputStreamReader(FakeServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        reset();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Back to the seeded state: the seeded users and content only, nothing uploaded, posted or logged. */
    public synchronized void reset() {
        for (Map<?, ?> m : Arrays.asList(users, smsCodes, tokens, files)) {
            m.clear();
        }
        for (List<?> l : Arrays.asList(topics, comments, posts, records, userCoupons)) {
            l.clear();
        }
        lastId = 0;
        openCoupon = seed.get("openCoupon").getAsInt();
        freeView = seed.get("freeView").getAsInt();
        appVersion = seed.getAsJsonObject("version").get("num").getAsString();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("mobile").getAsString(), o.get("password").getAsString(), o.get("nickname").getAsString());
            if (o.has("due_in_days")) {
                u.childbirth = LocalDate.now().plusDays(o.get("due_in_days").getAsInt()).toString();
            }
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        synchronized (FakeServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public User userById(int id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    User addUser(String mobile, String password, String nickname) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        users.put(mobile, u);
        return u;
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    int newId() {
        return ++lastId;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Keeps an uploaded file and answers its path under upload/. */
    String store(String dir, byte[] data, String ext) {
        String path = dir + "/" + LocalDate.now().toString().replace("-", "") + "/" + newId() + "." + ext;
        files.put(path, data);
        return path;
    }

    /** Keeps a base64 image (PNG or JPEG, as the app's bitmapToBase64 writes it) and answers its path. */
    String storeImage(String dir, String base64) {
        byte[] data = Base64.getMimeDecoder().decode(base64);
        return store(dir, data, data.length > 0 && data[0] == (byte) 0x89 ? "png" : "jpg");
    }

    byte[] file(String path) throws IOException {
        byte[] data = files.get(path);
        if (data == null) {
            InputStream in = FakeServer.class.getResourceAsStream("upload/" + path);
            data = in == null ? null : readAll(in);
        }
        return data;
    }

    /** The absolute URL of a path under upload/ (the PhalApi answers and the video carry these). */
    String url(String path) {
        return path == null || path.isEmpty() ? "" : baseUrl() + "upload/" + path;
    }

    JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject find(String key, String id) {
        for (JsonElement e : list(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private synchronized void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("upload/")) {
                serveFile(ex, path.substring("upload/".length()));
                return;
            }
            Req r = parse(ex, path);
            if (path.equals("article/news_detail")) {
                JsonObject news = find("news", r.get("id"));
                if (news == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String title = news.get("title").getAsString();
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                            + "</h3><p>" + news.get("created_at").getAsString() + "</p>" + news.get("content").getAsString() + "</body></html>";
                    send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Object answer = path.equals(PHAL_PATH) ? phal.handle(r) : path.startsWith("api/") ? api.handle(r) : null;
            if (answer == null) {
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.token = auth.substring("Bearer ".length()).trim();
            r.user = tokens.get(r.token);
        }
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    /** application/x-www-form-urlencoded fields (or a query string). */
    private static void form(String text, Req r) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: plain parts become fields, parts with a filename become files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
            int headStart = pos + delimiter.length + 2;
            int contentStart = indexOf(body, headEnd, headStart) + headEnd.length;
            int next = indexOf(body, delimiter, contentStart);
            String head = new String(body, headStart, contentStart - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, contentStart, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILENAME.matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    r.files.put(name.group(1), content);
                    r.fileNames.put(name.group(1), fileName.group(1));
                } else {
                    r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** GET upload/...: an uploaded or seeded file, with single byte ranges for media players. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = file(path);
        if (data == null) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : ext.equals("wav") ? "audio/wav"
                : ext.equals("mp3") ? "audio/mpeg" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range);
        if (m.matches() && !m.group(1).isEmpty()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(m.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
        } else {
            send(ex, 200, type, data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
