/*
 * Checks the permission plugin's status codes and its deferred reply. The plugin is added to an
 * engine attached to a fresh activity; getPermissionStatus answers at once, while
 * requestPermissions leaves the NO_REPLY marker until the engine forwards the activity's
 * permission result, after which the holder returned by send carries the statuses. The last part
 * detaches and reattaches the plugin for a configuration change and checks that a request made
 * afterwards is still answered.
 */
package com.lorvelia.flutter.permission;

import static com.lorvelia.flutterhost.FlutterHostExample.NO_REPLY;
import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static com.lorvelia.flutterhost.FlutterHostExample.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

/** The permission channel: 0 never asked, -1 asked and denied, 1 granted; a request answers later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionPluginTest {

    @Test
    public void requestAnswersWhenTheUserHasChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionPlugin plugin = new PermissionPlugin();
        // No class names are passed, so the instance is added by hand; keeping the reference lets
        // the test call its config-change hooks later.
        FlutterEngine engine = attach(activity);
        engine.add(plugin);
        String ch = "plugins.lorvelia.com/permission";
        Object args = map("permissions", Arrays.asList("Camera", "Location"), "isStorageNeedVideo", false);

        // Neither permission has been asked yet, so both read 0.
        assertEquals(Arrays.asList(0, 0), call(engine, ch, "getPermissionStatus", args));
        Object[] reply = send(engine, ch, "requestPermissions", args);
        // The plugin has not answered: it waits for the permission result.
        assertEquals(NO_REPLY, reply[0]);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // "Camera" becomes CAMERA and "Location" becomes ACCESS_FINE_LOCATION, in request order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}, asked);

        // Also recorded in the shadow application so the later status query sees the camera as
        // granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        engine.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Results [GRANTED, DENIED] turn into [1, -1] in the holder that send returned earlier.
        assertEquals(Arrays.asList(1, -1), reply[0]);
        // Location now reads -1 rather than 0, since it has been asked and denied.
        assertEquals(Arrays.asList(1, -1), call(engine, ch, "getPermissionStatus", args));
        assertEquals(true, call(engine, ch, "openSettings", null));

        // the activity is recreated by a configuration change: a request made after it is still answered
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(engine);
        reply = send(engine, ch, "requestPermissions", args);
        // Same request code 0 and arrays as before; the answer reaches the holder of the new
        // request.
        engine.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(1, -1), reply[0]);
    }
}
