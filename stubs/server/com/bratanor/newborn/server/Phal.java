package com.bratanor.newborn.server;

// Stand-in for the app's own server (see the class comment below).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.bratanor.newborn.server.FakeServer.obj;
import static com.bratanor.newborn.server.FakeServer.page;

/**
 * Stands in for the PhalApi half of the app's server: POST videorecordapi/Public/videorecord/index.php,
 * whose form field "service" names the operation. Answers {ret:200, msg, data:{msgcode, msg, data}}
 * with msgcode 0 for success (Index.GetAppVersion answers msgcode 1 when it has a version, and
 * Index.CategoryAll answers status 1). The user is the form field user_id. URLs of files are absolute.
 */
class Phal {

    private static final int PAGE = 15;

    private final FakeServer s;

    Phal(FakeServer s) {
        this.s = s;
    }

    static Map<String, Object> answer(int msgcode, String msg, Object data) {
        return obj("ret", 200, "msg", "", "data", obj("msgcode", msgcode, "msg", msg, "data", data));
    }

    Object handle(FakeServer.Req r) throws IOException {
        String service = r.get("service");
        switch (service) {
            case "Index.Notice_list": return answer(0, "", s.list("notices"));
            case "Index.News_list": return news(r);
            case "Index.Playimg": return banners(r);
            case "Index.GetAppVersion":
                return answer(1, "", obj("num", s.appVersion, "url", s.url(s.seed.getAsJsonObject("version").get("url").getAsString())));
            case "Index.CategoryAll":
                return obj("ret", 200, "msg", "", "data", obj("status", 1, "msg", "", "data", s.list("goods_categories")));
            case "Index.Goods_List": return goods(r);
            case "Personal.MultiBase64Upload": return upload(r);
        }
        FakeServer.User u = s.userById(r.num("user_id", 0));
        if (u == null) {
            return answer(1, "用户不存在，请先登录", null);
        }
        switch (service) {
            case "Personal.RelationLogin": return relationLogin(r, u);
            case "Personal.Baby_detail": return baby(u);
            case "Personal.Update_detail": return updateBaby(r, u);
            case "Personal.PostIndex": return postIndex(r, u);
            case "Personal.SavePost": return savePost(r, u);
            case "Personal.Vaccine_list": return vaccines(u);
            case "Personal.Confirm_vaccine": return confirmVaccine(r, u);
            case "Login.GErenxinxi": return profile(u);
            case "Login.UserInfoEdit": return editProfile(r, u);
            default: return obj("ret", 400, "msg", "服务" + service + "不存在");
        }
    }

    // ---- operator content ----

