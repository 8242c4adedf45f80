/*
 * Drives the Q&A tab of the main screen under Robolectric against the shared back-end replacement,
 * checking its lists against that server's in-memory database. The helpers open the tab and wait
 * for a fragment with rows, switch its header tabs, and count unanswered asks straight from the
 * database, so expectations follow whatever the seed data holds. One test opens a row, switches
 * lists, then logs in, posts a question and refreshes. The other grows the asks array past one
 * page to check that scrolling to the end loads the rest once and then stops. Every test starts
 * logged out.
 */
package com.lorvelia.wireless.designroot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;
import com.lorvelia.wireless.designroot.ui.ask.TAskQuestionActivity;
import com.lorvelia.wireless.designroot.ui.cases.CaseJobsTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

/** The Q&A tab, and its paging end. */
@RunWith(RobolectricTestRunner.class)
public class AskListJobsTest {
    /**
     * Shared by both tests; pagingEnd changes its database and puts the asks back in its finally
     * block.
     */
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        // With no user, the ask button in askListsAndAsk has to go through the login screen first.
        UserManager.getInstance().clear();
    }

    /**
     * Clicks the third tab (index 2), then polls until an AskListFragment is attached and has at
     * least one item. The one-element array lets the lambda hand the fragment out. The assertion
     * fails if runUntil gives up first.
     */
    static AskListFragment askTab(TMainActivity main) {
        ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(2).performClick();
        AskListFragment[] f = new AskListFragment[1];
        assertTrue(AppTestSupport.runUntil(() -> {
            for (Fragment x : main.getSupportFragmentManager().getFragments())
                if (x instanceof AskListFragment) f[0] = (AskListFragment) x;
            // Requiring loaded rows, not just the fragment, keeps callers from reading an empty
            // first state.
            return f[0] != null && f[0].listState.getItems().size() > 0;
        }));
        return f[0];
    }

    @SuppressWarnings("unchecked")
    static List<TAskItem> items(AskListFragment f) {
        return f.listState.getItems();
    }

    static void tab(AskListFragment f, int i) {
        ((ViewGroup) f.getView().findViewById(R.id.tab)).getChildAt(i).performClick();
        // A condition that is never true makes runUntil spend its whole budget, giving the list
        // time to reload after the click; its result is ignored.
        AppTestSupport.runUntil(() -> false);
    }

    /**
     * Checks each ask against every answer's qid. For example, three asks with answers only to ids
     * 1 and 2 give 1.
     */
    static int waiting() {
        int n = 0;
        for (JsonElement a : server.data().db.getAsJsonArray("asks")) {
            boolean answered = false;
            for (JsonElement x : server.data().db.getAsJsonArray("answers"))
                answered |= x.getAsJsonObject().get("qid").getAsInt() == a.getAsJsonObject().get("id").getAsInt();
            if (!answered) n++;
        }
        return n;
    }

    /** Three lists, a row opens its question; asking (after login) shows in the new list on refresh. */
    @Test
    public void askListsAndAsk() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        AskListFragment f = askTab(main);
        int all = server.data().db.getAsJsonArray("asks").size();
        assertEquals(all, items(f).size());
        // The test expects list position 1 to open item 0, and the id must arrive as the ASK_ID
        // extra.
        f.listView.performItemClick(null, 1, 0);
        Intent open = AppTestSupport.nextStarted();
        assertEquals(TAskDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(items(f).get(0).getId(), open.getIntExtra("ASK_ID", 0));

        // Header tab 2 should hold only the asks counted by waiting(), and tab 1 should hold every
        // ask.
        tab(f, 2);
        assertEquals(waiting(), items(f).size());
        tab(f, 1);
        assertEquals(all, items(f).size());

        f.getView().findViewById(R.id.header_ask_btn).performClick();
        // Logged out, the button starts the login screen first; only after logging in there is the
        // ask screen started.
        AppTestSupport.login(main, AppTestSupport.nextStarted());
        Intent ask = AppTestSupport.nextStarted();
        TAskQuestionActivity q = AppTestSupport.start(TAskQuestionActivity.class, ask).get();
        ((EditText) q.findViewById(R.id.id_ask_question_title)).setText("阳台要不要封起来？");
        // Confirming from the action bar submits the title, and the screen finishing marks the
        // post as done.
        q.onOptionsItemSelected(new RoboMenuItem(R.id.id_actionBar_confirm));
        assertTrue(AppTestSupport.runUntil(q::isFinishing));

        // Calls the pull handler directly instead of dragging; the new question must then be the
        // first row.
        new AskRefreshListener(f).onPullReleased();
        assertTrue(AppTestSupport.runUntil(() -> items(f).size() == all + 1));
        assertEquals("阳台要不要封起来？", items(f).get(0).getTitle());
    }

    /** Paging end: 30 a page; scrolling to the end loads the rest, then asks no more. */
    @Test
    public void pagingEnd() {
        JsonArray asks = server.data().db.getAsJsonArray("asks");
        // The untouched copy is taken before the 32 clones of the first ask are added. The clones
        // get ids 900 to 931, so they stay distinct.
        JsonArray seed = asks.deepCopy();
        for (int i = 0; i < 32; i++) {
            JsonObject a = asks.get(0).getAsJsonObject().deepCopy();
            a.addProperty("id", 900 + i);
            a.addProperty("createTime", "2025-01-01 10:00");
            asks.add(a);
        }
        try {
            AskListFragment f = askTab(AppTestSupport.start(TMainActivity.class).get());
            tab(f, 1);
            assertEquals(30, items(f).size());
            // Scroll state 1, then a visible range that reaches the item count (31 of 31), reads
            // as reaching the bottom. This should load every remaining ask and leave the
            // controller on page 2.
            AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.listController.createScrollListener();
            scroll.onScrollStateChanged(f.listView, 1);
            scroll.onScroll(f.listView, 0, 31, 31);
            assertTrue(AppTestSupport.runUntil(() -> items(f).size() == asks.size()));
            assertEquals(2, f.listController.getPage());
            // Reaching the end again once everything is loaded must not raise the page or add
            // rows.
            scroll.onScroll(f.listView, 0, asks.size() + 1, asks.size() + 1);
            AppTestSupport.runUntil(() -> false);
            assertEquals(2, f.listController.getPage());
            assertEquals(asks.size(), items(f).size());
        } finally {
            // Puts the seed array back under "asks" even when an assertion failed, so later tests
            // see the original data.
            server.data().db.add("asks", seed);
        }
    }
}
