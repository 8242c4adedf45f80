/*
 * Drives the toast plugin through the shared host helper. A show_toast call with a non-empty msg
 * replies null and shows exactly that text as one toast. A second call with an empty msg must
 * leave the shown-toast count at one, so an empty message produces no toast.
 */
package com.ixrenix.flutterto8totoast;

import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.flutter.embedding.engine.FlutterEngine;

/** "flutter_to8to_toast": show_toast shows the text and replies null. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlutterTo8toToastPluginTest {

    @Test
    public void showsTheToast() {
        FlutterEngine engine = attach(Robolectric.buildActivity(Activity.class).setup().get(),
                FlutterTo8toToastPlugin.class.getName());
        // A null reply is the plugin's own success value, distinct from the NO_REPLY marker a
        // silent plugin would leave.
        assertEquals(null, call(engine, "flutter_to8to_toast", "show_toast", map("msg", "已保存")));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The reply is ignored here; only the toast count matters.
        call(engine, "flutter_to8to_toast", "show_toast", map("msg", ""));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
