/*
 * Drives the Q&A detail, answer and ask screens in Robolectric against a BackendServer that
 * AppTestSupport hands out once for the whole class. The tests assert on what the screens show and
 * also read the server's JSON tables directly to confirm each write. Screens are started by hand
 * from the intents that AppTestSupport.nextStarted records, and activity results are passed back
 * to the caller, so a flow that crosses screens is replayed one step at a time. Every test starts
 * logged out, and the paging test restores the table it grows.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.design.netsdk.entity.ask.TAskDetail;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.cases.CaseJobsTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Q&A question, answer and ask screens, against the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
public class AskJobsTest {
    /**
     * Set once in up() and shared by every test. Its data().db holds one JSON array per table, and
     * tests mutate those arrays in place, so any change a test makes stays visible to later tests
     * unless that test puts the old table back.
     */
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        // Clearing the user before each test keeps one test's login from leaking into the next, so
        // a test that needs a session must log in itself.
        UserManager.getInstance().clear();
    }

    /**
     * Scans the table in order and returns the first row whose key equals id as an int, or null
     * when no row matches. Callers chain .get straight onto the result, so an absent id fails the
     * test with a NullPointerException.
     */
    static JsonObject row(String table, String key, int id) {
        for (JsonElement e : server.data().db.getAsJsonArray(table))
            if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * Takes the row at the highest index as the newest insert. An empty table makes the index -1,
     * and the get then throws.
     */
    static JsonObject last(String table) {
        com.google.gson.JsonArray a = server.data().db.getAsJsonArray(table);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** Picks one picture through the grid's add cell: album, then the picker's result. */
    static void pickPicture(Activity a, RecyclerView grid) throws Exception {
        // With no picture chosen yet, child 0 of the grid is the add cell. Clicking it opens the
        // source dialog, and entry 0 of that dialog starts the picker intent that is then
        // answered.
        grid.getChildAt(0).performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 0, 0);
        Intent picker = AppTestSupport.nextStarted();
        File jpg = com.lorvelia.media.selectpic.TSelectPicActivityTest.image("DCIM/Camera", "pick.jpg");
        // The picker's answer is faked with RESULT_OK and a "selectedpics" ArrayList holding one
        // real JPEG file, so the screen receives the picture as if the picker had returned it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selectedpics", new ArrayList<>(Collections.singletonList(jpg))));
    }

    static android.widget.ListAdapter answers(TAskDetailActivity d) {
        // The adapter includes the list's header and footer, so the count of answers is getCount()
        // - 2, and position 1 is the first answer.
        return ((ListView) d.findViewById(R.id.id_ask_detail_answer_list)).getAdapter();
    }

    static TAskDetailActivity detail(int id) {
        TAskDetailActivity d = AppTestSupport.start(TAskDetailActivity.class, new Intent().putExtra("ASK_ID", id)).get();
        // The question loads asynchronously from the server, so the helper polls until mAskItem is
        // set before returning the screen.
        assertTrue(AppTestSupport.runUntil(() -> d.mAskItem != null));
        return d;
    }

    /** Question with its image and answers; a praise counts once per answer; share opens the sheet. */
    @Test
    public void questionDetail() {
        TAskDetailActivity d = detail(1);
        assertEquals("小户型客厅怎么放沙发？", ((TextView) d.findViewById(R.id.id_ask_title)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.id_ask_view_page_view).getVisibility());
        assertEquals(1, answers(d).getCount() - 2); // less header and footer
        // The praise count is read from the server before praising, so the check after the click
        // compares against a baseline instead of a fixed seed value.
        int before = row("answers", "answerId", 1).get("praiseNum").getAsInt();

        AppTestSupport.login(new Intent());
        ListView lv = d.findViewById(R.id.id_ask_detail_answer_list);
        // The test presses the praise control through the view with id divider in answer row 1,
        // while logged in.
        answers(d).getView(1, null, lv).findViewById(R.id.divider).performClick();
        assertEquals("点赞成功", AppTestSupport.toast());
        // The write reaches the server asynchronously, so the test polls until the stored
        // praiseNum is one higher.
        assertTrue(AppTestSupport.runUntil(() -> row("answers", "answerId", 1).get("praiseNum").getAsInt() == before + 1));
        // A second press on the same answer shows the already-praised toast, and the adapter's
        // item keeps the single increment.
        answers(d).getView(1, null, lv).findViewById(R.id.divider).performClick();
        assertEquals("您已经赞过了", AppTestSupport.toast());
        assertEquals(before + 1, ((TAskDetail) answers(d).getItem(1)).getPraiseNum());

        d.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_share));
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Answer after login, with a picture; the new answer heads the detail's list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded for upload as on a phone
    public void answerWithPicture() throws Exception {
        // Question 2 is used here. Pressing answer while logged out first starts the login screen,
        // and AppTestSupport.login completes that login. The detail then starts the answer screen,
        // and that intent is kept as asked so its result can be sent back later.
        TAskDetailActivity d = detail(2);
        d.findViewById(R.id.id_ask_detail_answer_btn).performClick();
        AppTestSupport.login(d, AppTestSupport.nextStarted());
        Intent asked = AppTestSupport.nextStarted();
        TAnswerActivity a = AppTestSupport.start(TAnswerActivity.class, asked).get();
        // Confirming with no text is rejected with a toast before any upload happens.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_actionBar_confirm));
        assertEquals("提交内容不能为空或全部空格！", AppTestSupport.toast());

        pickPicture(a, a.findViewById(R.id.id_select_pic_recycler_view));
        ((EditText) a.findViewById(R.id.id_ask_edit_view)).setText("可以去家具城找同款");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_actionBar_confirm));
        // The answer screen finishing marks the end of the submit, after which the newest answers
        // row must carry the text. Its imgUrl must point under /files/, which shows the picture
        // was uploaded.
        assertTrue(AppTestSupport.runUntil(a::isFinishing));
        JsonObject n = last("answers");
        assertEquals("可以去家具城找同款", n.get("content").getAsString());
        assertTrue(n.get("imgUrl").getAsString().contains("/files/"));

        // The answer screen's result is handed back to the detail by hand. The detail is then
        // expected to put the new answer first, at position 1 after the header, and to update the
        // answer-count label.
        shadowOf(d).receiveResult(asked, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        TAskDetail shown = (TAskDetail) answers(d).getItem(1);
        assertEquals("可以去家具城找同款", shown.getContent());
        assertEquals("2条回答", ((TextView) d.findViewById(R.id.id_ask_detail_answer_num)).getText().toString());
    }

    /** A question with a picture, and a question about a picture (from picture detail). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded for upload as on a phone
    public void askQuestions() throws Exception {
        // Logging in first lets the ask screen submit without a detour through the login screen.
        AppTestSupport.login(new Intent());
        TAskQuestionActivity q = AppTestSupport.start(TAskQuestionActivity.class).get();
        // Confirming with an empty title produces the title-required toast, and nothing is sent.
        q.onOptionsItemSelected(new RoboMenuItem(R.id.id_actionBar_confirm));
        assertEquals("问题标题不能为空哦~", AppTestSupport.toast());
        ((EditText) q.findViewById(R.id.id_ask_question_title)).setText("卫生间怎么做干湿分离？");
        ((EditText) q.findViewById(R.id.id_ask_question_instruct)).setText("只有四平米");
        RecyclerView grid = q.findViewById(R.id.id_select_pic_recycler_view);
        pickPicture(q, grid);
        assertTrue(AppTestSupport.runUntil(() -> grid.getChildCount() == 2)); // the picture, then the add cell
        grid.getChildAt(0).performClick(); // the picture opens the viewer, left without deleting
        Intent viewer = AppTestSupport.nextStarted();
        assertEquals(com.lorvelia.wireless.designroot.ui.pic.TBigImageActivity.class.getName(), viewer.getComponent().getClassName());
        shadowOf(q).receiveResult(viewer, Activity.RESULT_CANCELED, null);
        // The current dialog is remembered so that the next lookup can prove a new source dialog
        // was opened.
        android.app.Dialog picked = ShadowDialog.getLatestDialog();
        grid.getChildAt(1).performClick(); // the add cell still offers the picture source
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(source != picked && source.isShowing());
        // The source dialog offers two entries.
        assertEquals(2, source.getListView().getCount());
        source.dismiss();
        q.onOptionsItemSelected(new RoboMenuItem(R.id.id_actionBar_confirm));
        assertTrue(AppTestSupport.runUntil(q::isFinishing));
        // The newest asks row must hold the typed title and exactly one picture.
        JsonObject a = last("asks");
        assertEquals("卫生间怎么做干湿分离？", a.get("title").getAsString());
        assertEquals(1, a.getAsJsonArray("pics").size());

        // Starting with imageId and imageUrl asks about an existing picture. The stored row takes
        // imgId from that extra, and the screen's result returns the new row's id under
        // QUESTION_ID.
        TAskQuestionActivity p = AppTestSupport.start(TAskQuestionActivity.class, new Intent()
                .putExtra("imageId", 1).putExtra("imageUrl", server.baseUrl() + "/files/pic1.png")).get();
        ((EditText) p.findViewById(R.id.id_ask_question_title)).setText("这个吊灯在哪买的？");
        p.onOptionsItemSelected(new RoboMenuItem(R.id.id_actionBar_confirm));
        assertTrue(AppTestSupport.runUntil(p::isFinishing));
        assertEquals(1, last("asks").get("imgId").getAsInt());
        assertEquals(last("asks").get("id").getAsInt(), shadowOf(p).getResultIntent().getIntExtra("QUESTION_ID", 0));
    }

    /** Paging end of the answers: 30 a page, the rest on scrolling to the end, then no more. */
    @Test
    public void answerPaging() {
        // The test counts the answers that question 1 already has, then appends 32 copies of the
        // first row with answerId 700 to 731 and qid 1. That pushes the total past one page of 30.
        com.google.gson.JsonArray answers = server.data().db.getAsJsonArray("answers");
        // A deep copy of the table is taken before growing it. The finally block puts this copy
        // back with db.add, which replaces the "answers" member of the JsonObject so later tests
        // see the seed rows again.
        com.google.gson.JsonArray seed = answers.deepCopy();
        int total = 0;
        for (JsonElement e : answers) if (e.getAsJsonObject().get("qid").getAsInt() == 1) total++;
        for (int i = 0; i < 32; i++) {
            JsonObject n = answers.get(0).getAsJsonObject().deepCopy();
            n.addProperty("answerId", 700 + i);
            n.addProperty("qid", 1);
            answers.add(n);
        }
        try {
            TAskDetailActivity d = detail(1);
            ListView lv = d.findViewById(R.id.id_ask_detail_answer_list);
            assertEquals(30, answers(d).getCount() - 2);
            // Scroll state 1 is AbsListView's touch-scroll state. The onScroll call that follows
            // reports 32 visible items out of 32, which puts the list at its end and should
            // request the next page.
            d.onScrollStateChanged(lv, 1);
            d.onScroll(lv, 0, 32, 32);
            int all = total + 32;
            assertTrue(AppTestSupport.runUntil(() -> answers(d).getCount() - 2 == all));
            // A second scroll to the end must not grow the list. runUntil(() -> false) simply
            // waits out its whole timeout so that any stray request has time to land before the
            // count is checked.
            d.onScroll(lv, 0, all + 2, all + 2);
            AppTestSupport.runUntil(() -> false);
            assertEquals(all, answers(d).getCount() - 2);
        } finally {
            server.data().db.add("answers", seed);
        }
    }
}
