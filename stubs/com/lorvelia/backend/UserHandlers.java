// Stands in for the app's PHP back end: accounts (SMS codes, register, password and third-party
// login, bind phone, find password), profile, avatar, sign-in and coins, follow/fans, messages.
package com.lorvelia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvelia.backend.BackendServer.ApiError;
import com.lorvelia.backend.BackendServer.Handler;
import com.lorvelia.backend.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.lorvelia.backend.BackendData.eq;
import static com.lorvelia.backend.BackendData.i;
import static com.lorvelia.backend.BackendData.page;
import static com.lorvelia.backend.BackendData.pick;
import static com.lorvelia.backend.BackendData.s;

/**
 * Registers request handlers by action name into the table t. Each handler reads request
 * parameters and reads or changes the shared JSON store in BackendData, which holds users, coins,
 * follows, messages and the SMS code map, then returns a JSON reply or throws ApiError with code
 * 1. The phone-code flows use sendCode and checkCode: a six-digit code is kept per mobile in
 * smsCodes, compared with the one sent, and removed once registration, binding or a password reset
 * succeeds. Logins, registration and binding reply through loginInf, where operation_id 2 carries
 * uid and token and 1 only asks the client to register. newUser inserts a user and credits ten
 * coins through addCoin, which also logs a coin row; a sign-in streak grows only when the last
 * sign-in was yesterday, and signCoin caps the daily reward at 6. Mobile and account parameters go
 * through plainAccount, which keeps digit strings and turns URL-safe Base64 into text when the
 * decoded text is printable.
 */
