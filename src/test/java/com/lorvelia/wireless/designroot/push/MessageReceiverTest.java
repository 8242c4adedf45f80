/*
 * Sends the broadcasts the push library delivers to the app and checks how the app reacts.
 * Received notifications raise the logged-in user's counters and badge the main screen; opened
 * ones start the screen that matches the payload's type, with its extras. Every test begins logged
 * in, and push() idles the main looper so the receiver has run before any assertion. One test
 * fakes a running task so the app counts as open, and another starts from a closed app and follows
 * the launcher.
 */
package com.lorvelia.wireless.designroot.push;

import static com.lorvelia.wireless.designroot.AppTestSupport.awaitStarted;
import static com.lorvelia.wireless.designroot.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;
import com.lorvelia.wireless.designroot.ui.launch.TLauncherActivity;
import com.lorvelia.wireless.designroot.utils.TSPUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    @BeforeClass
    public static void server() throws Exception {
        // Called only to start the shared back end; the returned server is not kept.
        AppTestSupport.server();
    }

    /** Signed in as the owner 1001 through the login screen (user and token). */
    @Before
    public void login() {
        AppTestSupport.login("13800000001");
    }

    /** The broadcast JPush sends to the app's package when a notification arrives or is tapped. */
    static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(action);
        // Category and package are both the app's package, so the broadcast is aimed at the app
        // itself.
        i.addCategory(app.getPackageName());
        i.setPackage(app.getPackageName());
        i.putExtra(JPushInterface.EXTRA_MSG_ID, "20261218");
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(i);
        // Idling runs the receiver, and anything it posts, before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A question push raises the user's count and the main screen badges the user tab. */
    @Test
    public void receivedPushBadgesTheUserTab() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        ViewGroup userTab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(4);
        int asks = UserManager.getInstance().getUser().getNewAskNum();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":1,\"id\":1}");
        // A single received push must raise the count by exactly one and show child 1 of the user
        // tab.
        assertEquals(asks + 1, UserManager.getInstance().getUser().getNewAskNum());
        assertEquals(View.VISIBLE, userTab.getChildAt(1).getVisibility());
    }

    /** Tapping a question push while the app is closed goes through the launcher to the question. */
    @Test
    public void openedPushStartsTheAppAndOpensItsScreen() {
        TSPUtil.putInt("ACTION_NUM", 1);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":1,\"id\":1}");
        Intent launcher = awaitStarted();
        assertEquals(TLauncherActivity.class.getName(), launcher.getComponent().getClassName());
        AppTestSupport.start(launcher);
        // The launcher starts two activities in either order; the question screen is picked by
        // class name, and the other must be the main screen.
        Intent a = awaitStarted(), b = awaitStarted();
        Intent ask = TAskDetailActivity.class.getName().equals(a.getComponent().getClassName()) ? a : b;
        assertEquals(TMainActivity.class.getName(), (ask == a ? b : a).getComponent().getClassName());
        assertEquals(TAskDetailActivity.class.getName(), ask.getComponent().getClassName());
        View screen = AppTestSupport.start(ask).getWindow().getDecorView();
        assertTrue(runUntil(() -> AppTestSupport.texts(screen).contains("小户型客厅怎么放沙发？")));
    }

    /** Rule: with the app open, each type opens its screen with its extras; opening lowers its counter. */
    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        // A single task holding one activity makes the app count as open, so screens start
        // directly without the launcher.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.numActivities = 1;
        ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
        String ui = "com.lorvelia.wireless.designroot.ui.";
        // Each row gives the push type, the expected class, an extra key and a substring of its
        // value; type 9 checks only the class. Every payload carries id 7 and a url, so each type
        // picks the field it uses; for example, type 4 puts 7 under detailId.
        String[][] cases = {
                {"1", ui + "ask.TAskDetailActivity", "ASK_ID", "7"},
                {"2", ui + "user.TAppointcommentDetailActivity", "id", "7"},
                {"3", ui + "web.TWebActivity", "url", "action=msgDetail&uid=1001"},
                {"4", ui + "cases.TCaseDetailActivity", "detailId", "7"},
                {"5", ui + "cases.TCaseJXDetailActivity", "JXDetailId", "7"},
                {"6", ui + "discover.TDesignerDetailActivity", "uid", "7"},
                {"7", ui + "web.TWebActivity", "url", "http://h5.example/a"},
                {"8", ui + "user.TOrdersActivity", "start_type", "1"},
                {"9", ui + "user.TMyCommentActivity", null, null}};
        for (String[] c : cases) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":" + c[0] + ",\"id\":7,\"url\":\"http://h5.example/a\"}");
            Intent i = AppTestSupport.nextStarted();
            assertEquals(c[1], i.getComponent().getClassName());
            // String.valueOf lets int and string extras be compared the same way, as text.
            if (c[2] != null) assertTrue(c[0], String.valueOf(i.getExtras().get(c[2])).contains(c[3]));
        }
        // Type 3 with id 2 must yield a url on the back end whose page has the answer heading.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":3,\"id\":2}");
        String message = AppTestSupport.nextStarted().getStringExtra("url");
        assertTrue(message.startsWith(AppTestSupport.server().baseUrl()));
        assertTrue(AppTestSupport.page(message).contains("<h1>你的提问有了回答</h1>"));
        int yuyue = UserManager.getInstance().getUser().getNewYuyueNum();
        // A received type 2 raises the yuyue count by one; opening it lowers the count again and
        // marks the started intent with frompush.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":2,\"id\":7}");
        assertEquals(yuyue + 1, UserManager.getInstance().getUser().getNewYuyueNum());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":2,\"id\":7}");
        assertEquals(yuyue, UserManager.getInstance().getUser().getNewYuyueNum());
        assertTrue(AppTestSupport.nextStarted().getBooleanExtra("frompush", false));
    }
}
