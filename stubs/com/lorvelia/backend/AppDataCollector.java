// Stands in for the TianEye event collector, POST <host>/sendAppData, that com.lorvelia.tianeye's
// OkHttpStack sends its batches to: it reads the envelope {data, encryption, version}, decrypts
// data (AES/ECB/PKCS5Padding, Base64, with the SDK's key) into a batch {header, group[events]},
// and keeps each batch in the back end's data (table app_data), so that a run can see what arrived.
package com.lorvelia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppDataCollector implements HttpHandler {
    /** The key of com.lorvelia.tianeye.OkHttpStack (ENCRYPTION). */
    private static final String KEY = "AES_KEY_16_BYTES";
    private static final String TABLE = "app_data";

    private final BackendData data;

    public AppDataCollector(BackendData data) {
        this.data = data;
    }

    /** Every batch received so far, in order of arrival: {header, group}. */
    public static List<JsonObject> batches(BackendData data) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (data) {
            if (data.db.has(TABLE)) {
                for (JsonElement e : data.db.getAsJsonArray(TABLE)) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Every event received so far, the groups of all batches in order. */
    public static List<JsonObject> events(BackendData data) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject batch : batches(data)) {
            for (JsonElement e : batch.getAsJsonArray("group")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, "{\"code\":405,\"msg\":\"POST only\"}");
            return;
        }
        JsonObject batch;
        try {
            JsonObject body = JsonParser.parseString(new String(BackendServer.readAll(ex.getRequestBody()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // without an envelope (the SDK could not build one) the body is the batch itself
            String json = !body.has("data") ? body.toString()
                    : body.has("encryption") && body.get("encryption").getAsInt() == 1
                    ? decrypt(body.get("data").getAsString()) : body.get("data").getAsString();
            batch = JsonParser.parseString(json).getAsJsonObject();
            if (!batch.has("group") || !batch.get("group").isJsonArray()) {
                throw new IllegalArgumentException("no group");
            }
        } catch (Exception e) {
            reply(ex, 400, "{\"code\":400,\"msg\":\"bad batch\"}");
            return;
        }
        synchronized (data) {
            if (!data.db.has(TABLE)) data.db.add(TABLE, new JsonArray());
            data.db.getAsJsonArray(TABLE).add(batch);
        }
        StringBuilder names = new StringBuilder();
        for (JsonElement e : batch.getAsJsonArray("group")) {
            JsonObject ev = e.getAsJsonObject();
            names.append(' ').append(ev.has("event") ? ev.get("event").getAsString() : "?");
        }
        System.out.println("[sendAppData] " + batch.getAsJsonArray("group").size() + " events:" + names);
        reply(ex, 200, "{\"code\":0,\"msg\":\"ok\"}");
    }

    private static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
        ex.close();
    }
}
