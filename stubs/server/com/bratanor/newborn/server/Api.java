package com.bratanor.newborn.server;

// Stand-in for the app's own server (see the class comment below).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.bratanor.newborn.server.FakeServer.obj;
import static com.bratanor.newborn.server.FakeServer.page;

/**
 * Stands in for the REST half of the app's server: every path under api/ that the app calls.
 * Answers {code, msg, data} with code 1 for success; an endpoint that needs a user answers
 * code 0 "请先登录" without a valid "Bearer " + token header. Paths to files are relative to upload/.
 */
class Api {

    /** The paths that need no token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("api/sms", "api/auth/register", "api/auth/login",
            "api/auth/changpwd", "api/base64Upload", "api/birthweek/category", "api/birthweek/detail", "api/lecture/category",
            "api/lecture/detail", "api/information/yuer", "api/information/chanfu", "api/information/show", "api/music/category",
            "api/common/getConfigByName", "api/user/videoRecord", "api/index/kefu"));
    private static final int PAGE = 10;
    private static final String WEEK_DAYS = "一二三四五六日";

    private final FakeServer s;
    private final Random random = new Random();

    Api(FakeServer s) {
        this.s = s;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return obj("code", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return ok("请求成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return obj("code", 0, "msg", msg, "data", null);
    }

    Object handle(FakeServer.Req r) {
        if (!OPEN.contains(r.path) && r.user == null) {
            return fail("请先登录");
        }
        FakeServer.User u = r.user;
        switch (r.path) {
            case "api/sms": return sms(r);
            case "api/auth/register": return register(r);
            case "api/auth/login": return login(r);
            case "api/auth/me": return ok(userJson(u));
            case "api/auth/changpwd": return changePassword(r);
            case "api/auth/cancel":
                s.tokens.remove(r.token);
                return ok("注销成功", null);
            case "api/user/calculate": return calculate(r);
            case "api/user/setChildbirth": return setChildbirth(r);
            case "api/change/index": return changeIndex(r);
            case "api/change/weekDate": return weekDate(u);
            case "api/change/changeIndex": return change(r);
            case "api/birthweek/category": return birthweekCategory();
            case "api/birthweek/detail": return birthweekDetail(r);
            case "api/lecture/category": return ok(s.list("lecture_categories"));
            case "api/lecture/index": return lectures(r);
            case "api/lecture/detail": return lecture(r);
            case "api/information/yuer": return informationCategories("yuer");
            case "api/information/chanfu": return informationCategories("chanfu");
            case "api/information/index": return articles(r);
            case "api/information/show": return article(r);
            case "api/check/index": return checks(u);
            case "api/check/show": return check(r);
            case "api/check/updateCheckDate": return updateCheckDate(r);
            case "api/music/category": return ok(s.list("music_categories"));
            case "api/music/index": return songs(r);
            case "api/music/musicLog": return songLog(r, u.plays);
            case "api/music/downloadLog": return songLog(r, u.downloads);
            case "api/music/download": return logSong(r, u.downloads, true, "下载成功");
            case "api/music/show": return logSong(r, u.plays, false, "操作成功");
            case "api/feed/index": return records(r, "feed");
            case "api/feed/show": return record(r, "feed");
            case "api/feed/store": return storeRecord(r, "feed");
            case "api/health/index": return records(r, "health");
            case "api/health/show": return record(r, "health");
            case "api/health/store": return storeRecord(r, "health");
            case "api/topic/index": return topics(r);
            case "api/topic/like": return like(r);
            case "api/topic/detail": return topic(r);
            case "api/topic/add": return addTopic(r);
            case "api/topic/del": return deleteTopic(r);
            case "api/comment/add": return addComment(r);
            case "api/video/video": return video(r);
            case "api/user/videoRecord": return videoRecord(r);
            case "api/base64Upload": return ok("上传成功", s.storeImage("images", r.get("imgurl")));
            case "api/postFile": return postFile(r);
            case "api/recharge/info": return ok(s.seed.get("recharge"));
            case "api/recharge/payImg": return payImage(r);
            case "api/coupon/index": return coupons(r);
            case "api/coupon/myCoupon": return myCoupons(r);
            case "api/coupon/getCoupon": return takeCoupon(r);
            case "api/coupon/useCoupon": return useCoupon(r);
            case "api/common/displayCoupon": return ok(obj("freeView", s.freeView, "openCoupon", s.openCoupon));
            case "api/common/getConfigByName": return config(r);
            case "api/index/kefu": return ok(s.seed.get("kefu"));
            default: return null;
        }
    }

    // ---- account ----

    private Object sms(FakeServer.Req r) {
        String phone = r.get("phone");
        if (phone.isEmpty()) {
            return fail("请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(phone, code);
        // The code only goes to standard output, and this stub sends no text message. Whoever
        // tests registration or a forgotten password must read the code from the console.
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("发送成功", null);
    }

    /** True when {@code code} is the one last sent to {@code mobile}; a code works once. */
    private boolean takeCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(s.smsCodes.get(mobile))) {
            return false;
        }
        s.smsCodes.remove(mobile);
        return true;
    }

    private Object register(FakeServer.Req r) {
        String mobile = r.get("mobile"), password = r.get("password");
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        if (s.users.containsKey(mobile)) {
            return fail("该手机号已注册");
        }
        if (password.length() < 6) {
            return fail("密码不能少于6位");
        }
        if (!password.equals(r.get("password_confirmation"))) {
            return fail("两次输入的密码不一致");
        }
        if (!takeCode(mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        s.addUser(mobile, password, r.get("nickname"));
        return ok("注册成功", null);
    }

    private Object login(FakeServer.Req r) {
        FakeServer.User u = s.users.get(r.get("mobile"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.password.equals(r.get("password"))) {
            return fail("密码错误");
        }
        return ok("登录成功", obj("token", s.login(u), "user", userJson(u)));
    }

    private static Map<String, Object> userJson(FakeServer.User u) {
        return obj("id", u.id, "nickname", u.nickname, "mobile", u.mobile, "head_pic", u.headPic, "childbirth", u.childbirth,
                "pay_status", u.payStatus, "level", u.payStatus == 1 ? "1" : "0");
    }

    /** With a token: oldpwd and password. Without one (forgotten password): mobile, code and password. */
    private Object changePassword(FakeServer.Req r) {
        String password = r.get("password");
        FakeServer.User u = r.user;
        if (u != null) {
            if (!u.password.equals(r.get("oldpwd"))) {
                return fail("原密码错误");
            }
        } else {
            if (r.get("mobile").isEmpty()) {
                return fail("请先登录");
            }
            u = s.users.get(r.get("mobile"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!takeCode(u.mobile, r.get("code"))) {
                return fail("验证码错误");
            }
        }
        if (password.length() < 6) {
            return fail("密码不能少于6位");
        }
        u.password = password;
        return ok("修改成功", null);
    }

    // ---- due date, day of pregnancy and the week-by-week texts ----

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /** A date as the app writes it (yyyy-MM-dd, or with other separators); null if none. */
    static LocalDate date(String text) {
        Matcher m = DATE.matcher(text == null ? "" : text);
        return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
    }

    /** Today's day of pregnancy: 280 minus the days to birth. */
    private static int today(FakeServer.User u) {
        return 280 - (int) ChronoUnit.DAYS.between(LocalDate.now(), date(u.childbirth));
    }

    /** The seeded text for the week of pregnancy that holds {@code day}. */
    private JsonObject week(int day) {
        int week = Math.max(1, Math.min(40, (day - 1) / 7 + 1));
        JsonObject found = null;
        for (JsonElement e : s.list("weeks")) {
            if (e.getAsJsonObject().get("week").getAsInt() <= week) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    private static String text(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Naegele's rule for the cycle: last period + 280 days + (cycle - 28) days. */
    private Object calculate(FakeServer.Req r) {
        LocalDate last = date(r.get("last_date"));
        if (last == null) {
            return fail("请选择末次经期开始日期");
        }
        if (r.num("period", 0) == 0) {
            return fail("请选择月经周期");
        }
        return ok("计算成功", last.plusDays(280 + r.num("period", 28) - 28).toString());
    }

    private Object setChildbirth(FakeServer.Req r) {
        LocalDate due = date(r.get("childbirth"));
        if (due == null) {
            return fail("请选择预产期");
        }
        r.user.childbirth = due.toString();
        return ok("设置成功", null);
    }

    private Object changeIndex(FakeServer.Req r) {
        if (r.user.childbirth.isEmpty()) {
            return fail("请先设置预产期");
        }
        int day = r.num("day_num", today(r.user));
        JsonObject w = week(day);
        return ok(obj("fetureBirth", 280 - day, "dayNum", String.valueOf(day), "image", text(w, "image"),
                "baby", obj("baby_weight", text(w, "baby_weight"), "baby_length", text(w, "baby_length"), "title", text(w, "baby_title")),
                "mother", obj("title", text(w, "mum_title"))));
    }

    /** The seven days of the current week of pregnancy, with their dates. */
    private Object weekDate(FakeServer.User u) {
        if (u.childbirth.isEmpty()) {
            return fail("请先设置预产期");
        }
        int today = today(u);
        int first = (Math.max(1, Math.min(280, today)) - 1) / 7 * 7 + 1;
        List<Object> days = new ArrayList<>();
        for (int day = first; day < first + 7; day++) {
            LocalDate date = LocalDate.now().plusDays(day - today);
            days.add(obj("day_num", day, "week_day", "周" + WEEK_DAYS.charAt(date.getDayOfWeek().getValue() - 1),
                    "date", String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth())));
        }
        return ok(days);
    }

    /** type 0: the baby's change, 1: the mum's, for the week of day_num. */
    private Object change(FakeServer.Req r) {
        if (r.get("day_num").isEmpty() && r.user.childbirth.isEmpty()) {
            return fail("请先设置预产期");
        }
        JsonObject w = week(r.get("day_num").isEmpty() ? today(r.user) : r.num("day_num", 1));
        String who = r.get("type").equals("1") ? "mum" : "baby";
        return ok(obj("title", text(w, who + "_title"), "content", text(w, who + "_content"), "image", text(w, "image")));
    }

    private Object birthweekCategory() {
        List<Object> weeks = new ArrayList<>();
        for (int w = 1; w <= 40; w++) {
            weeks.add(obj("id", w, "name", "孕" + w + "周"));
        }
        return ok(weeks);
    }

    private Object birthweekDetail(FakeServer.Req r) {
        int id = r.num("id", 0);
        if (id < 1 || id > 40) {
            return fail("孕周不存在");
        }
        JsonObject w = week(id * 7);
        return ok(obj("id", id, "name", "孕" + id + "周", "image", text(w, "image"), "baby_weight", text(w, "baby_weight"),
                "baby_length", text(w, "baby_length"), "baby", obj("title", text(w, "baby_title"), "content", text(w, "baby_content")),
                "mother", obj("title", text(w, "mum_title"), "content", text(w, "mum_content"))));
    }

    // ---- lectures, articles, checks ----

    private JsonObject withCategory(JsonObject item, String categories) {
        JsonObject o = item.deepCopy();
        o.add("category", s.find(categories, text(item, "category_id")));
        return o;
    }

    private Object lectures(FakeServer.Req r) {
        String category = r.get("category_id"), keywords = r.get("keywords");
        List<Object> found = new ArrayList<>();
        for (JsonElement e : s.list("lectures")) {
            JsonObject o = e.getAsJsonObject();
            if ((category.isEmpty() || category.equals(text(o, "category_id")))
                    && (text(o, "title").contains(keywords) || text(o, "content").contains(keywords))) {
                JsonObject item = withCategory(o, "lecture_categories");
                item.remove("content");
                found.add(item);
            }
        }
        return ok(obj("list", page(found, r.num("page", 1), PAGE), "total", found.size()));
    }

    private Object lecture(FakeServer.Req r) {
        JsonObject o = s.find("lectures", r.get("id"));
        return o == null ? fail("讲座不存在") : ok(withCategory(o, "lecture_categories"));
    }

    private Object informationCategories(String group) {
        List<Object> found = new ArrayList<>();
        for (JsonElement e : s.list("information_categories")) {
            if (text(e.getAsJsonObject(), "group").equals(group)) {
                found.add(obj("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name")));
            }
        }
        return ok(found);
    }

    private Object articles(FakeServer.Req r) {
        List<Object> found = new ArrayList<>();
        for (JsonElement e : s.list("articles")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "category_id").equals(r.get("category_id"))) {
                found.add(obj("id", o.get("id"), "title", o.get("title"), "cover", o.get("cover")));
            }
        }
        return ok(obj("list", page(found, r.num("page", 1), PAGE), "total", found.size()));
    }

    private Object article(FakeServer.Req r) {
        JsonObject o = s.find("articles", r.get("id"));
        return o == null ? fail("文章不存在") : ok(withCategory(o, "information_categories"));
    }

    /** The user's date for a check: the one they set, or the start of its week by the due date. */
    private static Map<String, Object> checkJson(JsonObject check, FakeServer.User u) {
        String id = text(check, "id");
        String date = u.checkDates.get(id);
        if (date == null) {
            date = u.childbirth.isEmpty() ? "" : date(u.childbirth).minusDays(280).plusDays(check.get("week").getAsInt() * 7L).toString();
        }
        return obj("id", check.get("id"), "title", check.get("title"), "content", check.get("content"), "check_date", date);
    }

    private Object checks(FakeServer.User u) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.list("checks")) {
            list.add(checkJson(e.getAsJsonObject(), u));
        }
        return ok(list);
    }

    private Object check(FakeServer.Req r) {
        JsonObject o = s.find("checks", r.get("id"));
        return o == null ? fail("产检不存在") : ok(checkJson(o, r.user));
    }

    private Object updateCheckDate(FakeServer.Req r) {
        LocalDate date = date(r.get("check_date"));
        if (s.find("checks", r.get("id")) == null) {
            return fail("产检不存在");
        }
        if (date == null) {
            return fail("请选择产检日期");
        }
        r.user.checkDates.put(r.get("id"), date.toString());
        return ok("修改成功", null);
    }

    // ---- music ----

    private Map<String, Object> songJson(JsonObject song, FakeServer.User u) {
        JsonObject category = s.find("music_categories", text(song, "category_id"));
        return obj("id", song.get("id").getAsInt(), "name", text(song, "name"), "url", text(song, "url"),
                "is_download", u.downloads.contains(song.get("id").getAsInt()) ? 1 : 0, "category_id", song.get("category_id"),
                "category", category);
    }

    private Object songs(FakeServer.Req r) {
        List<Object> found = new ArrayList<>();
        for (JsonElement e : s.list("songs")) {
            if (text(e.getAsJsonObject(), "category_id").equals(r.get("category_id"))) {
                found.add(songJson(e.getAsJsonObject(), r.user));
            }
        }
        return ok(obj("list", page(found, r.num("page", 1), PAGE), "total", found.size()));
    }

    /** The songs of a log, the latest first, each once. */
    private Object songLog(FakeServer.Req r, List<Integer> log) {
        List<Integer> ids = new ArrayList<>();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (!ids.contains(log.get(i))) {
                ids.add(log.get(i));
            }
        }
        List<Object> found = new ArrayList<>();
        for (int id : ids) {
            found.add(songJson(s.find("songs", String.valueOf(id)), r.user));
        }
        return ok(obj("list", page(found, r.num("page", 1), PAGE), "total", found.size()));
    }

    /** Logs a song for the user: a download once, a play every time. */
    private Object logSong(FakeServer.Req r, List<Integer> log, boolean once, String msg) {
        if (s.find("songs", r.get("id")) == null) {
            return fail("歌曲不存在");
        }
        Integer id = r.num("id", 0);
        if (!once || !log.contains(id)) {
            log.add(id);
        }
        return ok(msg, null);
    }

    // ---- feed and health records ----

    private static Map<String, Object> recordJson(FakeServer.Record d) {
        return obj("id", d.id, "content", d.content, "feed_time", d.feedTime, "images", d.images, "created_at", d.createdAt);
    }

    private Object records(FakeServer.Req r, String kind) {
        List<Object> found = new ArrayList<>();
        for (FakeServer.Record d : s.records) {
            if (d.userId == r.user.id && d.kind.equals(kind)) {
                found.add(0, recordJson(d));
            }
        }
        return ok(obj("list", page(found, r.num("page", 1), PAGE), "total", found.size()));
    }

    private Object record(FakeServer.Req r, String kind) {
        for (FakeServer.Record d : s.records) {
            if (d.userId == r.user.id && d.kind.equals(kind) && d.id == r.num("id", 0)) {
                return ok(recordJson(d));
            }
        }
        return fail("记录不存在");
    }

    private Object storeRecord(FakeServer.Req r, String kind) {
        if (r.get("content").isEmpty()) {
            return fail("请输入内容");
        }
        if (kind.equals("feed") && r.get("feed_time").isEmpty()) {
            return fail("请选择喂养时间");
        }
        FakeServer.Record d = new FakeServer.Record();
        d.id = s.newId();
        d.userId = r.user.id;
        d.kind = kind;
        d.content = r.get("content");
        d.feedTime = r.get("feed_time");
        d.images = r.get("images");
        d.createdAt = FakeServer.now();
        s.records.add(d);
        return ok("发布成功", null);
    }

    // ---- community: topics, likes, comments ----

    private FakeServer.Topic findTopic(int id) {
        for (FakeServer.Topic t : s.topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private FakeServer.Comment findComment(int id) {
        for (FakeServer.Comment c : s.comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> author(FakeServer.User u) {
        return obj("id", u.id, "nickname", u.nickname, "head_pic", u.headPic);
    }

    private Map<String, Object> topicJson(FakeServer.Topic t, FakeServer.User viewer) {
        int commentCount = 0;
        for (FakeServer.Comment c : s.comments) {
            if (c.topicId == t.id) {
                commentCount++;
            }
        }
        // An anonymous post names no author; user_id stays so the owner can delete it.
        Map<String, Object> user = t.isHidden == 1 ? obj("id", 0, "nickname", "匿名", "head_pic", "") : author(s.userById(t.userId));
        return obj("id", t.id, "user_id", t.userId, "title", t.title, "content", t.content, "images", t.images,
                "like_num", t.likes.size(), "comment_num", commentCount, "view_num", t.views, "isLike", t.likes.contains(viewer.id) ? 1 : 0,
                "isFollow", 0, "is_hidden", t.isHidden, "is_rec", 0, "status", 1, "type", 0, "created_at", t.createdAt,
                "updated_at", t.createdAt, "user", user);
    }

    private Object topics(FakeServer.Req r) {
        List<Object> found = new ArrayList<>();
        for (FakeServer.Topic t : s.topics) {
            found.add(0, topicJson(t, r.user));
        }
        return ok(obj("list", page(found, r.num("page", 1), PAGE), "total", found.size()));
    }

    private Object like(FakeServer.Req r) {
        FakeServer.Topic t = findTopic(r.num("id", 0));
        if (t == null) {
            return fail("帖子不存在");
        }
        if (t.likes.remove(r.user.id)) {
            return ok("取消点赞", null);
        }
        t.likes.add(r.user.id);
        return ok("点赞成功", null);
    }

    private Map<String, Object> commentJson(FakeServer.Comment c) {
        return obj("id", c.id, "topic_id", c.topicId, "pid", c.pid, "user_id", c.userId, "target_user_id", c.targetUserId,
                "content", c.content, "created_at", c.createdAt, "user", author(s.userById(c.userId)));
    }

    /** The top-level comment a comment belongs to. */
    private FakeServer.Comment root(FakeServer.Comment c) {
        return c.pid == 0 ? c : root(findComment(c.pid));
    }

    /** type 0 is the detail screen opening the post, which counts a view; type 1 is a list refresh. */
    private Object topic(FakeServer.Req r) {
        FakeServer.Topic t = findTopic(r.num("id", 0));
        if (t == null) {
            return fail("帖子不存在");
        }
        if (r.get("type").equals("0")) {
            t.views++;
        }
        List<Object> news = new ArrayList<>();
        for (FakeServer.Comment c : s.comments) {
            if (c.topicId == t.id && c.pid == 0) {
                List<Object> replies = new ArrayList<>();
                for (FakeServer.Comment reply : s.comments) {
                    if (reply.pid != 0 && root(reply) == c) {
                        replies.add(commentJson(reply));
                    }
                }
                Map<String, Object> item = commentJson(c);
                item.put("child_comments", replies);
                news.add(item);
            }
        }
        Map<String, Object> data = topicJson(t, r.user);
        data.put("news", news);
        return ok(data);
    }

    private Object addTopic(FakeServer.Req r) {
        if (r.get("content").isEmpty()) {
            return fail("请输入内容");
        }
        FakeServer.Topic t = new FakeServer.Topic();
        t.id = s.newId();
        t.userId = r.user.id;
        t.title = r.get("title");
        t.content = r.get("content");
        t.isHidden = r.num("is_hidden", 0);
        t.images = r.get("images").isEmpty() ? new ArrayList<String>() : Arrays.asList(r.get("images").split(","));
        t.createdAt = FakeServer.now();
        s.topics.add(t);
        return ok("发布成功", null);
    }

    private Object deleteTopic(FakeServer.Req r) {
        FakeServer.Topic t = findTopic(r.num("id", 0));
        if (t == null) {
            return fail("帖子不存在");
        }
        if (t.userId != r.user.id) {
            return fail("只能删除自己的帖子");
        }
        s.topics.remove(t);
        for (FakeServer.Comment c : new ArrayList<>(s.comments)) {
            if (c.topicId == t.id) {
                s.comments.remove(c);
            }
        }
        return ok("删除成功", null);
    }

    /** A comment (pid 0) or a reply under comment pid. */
    private Object addComment(FakeServer.Req r) {
        if (findTopic(r.num("topic_id", 0)) == null) {
            return fail("帖子不存在");
        }
        if (r.get("content").isEmpty()) {
            return fail("请输入评论内容");
        }
        int pid = r.num("pid", 0);
        if (pid != 0 && findComment(pid) == null) {
            return fail("评论不存在");
        }
        FakeServer.Comment c = new FakeServer.Comment();
        c.id = s.newId();
        c.topicId = r.num("topic_id", 0);
        c.pid = pid;
        c.userId = r.user.id;
        c.targetUserId = r.num("target_user_id", 0);
        c.content = r.get("content");
        c.createdAt = FakeServer.now();
        s.comments.add(c);
        return ok("评论成功", null);
    }

    // ---- video, uploads, payment, coupons, settings ----

    private Map<String, Object> videoJson(JsonObject v) {
        return obj("id", v.get("id"), "title", v.get("title"), "video", s.url(text(v, "video")), "snapshot", s.url(text(v, "snapshot")));
    }

    /** One video a page; the payment state is the user's own, and no free period is granted. */
    private Object video(FakeServer.Req r) {
        int page = r.num("page", 1), count = s.list("videos").size();
        if (page < 1 || page > count) {
            return fail("没有更多视频了");
        }
        JsonObject v = s.list("videos").get(page - 1).getAsJsonObject();
        r.user.watched.add(v.get("id").getAsInt());
        Map<String, Object> data = videoJson(v);
        data.put("pay_status", r.user.payStatus);
        data.put("nextCount", count - page);
        data.put("is_in_free", 0);
        return ok(data);
    }

    private Object videoRecord(FakeServer.Req r) {
        FakeServer.User u = s.userById(r.num("user_id", 0));
        if (u == null) {
            return fail("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (int i = u.watched.size() - 1; i >= 0; i--) {
            Map<String, Object> v = videoJson(s.find("videos", String.valueOf(u.watched.get(i))));
            if (!list.contains(v)) {
                list.add(v);
            }
        }
        return ok(obj("list", list));
    }

    private Object postFile(FakeServer.Req r) {
        byte[] data = r.files.get("file");
        if (data == null) {
            return fail("请选择文件");
        }
        String name = r.fileNames.get("file");
        return ok("上传成功", s.store("files", data, name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "dat"));
    }

    /** Keeps the payment screenshot for the operator; the user stays unpaid. */
    private Object payImage(FakeServer.Req r) {
        if (r.get("img").isEmpty()) {
            return fail("请上传付款截图");
        }
        r.user.payImages.add(r.get("img"));
        return ok("上传成功", null);
    }

    private boolean taken(FakeServer.User u, String couponId) {
        for (FakeServer.UserCoupon c : s.userCoupons) {
            if (c.userId == u.id && String.valueOf(c.couponId).equals(couponId)) {
                return true;
            }
        }
        return false;
    }

    /** Every coupon on offer, taken or not: taking one again answers that it was taken. */
    private Object coupons(FakeServer.Req r) {
        List<Object> found = new ArrayList<>();
        for (JsonElement e : s.list("coupons")) {
            found.add(e);
        }
        return ok(obj("kefuMobile", text(s.seed.getAsJsonObject("kefu"), "mobile"), "list", page(found, r.num("page", 1), PAGE)));
    }

    private Object myCoupons(FakeServer.Req r) {
        List<Object> found = new ArrayList<>();
        for (FakeServer.UserCoupon c : s.userCoupons) {
            if (c.userId == r.user.id) {
                found.add(0, obj("id", c.id, "coupon_id", c.couponId, "status", c.status, "created_at", c.createdAt,
                        "coupon", s.find("coupons", String.valueOf(c.couponId))));
            }
        }
        return ok(obj("list", page(found, r.num("page", 1), PAGE)));
    }

    private Object takeCoupon(FakeServer.Req r) {
        if (s.find("coupons", r.get("id")) == null) {
            return fail("优惠券不存在");
        }
        if (taken(r.user, r.get("id"))) {
            return fail("您已领取过该优惠券");
        }
        FakeServer.UserCoupon c = new FakeServer.UserCoupon();
        c.id = s.newId();
        c.userId = r.user.id;
        c.couponId = r.num("id", 0);
        c.createdAt = FakeServer.now();
        s.userCoupons.add(c);
        return ok("领取成功", null);
    }

    private Object useCoupon(FakeServer.Req r) {
        for (FakeServer.UserCoupon c : s.userCoupons) {
            if (c.userId == r.user.id && c.id == r.num("user_coupon_id", 0)) {
                if (c.status == 1) {
                    return fail("该优惠券已使用");
                }
                c.status = 1;
                return ok("使用成功", null);
            }
        }
        return fail("优惠券不存在");
    }

    private Object config(FakeServer.Req r) {
        JsonElement value = s.seed.getAsJsonObject("configs").get(r.get("name"));
        return value == null ? fail("配置不存在") : ok(obj("name", r.get("name"), "value", value));
    }
}
