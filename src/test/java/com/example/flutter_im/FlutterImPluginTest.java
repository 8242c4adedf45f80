/*
 * Checks the IM plugin's one method end to end: an engine with the plugin attached to a fresh
 * activity answers registerCustomMessage on "flutter_im" with an empty string, the IM client then
 * lists TQualityInfoMsg among its registered message types, and any other method comes back as the
 * not-implemented marker.
 */
package com.example.flutter_im;

import static com.lorvelia.flutterhost.FlutterHostExample.NOT_IMPLEMENTED;
import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.flutter.embedding.engine.FlutterEngine;
import io.rong.imlib.RongCoreClient;

/** "flutter_im": registerCustomMessage registers the quality-info message type with the IM client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlutterImPluginTest {

    @Test
    public void registersTheCustomMessage() {
        // attach adds the plugin only when its class is in the build, then attaches the engine to
        // the already set-up activity.
        FlutterEngine engine = attach(Robolectric.buildActivity(Activity.class).setup().get(),
                FlutterImPlugin.class.getName());
        assertEquals("", call(engine, "flutter_im", "registerCustomMessage", null));
        // Checked after call returns, and call returns only after idling the main looper once.
        assertTrue(RongCoreClient.getRegisteredMessageTypes().contains(TQualityInfoMsg.class));
        assertEquals(NOT_IMPLEMENTED, call(engine, "flutter_im", "other", null));
    }
}
