/*
 * Before each test a BackendServer is started, TGodeyePlugin is added to an engine bound to a
 * resumed HomeActivity, and a Dart-side handler records oaidInitOrUpdate calls; the server is
 * stopped after. The first test reports events, switches between two activities, then steps the
 * main looper in 20 s passes until the uploader has delivered them, and checks batch sizes, header
 * fields and page cycle events. It then points the host at a closed port to show that a failed
 * batch is held and sent with the next event. The second test covers the platform version, consent
 * and the first id.
 */
package com.lorvelia.t_godeye;

import static com.lorvelia.flutterhost.FlutterHostExample.NOT_IMPLEMENTED;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lorvelia.backend.AppDataCollector;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.tianeye.util.OpenDeviceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/** The t_godeye channel as the Flutter host attaches it, against the back end's collector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TGodeyePluginTest {
    /**
     * The plugin and the recording Dart handler must use this same name.
     */
    private static final String CHANNEL = "plugins.lorvelia.com/t_godeye";

    /**
     * Two separate activity classes let page_uid and page_refer_uid tell which screen was shown
     * and which came before it.
     */
    public static class HomeActivity extends Activity {
    }

    public static class ListActivity extends Activity {
    }

    private BackendServer server;
    private FlutterEngine engine;
    private ActivityController<HomeActivity> home;
    /**
     * Argument maps of the plugin's oaidInitOrUpdate calls toward Dart, in call order.
     */
    private final List<Map<String, Object>> oaidCalls = new ArrayList<>();

    @Before
    public void attach() throws Exception {
        server = BackendServer.start();
        // The listener is static, so one left by another test would otherwise take part in the
        // OAID report checked below.
        TGodeyePlugin.onUmengOaidListener = null; // no Umeng fallback installed by this host
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        engine = new FlutterEngine(home.get());
        // Only oaidInitOrUpdate is recorded; the handler sends no result for any call.
        engine.setDartHandler(CHANNEL, (call, result) -> {
            if (call.method.equals("oaidInitOrUpdate")) oaidCalls.add(call.arguments());
        });
        engine.add(new TGodeyePlugin());
        engine.attachToActivity(home.get());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void setupTracksAppAndPagesAndTheSenderDeliversBatches() throws Exception {
        // customHost sends uploads to the local server; setup itself replies null.
        assertEquals(null, send("setup", map("appName", "designroot", "customHost", server.baseUrl())));
        send("retryInitMsaSDK", null);
        // With no OAID provider answering, the latest report carries sourceType 1 and an empty
        // OAID.
        assertEquals(map("sourceType", 1, "oaid", ""), last(oaidCalls));
        send("setUserId", "1001");
        send("setChannel", "store");
        send("reportEvent", map("event", "caseClick", "properties", map("case_id", 12), "isRealReport", false));
        // Twenty more events so that one full batch of 20 is expected among the uploads.
        for (int i = 0; i < 20; i++) send("reportEvent", map("event", "scroll", "properties", map("row", i)));

        ActivityController<ListActivity> list = Robolectric.buildActivity(ListActivity.class);
        // Home pauses, the list screen is set up, then home stops; the list then goes to the
        // background and comes back, and appSuspend is awaited while appReactive is checked.
        home.pause();
        list.setup();
        home.stop();
        list.pause().stop();
        list.start().resume();

        List<JsonObject> events = deliveredUntil("appSuspend");
        List<String> names = names(events);
        for (String e : new String[]{"appInstall", "appLaunch", "appReactive", "appOpen", "caseClick", "appPageCycle"}) {
            assertTrue(e + " in " + names, names.contains(e));
        }
        List<Integer> sizes = new ArrayList<>();
        for (JsonObject b : AppDataCollector.batches(server.data())) sizes.add(b.getAsJsonArray("group").size());
        // At least one batch holds exactly 20 events and none holds more, with over 21 events
        // reported in total.
        assertTrue(sizes.toString(), sizes.contains(20) && Collections.max(sizes) == 20);
        // The case_id sent as the number 12 arrives as the string "12".
        assertEquals("12", find(events, "caseClick").getAsJsonObject("properties").get("case_id").getAsString());
        // The header of the last batch carries the user id, channel and app name set earlier.
        JsonObject header = last(AppDataCollector.batches(server.data())).getAsJsonObject("header");
        assertEquals("1001", header.get("user_id").getAsString());
        assertEquals("store", header.get("channel").getAsString());
        assertEquals("designroot", header.get("app_name").getAsString());
        JsonObject homePage = find(events, "appPageCycle").getAsJsonObject("properties");
        assertEquals(HomeActivity.class.getCanonicalName(), homePage.get("page_uid").getAsString());
        // The event right after the first appPageCycle is taken as the list screen's cycle, whose
        // referrer must be home.
        JsonObject listPage = events.get(events.indexOf(find(events, "appPageCycle")) + 1).getAsJsonObject("properties");
        assertEquals(ListActivity.class.getCanonicalName(), listPage.get("page_uid").getAsString());
        assertEquals(HomeActivity.class.getCanonicalName(), listPage.get("page_refer_uid").getAsString());
        assertTrue(listPage.get("page_hide_time").getAsLong() >= listPage.get("page_show_time").getAsLong());

        // a failed send keeps the batch; after two failures the loop waits for the next event
        String live = TianYanHostImpl.customHost;
        // Port 0 picks a free port, and the socket is closed when the try ends, so sends to that
        // port are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            TianYanHostImpl.customHost = "http://127.0.0.1:" + s.getLocalPort();
        }
        send("reportEvent", map("event", "retryProbe", "properties", map(), "isRealReport", false));
        // Three passes against the refused port: more than the two failures after which the loop
        // waits.
        for (int i = 0; i < 3; i++) idleSender();
        TianYanHostImpl.customHost = live;
        // With the live host back, one pass still leaves retryProbe undelivered, because the loop
        // waits for a new event rather than retrying on its own.
        idleSender();
        assertFalse(names(AppDataCollector.events(server.data())).contains("retryProbe"));
        // A new event wakes the loop, and the held batch with retryProbe goes out along with it.
        send("reportEvent", map("event", "wake", "properties", map(), "isRealReport", false));
        assertTrue(names(deliveredUntil("wake")).contains("retryProbe"));
    }

    @Test
    public void idsConsentAndPlatformVersion() {
        assertEquals("Android " + Build.VERSION.RELEASE, send("getPlatformVersion", null));
        // Toggling false and then true shows the flag follows each call rather than staying set.
        send("isPolicyGranted", false);
        assertFalse(OpenDeviceId.isGranted());
        send("isPolicyGranted", true);
        assertTrue(OpenDeviceId.isGranted());
        String firstId = (String) send("getFirstId", null);
        // The first id is 32 lowercase hex characters and a second call returns the same value.
        assertTrue(firstId, firstId.matches("[0-9a-f]{32}"));
        assertEquals(firstId, send("getFirstId", null));
        assertEquals(null, send("retryInitMsaSDK", null));
        assertEquals(NOT_IMPLEMENTED, send("noSuchMethod", null));
    }

    private Object send(String method, Object args) {
        return call(engine, CHANNEL, method, args);
    }

    /** Runs the sender's 20 s passes on the main looper until the event has reached the collector. */
    private List<JsonObject> deliveredUntil(String event) throws InterruptedException {
        // At most 30 passes of 20 s looper time each, so 600 s of sender time and about 18 s of
        // real sleep before failing with the names delivered so far.
        for (int i = 0; i < 30; i++) {
            List<JsonObject> events = AppDataCollector.events(server.data());
            if (names(events).contains(event)) return events;
            idleSender();
        }
        throw new AssertionError(event + " not delivered: " + names(AppDataCollector.events(server.data())));
    }

    private static void idleSender() throws InterruptedException {
        // idleFor only advances the looper clock; the sleeps on both sides give the sender's
        // network work real time to finish.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(300);
    }

    private static List<String> names(List<JsonObject> events) {
        List<String> names = new ArrayList<>();
        // Names keep the collector's order, duplicates included.
        for (JsonObject e : events) names.add(e.get("event").getAsString());
        return names;
    }

    private static JsonObject find(List<JsonObject> events, String name) {
        // Returns the first match in order, and fails with the name when none matches.
        for (JsonObject e : events) if (e.get("event").getAsString().equals(name)) return e;
        throw new AssertionError(name);
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list.
        return list.get(list.size() - 1);
    }
}
