package com.lorvelia.t_base_app;

import static com.lorvelia.flutterhost.FlutterHostExample.NO_REPLY;
import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorvelia.t_base_app.bugly.TUpgradeActivity;
import com.lorvelia.t_godeye.TGodeyePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/** "methodChannel_main": each method goes to its handler; init hooks the Umeng OAID for godeye; the upgrade screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TBaseAppPluginTest {

    @Test
    public void handlersAnswerByMethodName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = attach(activity, TBaseAppPlugin.class.getName());
        String ch = "methodChannel_main";

        assertEquals(map("sdkInt", 35), call(engine, ch, "channelMethodName_getAndroidSdk", null));
        assertEquals(map("channel", "official"), call(engine, ch, "channelMethodName_getChannel", null));
        Map<?, ?> info = (Map<?, ?>) call(engine, ch, "channelMethodName_getNativeInfo", null);
        assertEquals("com.lorvelia.wireless.designroot", info.get("packageName"));
        assertEquals("1.0", info.get("versionName"));
        assertEquals("official", info.get("channel"));
        assertNull(call(engine, ch, "channelMethodName_reportError", map("type", "StateError", "message", "bad", "stack", "#0")));

        TGodeyePlugin.onUmengOaidListener = null;
        try {
            // init replies null; without a key it does nothing, with one it hooks the OAID source
            assertNull(call(engine, ch, "channelMethodName_appInit", null));
            assertNull(TGodeyePlugin.onUmengOaidListener);
            assertNull(call(engine, ch, "channelMethodName_appInit", map("umeng", map("androidKey", "5f00"))));
            assertNotNull(TGodeyePlugin.onUmengOaidListener);
            // no OAID provider answers here: an empty OAID
            assertEquals("", TGodeyePlugin.onUmengOaidListener.getUmengOaid());
        } finally {
            TGodeyePlugin.onUmengOaidListener = null; // static: other tests' godeye must not see it
        }
        assertEquals(NO_REPLY, call(engine, ch, "noSuchMethod", null));

        // the upgrade module's own screen opens and its update button starts the (empty) download
        TUpgradeActivity upgrade = Robolectric.buildActivity(TUpgradeActivity.class).setup().get();
        upgrade.findViewById(R.id.tv_ok).performClick();
        assertTrue(upgrade.isDownloading());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.sb_progress).getVisibility());
    }
}
