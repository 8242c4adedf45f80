/*
 * Provides the static host helpers the plugin tests import, plus a run test that exercises every
 * listed plugin in turn. attach loads each named plugin by reflection, skipping those absent from
 * the build, and attaches the engine to an activity; listen installs Dart-side handlers that
 * record calls coming from plugins. send posts one call with a Result that writes the reply into a
 * one-slot holder and idles the main looper once, and call wraps send to print and return the
 * current reply. A reply not given yet stays NO_REPLY, and a notImplemented answer becomes
 * NOT_IMPLEMENTED.
 */
package com.lorvelia.flutterhost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter host's part, as a Flutter app's engine would do it: attach each plugin to an activity
 * and send it method calls by channel name, printing each reply and each call a plugin makes back
 * to Dart. Run: mvn -B test -Dtest=FlutterHostExample -Dbuild.dir=/tmp/build-example
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlutterHostExample {

    /** the plugins a Flutter app of this project registers (t_godeye and t_log: see their own tests) */
    public static final String[] PLUGINS = {
            "com.lorvelia.t_easy_verify.TEasyVerifyPlugin",
            "com.lorvelia.tbloginandshareplugin.TbLoginAndSharePlugin",
            "com.lorvelia.t_base_app.TBaseAppPlugin",
            "com.lorvelia.flutter.permission.PermissionPlugin",
            "com.lorvelia.qa_proxy_assistant.QaProxyAssistantPlugin",
            "com.ixrenix.flutterto8totoast.FlutterTo8toToastPlugin",
            "com.example.flutter_im.FlutterImPlugin",
            "com.lorvelia.t_jpush.TPushPlugin",
    };

    /** what a call got back when the plugin answered nothing */
    public static final String NO_REPLY = "<no reply>";
    /**
     * Stored when a plugin answers notImplemented; a plain string, so tests compare it with
     * assertEquals.
     */
    public static final String NOT_IMPLEMENTED = "<notImplemented>";

    /**
     * A missing class yields false instead of an exception; Class.forName also initialises the
     * class when found.
     */
    public static boolean isBuilt(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** An engine with the named plugins added (those in this build) and attached to the activity. */
    public static FlutterEngine attach(Activity activity, String... pluginClasses) {
        FlutterEngine engine = new FlutterEngine(activity);
        for (String name : pluginClasses) {
            // Absent plugins are reported and skipped, so PLUGINS may name plugins the build
            // leaves out.
            if (!isBuilt(name)) {
                System.out.println("  " + name + ": not in this build");
                continue;
            }
            try {
                // Built through the no-argument constructor; any reflection failure stops the
                // setup with the class name as the message.
                engine.add((FlutterPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        // Attached once, after every plugin has been added.
        engine.attachToActivity(activity);
        return engine;
    }

    /** The Dart side of the channels: records (and prints) each call a plugin makes towards Dart. */
    public static List<String> listen(FlutterEngine engine, String... channels) {
        // One list for all channels, so lines from different channels keep their call order.
        List<String> calls = new ArrayList<>();
        for (String channel : channels) {
            engine.setDartHandler(channel, (call, result) -> {
                String line = channel + " " + call.method + " " + call.arguments;
                System.out.println("    Dart <- " + line);
                calls.add(line);
                // Every plugin call towards Dart gets a null success, so a plugin waiting on the
                // answer can go on.
                result.success(null);
            });
        }
        return calls;
    }

    /** Sends one call from Dart; the holder gets the reply whenever the plugin answers. */
    public static Object[] send(FlutterEngine engine, String channel, String method, Object args) {
        // Starts as NO_REPLY; a later answer overwrites slot 0 in place, which is why the array
        // and not the value is returned.
        Object[] reply = {NO_REPLY};
        engine.send(channel, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void error(String code, String message, Object details) {
                // Errors collapse into one string such as "<error 1: denied>"; details are
                // dropped.
                reply[0] = "<error " + code + ": " + message + ">";
            }

            @Override
            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        // One idle runs what the call posted to the main looper; anything answered later still
        // lands in the holder.
        ShadowLooper.idleMainLooper();
        return reply;
    }

    /** Sends one call from Dart and returns the reply once the main looper is idle. */
    public static Object call(FlutterEngine engine, String channel, String method, Object args) {
        // Reads slot 0 right away, so a deferred answer shows as NO_REPLY; tests that wait use
        // send instead.
        Object reply = send(engine, channel, method, args)[0];
        System.out.println("  " + channel + " " + method + " " + args + " -> " + reply);
        return reply;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys are cast to String and values may be any object, including nested maps and
            // lists; an odd count throws on the missing value.
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("Attaching the plugins:");
        FlutterEngine engine = attach(activity, PLUGINS);
        // Only these two channels have their plugin-to-Dart calls recorded and printed.
        listen(engine, "t_easy_verify", "t_jpush");

        System.out.println("China Mobile one-tap login:");
        call(engine, "t_easy_verify", "init", map("appName", "designroot", "appId", "300000000000",
                "appKey", "demo-key", "title", "本机号码一键登录", "btnTxt", "一键登录", "switchTxt", "其他方式登录"));
        call(engine, "t_easy_verify", "updateConfig", map("privacyExtText", "并授权获取本机号码"));
        call(engine, "t_easy_verify", "showEasyAuth", map("isPop", false));

        System.out.println("Third-party login and share:");
        // Keys for platforms 2 and 1 are registered first, before the install, login and share
        // calls for those platforms.
        call(engine, "tb_to8to_login_plugin", "third_init_appkey_method", map("appKey", "wx0000", "appSecret", "secret", "platform", 2));
        call(engine, "tb_to8to_login_plugin", "third_init_appkey_method", map("appKey", "3000000", "platform", 1, "redirectUrl", "http://127.0.0.1/"));
        call(engine, "tb_to8to_login_plugin", "third_isInstall_method", map("platform", 1));
        call(engine, "tb_to8to_login_plugin", "third_login_method", map("platform", 1));
        call(engine, "tb_to8to_login_plugin", "third_login_method", map("platform", 0));
        call(engine, "tb_to8to_login_plugin", "third_login_method", map("platform", 2));
        // Prints the text of the last toast shown so far.
        System.out.println("    toast shown: " + ShadowToast.getTextOfLatestToast());
        call(engine, "tb_to8to_login_plugin", "miniProgram", map("userName", "gh_0123456789ab", "path", "pages/index"));
        call(engine, "tb_to8to_login_plugin", "share_method", map("sharePlatform", 0, "title", "案例", "thumbUrl", "", "url", "http://127.0.0.1/case/1", "description", "一个案例"));
        // A method the plugin has no case for, to print how it answers.
        call(engine, "tb_to8to_login_plugin", "no_such_method", null);

        System.out.println("App base:");
        call(engine, "methodChannel_main", "channelMethodName_getAndroidSdk", null);
        call(engine, "methodChannel_main", "channelMethodName_getChannel", null);
        call(engine, "methodChannel_main", "channelMethodName_getNativeInfo", null);
        call(engine, "methodChannel_main", "channelMethodName_reportError", map("type", "StateError", "message", "Bad state", "stack", "#0 main"));
        // Pre-init and init receive the same nested config map, in that order.
        call(engine, "methodChannel_main", "channelMethodName_appPreInit", map("umeng", map("androidKey", "5f0000000000000000000000")));
        call(engine, "methodChannel_main", "channelMethodName_appInit", map("umeng", map("androidKey", "5f0000000000000000000000")));

        System.out.println("Permissions:");
        List<String> asked = Arrays.asList("Camera", "Location");
        call(engine, "plugins.lorvelia.com/permission", "getPermissionStatus", map("permissions", asked, "isStorageNeedVideo", false));
        // send rather than call: the request stays open until the permission result below, and the
        // holder then shows the answer.
        Object[] later = send(engine, "plugins.lorvelia.com/permission", "requestPermissions", map("permissions", asked, "isStorageNeedVideo", false));
        System.out.println("  plugins.lorvelia.com/permission requestPermissions " + asked + " -> " + later[0] + " (system dialog open)");
        // the user allows the camera and denies the location; the host hands the result to the engine
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 0 and the same two permissions, answered granted then denied; the holder
        // then reads [1, -1] as in the permission test.
        engine.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        System.out.println("    user allowed camera, denied location -> " + later[0]);
        call(engine, "plugins.lorvelia.com/permission", "getPermissionStatus", map("permissions", asked, "isStorageNeedVideo", false));
        call(engine, "plugins.lorvelia.com/permission", "getGeographicInformation", null);
        call(engine, "plugins.lorvelia.com/permission", "openSettings", null);

        System.out.println("Proxy, toast and IM:");
        call(engine, "qa_proxy_assistant", "getProxyInfo", null);
        call(engine, "flutter_to8to_toast", "show_toast", map("msg", "已保存"));
        System.out.println("    toast shown: " + ShadowToast.getTextOfLatestToast());
        call(engine, "flutter_im", "registerCustomMessage", null);

        System.out.println("Push:");
        call(engine, "t_jpush", "init", map("debug", true));
        // a notification that came through a vendor channel is tapped: JPush opens TPushActivity
        Intent tap = new Intent(activity, com.lorvelia.push.TPushActivity.class);
        tap.putExtra("JMessageExtra", "{\"msg_id\":\"58000001\",\"rom_type\":1,\"n_title\":\"新回答\","
                + "\"n_content\":\"你的问题有了新回答\",\"n_extras\":{\"askId\":\"12\"}}");
        Robolectric.buildActivity(com.lorvelia.push.TPushActivity.class, tap).create();
        ShadowLooper.idleMainLooper();
        call(engine, "t_jpush", "getRegId", null);
        // The engine is destroyed before the static listener is cleared.
        engine.destroy();
        com.lorvelia.t_godeye.TGodeyePlugin.onUmengOaidListener = null; // set by appInit, static
    }
}
