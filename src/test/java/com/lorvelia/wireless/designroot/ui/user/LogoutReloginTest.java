/*
 * Checks both ways the app ends a session: the logout confirmation on the settings screen, and a
 * back-end token error raised while the coin screen loads. Each test logs in through
 * AppTestSupport, starts real activities and answers their dialogs. It then checks three things
 * together: the screen is finishing, UserManager reports logged out, and the user_session
 * preferences no longer hold the "user" entry.
 */
package com.lorvelia.wireless.designroot.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutReloginTest {

    @BeforeClass
    public static void up() throws Exception {
        // Runs once, before any test logs in, so the back end is in place before the first login
        // and the screens' requests.
        AppTestSupport.server();
    }

    static boolean sessionSaved() {
        // Reads the app's private preferences, so the tests prove that the stored session was
        // removed and not only the in-memory UserManager state.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).contains("user");
    }

    /** Settings' logout asks, then clears the session and closes back to the main screen. */
    @Test
    public void logoutFromSettings() {
        AppTestSupport.login("13800000001");
        // Main is started before settings, so settings is not the only screen when it finishes.
        AppTestSupport.start(TMainActivity.class);
        TSettingActivity settings = AppTestSupport.start(TSettingActivity.class).get();
        settings.findViewById(R.id.loginout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出此帐号吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result of runUntil is asserted, so the test fails if settings never starts
        // finishing; the logged-out checks run only after that.
        assertTrue(AppTestSupport.runUntil(settings::isFinishing));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(sessionSaved());
    }

    /** A stale token (10007) or a user the server does not know (10008): the server's message, then the session cleared and the main screen. */
    @Test
    public void reloginOnTokenErrors() {
        // The first round breaks the token. The second keeps the token but gives the user a uid
        // the back end does not have. The loop tells the rounds apart by comparing with
        // messages[0].
        String[] messages = {"登录已失效，请重新登录", "请先登录"};
        for (String message : messages) {
            // Each round logs in again, since the previous round ended logged out.
            AppTestSupport.login("13800000001");
            if (message.equals(messages[0])) UserManager.getInstance().setToken("stale-token");
            else UserManager.getInstance().getUser().setUid(987654);
            TMycoinActivity screen = AppTestSupport.start(TMycoinActivity.class).get();
            // The error dialog appears only after the coin screen's request is answered, hence the
            // wait for a showing dialog.
            assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            while (AppTestSupport.nextStarted() != null) ;
            // Earlier started intents were drained just above, so the next nextStarted after this
            // click returns the intent that the confirm button fires.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(AppTestSupport.runUntil(screen::isFinishing));
            assertFalse(UserManager.getInstance().isLoggedIn());
            assertFalse(sessionSaved());
            Intent main = AppTestSupport.nextStarted();
            assertEquals(TMainActivity.class.getName(), main.getComponent().getClassName());
            // The intent must carry relogin=true; the flag test is a mask, so other flags may also
            // be set.
            assertTrue(main.getBooleanExtra("relogin", false));
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // Clears the recorded dialogs so the next round's wait cannot match this round's
            // dialog.
            ShadowDialog.reset();
        }
    }
}