    private Object news(FakeServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.list("news")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", o.get("id"), "title", o.get("title"), "image", s.url(o.get("image").getAsString()), "created_at", o.get("created_at")));
        }
        return answer(0, "", page(list, r.num("page", 1), PAGE));
    }

    private Object banners(FakeServer.Req r) {
        String type = r.get("type").isEmpty() ? "0" : r.get("type");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.list("banners")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsString().equals(type)) {
                list.add(obj("id", o.get("id"), "image", s.url(o.get("image").getAsString()),
                        "ad_link", s.baseUrl() + o.get("ad_link").getAsString()));
            }
        }
        return answer(0, "", list);
    }

    private Object goods(FakeServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("category_id").getAsString().equals(r.get("category_id"))) {
                list.add(obj("id", o.get("id"), "name", o.get("name"), "price", o.get("price"), "image", s.url(o.get("image").getAsString())));
            }
        }
        return answer(0, "", list);
    }

    // ---- uploads ----

    /** Base64 images joined by "-"; answers their paths under upload/, joined by ",". */
    private Object upload(FakeServer.Req r) {
        if (r.get("images").isEmpty()) {
            return answer(1, "请选择图片", null);
        }
        StringBuilder paths = new StringBuilder();
        for (String image : r.get("images").split("-")) {
            paths.append(paths.length() == 0 ? "" : ",").append(s.storeImage("images", image));
        }
        return answer(0, "上传成功", obj("str", paths.toString()));
    }

    // ---- profile, family and baby ----

    private Object profile(FakeServer.User u) {
        return answer(0, "", obj("id", u.id, "nickname", u.nickname, "level", u.payStatus == 1 ? "1" : "0", "mobile", u.mobile,
                "head_pic", s.url(u.headPic), "childbirth", u.childbirth, "father_id", String.valueOf(u.fatherId),
                "father_bind", u.fatherId == 0 ? "0" : "1"));
    }

    private Object editProfile(FakeServer.Req r, FakeServer.User u) {
        if (!r.get("nickname").isEmpty()) {
            u.nickname = r.get("nickname");
        }
        if (!r.get("head_pic").isEmpty()) {
            u.headPic = s.storeImage("avatars", r.get("head_pic"));
        }
        return answer(0, "修改成功", null);
    }

    /** Logs in the other parent's account and binds it: type 1 binds it as the user's baby's father. */
    private Object relationLogin(FakeServer.Req r, FakeServer.User u) {
        FakeServer.User other = s.users.get(r.get("mobile"));
        if (other == null || !other.password.equals(r.get("password"))) {
            return answer(1, "账号或密码错误", null);
        }
        if (other == u) {
            return answer(1, "不能绑定自己的账号", null);
        }
        if (r.get("type").equals("1")) {
            u.fatherId = other.id;
        } else {
            other.fatherId = u.id;
        }
        return answer(0, "绑定成功", obj("id", other.id, "nickname", other.nickname, "mobile", other.mobile));
    }

    private Object baby(FakeServer.User u) {
        String birthday = !u.birthday.isEmpty() ? u.birthday : !u.childbirth.isEmpty() ? u.childbirth : LocalDate.now().toString();
        return answer(0, "", obj("mum_name", u.nickname, "baby_name", u.babyName, "sex", u.sex, "birthday", birthday,
                "weight", u.weight, "wish", u.wish, "picture", s.url(u.picture)));
    }

    private Object updateBaby(FakeServer.Req r, FakeServer.User u) {
        if (!r.get("baby_name").isEmpty()) {
            u.babyName = r.get("baby_name");
        }
        if (!r.get("sex").isEmpty()) {
            u.sex = r.get("sex");
        }
        if (Api.date(r.get("birthday")) != null) {
            u.birthday = Api.date(r.get("birthday")).toString();
        }
        if (!r.get("weight").isEmpty()) {
            u.weight = r.get("weight");
        }
        return answer(0, "修改成功", null);
    }

    private Object vaccines(FakeServer.User u) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.list("vaccines")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", o.get("id").getAsString(), "name", o.get("name"), "age", o.get("age"), "describe", o.get("describe"),
                    "status", u.vaccines.contains(o.get("id").getAsString()) ? 1 : 0));
        }
        return answer(0, "", list);
    }

    private Object confirmVaccine(FakeServer.Req r, FakeServer.User u) {
        if (s.find("vaccines", r.get("vaccine_id")) == null) {
            return answer(1, "疫苗不存在", null);
        }
        if (!u.vaccines.add(r.get("vaccine_id"))) {
            return answer(1, "已确认接种过该疫苗", null);
        }
        return answer(0, "确认成功", null);
    }

    // ---- Personal posts (mum, dad, baby, milestones) ----

    /** The user, the baby's father and the mother the user is father to: posts are shared among them. */
    private boolean sameFamily(FakeServer.User u, int userId) {
        FakeServer.User other = s.userById(userId);
        return userId == u.id || userId == u.fatherId || (other != null && other.fatherId == u.id);
    }

    private Object savePost(FakeServer.Req r, FakeServer.User u) {
        if (r.get("content").isEmpty() && r.get("images").isEmpty() && r.get("video").isEmpty()) {
            return answer(1, "请输入内容", null);
        }
        FakeServer.Post p = new FakeServer.Post();
        p.id = s.newId();
        p.userId = u.id;
        p.relationId = r.p.containsKey("relation_id") ? r.get("relation_id") : "0";
        p.type = r.get("type");
        p.isZhuanshu = r.p.containsKey("is_zhuanshu") ? r.get("is_zhuanshu") : "0";
        p.content = r.get("content");
        p.video = r.get("video");
        p.images = r.get("images").isEmpty() ? new ArrayList<String>() : Arrays.asList(r.get("images").split(","));
        p.createdAt = FakeServer.now();
        s.posts.add(p);
        return answer(0, "发布成功", obj("id", p.id));
    }

    /** The family's posts, the latest first, matching each of relation_id, type and is_zhuanshu that is sent. */
    private Object postIndex(FakeServer.Req r, FakeServer.User u) throws IOException {
        List<Object> list = new ArrayList<>();
        for (FakeServer.Post p : s.posts) {
            if (sameFamily(u, p.userId) && matches(r, "relation_id", p.relationId) && matches(r, "type", p.type)
                    && matches(r, "is_zhuanshu", p.isZhuanshu)) {
                list.add(0, postJson(p));
            }
        }
        return answer(0, "", page(list, r.num("page", 1), PAGE));
    }

    private static boolean matches(FakeServer.Req r, String key, String value) {
        return !r.p.containsKey(key) || r.get(key).equals(value);
    }

    private Map<String, Object> postJson(FakeServer.Post p) throws IOException {
        List<Object> images = new ArrayList<>();
        for (String path : p.images) {
            byte[] data = s.file(path);
            BufferedImage image = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
            images.add(obj("src", s.url(path), "width", image == null ? 1 : image.getWidth(), "height", image == null ? 1 : image.getHeight()));
        }
        return obj("id", String.valueOf(p.id), "user_id", p.userId, "relation_id", p.relationId, "type", p.type,
                "is_zhuanshu", p.isZhuanshu, "content", p.content, "created_at", p.createdAt, "images", images, "video", s.url(p.video),
                "video_cover", p.video.isEmpty() ? "" : s.url(s.seed.get("video_cover").getAsString()));
    }
}
