// Stands in for the app's PHP back end: its in-memory data, seeded from backend-data.json, with the
// shared helpers of the handlers (look-ups, paging, filters, login check, served files).
package com.lorvelia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendData {
    public static final String APK = "designroot-latest.apk";

    public final String host;
    public final JsonObject db;
    private final File dir;
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** SMS codes sent, by mobile (or by uid for contract signing). */
    final Map<String, String> smsCodes = new HashMap<>();
    private int uploads;

    public BackendData(String host) throws IOException {
        this.host = host;
        dir = BackendServer.dataDir();
        db = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "backend-data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        files.put(APK, makeApk());
    }

    /** Replaces the {host} marker of stored URLs with this server's address. */
    String fill(String json) {
        return json.replace("{host}", host);
    }

    // ---- tables ----

    List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    JsonObject get(String table, String key, String value, String what) {
        JsonObject o = find(table, key, value);
        if (o == null) throw new BackendServer.ApiError(404, what + "不存在");
        return o;
    }

    JsonObject insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonObject o : rows(table)) max = Math.max(max, o.get(idKey).getAsInt());
        row.addProperty(idKey, max + 1);
        db.getAsJsonArray(table).add(row);
        return row;
    }

    void remove(String table, Predicate<JsonObject> p) {
        JsonArray a = db.getAsJsonArray(table);
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    static int i(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean eq(JsonObject o, String k, Object v) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsString().equals(String.valueOf(v));
    }

    /** A copy of the given keys of o. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    // ---- paging and filters ----

    /** One page of rows (page from 1, size from pageSize); allRows is set to the full count. */
    static JsonArray page(BackendServer.Req r, List<JsonObject> all, int defSize, java.util.function.Function<JsonObject, JsonObject> view) {
        int size = Math.max(1, r.num("pageSize", defSize));
        int from = r.params.containsKey("start") ? Math.max(0, r.num("start", 0)) : (Math.max(1, r.num("page", 1)) - 1) * size;
        r.allRows = all.size();
        JsonArray out = new JsonArray();
        for (int k = from; k < Math.min(all.size(), from + size); k++) out.add(view.apply(all.get(k)));
        return out;
    }

    /** Keeps rows whose field equals the filter value; an empty or "0" filter keeps all. */
    static Predicate<JsonObject> filter(BackendServer.Req r, String... keys) {
        return o -> {
            for (String k : keys) {
                String v = r.str(k);
                if (!v.isEmpty() && !v.equals("0") && !eq(o, k, v)) return false;
            }
            return true;
        };
    }

    static Comparator<JsonObject> desc(String key) {
        return (a, b) -> s(b, key).compareTo(s(a, key));
    }

    static Comparator<JsonObject> descNum(String key) {
        return (a, b) -> Integer.compare(i(b, key), i(a, key));
    }

    static boolean matches(JsonObject o, String q, String... keys) {
        for (String k : keys) if (s(o, k).contains(q)) return true;
        return false;
    }

    // ---- users and login ----

    JsonObject user(int uid) {
        return find("users", "uid", "" + uid);
    }

    /** A token that stays valid across restarts; finding a password (new tokenSalt) ends it. */
    String token(JsonObject u) {
        return md5("designroot-" + i(u, "uid") + "-" + s(u, "tokenSalt")).substring(0, 24);
    }

    /** The caller, from its uid parameter (10008 when missing); a stale to8to_token gives 10007. */
    JsonObject me(BackendServer.Req r) {
        JsonObject u = optMe(r);
        if (u == null) throw new BackendServer.ApiError(10008, "请先登录");
        String t = r.str("to8to_token");
        if (!t.isEmpty() && !t.equals(token(u))) throw new BackendServer.ApiError(10007, "登录已失效，请重新登录");
        return u;
    }

    JsonObject optMe(BackendServer.Req r) {
        String uid = r.str("uid");
        if (uid.isEmpty()) return null;
        for (JsonObject u : rows("users")) if (s(u, "uid").equals(uid) || token(u).equals(uid)) return u;
        return null;
    }

    /** A contact field as the app decrypts it: AES/ECB, zero-filled, key = the user's token's first 16 chars, Base64. */
    String encrypt(String text, JsonObject u) {
        try {
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            byte[] in = new byte[Math.max(16, (b.length + 15) / 16 * 16)];
            System.arraycopy(b, 0, in, 0, b.length);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(token(u).substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(in));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---- files ----

    byte[] file(String name) {
        if (files.containsKey(name)) return files.get(name);
        if (name.startsWith("contract-") && name.endsWith(".pdf")) return pdf(name.substring(9, name.length() - 4));
        File f = new File(dir, "files/" + name);
        try {
            return !name.contains("..") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps an uploaded image and returns its URL. */
    String upload(byte[] bytes) {
        String name = "up" + (++uploads) + ".jpg";
        files.put(name, bytes);
        return "{host}/files/" + name;
    }

    String apkMd5() {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(files.get(APK))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            for (int k = 0; k < 2000; k++) zip.write(("designroot update line " + k + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bos.toByteArray();
    }

    private byte[] pdf(String code) {
        if (find("contracts", "contractCode", code) == null) return null;
        String text = "BT /F1 14 Tf 40 100 Td (Contract " + code.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] obj = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offs = new int[obj.length];
        for (int k = 0; k < obj.length; k++) {
            offs[k] = sb.length();
            sb.append(k + 1).append(" 0 obj\n").append(obj[k]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(obj.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(obj.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
