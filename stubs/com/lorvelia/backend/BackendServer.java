// Stands in for the app's PHP back end (…/mobile/index.php, index.php, oauth.php): a local HTTP
// server on loopback that answers the module/action calls of com.lorvelia.design.netsdk in the
// envelope {errorCode, errorMsg, data, allRows}, keeps its data in memory (seeded from
// backend-data.json) and serves the images, the apk and the contract PDFs.
package com.lorvelia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Each loopback request is routed by its path. /files/ downloads go to serveFile, which handles a
 * single byte range. The quick-login path, /2/statuses/ and /sns/ go straight to their own
 * handlers, web pages are tried next, and anything else becomes a module/action call dispatched
 * through routes, falling back to the module's "*" entry. Parameters come from the query string
 * and then from a form or multipart body, so a body value replaces a query value with the same
 * name. The parameters of every module/action call are appended to calls before dispatch, and
 * handlers and web pages run while holding the lock on the shared BackendData. An ApiError raised
 * inside call becomes the envelope's errorCode; any other RuntimeException, including an ApiError
 * from a web page, gives a plain-text 500.
 */
public class BackendServer {

    /** One back-end call: its parameters (query, form or multipart text parts) and files. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public int allRows;

        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A failed call: the envelope carries the code and the message. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        JsonElement handle(Req r);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final BackendData data;
    private final Map<String, Handler> routes = new HashMap<>();
    /** The parameters of every module/action call, in the order they came. */
    public final java.util.List<Map<String, String>> calls = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new BackendData("http://127.0.0.1:" + http.getAddress().getPort());
        UserHandlers.register(routes, data);
        ContentHandlers.register(routes, data);
        ServiceHandlers.register(routes, data);
        http.createContext("/", this::serve);
        http.createContext("/sendAppData", new AppDataCollector(data));
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    /** Starts on a free port and points the app's back-end setting (designroot.backend) at it. */
    public static BackendServer startForApp() throws IOException {
        BackendServer s = start(0);
        System.setProperty("designroot.backend", s.baseUrl());
        return s;
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address, e.g. http://127.0.0.1:8080 (the value for the app's back-end setting). */
    public String baseUrl() {
        return data.host;
    }

    public BackendData data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("back end on " + s.baseUrl() + "  (-Ddesignroot.backend=" + s.baseUrl() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            if (path.contains("/user/aurora/regOrLogin")) {
                send(ex, 200, "application/json; charset=UTF-8",
                        GSON.toJson(UserHandlers.quickLogin(new String(body, StandardCharsets.UTF_8), data)));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).trim(), r);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            }
            if (path.startsWith("/2/statuses/")) {
                send(ex, 200, "application/json", GSON.toJson(ServiceHandlers.weibo(r, data)));
                return;
            }
            if (path.startsWith("/sns/")) {
                send(ex, 200, "application/json", data.fill(GSON.toJson(ServiceHandlers.wechat(path, r, data))));
                return;
            }
            String page;
            synchronized (data) {
                page = ContentHandlers.webPage(path, r, data, ex.getRequestMethod());
            }
            if (page != null) {
                send(ex, 200, "text/html; charset=UTF-8", page);
                return;
            }
            send(ex, 200, "application/json; charset=UTF-8", data.fill(GSON.toJson(call(r))));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString());
        }
    }

    /** Runs one call and wraps it in the envelope that TBaseVolleyRequest parses. */
    JsonObject call(Req r) {
        String module = r.str("module").isEmpty() ? r.str("model") : r.str("module");
        String key = (module + "/" + r.str("action")).toLowerCase();
        JsonObject env = new JsonObject();
        calls.add(r.params);
        Handler h = routes.containsKey(key) ? routes.get(key) : routes.get(module.toLowerCase() + "/*");
        try {
            if (h == null) throw new ApiError(404, "未知接口 " + key);
            JsonElement d;
            synchronized (data) {
                d = h.handle(r);
            }
            env.addProperty("errorCode", 0);
            env.addProperty("errorMsg", "");
            env.add("data", d == null ? JsonNull.INSTANCE : d);
            env.addProperty("allRows", r.allRows);
        } catch (ApiError e) {
            env.addProperty("errorCode", e.code);
            env.addProperty("errorMsg", e.getMessage());
            env.add("data", JsonNull.INSTANCE);
            env.addProperty("allRows", 0);
        }
        env.addProperty("version", "2.5");
        return env;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] f = data.file(name);
        if (f == null) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/vnd.android.package-archive";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            int start = Integer.parseInt(se[0].trim());
            int end = se[1].trim().isEmpty() ? f.length - 1 : Math.min(f.length - 1, Integer.parseInt(se[1].trim()));
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + f.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(f, start, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + f.length);
            send(ex, 206, type, part);
        } else {
            send(ex, 200, type, f);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> out) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                out.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Splits a multipart body: text parts become params, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2;
            byte[] value = new byte[Math.max(0, to - from)];
            System.arraycopy(body, from, value, 0, value.length);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) r.files.put(name, value);
                else r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static File dataDir() {
        String p = System.getProperty("designroot.backend.data");
        if (p != null) return new File(p);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/com/lorvelia/backend");
            if (new File(f, "backend-data.json").isFile()) return f;
        }
        throw new IllegalStateException("stubs/com/lorvelia/backend/backend-data.json not found; set -Ddesignroot.backend.data");
    }
}
