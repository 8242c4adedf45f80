/*
 * Robolectric tests of the app's update flow against the shared backend server: the update dialog
 * on the main and settings screens, the download through TUpdateService, the resume from a saved
 * range, the MD5 check and the install intent. Each test changes properties of the server's
 * "update" object, and the next update check answers from them; @After puts back a normal offer of
 * version 990 and a zero cancel count. shownDialog waits for a dialog and click settles the looper
 * after a button press. runService feeds startService intents to one service controller until a
 * condition holds, and installerReads checks what the install uri resolves to.
 */
package com.lorvelia.wireless.designroot.update;

import static com.lorvelia.wireless.designroot.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.design.netsdk.entity.update.TDownloadRecode;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.ui.user.TSettingActivity;
import com.lorvelia.wireless.designroot.utils.TSPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static BackendServer server;
    /**
     * Changed in place by the tests, and later update checks see the change, as the switch to
     * version 1 in the first test shows.
     */
    static JsonObject update;
    /**
     * Serves as the key of the saved download record (setDownloadPath) and as the source of the
     * reference bytes in apk().
     */
    static String apkUrl;
    /**
     * The running service instance, kept across polls so that several start intents reach one
     * instance until it stops itself; null while none runs.
     */
    private ServiceController<TUpdateService> service;

    @BeforeClass
    public static void up() throws Exception {
        server = AppTestSupport.server();
        update = server.data().db.getAsJsonObject("update");
        apkUrl = server.baseUrl() + "/files/designroot-latest.apk";
        System.setProperty("robolectric.validateReceiverExportFlags", "true"); // as Android 14 checks a targetSdk 34 app
    }

    /** Robolectric gives each test a new data dir, but FileProvider's roots would stay at the old one. */
    @Before
    public void freshApp() {
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The seed's newer version, offered as a normal update (other classes share the server). */
    @After
    public void newerVersion() {
        // Without the count reset, a test run after forcedUpdateAndCancelCount would start at 5
        // and the main screen would make no offer.
        update.addProperty("apkUpdateToVersionId", "990");
        update.addProperty("apkUpdateType", "0");
        TSPUtil.putInt("cancel_update_count", 0);
    }

    static AlertDialog shownDialog() {
        // The result of runUntil is ignored, so on timeout the caller gets whatever latest dialog
        // exists, possibly null or hidden; callers assert on it.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling runs what the click posted, such as the button relabel or the dismiss, before the
        // test asserts on the dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static TextView view(AlertDialog d, int id) {
        return (TextView) d.findViewById(id);
    }

    static AlertDialog checkFromSettings() {
        // The dialog comes from the settings screen's check, which offers an update whatever the
        // cancel count, as forcedUpdateAndCancelCount shows.
        TSettingActivity settings = AppTestSupport.start(TSettingActivity.class).get();
        settings.findViewById(R.id.checkupdate).performClick();
        return shownDialog();
    }

    /** Runs the looper and hands the app's startService intents to TUpdateService, as Android would. */
    boolean runService(BooleanSupplier done) {
        Application app = RuntimeEnvironment.getApplication();
        return runUntil(() -> {
            Intent i;
            // Every poll drains all pending start intents before it tests done, so none is left
            // queued when the condition is checked.
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) service = Robolectric.buildService(TUpdateService.class).create();
                // Each intent is delivered with flags 0 and start id 1.
                service.withIntent(i).startCommand(0, 1);
                // A service that called stopSelf is destroyed and forgotten, so the next intent
                // builds a fresh instance.
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    service.destroy();
                    service = null;
                }
            }
            return done.getAsBoolean();
        });
    }

    static byte[] apk() throws Exception {
        // The reference copy, fetched straight from the server, not through the app.
        try (InputStream in = new URL(apkUrl).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The file the install intent's uri gives the installer, checked by name and size; its bytes. */
    static byte[] installerReads(Intent install) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "designroot-latest.apk");
        // The uri is resolved through the content resolver, the way an installer would resolve it.
        // The name and size it reports must match the final file, whose bytes are then read
        // directly.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(apk.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        return java.nio.file.Files.readAllBytes(apk.toPath());
    }

    static Intent installIntent() {
        Intent i = AppTestSupport.nextStarted();
        // Any started intent that is not ACTION_VIEW gives null, so the caller keeps polling.
        return i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
    }

    /** The main screen offers the newer version; settings says "already newest" for the same one. */
    @Test
    public void startOffersTheNewerVersionAndSettingsSaysNewest() {
        AppTestSupport.start(TMainActivity.class);
        AlertDialog d = shownDialog();
        assertNotNull(d);
        assertEquals(update.get("apkUpdateInfo").getAsString(), view(d, R.id.message).getText().toString());
        assertEquals("取消", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        d.dismiss();

        // With the offered version lowered to 1, the settings check shows the "newest" toast
        // instead of a dialog.
        update.addProperty("apkUpdateToVersionId", "1");
        AppTestSupport.start(TSettingActivity.class).get().findViewById(R.id.checkupdate).performClick();
        assertTrue(runUntil(() -> "您的应用已经是最新！".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    /** 确定 downloads the apk with progress, checks its MD5 and asks Android to install it. */
    @Test
    public void confirmDownloadsChecksAndInstalls() throws Exception {
        AlertDialog d = checkFromSettings();
        click(d, DialogInterface.BUTTON_POSITIVE);
        // The dialog stays open while downloading, and its positive button turns into a pause
        // control.
        assertEquals("暂停", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Intent[] install = new Intent[1];
        // The array keeps the first install intent found, and the short-circuit stops later polls
        // from taking more intents.
        assertTrue(runService(() -> install[0] != null || (install[0] = installIntent()) != null));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        // Without the read grant the installer could not open the content uri.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk(), installerReads(install[0]));
        assertEquals("100%", view(d, R.id.percent).getText().toString());
        assertEquals("马上安装", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** Rules: a forced update can only exit; 取消 on the main screen counts, and the fifth stops the offer there. */
    @Test
    public void forcedUpdateAndCancelCount() {
        update.addProperty("apkUpdateType", "1");
        assertEquals("退出", checkFromSettings().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        update.addProperty("apkUpdateType", "0");
        // Starting at 4 makes this cancel the fifth, the count at which the main screen stops
        // offering.
        TSPUtil.putInt("cancel_update_count", 4);
        AppTestSupport.start(TMainActivity.class);
        AlertDialog d = shownDialog();
        click(d, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, TSPUtil.getInt("cancel_update_count", 0));
        assertFalse(d.isShowing());

        // A rise in server calls shows that the new main screen did run its update check.
        int calls = server.calls.size();
        AppTestSupport.start(TMainActivity.class);
        assertTrue(runUntil(() -> server.calls.size() > calls));
        // Expected to time out: no new dialog should appear, and the assertion below confirms that
        // the latest dialog is still the cancelled one.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == d);
        AlertDialog offer = checkFromSettings();
        assertTrue(offer != null && offer != d);

        update.addProperty("apkUpdateType", "1"); // forced: offered on the main screen whatever the count
        AppTestSupport.start(TMainActivity.class);
        assertTrue(runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != offer));
        assertEquals("退出", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    /** Rule: a saved range past the file's end (an older, larger download at this address) still ends the download. */
    @Test
    public void savedRangePastTheEndStillEnds() throws Exception {
        // The temp file has the apk's full length but holds only zeros.
        int length = apk().length;
        try (RandomAccessFile f = new RandomAccessFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "designroot-latest.apk.temp"), "rw")) {
            f.setLength(length);
        }
        TDownloadRecode r = new TDownloadRecode();
        r.setDownloadPath(apkUrl);
        r.setThreadId(0);
        // For an apk of N bytes the record claims N+1, one past the end; the download must still
        // finish instead of asking for a range that does not exist.
        r.setDownloadLength(length + 1);
        r.save();
        AlertDialog d = checkFromSettings();
        click(d, DialogInterface.BUTTON_POSITIVE);
        // The zero-filled bytes cannot match the MD5, so a finished download ends with the button
        // at 重新下载.
        assertTrue(runService(() -> "重新下载".contentEquals(d.getButton(DialogInterface.BUTTON_POSITIVE).getText())));
    }

    /** Rule: a download resumes from the saved range; a wrong file fails the MD5 check and 重新下载 fetches it whole. */
    @Test
    public void resumesFromTheSavedRangeAndChecksMd5() throws Exception {
        byte[] apk = apk();
        // For example, a 1000-byte apk gives saved = 500: bytes 0 to 499 stay zeros and only 500
        // to 999 should be fetched.
        int saved = apk.length / 2;
        File temp = new File(RuntimeEnvironment.getApplication().getFilesDir(), "designroot-latest.apk.temp");
        try (RandomAccessFile f = new RandomAccessFile(temp, "rw")) {
            f.setLength(apk.length); // the first half stays zeros: not what the server has
        }
        TDownloadRecode r = new TDownloadRecode();
        r.setDownloadPath(apkUrl);
        r.setThreadId(0);
        r.setDownloadLength(saved);
        r.save();

        AlertDialog d = checkFromSettings();
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertTrue(runService(() -> "重新下载".contentEquals(d.getButton(DialogInterface.BUTTON_POSITIVE).getText())));
        // The checked file sits under the final name, not the .temp name, even though its MD5
        // failed.
        byte[] got = java.nio.file.Files.readAllBytes(new File(temp.getParent(), "designroot-latest.apk").toPath());
        // The zero half shows the saved range was trusted and not downloaded again.
        assertArrayEquals(new byte[saved], Arrays.copyOf(got, saved));
        assertArrayEquals(Arrays.copyOfRange(apk, saved, apk.length), Arrays.copyOfRange(got, saved, got.length));
        assertEquals("校验码错误，请重新下载", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // The button now reads 重新下载, and this download starts from zero instead of from the saved
        // range.
        click(d, DialogInterface.BUTTON_POSITIVE);
        Intent[] install = new Intent[1];
        assertTrue(runService(() -> install[0] != null || (install[0] = installIntent()) != null));
        assertArrayEquals(apk, installerReads(install[0]));
    }
}
