// Stands in for the app's PHP back end: cases and comments, pictures and albums, Q&A, designers
// and search.
package com.lorvelia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer.ApiError;
import com.lorvelia.backend.BackendServer.Handler;
import com.lorvelia.backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lorvelia.backend.BackendData.desc;
import static com.lorvelia.backend.BackendData.descNum;
import static com.lorvelia.backend.BackendData.eq;
import static com.lorvelia.backend.BackendData.filter;
import static com.lorvelia.backend.BackendData.i;
import static com.lorvelia.backend.BackendData.matches;
import static com.lorvelia.backend.BackendData.page;
import static com.lorvelia.backend.BackendData.pick;
import static com.lorvelia.backend.BackendData.s;

class ContentHandlers {

    static void register(Map<String, Handler> t, BackendData d) {
        // ---- cases ----
        t.put("cases/index", r -> {
            JsonObject o = new JsonObject();
            o.add("banner", list(d.rows("banners"), b -> pick(b, "id", "module", "title", "url", "imgUrl", "needLogin")));
            o.add("jiexi", list(d.rows("jiexi"), j -> pick(j, "id", "imgUrl", "imgTitle1", "imgTitle2")));
            List<JsonObject> cases = d.rows("cases", c -> eq(c, "kind", "home"));
            cases.sort(desc("createTime"));
            o.add("cases", list(cases.subList(0, Math.min(10, cases.size())), c -> caseItem(d, c)));
            return o;
        });
        t.put("cases/home", r -> caseList(d, r, "home", "style", "type", "price", "area"));
        t.put("cases/public", r -> caseList(d, r, "public", "type", "price", "area"));
        t.put("cases/detail", r -> {
            JsonObject c = d.get("cases", "id", r.str("id"), "案例");
            c.addProperty("hits", i(c, "hits") + 1);
            JsonObject o = pick(c, "uid", "name", "imgUrl", "comment", "areaName", "styleName", "spaceName", "imgList");
            JsonObject sjs = d.user(i(c, "uid"));
            for (String k : new String[]{"nick", "facePic", "feeRand", "phoneNum400", "extensionNum"}) o.addProperty(k, s(sjs, k));
            o.addProperty("shareUrl", "{host}/files/" + s(c, "imgUrl").replaceAll(".*/", ""));
            o.addProperty("commentNum", d.rows("caseComments", m -> eq(m, "caseId", i(c, "id"))).size());
            JsonObject me = d.optMe(r);
            o.addProperty("isCollect", me != null && collected(d, i(me, "uid"), i(c, "id")) ? 1 : 0);
            return o;
        });
        t.put("cases/jiexidetail", r -> {
            JsonObject j = d.get("jiexi", "id", r.str("id"), "解析");
            JsonObject o = pick(j, "name", "imgUrl", "comment", "imgList");
            o.addProperty("shareUrl", s(j, "imgUrl"));
            o.add("memberInfo", memberInfo(d.user(i(j, "uid"))));
            return o;
        });
        t.put("cases/collectcase", r -> {
            int me = i(d.me(r), "uid");
            int id = i(d.get("cases", "id", r.str("id"), "案例"), "id");
            d.remove("caseCollects", c -> eq(c, "uid", me) && eq(c, "caseId", id));
            if (r.num("act", 1) == 1) {
                JsonObject c = new JsonObject();
                c.addProperty("uid", me);
                c.addProperty("caseId", id);
                d.db.getAsJsonArray("caseCollects").add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isCollect", collected(d, me, id) ? 1 : 0);
            return o;
        });
        t.put("collections/catlist", r -> {
            int me = i(d.me(r), "uid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : d.rows("caseCollects", c -> eq(c, "uid", me))) list.add(0, d.find("cases", "id", s(c, "caseId")));
            return page(r, list, 10, c -> caseItem(d, c));
        });
        t.put("cases/commentlist", r -> {
            int id = r.num("id", 0);
            List<JsonObject> top = d.rows("caseComments", c -> eq(c, "caseId", id) && i(c, "parentId") == 0);
            top.sort(descNum("id"));
            return page(r, top, 30, c -> {
                JsonObject o = comment(d, c);
                JsonArray son = new JsonArray();
                for (JsonObject k : d.rows("caseComments", k -> eq(k, "parentId", i(c, "id")))) son.add(comment(d, k));
                o.add("son", son);
                return o;
            });
        });
        t.put("cases/addcomment", r -> {
            JsonObject me = d.me(r);
            JsonObject cs = d.get("cases", "id", r.str("id"), "案例");
            if (r.str("content").isEmpty()) throw new ApiError(1, "评论内容不能为空");
            JsonObject to = r.num("toId", 0) == 0 ? null : d.get("caseComments", "id", r.str("toId"), "评论");
            JsonObject c = new JsonObject();
            c.addProperty("caseId", i(cs, "id"));
            c.addProperty("parentId", to == null ? 0 : i(to, "parentId") == 0 ? i(to, "id") : i(to, "parentId"));
            c.addProperty("uid", i(me, "uid"));
            c.addProperty("toUid", r.num("toUid", to == null ? 0 : i(to, "uid")));
            c.addProperty("content", r.str("content"));
            c.addProperty("createTime", BackendData.now());
            d.insert("caseComments", "id", c);
            if (i(cs, "uid") != i(me, "uid")) UserHandlers.message(d, i(cs, "uid"), "新点评", s(me, "nick") + "点评了" + s(cs, "name"));
            JsonObject o = comment(d, c);
            o.add("son", new JsonArray());
            return o;
        });
        t.put("my/casecomment", r -> {
            int me = i(d.me(r), "uid");
            List<JsonObject> list = d.rows("caseComments", c -> i(c, "parentId") == 0
                    && (eq(c, "uid", me) || eq(d.find("cases", "id", s(c, "caseId")), "uid", me)));
            list.sort(descNum("id"));
            return page(r, list, 30, c -> {
                JsonObject o = comment(d, c);
                List<JsonObject> son = d.rows("caseComments", k -> eq(k, "parentId", i(c, "id")));
                if (!son.isEmpty()) o.add("son", comment(d, son.get(son.size() - 1)));
                o.add("caseBean", caseItem(d, d.find("cases", "id", s(c, "caseId"))));
                return o;
            });
        });

        // ---- pictures and albums ----
        t.put("images/*", r -> {
            String kind = r.str("action");
            List<JsonObject> list = d.rows("pics", p -> (!kind.equals("home") && !kind.equals("public") || eq(p, "kind", kind))
                    && filter(r, "space", "style").test(p));
            list.sort(descNum("id"));
            return page(r, list, 30, ContentHandlers::picItem);
        });
        t.put("images/detail", r -> {
            JsonObject p = d.get("pics", "id", r.str("id"), "图片");
            p.addProperty("hits", i(p, "hits") + 1);
            JsonObject o = pick(p, "name", "imgUrl", "comment");
            o.addProperty("shareUrl", s(p, "imgUrl"));
            o.add("memberInfo", memberInfo(d.user(i(p, "uid"))));
            Req sub = new Req();
            sub.params.put("pageSize", "3");
            o.add("colList", page(sub, albumsWith(d, i(p, "id")), 3, a -> colItem(d, a)));
            o.add("askList", page(sub, picAsks(d, i(p, "id")), 3, a -> picAsk(d, a)));
            return o;
        });
        t.put("images/asklist", r -> page(r, picAsks(d, r.num("id", 0)), 30, a -> picAsk(d, a)));
        t.put("images/collist", r -> page(r, albumsWith(d, r.num("id", 0)), 30, a -> colItem(d, a)));
        t.put("collections/getlist", r -> {
            int me = i(d.me(r), "uid");
            List<JsonObject> list = d.rows("albums", a -> eq(a, "uid", me));
            list.sort(descNum("colId"));
            return page(r, list, 300, a -> {
                JsonObject o = new JsonObject();
                JsonArray imgs = a.getAsJsonArray("imgs");
                o.addProperty("groupId", i(a, "colId"));
                o.addProperty("name", s(a, "name"));
                o.addProperty("imgNum", imgs.size());
                o.addProperty("imgUrl", imgs.size() == 0 ? "" : s(d.find("pics", "id", imgs.get(imgs.size() - 1).getAsString()), "imgUrl"));
                return o;
            });
        });
        t.put("collections/imglist", r -> {
            JsonObject a = d.get("albums", "colId", r.str("colId"), "图集");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : a.getAsJsonArray("imgs")) list.add(0, d.find("pics", "id", e.getAsString()));
            return page(r, list, 30, ContentHandlers::picItem);
        });
        t.put("collections/addcol", r -> {
            JsonObject a = newAlbum(d, d.me(r), r.str("name"));
            JsonObject o = new JsonObject();
            o.addProperty("colId", i(a, "colId"));
            return o;
        });
        t.put("collections/addimg", r -> {
            JsonObject me = d.me(r);
            JsonObject p = d.get("pics", "id", r.str("imgId"), "图片");
            JsonObject a = d.find("albums", "colId", r.str("colId"));
            if (a == null || !eq(a, "uid", i(me, "uid"))) a = newAlbum(d, me, r.str("name"));
            JsonArray imgs = a.getAsJsonArray("imgs");
            if (imgs.contains(p.get("id"))) throw new ApiError(1, "图片已在该图集中");
            imgs.add(i(p, "id"));
            return colItem(d, a);
        });
        t.put("collections/delimg", r -> {
            JsonArray imgs = myAlbum(d, r).getAsJsonArray("imgs");
            for (String id : r.str("imgIds").split(","))
                for (int k = imgs.size() - 1; k >= 0; k--) if (imgs.get(k).getAsString().equals(id.trim())) imgs.remove(k);
            return null;
        });
        t.put("collections/delcol", r -> {
            int colId = i(myAlbum(d, r), "colId");
            d.remove("albums", a -> eq(a, "colId", colId));
            return new JsonArray();
        });
        t.put("collections/editcol", r -> {
            if (r.str("name").isEmpty()) throw new ApiError(1, "图集名称不能为空");
            myAlbum(d, r).addProperty("name", r.str("name"));
            return new JsonArray();
        });

        // ---- Q&A ----
        t.put("ask/index", r -> {
            String type = r.str("askType");
            List<JsonObject> list = d.rows("asks", a -> !type.equals("wait") || answers(d, i(a, "id")).isEmpty());
            Comparator<JsonObject> byTime = desc("createTime");
            if (type.equals("active")) list.sort(Comparator.comparing((JsonObject a) -> lastActive(d, a)).reversed());
            else list.sort(byTime);
            return page(r, list, 30, a -> askItem(d, a, 0));
        });
        t.put("ask/detail", r -> {
            JsonObject a = d.get("asks", "id", r.str("id"), "问题");
            a.addProperty("hits", i(a, "hits") + 1);
            JsonObject me = d.optMe(r);
            List<JsonObject> ans = answers(d, i(a, "id"));
            JsonObject o = new JsonObject();
            o.add("askInfo", askItem(d, a, 0));
            o.add("commentList", page(r, ans, 30, n -> answer(d, n)));
            if (me != null && eq(a, "uid", i(me, "uid"))) for (JsonObject n : ans) n.addProperty("seen", true);
            return o;
        });
        t.put("ask/answerpraise", r -> {
            int me = i(d.me(r), "uid");
            JsonObject n = d.get("answers", "answerId", r.str("id"), "回答");
            if (!n.has("praisedBy")) n.add("praisedBy", new JsonArray());
            JsonArray by = n.getAsJsonArray("praisedBy");
            for (JsonElement e : by) if (e.getAsInt() == me) throw new ApiError(1, "已经赞过了");
            by.add(me);
            n.addProperty("praiseNum", i(n, "praiseNum") + 1);
            return new JsonObject();
        });
        t.put("ask/answer", r -> {
            JsonObject me = d.me(r);
            JsonObject a = d.get("asks", "id", r.str("questionId"), "问题");
            if (r.str("content").isEmpty() && !r.files.containsKey("imageFile")) throw new ApiError(1, "回答内容不能为空");
            JsonObject n = new JsonObject();
            n.addProperty("qid", i(a, "id"));
            n.addProperty("uid", i(me, "uid"));
            n.addProperty("toUid", r.num("toUid", i(a, "uid")));
            n.addProperty("replyTo", r.num("answerId", 0));
            n.addProperty("content", r.str("content"));
            n.addProperty("imgUrl", r.files.containsKey("imageFile") ? d.upload(r.files.get("imageFile")) : "");
            n.addProperty("praiseNum", 0);
            n.addProperty("createTime", BackendData.now());
            d.insert("answers", "answerId", n);
            if (i(n, "toUid") != i(me, "uid")) UserHandlers.message(d, i(n, "toUid"), "你的提问有了新回答", s(me, "nick") + "回答了：" + s(a, "title"));
            return gold(d, me, 2, "回答奖励", i(n, "answerId"));
        });
        t.put("ask/createask", r -> {
            JsonObject me = d.me(r);
            JsonArray pics = new JsonArray();
            for (int k = 1; k <= 9; k++) if (r.files.containsKey("image" + k)) pics.add(d.upload(r.files.get("image" + k)));
            JsonObject a = newAsk(d, me, r, 0);
            a.add("pics", pics);
            return gold(d, me, 2, "提问奖励", i(a, "id"));
        });
        t.put("ask/createimgask", r -> {
            JsonObject me = d.me(r);
            JsonObject p = d.get("pics", "id", r.str("imgId"), "图片");
            JsonObject a = newAsk(d, me, r, i(p, "id"));
            a.add("pics", new JsonArray());
            a.getAsJsonArray("pics").add(s(p, "imgUrl"));
            if (i(p, "uid") != i(me, "uid")) UserHandlers.message(d, i(p, "uid"), "图片提问", s(me, "nick") + "对你的图片提问：" + s(a, "title"));
            return pick(a, "id");
        });
        t.put("my/asklist", r -> {
            int me = i(d.me(r), "uid");
            String act = r.str("act");
            List<JsonObject> list = d.rows("asks", a -> act.equals("answer")
                    ? d.rows("answers", n -> eq(n, "qid", i(a, "id")) && eq(n, "uid", me)).size() > 0
                    : act.equals("imgAsk") ? i(a, "imgId") > 0 && (eq(a, "uid", me) || eq(d.find("pics", "id", s(a, "imgId")), "uid", me))
                    : eq(a, "uid", me));
            list.sort(desc("createTime"));
            return page(r, list, 15, a -> askItem(d, a, me));
        });

        // ---- designers ----
        t.put("sjs/list", r -> {
            String city = r.str("city"), shen = r.str("shen"), space = r.str("space");
            List<JsonObject> list = d.rows("users", u -> i(u, "identity") == 1
                    && (all(city) || eq(u, "city", city) || eq(u, "city", city.replace("市", "")))
                    // a named city decides; the app keeps the province chosen before it
                    && (!all(city) || all(shen) || eq(u, "shen", shen) || eq(u, "shen", shen.replaceAll("[省市]$", "")))
                    && (all(space) || s(u, "spaceTags").contains(space)));
            String[] order = {"goodlevel", "appraiseNum", "qiandanNum", "yuyueNum"};
            String key = order[Math.max(0, Math.min(3, r.num("orderBy", 0)))];
            list.sort((a, b) -> Integer.compare(num(d, b, key), num(d, a, key)));
            return page(r, list, 30, u -> designer(d, u));
        });
        t.put("sjs/sjshotlist", r -> {
            List<JsonObject> list = d.rows("users", u -> i(u, "identity") == 1);
            list.sort(descNum("yuyueNum"));
            return page(r, list, 10, u -> designer(d, u));
        });
        t.put("sjs/index", r -> {
            JsonObject u = sjs(d, r.str("id"));
            int uid = i(u, "uid");
            JsonObject o = pick(u, "nick", "facePic", "phoneNum400", "extensionNum", "feeRand", "goodlevel", "goodlevelCN", "rz", "rzCN",
                    "yuyueNum", "qiandanNum", "city", "shen", "spaceTags");
            List<JsonObject> reviews = d.rows("reviews", v -> eq(v, "sjsUid", uid));
            int good = (int) reviews.stream().filter(v -> i(v, "credits") == 1).count();
            o.addProperty("uid", "" + uid);
            o.addProperty("appraiseNum", reviews.size());
            o.addProperty("goodAppraise", good);
            o.addProperty("haopinglv", reviews.isEmpty() ? "100%" : good * 100 / reviews.size() + "%");
            o.addProperty("fansNum", d.rows("follows", f -> eq(f, "gzUid", uid)).size());
            o.addProperty("sjsUrl", UserHandlers.infoView(u).has("sjsUrl") ? UserHandlers.infoView(u).get("sjsUrl").getAsString() : "");
            JsonObject me = d.optMe(r);
            o.addProperty("isFocus", me != null && d.rows("follows", f -> eq(f, "uid", i(me, "uid")) && eq(f, "gzUid", uid)).size() > 0 ? 1 : 0);
            Req sub = new Req();
            o.add("caseList", page(sub, casesOf(d, uid), r.num("caseNum", 30), c -> caseItem(d, c)));
            return o;
        });
        t.put("sjs/caselist", r -> page(r, casesOf(d, i(sjs(d, r.str("sjsId")), "uid")), 30, c -> caseItem(d, c)));
        t.put("sjs/article", r -> {
            int uid = i(sjs(d, r.str("sjsId")), "uid");
            List<JsonObject> list = d.rows("blogs", b -> eq(b, "sjsUid", uid));
            list.sort(desc("createTime"));
            return page(r, list, 30, b -> pick(b, "id", "title", "desc", "hits", "createTime"));
        });
        t.put("sjs/blogdetail", r -> {
            JsonObject b = d.get("blogs", "id", r.str("id"), "博文");
            b.addProperty("hits", i(b, "hits") + 1);
            return pick(b, "id", "title", "content", "hits", "createTime");
        });
        t.put("sjs/comment", r -> page(r, reviews(d, i(sjs(d, r.str("sjsId")), "uid")), 30, v -> review(d, v)));
        t.put("sjs/tradelist", r -> page(r, trades(d, i(sjs(d, r.str("sjsId")), "uid")), 30, ContentHandlers::trade));
        t.put("sjs/tradecomment", r -> {
            JsonObject u = sjs(d, r.str("sjsId"));
            List<JsonObject> reviews = reviews(d, i(u, "uid")), trades = trades(d, i(u, "uid"));
            int good = (int) reviews.stream().filter(v -> i(v, "credits") == 1).count();
            JsonObject o = new JsonObject();
            o.addProperty("qiandanNum", i(u, "qiandanNum"));
            o.addProperty("appraiseNum", reviews.size());
            o.addProperty("goodAppraise", good);
            o.addProperty("haopinglv", reviews.isEmpty() ? "100%" : good * 100 / reviews.size() + "%");
            o.addProperty("tradeNum", trades.size());
            Req sub = new Req();
            o.add("commentList", page(sub, reviews, 3, v -> review(d, v)));
            o.add("tradeList", page(sub, trades, 3, ContentHandlers::trade));
            return o;
        });

        // ---- search ----
        t.put("search/designer", r -> page(r, d.rows("users", u -> i(u, "identity") == 1 && matches(u, r.str("keywords"), "nick", "city", "spaceTags")),
                10, u -> {
                    JsonObject o = designer(d, u);
                    o.addProperty("uid", s(u, "uid"));
                    o.addProperty("priceUnit", s(u, "priceUnit"));
                    return o;
                }));
        t.put("search/images", r -> page(r, d.rows("pics", p -> matches(p, r.str("keywords"), "name", "comment")), 30, ContentHandlers::picItem));
        t.put("search/cases", r -> page(r, d.rows("cases", c -> matches(c, r.str("keywords"), "name", "styleName", "spaceName", "comment")),
                10, c -> caseItem(d, c)));
        t.put("search/ask", r -> page(r, d.rows("asks", a -> matches(a, r.str("keywords"), "title", "desc")), 10, a -> {
            JsonObject o = askItem(d, a, 0);
            o.addProperty("facePic", s(d.user(i(a, "uid")), "facePic"));
            o.addProperty("createTime", s(a, "createTime"));
            return o;
        }));
    }

    /**
     * The pages the app opens in its web screen (blog, booking, custom design, message, lottery, gold
     * rules, order lobby); null for an API call. The web screen GETs my/msgDetail, netsdk POSTs it.
     */
    static String webPage(String path, Req r, BackendData d, String method) {
        String body;
        String action = r.str("action");
        if (action.equals("msgDetail") && method.equals("GET")) {
            JsonObject m = UserHandlers.openMessage(d, r);
            body = "<h1>" + s(m, "title") + "</h1><p>" + s(m, "content") + "</p>";
        } else if (action.equals("lottery") || action.equals("goldRules")) {
            body = "<h1>" + (action.equals("lottery") ? "金币抽奖" : "金币规则") + "</h1><p>我的金币：" + i(d.me(r), "coin") + "</p>";
        } else if (r.str("module").equals("orderLobby")) {
            d.me(r);
            StringBuilder b = new StringBuilder("<h1>接单中心</h1>");
            for (JsonObject o : d.rows("orders", o -> i(o, "status") == 0)) {
                b.append("<p>").append(s(o, "title")).append(" ").append(s(o, "city")).append(" ").append(s(o, "area")).append(" ").append(s(o, "price")).append("</p>");
            }
            body = b.toString();
        } else if (action.equals("blogDetailH5")) {
            JsonObject b = d.get("blogs", "id", r.str("id"), "博文");
            body = "<h1>" + s(b, "title") + "</h1><p>" + s(b, "content") + "</p>";
        } else if (r.str("action").equals("yuyueH5")) {
            body = "<h1>在线预约</h1><p>" + s(sjs(d, r.str("sjsId")), "nick") + "</p>";
        } else if (path.endsWith("/appZb")) {
            body = "<h1>申请定制设计</h1><p>留下电话，设计顾问会联系您。</p>";
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    // ---- views and look-ups ----

    static JsonArray list(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(view.apply(o));
        return a;
    }

    private static JsonArray caseList(BackendData d, Req r, String kind, String... filters) {
        List<JsonObject> list = d.rows("cases", c -> eq(c, "kind", kind) && filter(r, filters).test(c));
        list.sort(desc("createTime"));
        return page(r, list, 30, c -> caseItem(d, c));
    }

    /** TCases / TDesignerCase / TCaseCroup. */
    static JsonObject caseItem(BackendData d, JsonObject c) {
        JsonObject o = pick(c, "id", "uid", "name", "imgUrl", "areaName", "styleName", "spaceName", "hits");
        JsonObject sjs = d.user(i(c, "uid"));
        o.addProperty("nick", s(sjs, "nick"));
        o.addProperty("facePic", s(sjs, "facePic"));
        o.addProperty("counts", c.getAsJsonArray("imgList").size());
        return o;
    }

    private static List<JsonObject> casesOf(BackendData d, int uid) {
        List<JsonObject> list = d.rows("cases", c -> eq(c, "uid", uid));
        list.sort(desc("createTime"));
        return list;
    }

    private static boolean collected(BackendData d, int uid, int caseId) {
        return !d.rows("caseCollects", c -> eq(c, "uid", uid) && eq(c, "caseId", caseId)).isEmpty();
    }

    private static JsonObject comment(BackendData d, JsonObject c) {
        JsonObject o = pick(c, "id", "parentId", "uid", "toUid", "content", "createTime");
        JsonObject u = d.user(i(c, "uid")), to = d.user(i(c, "toUid"));
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("facePic", s(u, "facePic"));
        o.addProperty("identity", i(u, "identity"));
        o.addProperty("toNick", to == null ? "" : s(to, "nick"));
        return o;
    }

    static JsonObject memberInfo(JsonObject u) {
        return pick(u, "uid", "identity", "nick", "facePic", "feeRand", "phoneNum400", "extensionNum");
    }

    private static JsonObject picItem(JsonObject p) {
        return pick(p, "id", "imgUrl", "name", "width", "height");
    }

    private static List<JsonObject> albumsWith(BackendData d, int picId) {
        List<JsonObject> list = d.rows("albums", a -> a.getAsJsonArray("imgs").contains(new com.google.gson.JsonPrimitive(picId)));
        list.sort(descNum("colId"));
        return list;
    }

    private static JsonObject colItem(BackendData d, JsonObject a) {
        JsonObject o = pick(a, "uid", "colId", "name", "createTime");
        JsonObject u = d.user(i(a, "uid"));
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("facePic", s(u, "facePic"));
        return o;
    }

    private static JsonObject newAlbum(BackendData d, JsonObject me, String name) {
        if (name.isEmpty()) throw new ApiError(1, "图集名称不能为空");
        JsonObject a = new JsonObject();
        a.addProperty("uid", i(me, "uid"));
        a.addProperty("name", name);
        a.add("imgs", new JsonArray());
        a.addProperty("createTime", BackendData.now());
        return d.insert("albums", "colId", a);
    }

    private static JsonObject myAlbum(BackendData d, Req r) {
        JsonObject me = d.me(r);
        JsonObject a = d.get("albums", "colId", r.str("colId"), "图集");
        if (!eq(a, "uid", i(me, "uid"))) throw new ApiError(1, "只能修改自己的图集");
        return a;
    }

    private static List<JsonObject> picAsks(BackendData d, int picId) {
        List<JsonObject> list = d.rows("asks", a -> eq(a, "imgId", picId));
        list.sort(descNum("id"));
        return list;
    }

    private static JsonObject picAsk(BackendData d, JsonObject a) {
        JsonObject o = pick(a, "id", "title");
        JsonObject u = d.user(i(a, "uid"));
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("facePic", s(u, "facePic"));
        return o;
    }

    private static List<JsonObject> answers(BackendData d, int qid) {
        return d.rows("answers", n -> eq(n, "qid", qid));
    }

    private static String lastActive(BackendData d, JsonObject a) {
        String t = s(a, "createTime");
        for (JsonObject n : answers(d, i(a, "id"))) if (s(n, "createTime").compareTo(t) > 0) t = s(n, "createTime");
        return t;
    }

    /** TAskItem; newAskNum counts the answers the asker has not read yet. */
    private static JsonObject askItem(BackendData d, JsonObject a, int me) {
        JsonObject o = pick(a, "id", "uid", "title", "desc", "hits", "pics");
        List<JsonObject> ans = answers(d, i(a, "id"));
        o.addProperty("nick", s(d.user(i(a, "uid")), "nick"));
        o.addProperty("imgUrl", a.getAsJsonArray("pics").size() > 0 ? a.getAsJsonArray("pics").get(0).getAsString() : "");
        o.addProperty("shareUrl", "{host}/mobile/index.php?module=ask&action=detail&id=" + i(a, "id"));
        o.addProperty("timestamp", s(a, "createTime"));
        o.addProperty("comments", ans.size());
        o.addProperty("newAskNum", me == 0 || !eq(a, "uid", me) ? 0 : (int) ans.stream().filter(n -> !eq(n, "seen", true)).count());
        return o;
    }

    private static JsonObject answer(BackendData d, JsonObject n) {
        JsonObject o = pick(n, "answerId", "uid", "toUid", "praiseNum", "content", "createTime", "imgUrl");
        JsonObject u = d.user(i(n, "uid")), to = d.user(i(n, "toUid"));
        o.addProperty("identity", i(u, "identity"));
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("facePic", s(u, "facePic"));
        o.addProperty("toNick", to == null ? "" : s(to, "nick"));
        return o;
    }

    private static JsonObject newAsk(BackendData d, JsonObject me, Req r, int imgId) {
        if (r.str("title").isEmpty()) throw new ApiError(1, "问题标题不能为空");
        JsonObject a = new JsonObject();
        a.addProperty("uid", i(me, "uid"));
        a.addProperty("title", r.str("title"));
        a.addProperty("desc", r.str("content"));
        a.addProperty("imgId", imgId);
        a.addProperty("hits", 0);
        a.addProperty("createTime", BackendData.now());
        return d.insert("asks", "id", a);
    }

    private static JsonObject gold(BackendData d, JsonObject me, int coins, String why, int id) {
        UserHandlers.addCoin(d, me, coins, why);
        JsonObject o = new JsonObject();
        o.addProperty("goldNum", coins);
        o.addProperty("id", id);
        return o;
    }

    private static boolean all(String v) {
        return v.isEmpty() || v.equals("0") || v.equals("全部") || v.equals("全国") || v.equals("不限");
    }

    private static int num(BackendData d, JsonObject u, String key) {
        return key.equals("appraiseNum") ? reviews(d, i(u, "uid")).size() : i(u, key);
    }

    private static JsonObject sjs(BackendData d, String id) {
        JsonObject u = d.get("users", "uid", id, "设计师");
        if (i(u, "identity") != 1) throw new ApiError(404, "设计师不存在");
        return u;
    }

    /** TDesigner. */
    private static JsonObject designer(BackendData d, JsonObject u) {
        JsonObject o = pick(u, "uid", "nick", "goodlevel", "goodlevelCN", "rz", "rzCN", "yuyueNum", "qiandanNum", "facePic", "priceRange", "shen", "city");
        o.addProperty("appraiseNum", reviews(d, i(u, "uid")).size());
        JsonArray imgs = new JsonArray();
        for (JsonObject c : casesOf(d, i(u, "uid"))) {
            if (imgs.size() == 3) break;
            JsonObject ci = new JsonObject();
            ci.addProperty("caseId", s(c, "id"));
            ci.addProperty("caseUrl", s(c, "imgUrl"));
            ci.addProperty("name", s(c, "name"));
            ci.addProperty("realPath", s(c, "imgUrl"));
            imgs.add(ci);
        }
        o.add("caseImg", imgs);
        return o;
    }

    private static List<JsonObject> reviews(BackendData d, int uid) {
        List<JsonObject> list = d.rows("reviews", v -> eq(v, "sjsUid", uid));
        list.sort(descNum("id"));
        return list;
    }

    private static JsonObject review(BackendData d, JsonObject v) {
        JsonObject o = pick(v, "uid", "comment", "credits", "createTime");
        JsonObject u = d.user(i(v, "uid"));
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("headphoto", s(u, "facePic"));
        return o;
    }

    private static List<JsonObject> trades(BackendData d, int uid) {
        List<JsonObject> list = d.rows("trades", v -> eq(v, "sjsUid", uid));
        list.sort(desc("createTime"));
        return list;
    }

    private static JsonObject trade(JsonObject v) {
        return pick(v, "name", "createTime", "finshTime", "status", "statusCN");
    }
}
