/*
 * Drives the case screens in Robolectric against a shared BackendServer: the list with its filters
 * and tabs, the detail, comments, the curated detail, home banners, the ui.index twins, the in-app
 * browser, paging and comment drafts. Screens are started by hand from the intents that
 * AppTestSupport.nextStarted records, and results are returned with receiveResult, so cross-screen
 * flows run one step at a time. Each test begins logged out. Tests that add rows to the server's
 * JSON tables deep-copy the table first and put it back in a finally block, because the tables are
 * shared by all tests.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TBaseJsCallBack;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Cases from the case tab, against the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
public class CaseJobsTest {
    /**
     * Set once in up() and shared by every test. Its data().db tables are JSON arrays that tests
     * read and change in place.
     */
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        // Clearing the user keeps logins from carrying over between tests, since UserManager is a
        // process-wide singleton.
        UserManager.getInstance().clear();
    }

    static int rows(String table) {
        return server.data().db.getAsJsonArray(table).size();
    }

    /**
     * Returns the class name of the activity last asked to start, or null when nothing was
     * started. A null then fails the comparison with a readable mismatch instead of a
     * NullPointerException.
     */
    static String started() {
        Intent i = AppTestSupport.nextStarted();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** 全部案例 opens the list; home tab with its filters, work tab with its own. */
    @Test
    public void caseList() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        // The tab content is built after the main screen starts, so the test polls for switch_1
        // before clicking it.
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.switch_1) != null));
        main.findViewById(R.id.switch_1).performClick();
        Intent asked = AppTestSupport.nextStarted();
        // Robolectric only records the start request, so the case list is started by hand from the
        // recorded intent.
        TCaseListActivity list = AppTestSupport.start(TCaseListActivity.class, asked).get();
        RecyclerView rv = list.findViewById(R.id.rv_case);
        assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() == 4)); // header + 3 home cases

        // The first child of the left selector opens the filter panel. The test checks that entry
        // 1 of mFilterList is the expected style before choosing grid position 1.
        View style = ((android.view.ViewGroup) list.findViewById(R.id.id_case_left_select)).getChildAt(0);
        style.performClick();
        assertTrue(AppTestSupport.runUntil(() -> list.mFilterView.getVisibility() == View.VISIBLE));
        AdapterView<?> grid = list.findViewById(R.id.id_case_list_filter_grid_view);
        assertEquals("现代", list.mFilterList.get(1).getName());
        grid.performItemClick(null, 1, 1);
        // Picking that style leaves the header and one case, for a count of 2.
        assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() == 2));

        ((android.view.ViewGroup) list.findViewById(R.id.id_toggle_pic)).getChildAt(1).performClick();
        // Clicking the second toggle child switches to the work tab. The wait runs its full
        // timeout because there is no single condition to poll for.
        AppTestSupport.runUntil(() -> false);
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_case_right_select).getVisibility());
        // The work tab has its own rv_case inside child 1 of the content container, so the home
        // tab's RecyclerView can't be reused for this check.
        RecyclerView work = (RecyclerView) ((android.view.ViewGroup) list.findViewById(R.id.id_case_list_content))
                .getChildAt(1).findViewById(R.id.rv_case);
        assertTrue(AppTestSupport.runUntil(() -> work.getAdapter().getItemCount() == 3)); // header + 2 public cases
    }

    /** Case detail header, image row, designer, call dialog, booking, collect (after login) and uncollect. */
    @Test
    public void caseDetail() {
        TCaseDetailActivity d = AppTestSupport.start(TCaseDetailActivity.class, new Intent().putExtra("detailId", 1)).get();
        // The detail loads asynchronously, so the test waits for mCaseDetail before reading any
        // header text.
        assertTrue(AppTestSupport.runUntil(() -> d.mCaseDetail != null));
        assertEquals("现代简约三居", ((TextView) d.findViewById(R.id.id_case_detail_title)).getText().toString());
        // The info line is expected to join area, room count and style with two spaces between
        // each part.
        assertEquals("120㎡  三居  现代简约", ((TextView) d.findViewById(R.id.id_case_detail_header_info)).getText().toString());

        d.findViewById(R.id.id_case_detail_icon).performClick();
        Intent designer = AppTestSupport.nextStarted();
        // The designer icon starts the designer screen with the uid as a String extra, not an int.
        assertEquals("2001", designer.getStringExtra("uid"));
        d.findViewById(R.id.id_case_detail_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ListView lv = d.findViewById(R.id.id_case_detail_view);
        // The rows are given the full wait to render. Then the visible children are searched for
        // the cover image, since the position of its row is not fixed.
        AppTestSupport.runUntil(() -> false);
        View image = null;
        for (int i = 0; i < lv.getChildCount() && image == null; i++) image = lv.getChildAt(i).findViewById(R.id.nearby_cover_image);
        assertNotNull(image);
        image.performClick();
        assertEquals("com.lorvelia.wireless.designroot.ui.pic.TPicDetailActivity", started());

        d.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_share));
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Collecting while logged out first starts the login screen. Once login completes, the
        // collect goes through and isCollect becomes 1, and a second collect toggles it back to 0.
        d.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_collect));
        AppTestSupport.login(d, AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.runUntil(() -> d.mCaseDetail.getIsCollect() == 1));
        assertEquals("收藏成功！", AppTestSupport.toast());
        d.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_collect));
        assertTrue(AppTestSupport.runUntil(() -> d.mCaseDetail.getIsCollect() == 0));
        d.findViewById(R.id.id_case_detail_onLine_btn).performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals(TWebActivity.class.getName(), web.getComponent().getClassName());
        // The online button opens the web screen on a URL under the test server's base URL.
        assertTrue(web.getStringExtra("url").startsWith(server.baseUrl()));
        d.finish();
        // The test expects finishing the detail to set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
    }

    /** Comments from the detail; a comment and a reply after login; the detail counts the new one. */
    @Test
    public void caseComments() {
        // Case 2 starts with no comments, so the comment screen shows its empty view.
        TCaseDetailActivity d = AppTestSupport.start(TCaseDetailActivity.class, new Intent().putExtra("detailId", 2)).get();
        assertTrue(AppTestSupport.runUntil(() -> d.mCaseDetail != null));
        d.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_comment));
        Intent asked = AppTestSupport.nextStarted();
        TCaseCommentActivity c = AppTestSupport.start(TCaseCommentActivity.class, asked).get();
        AppTestSupport.runUntil(() -> false);
        assertEquals(View.VISIBLE, c.findViewById(R.id.id_case_comment_empty).getVisibility());

        c.findViewById(R.id.id_edit_comment_btn).performClick();
        c.mEdit.setText("配色很舒服");
        c.findViewById(R.id.txt_send).performClick();
        // Sending while logged out starts login first. The comment is posted after login
        // completes, and the list then holds exactly one item.
        AppTestSupport.login(c, AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.runUntil(() -> c.mPageResponse.getItems().size() == 1));
        assertEquals("评论成功！", AppTestSupport.toast());
        // The new comment's id becomes the reply target below and the parentId expected on the
        // stored reply.
        int id = ((TCaseComment) c.mPageResponse.getItems().get(0)).getId();

        // onReplay points the input at that comment. Zeroing lastClickTime before the second send
        // makes sure it is not taken as a repeat of the first click.
        c.onReplay(id, 1001, "业主小王", id, 0, 0);
        c.mEdit.setText("补充一句");
        c.lastClickTime = 0;
        c.findViewById(R.id.txt_send).performClick();
        // The reply lands asynchronously, so the test polls for its toast instead of asserting the
        // toast straight away.
        assertTrue(AppTestSupport.runUntil(() -> "回复成功！".equals(AppTestSupport.toast())));
        assertEquals(1, ((TCaseComment) c.mPageResponse.getItems().get(0)).getSon().size());
        // The test walks the whole table to reach its final row, which is the reply just stored
        // with its parentId.
        JsonObject last = null;
        for (JsonElement e : server.data().db.getAsJsonArray("caseComments")) last = e.getAsJsonObject();
        assertEquals("补充一句", last.get("content").getAsString());
        assertEquals(id, last.get("parentId").getAsInt());

        c.finish();
        // The comment screen's result is passed back to the detail, and the detail's commentNum
        // must then reflect the one new comment.
        shadowOf(d).receiveResult(asked, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals(1, d.mCaseDetail.getCommentNum());
    }

    /** The curated row of the case home opens its detail; apply opens the web screen. */
    @Test
    public void curatedCase() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        // The curated list fills asynchronously, so the test waits until it exists and has at
        // least one child before clicking the first row.
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.list) != null
                && ((RecyclerView) main.findViewById(R.id.list)).getChildCount() > 0));
        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0).performClick();
        Intent asked = AppTestSupport.nextStarted();
        TCaseJXDetailActivity jx = AppTestSupport.start(TCaseJXDetailActivity.class, asked).get();
        // A non-empty title shows that the curated detail has loaded. Its bottom button must open
        // a screen titled for applying for a custom design.
        assertTrue(AppTestSupport.runUntil(() -> ((TextView) jx.findViewById(R.id.id_case_jx_title)).getText().length() > 0));
        jx.findViewById(R.id.id_case_jx_detail_bottom_btn).performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals("申请定制设计", web.getStringExtra("title"));
    }

    /**
     * Builds a banner row with a fixed cover image and a blank title. The tests expect module to
     * choose the screen that opens, url to be used when module is empty, and needLogin 1 to
     * require a login first.
     */
    static JsonObject banner(int id, String module, String url, int needLogin) {
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("module", module);
        b.addProperty("title", "");
        b.addProperty("url", url);
        b.addProperty("imgUrl", server.baseUrl() + "/files/banner.png");
        b.addProperty("needLogin", needLogin);
        return b;
    }

    /** Each kind of banner on the case home opens its screen; a needLogin banner after login. */
    @Test
    public void bannerClicks() {
        // The four banners are added after the seeded ones, and the pager must show at least six
        // pages. Pages 0 and 1 come from the seeded banners, and pages 2 to 5 come from the added
        // ones in the order they were added.
        com.google.gson.JsonArray banners = server.data().db.getAsJsonArray("banners");
        com.google.gson.JsonArray seed = banners.deepCopy();
        banners.add(banner(3, "ask", "", 0));
        banners.add(banner(1, "casejx", "", 0));
        banners.add(banner(0, "", server.baseUrl() + "/files/banner.png", 0));
        banners.add(banner(2, "case", "", 1));
        try {
            TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
            assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.vp_home_ad) != null
                    && ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_home_ad)).getAdapter().getCount() >= 6));
            android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_home_ad);
            String[] opens = {"TCaseDetailActivity", "TDesignerDetailActivity", "TAskDetailActivity", "TCaseJXDetailActivity", "TWebActivity"};
            for (int i = 0; i < opens.length; i++) {
                // instantiateItem builds each page view directly, so every cover can be clicked
                // without swiping the pager.
                View page = (View) pager.getAdapter().instantiateItem(pager, i);
                page.findViewById(R.id.cover_image).performClick();
                Intent next = AppTestSupport.nextStarted();
                assertTrue(opens[i], next.getComponent().getClassName().endsWith("." + opens[i]));
                // The URL-only banner opens the web screen with a fixed title.
                if (i == 4) assertEquals("设计空间", next.getStringExtra("title"));
            }
            // Page 5 is the needLogin case banner. Its click first starts the login screen, and
            // only after login does it open case detail 2, the banner's id.
            View page = (View) pager.getAdapter().instantiateItem(pager, 5);
            page.findViewById(R.id.cover_image).performClick();
            AppTestSupport.login(main, AppTestSupport.nextStarted());
            Intent next = AppTestSupport.nextStarted();
            assertEquals(TCaseDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("detailId", 0));
        } finally {
            server.data().db.add("banners", seed);
        }
    }

    /** The ui.index twins run with their extras and show the server's data. */
    @Test
    public void indexTwins() {
        // The ui.index copies of these screens are started with their own extra names. Each check
        // polls until server data shows up, because every screen loads asynchronously.
        Intent i = new Intent().putExtra("detailId", 1);
        com.lorvelia.wireless.designroot.ui.index.TCaseDetailActivity d =
                AppTestSupport.start(com.lorvelia.wireless.designroot.ui.index.TCaseDetailActivity.class, i).get();
        assertTrue(AppTestSupport.runUntil(() -> "现代简约三居".equals(((TextView) d.findViewById(R.id.id_case_detail_title)).getText().toString())));
        com.lorvelia.wireless.designroot.ui.index.TCaseCommentActivity c =
                AppTestSupport.start(com.lorvelia.wireless.designroot.ui.index.TCaseCommentActivity.class, new Intent().putExtra("detailId", 1)).get();
        RecyclerView comments = c.findViewById(R.id.id_comment_list);
        assertTrue(AppTestSupport.runUntil(() -> comments.getAdapter().getItemCount() > 0));
        com.lorvelia.wireless.designroot.ui.index.TCaseJXDetailActivity jx =
                AppTestSupport.start(com.lorvelia.wireless.designroot.ui.index.TCaseJXDetailActivity.class, new Intent().putExtra("JXDetailId", 1)).get();
        assertTrue(AppTestSupport.runUntil(() -> "小户型收纳解析".equals(((TextView) jx.findViewById(R.id.id_case_jx_title)).getText().toString())));
        com.lorvelia.wireless.designroot.ui.index.TCaseListActivity list =
                AppTestSupport.start(com.lorvelia.wireless.designroot.ui.index.TCaseListActivity.class).get();
        RecyclerView rv = list.findViewById(R.id.rv_case);
        assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() > 1));
        com.lorvelia.wireless.designroot.ui.index.TJumpScreenAdDialogActivity ad =
                AppTestSupport.start(com.lorvelia.wireless.designroot.ui.index.TJumpScreenAdDialogActivity.class, new Intent()
                        .putExtra("adId", "1").putExtra("webUrl", server.baseUrl() + "/files/banner.png").putExtra("imageUrl", server.baseUrl() + "/files/ad.png")).get();
        // seeded is a reference into the live ads table, not a copy, so the server's increment of
        // clicks becomes visible through it.
        JsonObject seeded = (JsonObject) server.data().db.getAsJsonArray("ads").get(0);
        int clicks = seeded.get("clicks").getAsInt();
        // Clicking the ad opens the webUrl extra and raises that ad's clicks by one on the server.
        ad.findViewById(R.id.iv_advertisement).performClick();
        assertEquals(server.baseUrl() + "/files/banner.png", AppTestSupport.nextStarted().getStringExtra("url"));
        assertTrue(AppTestSupport.runUntil(() -> seeded.get("clicks").getAsInt() == clicks + 1));
    }

    /** The browser adds uid/token for the back end when logged in, opens _blank links anew, and answers the sjb bridge. */
    @Test
    public void inAppBrowser() throws Exception {
        AppTestSupport.login(new Intent());
        String url = server.baseUrl() + "/files/banner.png";
        TWebActivity w = AppTestSupport.start(TWebActivity.class, new Intent().putExtra("url", url).putExtra("title", "活动")).get();
        android.webkit.WebView wv = w.webView;
        // While logged in, a URL on the test server's host is loaded with "?&", the token and the
        // user's uid 1001 appended.
        assertEquals(url + "?&to8to_token=" + UserManager.getInstance().getToken() + "&uid=1001", shadowOf(wv).getLastLoadedUrl());
        TWebActivity other = AppTestSupport.start(TWebActivity.class, new Intent().putExtra("url", "http://weibo.com/example")).get();
        assertEquals("http://weibo.com/example", shadowOf(other.webView).getLastLoadedUrl()); // another host gets no token

        // A link carrying sjbtarget=_blank opens a new web screen instead of loading in place, and
        // its URL-encoded sjbtitle arrives decoded as the title.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url + "?a=1&sjbtarget=_blank&sjbtitle=%E6%B4%BB%E5%8A%A8");
        Intent blank = AppTestSupport.nextStarted();
        assertEquals(TWebActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals("活动", blank.getStringExtra("title"));

        // The "sjb" object is the JavaScript interface the page can call. callPhone is expected to
        // start ACTION_DIAL with a tel: URI for the number.
        TBaseJsCallBack sjb = (TBaseJsCallBack) shadowOf(wv).getJavascriptInterface("sjb");
        sjb.callPhone("4001234567");
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        sjb.reLogin("登录已过期");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs the work posted by the dialog's positive button. That work logs
        // the user out, starts the main screen with relogin true, and finishes the browser.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent main = AppTestSupport.nextStarted();
        assertTrue(main.getBooleanExtra("relogin", false));
        assertTrue(!UserManager.getInstance().isLoggedIn() && w.isFinishing());

        TWebActivity w2 = AppTestSupport.start(TWebActivity.class, new Intent().putExtra("url", url)).get();
        // After the logout the same URL loads unchanged, because no token is added without a
        // session.
        assertEquals(url, shadowOf(w2.webView).getLastLoadedUrl());
        ((TBaseJsCallBack) shadowOf(w2.webView).getJavascriptInterface("sjb")).close();
        // Calling close from the bridge finishes the web screen.
        assertTrue(w2.isFinishing());
    }

    /** Paging end: the case list loads 30 a page as it scrolls to the end, then stops at the server's total. */
    @Test
    public void casePagingEnd() {
        // Thirty-two copies of the first case are appended with ids 500 to 531 and a createTime.
        // That gives the home list 35 cases, more than one page of 30.
        com.google.gson.JsonArray cases = server.data().db.getAsJsonArray("cases");
        com.google.gson.JsonArray seed = cases.deepCopy();
        for (int i = 0; i < 32; i++) {
            JsonObject c = cases.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", 500 + i);
            c.addProperty("createTime", "2025-01-01 10:00");
            cases.add(c);
        }
        try {
            TCaseListActivity list = AppTestSupport.start(TCaseListActivity.class).get();
            RecyclerView rv = list.findViewById(R.id.rv_case);
            // The first page shows the header plus 30 cases.
            assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() == 31));
            // Scrolling to the last loaded item should load the remaining five cases.
            rv.scrollToPosition(30);
            assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() == 36)); // header + 35 home cases
            rv.scrollToPosition(35);
            // Scrolling to the very end again must not grow the list past the server's total. The
            // wait runs its full timeout before the count is checked.
            AppTestSupport.runUntil(() -> false);
            assertEquals(36, rv.getAdapter().getItemCount());
        } finally {
            server.data().db.add("cases", seed);
        }
    }

    /** Draft keys: an unsent comment and an unsent reply are kept apart, per case, target and user, across visits. */
    @Test
    public void commentDrafts() {
        // The test logs in as user 1001, so every draft key below ends with that id.
        AppTestSupport.login(new Intent());
        TCaseCommentActivity c = AppTestSupport.start(TCaseCommentActivity.class, new Intent().putExtra("detailId", 1)).get();
        assertTrue(AppTestSupport.runUntil(() -> c.mPageResponse.getItems().size() > 0));
        c.findViewById(R.id.id_edit_comment_btn).performClick();
        c.mEdit.setText("草稿甲");
        // A plain comment on case 1 gets a key that starts with the case id and has zeros where a
        // reply's target values would go.
        assertEquals("1_0_0_0_1001", c.draftKey());
        // Clearing focus stores the draft under the current key. Switching to a reply then starts
        // with an empty input and a key built from the reply target's values.
        c.onClearFocus();
        c.onReplay(1, 1001, "业主小王", 1, 1, 0);
        assertEquals("", c.mEdit.getText().toString());
        assertEquals("1_1_1001_1_1001", c.draftKey());
        c.mEdit.setText("回复乙");
        c.onClearFocus();
        c.finish();

        // A fresh screen for the same case restores both drafts, each under its own key, so drafts
        // outlive the activity that wrote them.
        TCaseCommentActivity again = AppTestSupport.start(TCaseCommentActivity.class, new Intent().putExtra("detailId", 1)).get();
        again.findViewById(R.id.id_edit_comment_btn).performClick();
        assertEquals("草稿甲", again.mEdit.getText().toString());
        again.onClearFocus();
        again.onReplay(1, 1001, "业主小王", 1, 1, 0);
        assertEquals("回复乙", again.mEdit.getText().toString());
        again.onClearFocus();
        // A different case id gives a different key, so case 2 starts with an empty input.
        TCaseCommentActivity other = AppTestSupport.start(TCaseCommentActivity.class, new Intent().putExtra("detailId", 2)).get();
        other.findViewById(R.id.id_edit_comment_btn).performClick();
        assertEquals("", other.mEdit.getText().toString());
    }
}
