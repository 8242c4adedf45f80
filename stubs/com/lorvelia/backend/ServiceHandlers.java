// Stands in for the app's PHP back end: designer orders and appointments with their trace logs,
// order account, contracts, config, update check, launch ad, push registration and the WeChat
// token/userinfo calls of the login flow.
package com.lorvelia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvelia.backend.BackendServer.ApiError;
import com.lorvelia.backend.BackendServer.Handler;
import com.lorvelia.backend.BackendServer.Req;

import java.util.List;
import java.util.Map;

import static com.lorvelia.backend.BackendData.descNum;
import static com.lorvelia.backend.BackendData.eq;
import static com.lorvelia.backend.BackendData.i;
import static com.lorvelia.backend.BackendData.page;
import static com.lorvelia.backend.BackendData.pick;
import static com.lorvelia.backend.BackendData.s;

class ServiceHandlers {
    private static final String[] ORDER_STATUS = {"待接单", "已接单", "已拒绝", "已签单", "已过期"};

    static void register(Map<String, Handler> t, BackendData d) {
        // ---- designer orders ----
        t.put("sjsorder/list", r -> {
            JsonObject me = d.me(r);
            List<JsonObject> mine = d.rows("orders", o -> eq(o, "sjsUid", i(me, "uid")));
            mine.sort(descNum("id"));
            String act = r.str("act");
            List<JsonObject> list = mine.stream().filter(o -> act.equals("wait") ? i(o, "status") == 0
                    : !act.equals("ing") || i(o, "status") == 1 || i(o, "status") == 3).collect(java.util.stream.Collectors.toList());
            JsonObject res = new JsonObject();
            res.addProperty("waitNum", mine.stream().filter(o -> i(o, "status") == 0).count());
            res.addProperty("ingNum", mine.stream().filter(o -> i(o, "status") == 1 || i(o, "status") == 3).count());
            res.addProperty("send_auth", eq(me, "send_auth", true));
            res.addProperty("totalFee", i(me, "totalFee"));
            res.add("list", page(r, list, 10, o -> orderItem(d, o)));
            return res;
        });
        t.put("sjsorder/detail", r -> {
            JsonObject me = d.me(r);
            JsonObject o = myOrder(d, me, r.str("id"));
            JsonObject res = pick(o, "id", "wid", "status", "isGenjin", "desc");
            res.addProperty("statusStr", ORDER_STATUS[i(o, "status")]);
            res.addProperty("useJidian", i(o, "order_fee"));
            boolean open = i(o, "status") == 1 || i(o, "status") == 3;
            JsonObject u = pick(o, "name");
            u.addProperty("mobile", open ? d.encrypt(s(o, "mobile"), me) : "");
            u.addProperty("qq", open ? d.encrypt(s(o, "qq"), me) : "");
            res.add("uInfo", u);
            res.add("pInfo", pick(o, "title", "area", "city", "homeType", "price", "designNeed"));
            res.add("oInfo", pick(o, "id", "orderSource", "createTime"));
            return res;
        });
        t.put("sjsorder/acceptorder", r -> {
            JsonObject me = d.me(r);
            JsonObject o = myOrder(d, me, r.str("id"));
            if (i(o, "status") != 0) throw new ApiError(1, "该订单" + ORDER_STATUS[i(o, "status")]);
            int fee = i(o, "order_fee");
            if (i(me, "coin") < fee) throw new ApiError(1, "金币不足，接单需要" + fee + "金币");
            UserHandlers.addCoin(d, me, -fee, "接单：" + s(o, "title"));
            o.addProperty("status", 1);
            o.addProperty("isGenjin", 3);
            o.addProperty("acceptTime", BackendData.now());
            log(d, me, "wid", i(o, "wid"), "已接单");
            UserHandlers.message(d, i(o, "ownerUid"), "设计师已接单", s(me, "nick") + "接了你的订单：" + s(o, "title"));
            return new JsonObject();
        });
        t.put("sjsorder/refuseorder", r -> {
            JsonObject o = myOrder(d, d.me(r), r.str("id"));
            if (i(o, "status") != 0) throw new ApiError(1, "该订单" + ORDER_STATUS[i(o, "status")]);
            o.addProperty("status", 2);
            return null;
        });
        t.put("sjsorder/switchfollow", r -> {
            JsonObject o = myOrder(d, d.me(r), r.str("id"));
            boolean follow = r.num("act", 2) == 2;
            o.addProperty("isGenjin", follow ? 2 : 3);
            JsonObject res = new JsonObject();
            res.addProperty("btn1Status", follow ? 3 : 2);
            res.addProperty("btn1Text", follow ? "设为不跟进" : "设为跟进中");
            return res;
        });
        t.put("sjsorder/tracelog", r -> logs(d, r, "wid"));
        t.put("sjsorder/yuyuetracelog", r -> logs(d, r, "yid"));
        t.put("sjsorder/addtracelog", r -> addLog(d, r, "wid"));
        t.put("sjsorder/addyuyuetracelog", r -> addLog(d, r, "yid"));
        t.put("orderdetail/index", r -> {
            int me = i(d.me(r), "uid");
            List<JsonObject> paid = d.rows("orders", o -> eq(o, "sjsUid", me) && (i(o, "status") == 1 || i(o, "status") == 3));
            paid.sort(descNum("id"));
            JsonObject res = new JsonObject();
            res.addProperty("order_amt", paid.stream().mapToInt(o -> i(o, "order_fee")).sum());
            res.add("list", page(r, paid, 30, o -> {
                JsonObject e = pick(o, "id");
                e.addProperty("event_type", "1");
                e.addProperty("act", "接单");
                e.addProperty("event_id", i(o, "id"));
                e.addProperty("price", i(o, "order_fee"));
                e.addProperty("create_time", s(o, "acceptTime").isEmpty() ? s(o, "createTime") : s(o, "acceptTime"));
                return e;
            }));
            return res;
        });

        // ---- appointments ----
        t.put("my/appointment", r -> {
            JsonObject meUser = d.me(r);
            int me = i(meUser, "uid");
            List<JsonObject> list = d.rows("appointments", a -> eq(a, "sjsUid", me) || eq(a, "ownerUid", me));
            list.sort(descNum("id"));
            return page(r, list, 15, a -> appointment(d, a, meUser));
        });
        t.put("my/appointmentdetail", r -> {
            JsonObject a = myAppointment(d, r);
            a.addProperty("isNew", 0);
            return appointment(d, a, d.me(r));
        });
        t.put("my/viewyzcontact", r -> {
            myAppointment(d, r).addProperty("isSee", 1);
            return new JsonObject();
        });

        // ---- contracts ----
        t.put("my/contractlist", r -> {
            int me = i(d.me(r), "uid");
            int state = r.num("state", 0); // 1 待签署, 2 已签署, 0 全部
            return page(r, d.rows("contracts", c -> (eq(c, "uid", me) || eq(c, "sjsUid", me)) && (state == 0 || i(c, "signed") == state - 1)),
                    10, c -> pick(c, "id", "contractCode", "signed", "rejected"));
        });
        t.put("my/contractpdf", r -> {
            myContract(d, r, "contractCode", r.str("contractCode"));
            return contractResult(d.host.replaceFirst("^https?:", "") + "/files/contract-" + r.str("contractCode") + ".pdf");
        });
        t.put("my/getsignmobile", r -> {
            JsonObject me = d.optMe(r);
            if (me == null) throw new ApiError(10008, "请先登录");
            JsonObject o = new JsonObject();
            o.addProperty("mobile", d.encrypt(s(me, "mobile"), me));
            return o;
        });
        t.put("my/sendsms", r -> {
            JsonObject me = d.me(r);
            UserHandlers.sendCode(d, "sign:" + i(me, "uid") + ":" + r.str("mobile"));
            return null;
        });
        t.put("my/checksms", r -> {
            JsonObject me = d.me(r);
            UserHandlers.checkCode(d, "sign:" + i(me, "uid") + ":" + r.str("mobile"), r.str("smsCode"));
            me.addProperty("signCheckedAt", System.currentTimeMillis());
            return null;
        });
        t.put("my/signcontract", r -> {
            JsonObject me = d.me(r);
            JsonObject c = myContract(d, r, "contractCode", r.str("contractCode"));
            if (i(c, "rejected") == 1) throw new ApiError(1, "合同已拒签");
            byte[] img = r.files.get("sign_img");
            if (img != null) {
                if (!me.has("signCheckedAt")) throw new ApiError(1, "请先完成短信验证");
                c.addProperty("signImg", d.upload(img));
                me.remove("signCheckedAt");
            }
            c.addProperty("signed", 1);
            return contractResult("1");
        });
        t.put("my/rejectcontract", r -> {
            JsonObject c = myContract(d, r, "id", r.str("contract_id"));
            if (i(c, "signed") == 1) throw new ApiError(1, "合同已签署");
            c.addProperty("rejected", 1);
            return contractResult("1");
        });

        // ---- config, update, ad, push ----
        t.put("getcfg/filter", r -> d.db.getAsJsonObject("config").deepCopy());
        t.put("getcfg/cities", r -> {
            JsonObject byShen = new JsonObject();
            for (JsonObject u : d.rows("users")) {
                if (!byShen.has(s(u, "shen"))) byShen.add(s(u, "shen"), new JsonArray());
                if (!byShen.getAsJsonArray(s(u, "shen")).contains(u.get("city"))) byShen.getAsJsonArray(s(u, "shen")).add(u.get("city"));
            }
            JsonArray data = new JsonArray();
            for (String shen : byShen.keySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("province", shen);
                p.add("cities", byShen.get(shen));
                data.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        t.put("update/android", r -> {
            JsonObject u = d.db.getAsJsonObject("update");
            if (r.num("apkTargetVersionId", 0) >= i(u, "apkUpdateToVersionId")) return new JsonObject();
            JsonObject o = u.deepCopy();
            o.addProperty("apkDownloadUrl", "{host}/files/" + BackendData.APK);
            o.addProperty("apkMD5", d.apkMd5());
            return o;
        });
        t.put("update/androidpackage", r -> new JsonArray());
        t.put("adflash/getlaunchad", r -> {
            long now = System.currentTimeMillis() / 1000;
            for (JsonObject a : d.rows("ads"))
                if (eq(a, "isEffect", true) && Long.parseLong(s(a, "endTime")) > now) return pick(a, "id", "imgUrl", "jumpUrl", "duration", "endTime", "isEffect", "isUrl");
            return new JsonObject();
        });
        t.put("adflash/adclick", r -> {
            JsonObject a = d.get("ads", "id", r.str("id"), "广告");
            a.addProperty("clicks", i(a, "clicks") + 1);
            return null;
        });
        t.put("adflash/getsearchhotkeywords", r -> {
            JsonArray a = new JsonArray();
            for (com.google.gson.JsonElement e : d.db.getAsJsonObject("config").getAsJsonObject("casesHome").getAsJsonArray("style"))
                a.add(e.getAsJsonObject().get("name"));
            return a;
        });
        t.put("jpush/reg", r -> {
            d.remove("pushRegs", p -> eq(p, "RegistrationID", r.str("RegistrationID")));
            d.db.getAsJsonArray("pushRegs").add(pick(toJson(r), "uid", "RegistrationID", "city", "platform", "appversion"));
            return new JsonPrimitive("ok");
        });
        t.put("jpush/remove", r -> {
            d.remove("pushRegs", p -> eq(p, "uid", r.str("uid")));
            return new JsonPrimitive("ok");
        });
    }

    /** WeChat's OAuth calls (sns/oauth2/access_token, sns/userinfo), answered without the envelope. */
    static JsonObject wechat(String path, Req r, BackendData d) {
        JsonObject o = new JsonObject();
        // WeChat's access_token endpoint checks appid, secret and grant_type, and rejects a code
        // it did not issue or one used before with an errcode. This stub ignores those parameters
        // and turns any code into an openid: it strips a leading "wx-code-" and prefixes
        // "wx-openid-". The same code therefore always yields the same user.
        String openid = path.endsWith("access_token") ? "wx-openid-" + r.str("code").replaceFirst("^wx-code-", "")
                : r.str("openid");
        if (path.endsWith("access_token")) {
            // The token is derived from the openid rather than stored, so the userinfo branch
            // recomputes "at-" plus openid to check it. Unlike WeChat, where the access_token is
            // opaque, the stub never expires the token and keeps no record of it, despite the
            // expires_in of 7200 it reports.
            o.addProperty("access_token", "at-" + openid);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", "rt-" + openid);
            o.addProperty("scope", "snsapi_userinfo");
        } else {
            if (!r.str("access_token").equals("at-" + openid)) {
                o.addProperty("errcode", 40001);
                o.addProperty("errmsg", "invalid access_token");
                return o;
            }
            // WeChat's userinfo reply also carries sex, province, city, country and privilege.
            // Besides the ids, this stub returns only a nickname built from the openid's last four
            // characters and a fixed avatar.
            o.addProperty("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
            o.addProperty("headimgurl", "{host}/files/face1.png");
        }
        o.addProperty("openid", openid);
        // WeChat includes unionid only for apps bound to an open platform account, but this stub
        // adds it to every successful reply of both calls.
        o.addProperty("unionid", "union-" + openid);
        return o;
    }

    /** Weibo's open API statuses/upload(_url_text): the post is kept in weiboPosts and echoed as Weibo does. */
    static JsonObject weibo(Req r, BackendData d) {
        // Weibo's statuses/upload requires an access_token and rejects a request without a valid
        // one. This stub checks no token and stores and echoes any post.
        JsonObject o = new JsonObject();
        o.addProperty("created_at", BackendData.now());
        o.addProperty("text", r.str("status"));
        // Weibo returns original_pic as the URL of the stored image. For an uploaded file the stub
        // gives the literal "pic", and with no image at all it gives an empty string.
        o.addProperty("original_pic", r.params.containsKey("url") ? r.str("url") : r.files.containsKey("pic") ? "pic" : "");
        synchronized (d) {
            if (!d.db.has("weiboPosts")) d.db.add("weiboPosts", new com.google.gson.JsonArray());
            // The id is the post's position in weiboPosts counting from 1, for example 3 when two
            // posts are stored. Weibo issues large ids instead. The lock on d keeps two posts from
            // getting the same id.
            o.addProperty("id", d.db.getAsJsonArray("weiboPosts").size() + 1);
            d.db.getAsJsonArray("weiboPosts").add(o);
        }
        return o;
    }

    // ---- helpers ----

    private static JsonObject toJson(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject myOrder(BackendData d, JsonObject me, String id) {
        JsonObject o = d.get("orders", "id", id, "订单");
        if (!eq(o, "sjsUid", i(me, "uid"))) throw new ApiError(1, "订单不存在");
        return o;
    }

    private static JsonObject orderItem(BackendData d, JsonObject o) {
        JsonObject e = pick(o, "id", "status", "timer", "wid", "title", "city", "homeType", "area", "price", "createTime", "orderSource", "order_fee");
        int st = i(o, "status");
        e.addProperty("statusStr", ORDER_STATUS[st]);
        e.addProperty("useJidian", i(o, "order_fee"));
        e.addProperty("newRecNum", d.rows("traceLogs", l -> eq(l, "wid", i(o, "wid")) && !eq(l, "uid", i(o, "sjsUid"))).size());
        if (st == 0) {
            e.addProperty("btn1Status", 1);
            e.addProperty("btn1Text", "拒绝");
            e.addProperty("btn2Status", 1);
            e.addProperty("btn2Text", "接单");
        } else {
            boolean following = i(o, "isGenjin") == 2;
            e.addProperty("btn1Status", following ? 3 : 2);
            e.addProperty("btn1Text", following ? "设为不跟进" : "设为跟进中");
            e.addProperty("btn2Status", 0);
            e.addProperty("btn2Text", "跟进记录");
        }
        e.addProperty("isYuyue", eq(o, "orderSource", "业主预约"));
        e.addProperty("see_status", st == 1 || st == 3);
        e.addProperty("depositStatus", false);
        e.addProperty("rejectNum", 0);
        e.addProperty("isApply", false);
        return e;
    }

    private static JsonArray logs(BackendData d, Req r, String key) {
        owner(d, r, key);
        List<JsonObject> list = d.rows("traceLogs", l -> eq(l, key, r.str(key)));
        list.sort(descNum("rid"));
        // start is the rid of the oldest entry the app shows (0: the newest page): the page before it
        int all = list.size(), before = r.num("start", 0);
        if (before > 0) list.removeIf(l -> i(l, "rid") >= before);
        JsonArray out = new JsonArray();
        for (int k = 0; k < Math.min(list.size(), Math.max(1, r.num("pageSize", 5))); k++) out.add(logView(d, list.get(k)));
        r.allRows = all;
        return out;
    }

    private static JsonObject addLog(BackendData d, Req r, String key) {
        JsonObject me = owner(d, r, key);
        if (r.str("content").isEmpty()) throw new ApiError(1, "内容不能为空");
        return logView(d, log(d, me, key, r.num(key, 0), r.str("content")));
    }

    /** Only the designer or the owner of the order/appointment may read or write its log. */
    private static JsonObject owner(BackendData d, Req r, String key) {
        JsonObject me = d.me(r);
        JsonObject o = key.equals("wid") ? d.get("orders", "wid", r.str("wid"), "订单") : d.get("appointments", "id", r.str("yid"), "预约");
        if (!eq(o, "sjsUid", i(me, "uid")) && !eq(o, "ownerUid", i(me, "uid"))) throw new ApiError(1, "无权查看");
        return me;
    }

    private static JsonObject log(BackendData d, JsonObject me, String key, int id, String content) {
        JsonObject l = new JsonObject();
        l.addProperty(key, id);
        l.addProperty("uid", i(me, "uid"));
        l.addProperty("content", content);
        l.addProperty("createTime", BackendData.now());
        return d.insert("traceLogs", "rid", l);
    }

    private static JsonObject logView(BackendData d, JsonObject l) {
        JsonObject o = pick(l, "rid", "content");
        JsonObject u = d.user(i(l, "uid"));
        o.addProperty("uName", s(u, "nick"));
        o.addProperty("uType", i(u, "identity"));
        o.addProperty("createDate", s(l, "createTime").substring(0, 10));
        o.addProperty("createTime", s(l, "createTime").substring(11));
        return o;
    }

    private static JsonObject myAppointment(BackendData d, Req r) {
        JsonObject me = d.me(r);
        JsonObject a = d.get("appointments", "id", r.str("id"), "预约");
        if (!eq(a, "sjsUid", i(me, "uid")) && !eq(a, "ownerUid", i(me, "uid"))) throw new ApiError(1, "预约不存在");
        return a;
    }

    /** TAppointment; the contact is masked until seen, and sent encrypted as the app expects. */
    private static JsonObject appointment(BackendData d, JsonObject a, JsonObject me) {
        JsonObject o = pick(a, "city", "shen", "homeType", "name", "note", "paramters", "createDate", "createTime", "statusDesc",
                "isNew", "isSee", "status", "sjsLevel", "totalFee", "authority", "depositStatus");
        o.addProperty("id", s(a, "id"));
        o.addProperty("createDateTime", s(a, "createDate") + " " + s(a, "createTime"));
        String m = s(a, "mobile");
        o.addProperty("mobile", d.encrypt(i(a, "isSee") == 1 || m.length() < 11 ? m : m.substring(0, 3) + "****" + m.substring(7), me));
        o.addProperty("qq", d.encrypt(i(a, "isSee") == 1 ? s(a, "qq") : "****", me));
        return o;
    }

    private static JsonObject myContract(BackendData d, Req r, String key, String value) {
        JsonObject me = d.me(r);
        JsonObject c = d.find("contracts", key, value);
        if (c == null || !eq(c, "uid", i(me, "uid")) && !eq(c, "sjsUid", i(me, "uid"))) throw new ApiError(1, "合同不存在");
        return c;
    }

    private static JsonObject contractResult(String result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("result", result);
        return o;
    }
}
