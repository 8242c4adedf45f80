/*
 * Checks the main screen's five tabs against the back-end replacement's data. Each test starts a
 * fresh main activity, switches tabs by clicking children of the tab layout, then polls texts or
 * list rows with runUntil until the expected data appears. Helpers find the visible list when
 * several fragments share an id, read its row texts, and send a real finger drag for
 * pull-to-refresh. A test that changes server data restores it in a finally block.
 */
package com.lorvelia.wireless.designroot;

import static com.lorvelia.wireless.designroot.AppTestSupport.awaitStarted;
import static com.lorvelia.wireless.designroot.AppTestSupport.rowTexts;
import static com.lorvelia.wireless.designroot.AppTestSupport.runUntil;
import static com.lorvelia.wireless.designroot.AppTestSupport.start;
import static com.lorvelia.wireless.designroot.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main screen's five tabs, each on the back-end replacement's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TMainActivityTest {
    /**
     * Set once per class from AppTestSupport; only the case test changes its data.
     */
    private static BackendServer server;
    private TMainActivity main;

    @BeforeClass
    public static void up() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void startMain() {
        main = start(TMainActivity.class).get();
    }

    /**
     * Returns the whole view pager, so callers use shown() to pick the visible page's list.
     */
    private View tab(int i) {
        ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(i).performClick();
        return main.findViewById(R.id.viewpager);
    }

    private static void shows(View page, String text) {
        // On timeout, the failure message lists everything the page did show.
        if (!runUntil(() -> texts(page).contains(text))) fail(text + " not in:\n" + texts(page));
    }

    private static String rows(View page, int id) {
        AdapterView<?> list = (AdapterView<?>) shown(page, id);
        // Gives an empty string while the list is hidden or has no adapter, so polling callers
        // simply retry.
        return list == null || list.getAdapter() == null ? "" : rowTexts(list);
    }

    private static boolean lists(AdapterView<?> list, String text) {
        return runUntil(() -> list.getAdapter() != null && rowTexts(list).contains(text));
    }

    /** The shown list of that id (several fragments share ids). */
    private static View shown(View root, int id) {
        // Depth-first, returning the first match. isShown skips same-id lists on pages that are
        // not visible.
        if (root.getId() == id && root.isShown() && root instanceof AdapterView) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void drag(View v, float fromY, float toY) {
        // Sends a DOWN, then 30 evenly spaced MOVEs 20 ms apart, then an UP at 620 ms. From 100 to
        // 700, each move advances 20 px.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 30; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 30, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void caseTabShowsBannersCuratedAndCasesAndPullRefreshes() {
        View page = main.findViewById(R.id.viewpager);
        shows(page, "开放厨房"); // curated list: its first entry is hidden
        assertFalse(texts(page).contains("小户型\n"));
        // The banner pager is expected to hold exactly two pages.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_ad)).getAdapter().getCount());
        AdapterView<?> cases = main.findViewById(R.id.list_present);
        assertTrue(rowTexts(cases).contains("新中式别墅\n260㎡/中式/别墅/1图\n北欧两居")); // newest home case first
        // Renames the third case in the server database and refreshes by dragging. The finally
        // block restores the name for other tests.
        JsonObject c = server.data().db.getAsJsonArray("cases").get(2).getAsJsonObject();
        c.addProperty("name", "新中式别墅二期");
        try {
            drag(main.findViewById(R.id.refresh_view), 100, 700);
            assertTrue(lists(cases, "新中式别墅二期"));
        } finally {
            c.addProperty("name", "新中式别墅");
        }
    }

    @Test
    public void picTabShowsHomeAndPublicPicturesWithTheirFilters() {
        View page = tab(1);
        // The lookup is repeated inside the poll because the shown grid can change while data
        // loads.
        assertTrue(runUntil(() -> shown(page, R.id.gv_fragment) != null
                && ((AdapterView<?>) shown(page, R.id.gv_fragment)).getAdapter().getCount() == 3));
        assertTrue(texts(main.findViewById(R.id.spaceLayout)).contains("全部空间\n全部风格"));
        ViewGroup spaces = main.findViewById(R.id.spaceLayout);
        // The first child of the space layout opens the space filter grid.
        spaces.getChildAt(0).performClick();
        shows(main.findViewById(R.id.filterView), "卧室");
        ViewGroup grid = main.findViewById(R.id.filterView);
        grid.getChildAt(2).findViewById(R.id.filterNameTextView).performClick(); // 卧室
        assertTrue(runUntil(() -> ((AdapterView<?>) shown(page, R.id.gv_fragment)).getAdapter().getCount() == 1));
        assertTrue(texts(spaces).contains("卧室"));
        ((ViewGroup) main.findViewById(R.id.typeSwitch)).getChildAt(1).performClick(); // 工装
        assertTrue(runUntil(() -> shown(page, R.id.gv_fragment) != null
                && ((AdapterView<?>) shown(page, R.id.gv_fragment)).getAdapter().getCount() == 1));
    }

    @Test
    public void askTabShowsActiveNewAndWaitingLists() {
        View page = tab(2);
        // Rows are read afresh on every poll, since the list fills after the tab click.
        assertTrue(runUntil(() -> rows(page, R.id.list).contains("小户型客厅怎么放沙发？")));
        // active: the one answered last first
        assertTrue(rows(page, R.id.list), rows(page, R.id.list).indexOf("小户型客厅") < rows(page, R.id.list).indexOf("地暖上能铺木地板吗？"));
        ViewGroup tabs = main.findViewById(R.id.header_tab);
        tabs.getChildAt(2).performClick(); // 等待回答: asks nobody answered
        assertTrue(runUntil(() -> rows(page, R.id.list).contains("地暖上能铺木地板吗？") && !rows(page, R.id.list).contains("小户型客厅")));
        int[] steps = {0};
        // The counter makes the condition true on the eleventh check, giving ten extra polls.
        runUntil(() -> steps[0]++ == 10); // the cached page came first: let the fresh one in too
        tabs.getChildAt(1).performClick(); // 最新提问: newest first
        boolean ok = runUntil(() -> rows(page, R.id.list).indexOf("小户型客厅") > rows(page, R.id.list).indexOf("地暖上能铺木地板吗？"));
        assertTrue(rows(page, R.id.list), ok);
    }

    @Test
    public void discoverTabShowsItsMenu() {
        View page = tab(3);
        shows(page, "找设计师\n同城设计师\n发布需求");
    }

    @Test
    public void userTabShowsLoginEntryThenTheLoggedInUser() {
        View page = tab(4);
        shows(page, "点击登录");
        main.findViewById(R.id.action).performClick();
        // The login screen started by the tab's action button is built and driven directly.
        TLoginActivity login = (TLoginActivity) AppTestSupport.start(awaitStarted());
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password_user)).setText("123456");
        login.findViewById(R.id.btn_user_login).performClick();
        // The login screen finishing means the login went through; the user tab should then show
        // the user's name.
        assertTrue(runUntil(login::isFinishing));
        shows(page, "业主小林");
        // The tab's tag holds an array of views, and this test takes index 2 as the badge.
        View badge = ((View[]) ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(4).getTag())[2];
        assertTrue(runUntil(() -> badge.getVisibility() == View.VISIBLE)); // unread messages and answers
    }

    @Test
    public void firstBackOnlyWarns() {
        main.onBackPressed();
        // The first back press shows only the warning toast and leaves the activity running.
        assertEquals(main.getString(R.string.slide_to_finish), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
