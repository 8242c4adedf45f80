package com.lorvelia.wireless.designroot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.backend.BackendServer;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the app's screen tests: the back-end replacement started once (call {@link #server()} in
 * a @BeforeClass, before Robolectric creates TApplication), screens started as the app starts them,
 * and the main looper run beside the network threads.
 */
public final class AppTestSupport {
    private static BackendServer server;

    public static synchronized BackendServer server() throws IOException {
        if (server == null) server = BackendServer.startForApp();
        return server;
    }

    /**
     * Starts the activity of the intent (as startActivity would), created, started, resumed and visible.
     * Robolectric restarts its clock each test, so ToolUtil's last click of an earlier test would drop
     * this screen's first clicks as double clicks: it is cleared, as in a fresh app.
     */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ReflectionHelpers.setStaticField(ToolUtil.class, "lastClickTime", 0L);
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Starts the screen an intent of the app names. */
    public static Activity start(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in with a seed account (password 123456) through the login screen the intent starts. */
    public static TLoginActivity login(Intent asked, String mobile) {
        TLoginActivity login = start(TLoginActivity.class, asked).get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password_user)).setText("123456");
        login.findViewById(R.id.btn_user_login).performClick();
        assertTrue(runUntil(login::isFinishing));
        return login;
    }

    public static TLoginActivity login(Intent asked) {
        return login(asked, "13800000001");
    }

    /** Logged out first, then logged in afresh as this seed account. */
    public static void login(String mobile) {
        UserManager.getInstance().clear();
        login(new Intent(), mobile);
    }

    /** Logs in through the login screen the app opened for a result, and hands the result back. */
    public static void login(Activity from, Intent asked) {
        assertEquals(TLoginActivity.class.getName(), asked.getComponent().getClassName());
        TLoginActivity login = login(asked);
        shadowOf(from).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    /** Runs the main looper and its clock, 100 ms a step, until done holds or 10 s of steps passed. */
    public static boolean runUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The latest toast's text, or "" when none was shown. */
    public static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the looper until the app starts an activity; that intent, or null after 10 s. */
    public static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        runUntil(() -> next[0] != null || (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The texts of every row an adapter view's adapter gives, shown or scrolled out. */
    public static String rowTexts(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** The page a web screen's url gives, as its WebView would load it. */
    public static String page(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under v, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