class UserHandlers {
    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> t, BackendData d) {
        // regeditv2_0 is one action for three steps: send a code, check it, register
        t.put("user/regeditv2_0", r -> {
            String mobile = plainMobile(r.str("mobile"));
            if (r.str("captcha").isEmpty()) {
                if (d.find("users", "mobile", mobile) != null) throw new ApiError(1, "该手机号已注册");
                return new JsonPrimitive(sendCode(d, mobile));
            }
            checkCode(d, mobile, r.str("captcha"));
            if (r.str("password").isEmpty()) return null;
            if (d.find("users", "mobile", mobile) != null) throw new ApiError(1, "该手机号已注册");
            JsonObject u = newUser(d, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), r.num("indentity", 0));
            u.addProperty("mobile", mobile);
            u.addProperty("password", r.str("password").toLowerCase());
            d.smsCodes.remove(mobile);
            return loginInf(d, u, 2);
        });
        Handler password = r -> {
            String account = plainAccount(r.str("account").isEmpty() ? r.str("username") : r.str("account"));
            JsonObject u = null;
            for (JsonObject o : d.rows("users"))
                if (o.has("password") && (s(o, "mobile").equals(account) || s(o, "nick").equals(account) || s(o, "uid").equals(account))) u = o;
            if (u == null || !s(u, "password").equalsIgnoreCase(r.str("password"))) throw new ApiError(1, "账号或密码错误");
            JsonObject inf = loginInf(d, u, 2);
            if (r.str("module").equals("account")) {
                JsonObject tu = userView(d, u);
                tu.addProperty("to8to_token", d.token(u));
                return tu;
            }
            return inf;
        };
        t.put("user/login", password);
        t.put("account/login", password);
        Handler third = r -> {
            String type = r.str("action").toLowerCase();
            String openid = r.str("openid");
            if (openid.isEmpty()) throw new ApiError(1, "缺少openid");
            for (JsonObject u : d.rows("users"))
                if (u.has("openids") && eq(u.getAsJsonObject("openids"), type, openid)) return loginInf(d, u, 2);
            if (!r.str("isreg").equals("1")) return loginInf(d, null, 1);
            JsonObject u = newUser(d, r.str("username").isEmpty() ? type + "用户" : r.str("username"), r.num("indentity", 0));
            JsonObject ids = new JsonObject();
            ids.addProperty(type, openid);
            u.add("openids", ids);
            return loginInf(d, u, 2);
        };
        t.put("user/qq", third);
        t.put("user/weibo", third);
        t.put("user/weixin", third);
        t.put("user/bindmobile", r -> {
            String mobile = plainMobile(r.str("mobile"));
            JsonObject u = d.me(r);
            if (r.str("step").equals("1")) {
                JsonObject other = d.find("users", "mobile", mobile);
                if (other != null && other != u) throw new ApiError(1, "该手机号已绑定其他账号");
                sendCode(d, mobile);
                return new JsonObject();
            }
            checkCode(d, mobile, r.str("msgCode"));
            u.addProperty("mobile", mobile);
            if (!r.str("password").isEmpty()) u.addProperty("password", r.str("password").toLowerCase());
            d.smsCodes.remove(mobile);
            return loginInf(d, u, 2);
        });
        t.put("sms/findpwd", r -> {
            String mobile = plainMobile(r.str("mobile"));
            if (d.find("users", "mobile", mobile) == null) throw new ApiError(1, "该手机号未注册");
            JsonObject o = new JsonObject();
            o.addProperty("code", sendCode(d, mobile));
            o.addProperty("mobile", mobile);
            o.addProperty("verify", 1);
            return o;
        });
        t.put("account/findpwd", r -> {
            String mobile = plainMobile(r.str("mobile"));
            checkCode(d, mobile, r.str("smsCode"));
            JsonObject u = d.get("users", "mobile", mobile, "用户");
            u.addProperty("password", r.str("password").toLowerCase());
            u.addProperty("tokenSalt", System.currentTimeMillis());
            d.smsCodes.remove(mobile);
            return new JsonArray();
        });
        t.put("account/writeloginlog", r -> {
            JsonObject u = d.me(r);
            u.addProperty("lastLogin", BackendData.now());
            u.addProperty("loginType", r.num("loginType", 0));
            return null;
        });

        // profile
        t.put("my/index", r -> userView(d, d.me(r)));
        t.put("my/userdata", r -> {
            // a friend's profile (another uid, asked with the caller's own token) comes without contacts
            JsonObject u = d.optMe(r);
            String token = r.str("to8to_token");
            if (u != null && !token.isEmpty() && !token.equals(d.token(u)) && !d.rows("users", x -> d.token(x).equals(token)).isEmpty())
                return infoView(u);
            u = d.me(r);
            JsonObject o = infoView(u);
            o.addProperty("mobile", d.encrypt(s(u, "mobile"), u));
            o.addProperty("qq", d.encrypt(s(u, "qq"), u));
            return o;
        });
        t.put("sjs/indexyz", r -> {
            JsonObject u = d.get("users", "uid", r.str("id"), "用户");
            JsonObject o = infoView(u);
            o.addProperty("uid", i(u, "uid"));
            return o;
        });
        t.put("my/eidtuserdata", r -> {
            JsonObject u = d.me(r);
            for (String k : new String[]{"nick", "shen", "city", "mobile", "qq"})
                if (r.params.containsKey(k) && !r.str(k).equals("null"))
                    u.addProperty(k, k.equals("mobile") ? plainMobile(r.str(k)) : k.equals("qq") ? plainAccount(r.str(k)) : r.str(k));
            for (String k : new String[]{"nowStep", "loveStyle"})
                if (r.params.containsKey(k)) u.addProperty(k, r.num(k, 0));
            return new JsonArray();
        });
        t.put("my/avatar", r -> {
            JsonObject u = d.me(r);
            byte[] img = r.files.get("fileName");
            if (img == null || img.length == 0) throw new ApiError(1, "请选择头像");
            u.addProperty("facePic", d.upload(img));
            return pick(u, "facePic");
        });

        // sign-in and coins
        t.put("my/qiandao", r -> {
            JsonObject u = d.me(r);
            String today = BackendData.today();
            if (s(u, "signDate").equals(today)) throw new ApiError(1, "今天已经签到过了");
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            int days = s(u, "signDate").equals(yesterday) ? i(u, "signDays") + 1 : 1;
            u.addProperty("signDate", today);
            u.addProperty("signDays", days);
            int coin = signCoin(days);
            addCoin(d, u, coin, "签到奖励");
            JsonObject o = new JsonObject();
            o.addProperty("todayCoin", "" + coin);
            o.addProperty("tomorrowCoin", "" + signCoin(days + 1));
            return o;
        });
        t.put("my/coin", r -> {
            JsonObject u = d.me(r);
            List<JsonObject> list = d.rows("coins", c -> eq(c, "uid", i(u, "uid")));
            java.util.Collections.reverse(list);
            JsonObject o = new JsonObject();
            o.add("list", page(r, list, 20, c -> pick(c, "score", "desc", "createTime")));
            o.addProperty("nowCoin", i(u, "coin"));
            o.addProperty("isSign", signedToday(u) ? "1" : "0");
            o.addProperty("signNote", "连续签到每天多得1金币，最多" + signCoin(99) + "金币");
            return o;
        });

        // follow / fans
        t.put("my/makefriends", r -> {
            JsonObject u = d.me(r);
            JsonObject other = d.get("users", "uid", r.str("gzUid"), "用户");
            int me = i(u, "uid"), him = i(other, "uid");
            d.remove("follows", f -> eq(f, "uid", me) && eq(f, "gzUid", him));
            if (r.num("gzType", 1) == 1) {
                if (me == him) throw new ApiError(1, "不能关注自己");
                JsonObject f = new JsonObject();
                f.addProperty("uid", me);
                f.addProperty("gzUid", him);
                f.addProperty("seen", false);
                d.db.getAsJsonArray("follows").add(f);
                message(d, him, "新粉丝", s(u, "nick") + "关注了你");
            }
            return null;
        });
        t.put("my/fans", r -> friends(d, r, true));
        t.put("my/focus", r -> friends(d, r, false));

        // messages
        t.put("my/message", r -> {
            JsonObject u = d.me(r);
            List<JsonObject> list = d.rows("messages", m -> eq(m, "uid", i(u, "uid")));
            list.sort(BackendData.descNum("id"));
            return page(r, list, 20, m -> pick(m, "id", "title", "content", "createTime", "status"));
        });
        t.put("my/msgdetail", r -> pick(openMessage(d, r), "id", "title", "content", "createTime", "status"));
    }

    /** The caller's message by id, marked read: the detail call and the web screen's page open it alike. */
    static JsonObject openMessage(BackendData d, Req r) {
        JsonObject u = d.me(r);
        JsonObject m = d.get("messages", "id", r.str("id"), "消息");
        if (!eq(m, "uid", i(u, "uid"))) throw new ApiError(1, "消息不存在");
        m.addProperty("status", 2);
        return m;
    }

    // ---- views ----

    static JsonObject infoView(JsonObject u) {
        JsonObject o = pick(u, "nick", "facePic", "shen", "city", "loveStyle", "nowStep");
        if (i(u, "identity") == 1) o.addProperty("sjsUrl", "{host}/mobile/index.php?module=sjs&action=index&id=" + i(u, "uid"));
        return o;
    }

    static JsonObject userView(BackendData d, JsonObject u) {
        int uid = i(u, "uid");
        JsonObject o = pick(u, "uid", "facePic", "nick", "coin", "identity", "rz", "cooperator", "goodlevel", "goodlevelCN", "totalFee", "send_auth");
        o.addProperty("newMsgNum", d.rows("messages", m -> eq(m, "uid", uid) && i(m, "status") == 1).size());
        o.addProperty("newFansNum", d.rows("follows", f -> eq(f, "gzUid", uid) && !eq(f, "seen", true)).size());
        o.addProperty("newYuyueNum", d.rows("appointments", a -> eq(a, "sjsUid", uid) && i(a, "isNew") == 1).size());
        o.addProperty("newOrderNum", d.rows("orders", a -> eq(a, "sjsUid", uid) && i(a, "status") == 0).size());
        o.addProperty("newAskNum", d.rows("answers", a -> eq(a, "toUid", uid) && !eq(a, "seen", true)).size());
        o.addProperty("isSign", signedToday(u) ? 1 : 0);
        o.add("userInfo", infoView(u));
        return o;
    }

    private static JsonArray friends(BackendData d, Req r, boolean fans) {
        int me = i(d.me(r), "uid");
        List<JsonObject> list = d.rows("follows", f -> eq(f, fans ? "gzUid" : "uid", me));
        return page(r, list, 15, f -> {
            int other = i(f, fans ? "uid" : "gzUid");
            JsonObject u = d.user(other), o = infoView(u);
            o.addProperty("uid", "" + other);
            o.addProperty("identity", i(u, "identity"));
            o.addProperty("hasSee", !fans || eq(f, "seen", true));
            o.addProperty("hasFoucs", !fans || d.rows("follows", g -> eq(g, "uid", me) && eq(g, "gzUid", other)).size() > 0);
            o.addProperty("hasCancleFoucs", false);
            if (fans) f.addProperty("seen", true);
            return o;
        });
    }

    /** The reply of every login and registration: operation_id 1 = register first, 2 = logged in. */
    private static JsonObject loginInf(BackendData d, JsonObject u, int op) {
        JsonObject o = new JsonObject();
        o.addProperty("operation_id", op);
        if (u == null) return o;
        o.addProperty("uid", s(u, "uid"));
        o.addProperty("indentity", s(u, "identity"));
        o.addProperty("to8to_token", d.token(u));
        o.addProperty("isbind", s(u, "mobile").isEmpty() ? 0 : 1);
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("facePic", s(u, "facePic"));
        return o;
    }

    private static JsonObject newUser(BackendData d, String nick, int identity) {
        JsonObject u = new JsonObject();
        u.addProperty("identity", identity == 1 ? 1 : 0);
        u.addProperty("nick", nick);
        u.addProperty("facePic", "{host}/files/face" + (identity == 1 ? 2 : 1) + ".png");
        u.addProperty("coin", 0);
        u.addProperty("loveStyle", 0);
        u.addProperty("nowStep", 0);
        d.insert("users", "uid", u);
        addCoin(d, u, 10, "注册奖励");
        return u;
    }

    static void addCoin(BackendData d, JsonObject u, int score, String desc) {
        u.addProperty("coin", i(u, "coin") + score);
        JsonObject c = new JsonObject();
        c.addProperty("uid", i(u, "uid"));
        c.addProperty("score", score);
        c.addProperty("desc", desc);
        c.addProperty("createTime", BackendData.now());
        d.db.getAsJsonArray("coins").add(c);
    }

    static void message(BackendData d, int uid, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", BackendData.now());
        m.addProperty("status", 1);
        d.insert("messages", "id", m);
    }

    private static int signCoin(int days) {
        return Math.min(days, 5) + 1;
    }

    private static boolean signedToday(JsonObject u) {
        return s(u, "signDate").equals(BackendData.today());
    }

    /** Stands in for the SMS gateway: the code goes to the server log. */
    static String sendCode(BackendData d, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        d.smsCodes.put(to, code);
        System.out.println("[back end] SMS to " + to + ": " + code);
        return code;
    }

    static void checkCode(BackendData d, String to, String code) {
        if (code.isEmpty() || !code.equals(d.smsCodes.get(to))) throw new ApiError(1, "验证码错误");
    }

    // ---- parameters the app encodes (ParamEncryptor: URL-safe Base64) ----

    /** A plain mobile passes; an encoded one is decoded; anything else stays as sent. */
    static String plainMobile(String v) {
        return plainAccount(v);
    }

    static String plainAccount(String v) {
        if (v.isEmpty() || v.matches("[0-9]+")) return v;
        try {
            String b = new String(Base64.getUrlDecoder().decode(v.replace('+', '-').replace('/', '_').trim()), StandardCharsets.UTF_8);
            if (b.matches("[\\x20-\\x7e\\u4e00-\\u9fa5]+")) return b;
        } catch (IllegalArgumentException ignored) {
        }
        return v;
    }

    /** The one-tap login gateway: a JSON body {"args":{"loginToken":...}}; "aurora-token-UID" logs UID in. */
    static JsonObject quickLogin(String body, BackendData d) {
        JsonObject args = com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("args");
        String token = args == null || !args.has("loginToken") ? "" : args.get("loginToken").getAsString();
        JsonObject u = token.startsWith("aurora-token-") ? d.user(Integer.parseInt("0" + token.substring(13).replaceAll("\\D", ""))) : null;
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("status", 4001);
            o.addProperty("message", "loginToken无效");
            return o;
        }
        JsonObject res = new JsonObject();
        res.addProperty("uid", BackendData.i(u, "uid"));
        res.addProperty("to8to_token", d.token(u));
        res.addProperty("phone", BackendData.s(u, "mobile"));
        res.addProperty("isNew", 0);
        o.addProperty("status", 200);
        o.add("result", res);
        return o;
    }
}
