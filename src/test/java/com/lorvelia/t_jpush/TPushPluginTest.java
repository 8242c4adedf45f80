/*
 * Attaches TPushPlugin, records what it sends to Dart on "t_jpush", feeds it a vendor token
 * through PushMessageReceiver.onCommandResult and a tapped notification through TPushActivity. The
 * token is forwarded to Dart and also stored in default shared preferences under PUSH_REGID, and
 * getRegId answers with it afterwards. The tapped notification's JSON extra becomes an
 * onOpenNotification call keyed by title, alert and extras.
 */
package com.lorvelia.t_jpush;

import static com.lorvelia.flutterhost.FlutterHostExample.NOT_IMPLEMENTED;
import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.listen;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lorvelia.push.PushMessageReceiver;
import com.lorvelia.push.TPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cn.jpush.android.api.CmdMessage;
import io.flutter.embedding.engine.FlutterEngine;

/** Push on "t_jpush": a vendor token and a tapped notification reach Dart through TPushManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TPushPluginTest {

    @Test
    public void vendorTokenAndNotificationClickReachDart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = attach(activity, TPushPlugin.class.getName());
        List<String> dart = listen(engine, "t_jpush");

        // Before any token arrives, init answers a null regId with platform 0.
        assertEquals(map("regId", null, "platform", 0), call(engine, "t_jpush", "init", map("debug", true)));

        // JPush hands over the Xiaomi channel's token (command 10000)
        CmdMessage cmd = new CmdMessage();
        cmd.cmd = 10000;
        cmd.extra = new Bundle();
        cmd.extra.putString("token", "mi-token-1");
        // Platform 1 from the bundle reaches Dart unchanged, yet getRegId below still reports
        // platform 0.
        cmd.extra.putInt("platform", 1);
        new PushMessageReceiver().onCommandResult(activity, cmd);
        assertEquals("t_jpush onCommandResult {platform=1, token=mi-token-1}", dart.get(0));
        assertEquals("mi-token-1", PreferenceManager.getDefaultSharedPreferences(activity).getString("PUSH_REGID", null));
        // not a MIUI device, so the platform stays JPush's own
        assertEquals(map("regId", "mi-token-1", "platform", 0), call(engine, "t_jpush", "getRegId", null));

        // a vendor-channel notification is tapped
        Intent tap = new Intent(activity, TPushActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"5801\",\"rom_type\":1,\"n_title\":\"新回答\",\"n_content\":\"有了新回答\",\"n_extras\":{\"askId\":\"12\"}}");
        // The activity is only created; the main looper is then idled so queued work runs before
        // the second Dart message is read.
        Robolectric.buildActivity(TPushActivity.class, tap).create();
        ShadowLooper.idleMainLooper();
        // n_title, n_content and n_extras arrive as TITLE, ALERT and EXTRA, with the extras still
        // a JSON string; msg_id and rom_type are not in the message.
        assertEquals("t_jpush onOpenNotification {cn.jpush.android.TITLE=新回答, cn.jpush.android.ALERT=有了新回答, "
                + "cn.jpush.android.EXTRA={\"askId\":\"12\"}}", dart.get(1));
        assertEquals(NOT_IMPLEMENTED, call(engine, "t_jpush", "noSuchMethod", null));
    }
}
