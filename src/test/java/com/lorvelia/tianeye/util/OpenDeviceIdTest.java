package com.lorvelia.tianeye.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first id: kept in memory, preferences and a file; made from the android id when granted, else a UUID. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OpenDeviceIdTest {

    @Test
    public void firstIdFallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        OpenDeviceId.deleteDeviceId(app);
        OpenDeviceId.setAgreeGranted(true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String id = OpenDeviceId.getDeviceId(app);
        assertEquals(OpenDeviceId.OpenUIDDeviceMethod.md5("a1b2c3d4e5f60718"), id);

        // a stored id wins over a new android id: memory, then preferences, then the file
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f0f0f0f0f0f0f0f");
        DeviceInfo.setFirstId("");
        assertEquals(id, OpenDeviceId.getDeviceId(app));
        DeviceInfo.setFirstId("");
        app.getSharedPreferences(".data_.cache_.devices", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(id, OpenDeviceId.getDeviceId(app));

        // without consent no hardware id is read: a random UUID, hashed
        OpenDeviceId.deleteDeviceId(app);
        OpenDeviceId.setAgreeGranted(false);
        String random = OpenDeviceId.getDeviceId(app);
        assertTrue(random, random.matches("[0-9a-f]{32}"));
        assertNotEquals(OpenDeviceId.OpenUIDDeviceMethod.md5("0f0f0f0f0f0f0f0f"), random);
        assertTrue(!Utils.isValidAndroidId("unknown") && !Utils.isValidAndroidId("9774d56d682e549c"));
    }
}
