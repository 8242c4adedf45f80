/*
 * Drives the launcher under Robolectric. A first run goes to the guide and from it to the main
 * screen, and a later run goes straight to the main screen. The launch ad from the server's ads
 * data decides how long the launcher waits and where a tap on it leads. The first ad record is
 * read once per class. Tests switch its fields and set them back in finally blocks, so the tests
 * that follow see the stored values.
 */
package com.lorvelia.wireless.designroot.ui.launch;

import static com.lorvelia.wireless.designroot.AppTestSupport.awaitStarted;
import static com.lorvelia.wireless.designroot.AppTestSupport.runUntil;
import static com.lorvelia.wireless.designroot.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TLauncherActivityTest {
    /**
     * The first ad in the server's data, edited in place; the tests use its isEffect, duration,
     * clicks and jumpUrl fields.
     */
    private static JsonObject ad;
    private static String host;

    @BeforeClass
    public static void server() throws Exception {
        ad = AppTestSupport.server().data().db.getAsJsonArray("ads").get(0).getAsJsonObject();
        // The server's base url, which replaces {host} in jumpUrl when the expected web url is
        // built.
        host = AppTestSupport.server().baseUrl();
    }

    /**
     * Starts whatever activity the package's launch intent names, as tapping the app icon does.
     */
    private static Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() {
        launch();
        Intent guide = awaitStarted();
        assertEquals(TGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity g = start(guide);
        ViewPager pager = g.findViewById(R.id.id_guide_view_pager);
        // The guide has four pages, and the start button is checked on the last one, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        View startBtn = g.findViewById(R.id.id_guide_start_btn);
        assertTrue(startBtn.isEnabled());
        startBtn.performClick();
        assertEquals(TMainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The guide finishes itself after starting the main screen.
        assertTrue(g.isFinishing());
    }

    @Test
    public void secondRunGoesStraightToTheMainScreen() {
        start(TMainActivity.class); // the first run ended on the main screen
        launch();
        assertEquals(TMainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAnAdTheLauncherMovesOnAfterOneSecond() {
        // With isEffect false no ad is shown, so the launcher waits about one second before moving
        // on.
        ad.addProperty("isEffect", false);
        try {
            launch();
            long t0 = SystemClock.uptimeMillis();
            assertEquals(TGuideActivity.class.getName(), awaitStarted().getComponent().getClassName());
            long waited = SystemClock.uptimeMillis() - t0;
            // Allows 900 to 1200 ms around the expected 1000 ms of measured uptime.
            assertTrue(waited + " ms", waited >= 900 && waited <= 1200);
        } finally {
            ad.addProperty("isEffect", true);
        }
    }

    @Test
    public void anAdShorterThanASecondLetsTheLauncherMoveOn() {
        String duration = ad.get("duration").getAsString();
        // A duration of 0 still lets the ad show, but it must not keep the launcher from moving
        // on.
        ad.addProperty("duration", "0");
        try {
            Activity a = launch();
            Intent next = awaitStarted();
            assertTrue("the launcher stayed", next != null);
            assertEquals(TGuideActivity.class.getName(), next.getComponent().getClassName());
            // A click listener on the ad container is the sign that the ad was displayed.
            assertTrue(a.findViewById(R.id.iv_ad_container).hasOnClickListeners()); // the ad was shown
        } finally {
            ad.addProperty("duration", duration);
        }
    }

    @Test
    public void launchAdCountsDownAndItsClickOpensTheWebScreen() {
        int clicks = ad.get("clicks").getAsInt();
        Activity a = launch();
        TextView countDown = a.findViewById(R.id.tv_count_down);
        assertTrue(runUntil(() -> countDown.getVisibility() == View.VISIBLE));
        // The count-down starts at the ad's stored duration followed by s, then counts down; the
        // test waits for 2s before clicking.
        assertEquals(ad.get("duration").getAsString() + "s", countDown.getText().toString());
        runUntil(() -> countDown.getText().toString().equals("2s"));
        assertEquals("2s", countDown.getText().toString());
        a.findViewById(R.id.iv_ad_container).performClick();
        Intent web = awaitStarted(); // the last started first
        assertEquals(TGuideActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(TWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets jumpUrl with {host} replaced by the server's base url.
        assertEquals(ad.get("jumpUrl").getAsString().replace("{host}", host), web.getStringExtra("url"));
        // The click is also reported to the back-end, which raises the ad's stored clicks by one.
        assertTrue(runUntil(() -> ad.get("clicks").getAsInt() == clicks + 1));
    }
}

