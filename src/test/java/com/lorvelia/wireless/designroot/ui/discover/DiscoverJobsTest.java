/*
 * Drives the discover tab's screens under Robolectric against a local back-end. It covers search
 * with its four result tabs, paging and history; the designer list with its city, space and sort
 * filters and the located city; the designer's page with follow and share; the discover menu
 * entries; and the ui.designer variants. One BackendServer is shared by the whole class. Its
 * recorded calls are read to check what the app sent, and its JSON data is read to check stored
 * results. Tests that add rows to that data take them out again in finally blocks, and each test
 * starts logged out.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.database.dbentity.SearchHistoryBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.LocationHelper;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.cases.CaseJobsTest;
import com.lorvelia.wireless.designroot.ui.designer.CommentDetailActivity;
import com.lorvelia.wireless.designroot.ui.designer.TBigPicAnimActivity;
import com.lorvelia.wireless.designroot.ui.designer.TBigPicAnimActivity1;
import com.lorvelia.wireless.designroot.ui.discover.view.ImgLocation;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Discover tab, search and designers, against the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    /**
     * Shared by every test in the class. Each entry of calls is a parameter map keyed by name,
     * including "action". data().db holds the JSON arrays the tests read and edit, such as asks
     * and follows.
     */
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        // Runs once before any test. A JUnit 4 @BeforeClass method must be static, which is why
        // the field it sets is static too.
        server = AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        // Clears any login left by an earlier test, so the first follow in designerDetail takes
        // the login path before the follow goes through.
        UserManager.getInstance().clear();
    }

    /** The main screen's discover tab; taps one of its entries and returns what that started. */
    static Intent fromDiscover(int entry) {
        // Child 3 of the tab layout is taken as the discover tab; its entries show up only after
        // the tab switch has been processed.
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(3).performClick();
        // The entry is waited for before it is clicked, because findViewById returns null until
        // the discover content exists.
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(entry) != null));
        main.findViewById(entry).performClick();
        // Returns the started intent without launching its screen; callers that need the screen
        // pass it to AppTestSupport.start themselves.
        return AppTestSupport.nextStarted();
    }

    /**
     * Scans the recorded calls from newest to oldest and returns the parameters of the latest one
     * with this action, or null if there is none. Callers that chain .get on the result assume
     * such a call was made. The list is locked while it is scanned so that a call recorded at the
     * same time cannot shift the indices.
     */
    static Map<String, String> lastCall(String action) {
        synchronized (server.calls) {
            // Example: with calls [list page 1, ask page 1, list page 2], lastCall("list") returns
            // the page-2 map at index 2.
            for (int i = server.calls.size() - 1; i >= 0; i--) {
                if (action.equals(server.calls.get(i).get("action"))) return server.calls.get(i);
            }
        }
        return null;
    }

    /**
     * Enters the words and fires the IME search action, the same path as the keyboard's search
     * key.
     */
    static void search(Activity s, String words) {
        EditText box = s.findViewById(R.id.editText);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition never holds and the result is ignored; the call only gives the request and
        // the list update time to run before the caller checks.
        AppTestSupport.runUntil(() -> false);
    }

    /**
     * The case, designer and question tabs all show their rows in this list; the picture tab uses
     * t_grid_view instead.
     */
    static ListView results(Activity s) {
        return s.findViewById(R.id.t_list_view);
    }

    /**
     * The PopupWindow Robolectric last saw shown in the application; each caller reads it right
     * after the click that opens the popup.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Search from the discover tab; four result tabs with paging; each row opens its screen. */
    @Test
    public void search() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.btn_search) != null));
        main.findViewById(R.id.btn_search).performClick(); // the case tab's search
        // The case tab's button only has to start SearchActivity; the test then drives the
        // instance reached from the discover tab's own search entry.
        assertEquals(SearchActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
        SearchActivity s = (SearchActivity) AppTestSupport.start(fromDiscover(R.id.btn_search_1));
        search(s, "简约");
        // Results arrive asynchronously, so the row text is polled for; 现代简约三居 is the same case
        // that shareCaseAndQuestion opens as detailId 1.
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(results(s)).contains("现代简约三居")));
        results(s).performItemClick(results(s).getChildAt(0), 0, 0);
        // A case row passes its id as the int extra detailId; the default 0 would fail the
        // assertion if the extra were absent.
        assertEquals(1, AppTestSupport.nextStarted().getIntExtra("detailId", 0));

        // The designer, picture and question tabs clicked next are checked against this second
        // term's results.
        search(s, "客厅");

        s.findViewById(R.id.t_search_designer_tab).performClick();
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(results(s)).contains("设计师阿周")));
        results(s).performItemClick(results(s).getChildAt(0), 0, 0);
        // Designer rows pass uid as a string, while cases and questions pass int extras.
        assertEquals("2001", AppTestSupport.nextStarted().getStringExtra("uid"));
        s.findViewById(R.id.t_search_pic_tab).performClick();
        GridView grid = s.findViewById(R.id.t_grid_view);
        assertTrue(AppTestSupport.runUntil(() -> grid.getChildCount() > 0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Only the class name's suffix is compared, so the picture screen's class is not
        // referenced here.
        assertTrue(AppTestSupport.nextStarted().getComponent().getClassName().endsWith("TPicDetailActivity"));
        s.findViewById(R.id.t_search_ask_tab).performClick();
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(results(s)).contains("小户型客厅怎么放沙发？")));
        results(s).performItemClick(results(s).getChildAt(0), 0, 0);
        // Question rows pass their id in ASK_ID, the extra TAskDetailActivity is started with in
        // the share test.
        assertEquals(1, AppTestSupport.nextStarted().getIntExtra("ASK_ID", 0));

        // paging: a result page holds 10 rows; the list asks for the next page as it shows them
        JsonArray asks = server.data().db.getAsJsonArray("asks");
        // Twelve copies of the third ask get ids 900-911 and titles 收纳问题0 to 收纳问题11. The search
        // then fills page 1 with 10 rows and page 2 with 2, which gives the 12 checked below.
        List<JsonObject> added = new ArrayList<>();
        // The server's data is edited under its own lock, the same lock taken again when the rows
        // are removed.
        synchronized (server.data()) {
            for (int i = 0; i < 12; i++) {
                // deepCopy leaves the stored ask untouched when id and title are overwritten. Each
                // copy is kept in added so that exactly these objects are removed later.
                JsonObject a = asks.get(2).getAsJsonObject().deepCopy();
                a.addProperty("id", 900 + i);
                a.addProperty("title", "收纳问题" + i);
                asks.add(a);
                added.add(a);
            }
        }
        // The finally block removes the added asks even when an assertion fails, so later tests
        // see the usual question data.
        try {
            search(s, "收纳问题");
            s.findViewById(R.id.t_search_ask_tab).performClick();
            // The first page must hold exactly 10 rows before scrolling triggers the next request.
            assertTrue(AppTestSupport.runUntil(() -> results(s).getAdapter() != null && results(s).getAdapter().getCount() == 10));
            results(s).setSelection(9); // scrolled to the end
            // Showing the last row requests page 2; 10 + 2 = 12 rows once it returns.
            assertTrue(AppTestSupport.runUntil(() -> results(s).getAdapter().getCount() == 12));
            // The latest ask call carries page "2", so the extra rows came from a second request
            // rather than a larger first page.
            assertEquals("2", lastCall("ask").get("page"));
        } finally {
            synchronized (server.data()) {
                for (JsonObject a : added) asks.remove(a);
            }
        }
    }

    /** Rule: history shows the last five searches, newest first; a row searches again; the delete row clears all. */
    @Test
    public void searchHistory() {
        // Empties the LitePal history table first, so the rows checked below come only from this
        // test's seven searches.
        DataSupport.deleteAll(SearchHistoryBean.class);
        SearchActivity s = AppTestSupport.start(SearchActivity.class).get();
        // Seven searches where at most five are kept: the newest five, a7 to a3, must stay, and a1
        // and a2 must drop out.
        for (String w : new String[]{"a1", "a2", "a3", "a4", "a5", "a6", "a7"}) search(s, w);
        s.findViewById(R.id.imageView_del).performClick();
        AppTestSupport.runUntil(() -> false);
        // After the delete icon is clicked, the frame layout's first child is the history list.
        ListView history = (ListView) ((ViewGroup) s.findViewById(R.id.frameLayout)).getChildAt(0);
        // The regex removes every line that is not exactly "a" plus one digit, leaving only the
        // search words in list order. Expecting a7 down to a3 checks both the newest-first order
        // and the cap of five.
        assertEquals("a7\na6\na5\na4\na3\n", AppTestSupport.texts(history).replaceAll("(?m)^(?!a\\d$).*\n", ""));
        // In newest-first order, position 2 is a5 (a7 at 0, a6 at 1), so after the click the
        // search box must hold a5.
        history.performItemClick(null, 2, 2);
        AppTestSupport.runUntil(() -> false);
        assertEquals("a5", ((EditText) s.findViewById(R.id.editText)).getText().toString());
        s.findViewById(R.id.imageView_del).performClick();
        AppTestSupport.runUntil(() -> false);
        // The history list is fetched again from the frame layout rather than reusing the earlier
        // reference.
        ListView again = (ListView) ((ViewGroup) s.findViewById(R.id.frameLayout)).getChildAt(0);
        // Positions 0-4 are the five words, so position 5 is the delete row. Clicking it must
        // empty both the LitePal table and the adapter.
        again.performItemClick(null, 5, 5);
        assertEquals(0, DataSupport.findAll(SearchHistoryBean.class).size());
        assertEquals(0, again.getAdapter().getCount());
    }

    /** 'find designer' lists designers; a hot city reloads it; a row opens the designer. */
    @Test
    public void designerList() {
        // The unfiltered designer list from the back-end has 3 designers.
        TDesignerActivity d = (TDesignerActivity) AppTestSupport.start(fromDiscover(R.id.layout_find_designer_1));
        ListView list = d.findViewById(R.id.listview);
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        d.findViewById(R.id.linearLayout_city).performClick();
        // Hot cities are a grid inside the city popup; choosing position 4 must narrow the list
        // from 3 designers to 1.
        GridView hot = popup().getContentView().findViewById(R.id.gridView);
        hot.performItemClick(null, 4, 4); // 深圳
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
        assertEquals("深圳", ((TextView) d.findViewById(R.id.textView_city)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The single designer left is uid 2001, the same designer the detail and share tests open.
        assertEquals("2001", AppTestSupport.nextStarted().getStringExtra("uid"));
    }

    /** 'Same city': the located city becomes the filter and the popup's current city. */
    @Test
    public void sameCity() {
        // Robolectric's location manager gets an enabled network provider and a location before
        // the screen starts, so the app's locating has a result to report.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // The shadow geocoder returns this address. Its locality 深圳市 carries the 市 suffix, while
        // both the filter sent and the label shown are 深圳 without it.
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        // The result is set on the geocoder of LocationHelper's client, the one the app turns the
        // location into a city with.
        shadowOf(LocationHelper.getInstance().getLocationClient().getGeocoder()).setFromLocation(Collections.singletonList(address));

        TDesignerActivity d = (TDesignerActivity) AppTestSupport.start(fromDiscover(R.id.layout_local_designer_1));
        ListView list = d.findViewById(R.id.listview);
        // The latest list call's city is checked together with the count, so the 1 row belongs to
        // the located city and not to the first unfiltered load of 3.
        assertTrue(AppTestSupport.runUntil(() -> "深圳".equals(lastCall("list").get("city")) && list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertEquals("深圳", ((TextView) d.findViewById(R.id.textView_city)).getText().toString());
        // currentcity is the popup's current-city label, read directly from the activity's field.
        assertEquals("深圳", d.currentcity.getText().toString());
    }

    /** Rule: the filters sent to sjs/list: 'hot' sorts by bookings, province, space, sort, a city from the full list; next page. */
    @Test
    public void designerFilters() {
        // This entry opens the designer list in the 'hot' mode the test's rule describes.
        TDesignerActivity d = (TDesignerActivity) AppTestSupport.start(fromDiscover(R.id.layout_really_place_1));
        ListView list = d.findViewById(R.id.listview);
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals("设计师老陈", d.datas.get(0).nick);
        assertTrue(AppTestSupport.runUntil(() -> "2".equals(lastCall("list").get("page")))); // the last row shown asks for the next page
        // orderBy "3" is checked on the page-2 call, so the bookings sort holds on later pages as
        // well.
        assertEquals("3", lastCall("list").get("orderBy"));

        d.findViewById(R.id.linearLayout_city).performClick();
        // The city popup is kept because the space and sort popups opened later replace what
        // popup() returns. The city popup is reopened three more times.
        PopupWindow cityPop = popup();
        ((GridView) cityPop.getContentView().findViewById(R.id.gv_allprovince)).performItemClick(null, 18, 18); // 广东
        // Province 广东 at grid position 18 narrows the list to 2 designers. It sends shen=广东
        // together with city "0".
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("广东", lastCall("list").get("shen"));
        assertEquals("0", lastCall("list").get("city"));
        d.findViewById(R.id.linearLayout_city).performClick();
        ((GridView) cityPop.getContentView().findViewById(R.id.gridView)).performItemClick(null, 1, 1); // hot city 北京
        // Hot city 北京 narrows the list to 1 designer while shen stays 广东.
        assertTrue(AppTestSupport.runUntil(() -> "北京".equals(lastCall("list").get("city")) && list.getAdapter().getCount() == 1));
        assertEquals("广东", lastCall("list").get("shen")); // kept by the app; the named city decides
        assertEquals("设计师老陈", d.datas.get(0).nick);
        d.findViewById(R.id.linearLayout_city).performClick();
        ((GridView) cityPop.getContentView().findViewById(R.id.gv_allprovince)).performItemClick(null, 18, 18); // 广东 again
        // Choosing 广东 again brings back the province's 2 designers before the space filter narrows
        // them.
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));

        d.findViewById(R.id.linearLayout_space).performClick();
        ((GridView) popup().getContentView().findViewById(R.id.gridView_space)).performItemClick(null, 3, 3); // 厨房
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
        // Space is sent as its label text, and only 1 of the 2 designers matches 厨房.
        assertEquals("厨房", lastCall("list").get("space"));

        d.findViewById(R.id.linearLayout_sort).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.sort_listView)).performItemClick(null, 1, 1);
        // Sort row 1 sends orderBy "1" and renames the sort label.
        assertTrue(AppTestSupport.runUntil(() -> "1".equals(lastCall("list").get("orderBy"))));
        assertEquals("评价最多", ((TextView) d.findViewById(R.id.textView_sort)).getText().toString());

        d.findViewById(R.id.linearLayout_city).performClick();
        cityPop.getContentView().findViewById(R.id.all_city_textView).performClick();
        // The intent that starts the full city list is kept, so the result can be delivered back
        // for this same request.
        Intent asked = AppTestSupport.nextStarted();
        TAllCityListActivity all = AppTestSupport.start(TAllCityListActivity.class, asked).get();
        ExpandableListView groups = all.findViewById(R.id.expandableListView);
        int gd = -1;
        // Group order is not assumed: each group view is rendered, and the one whose text contains
        // 广东 is taken. gd stays -1 if no group matches.
        for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
            if (AppTestSupport.texts(groups.getExpandableListAdapter().getGroupView(g, false, null, groups)).contains("广东")) gd = g;
        }
        // Clicking the group header expands it, which puts its city grid into the view tree for
        // the lookup that follows.
        groups.performItemClick(null, gd, gd);
        AppTestSupport.runUntil(() -> false);
        ((GridView) groups.findViewById(R.id.gridView_allcity)).performItemClick(null, 1, 1);
        // Picking a city finishes the picker; its result carries the province, and the city shows
        // up as 广州 below.
        assertTrue(all.isFinishing());
        assertEquals("广东", shadowOf(all).getResultIntent().getStringExtra("province"));
        // The picker's result is handed to the designer screen through its shadow, using the same
        // intent that asked for it.
        shadowOf(d).receiveResult(asked, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        // The returned city becomes both the list filter and the city label.
        assertTrue(AppTestSupport.runUntil(() -> "广州".equals(lastCall("list").get("city"))));
        assertEquals("广州", ((TextView) d.findViewById(R.id.textView_city)).getText().toString());
    }

    /** The designer's page and the follow rule: header, case/blog/review tabs, all reviews, follow after login, unfollow, share. */
    @Test
    public void designerDetail() {
        // Started directly with uid 2001; detailInf stays null until the detail request has
        // returned.
        TDesignerDetailActivity d = AppTestSupport.start(TDesignerDetailActivity.class, new Intent().putExtra("uid", "2001")).get();
        assertTrue(AppTestSupport.runUntil(() -> d.detailInf != null));
        assertEquals("设计师阿周", ((TextView) d.findViewById(R.id.txt_bar_title)).getText().toString());
        assertEquals(2, d.pages.size());

        ListView cases = d.fragments[0].getView().findViewById(R.id.list_view);
        assertTrue(AppTestSupport.runUntil(() -> cases.getAdapter() != null && cases.getChildCount() > 1));
        cases.performItemClick(cases.getChildAt(0), 0, 0);
        // Designer 2001's first case opens as detailId 2.
        assertEquals(2, AppTestSupport.nextStarted().getIntExtra("detailId", 0));
        ListView blogs = d.fragments[1].getView().findViewById(R.id.list_view);
        assertTrue(AppTestSupport.runUntil(() -> blogs.getAdapter() != null && blogs.getChildCount() > 1));
        blogs.performItemClick(blogs.getChildAt(0), 0, 0);
        Intent web = AppTestSupport.nextStarted();
        assertEquals(TWebActivity.class.getName(), web.getComponent().getClassName());
        // A blog row opens TWebActivity, and the page at its url must contain the blog's heading.
        assertTrue(AppTestSupport.page(web.getStringExtra("url")).contains("<h1>选灯的三个要点</h1>"));
        ((android.support.v4.view.ViewPager) d.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2);
        // The reviews fragment has no view until the pager has moved to item 2, so its creation is
        // waited for before the lookup.
        AppTestSupport.runUntil(() -> d.fragments[2].getView() != null);
        ListView reviews = d.fragments[2].getView().findViewById(R.id.list_view);
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(reviews).contains("方案细致，沟通顺畅。")));
        assertTrue(AppTestSupport.texts(reviews).contains("好评"));
        // The look-all label starts the all-reviews screen, whose window must show the same
        // review.
        reviews.findViewById(R.id.look_all_label).performClick();
        Activity c = AppTestSupport.start(AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(c.getWindow().getDecorView()).contains("方案细致，沟通顺畅。")));

        // While logged out, the first follow starts the login screen. AppTestSupport.login
        // completes it with that intent, and the second follow then records the follow.
        follow(d);
        AppTestSupport.login(d, AppTestSupport.nextStarted());
        follow(d);
        // After following, the menu entry reads 取消关注 and the server holds exactly one follow
        // record.
        assertTrue(AppTestSupport.runUntil(() -> "取消关注".equals(d.hintPopupWindow.getFocusText())));
        assertEquals(1, follows());
        follow(d);
        // The next follow toggles back: the label returns to 关注 and the record is gone.
        assertTrue(AppTestSupport.runUntil(() -> "关注".equals(d.hintPopupWindow.getFocusText())));
        assertEquals(0, follows());

        // The share item opens the share sheet as a popup.
        d.onOptionsItemSelected(new RoboMenuItem(R.id.item_share));
        assertTrue(popup().isShowing());
    }

    /**
     * Opens the more menu popup and clicks its text entry, which follows or unfollows depending on
     * the current state.
     */
    static void follow(TDesignerDetailActivity d) {
        d.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.et_popup_text).performClick();
    }

    /**
     * Counts records whose uid is 1001 and whose gzUid is 2001. designerDetail expects 1 after
     * following and 0 after unfollowing, so a duplicate follow would show up as 2.
     */
    static int follows() {
        int n = 0;
        for (JsonElement f : server.data().db.getAsJsonArray("follows")) {
            if (f.getAsJsonObject().get("uid").getAsInt() == 1001 && f.getAsJsonObject().get("gzUid").getAsInt() == 2001) n++;
        }
        return n;
    }

    /** Custom design opens the web form; the hotline asks before dialling. */
    @Test
    public void discoverMenu() {
        // The send-demand entry starts the web screen with a title extra, and the page at its url
        // shows the same title.
        Intent web = fromDiscover(R.id.layout_send_demand_1);
        assertEquals("申请定制设计", web.getStringExtra("title"));
        assertTrue(AppTestSupport.page(web.getStringExtra("url")).contains("申请定制设计"));
        // The returned intent is not used; the check is that the hotline entry shows a dialog with
        // the consultation prompt.
        fromDiscover(R.id.layout_phone_1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("电话咨询设计顾问"));
    }

    /** The ui.designer twins run with their extras. */
    @Test
    public void designerTwins() {
        // The ui.designer TDesignerActivity started with hot=true must also make the first load of
        // 3 rows.
        Activity d = AppTestSupport.start(com.lorvelia.wireless.designroot.ui.designer.TDesignerActivity.class,
                new Intent().putExtra("hot", true)).get();
        ListView list = d.findViewById(R.id.listview);
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // The footer holder's data serves as the pager's state: 1 after a page that came back
        // short and 2 after a failed load, as asserted below.
        PagedListAdapter<?> pages = (PagedListAdapter<?>) list.getAdapter();
        assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(1).equals(pages.getFooterHolder().getData()))); // page 2 came back short
        TApiHost.setBase("http://127.0.0.1:1"); // the next page fails: loading ends and that page is asked for again
        pages.loadMore();
        assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(2).equals(pages.getFooterHolder().getData())));
        // Clearing the base lets the next loadMore reach the back-end again.
        TApiHost.setBase(null);
        pages.loadMore();
        // The retry asks for page 3, the same page that failed, rather than moving on to page 4.
        assertTrue(AppTestSupport.runUntil(() -> "3".equals(lastCall("list").get("page"))));
        // The ui.designer SearchActivity uses the same result list id, t_list_view.
        Activity s = AppTestSupport.start(com.lorvelia.wireless.designroot.ui.designer.SearchActivity.class).get();
        search(s, "北欧");
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(s.findViewById(R.id.t_list_view)).contains("北欧两居")));
        // Started with tag comment and uid 2001, the comment screen must show that designer's
        // review.
        Activity c = AppTestSupport.start(CommentDetailActivity.class, new Intent().putExtra("uid", "2001").putExtra("tag", "comment")).get();
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(c.getWindow().getDecorView()).contains("方案细致，沟通顺畅。")));
        // Without anim info, the big-picture screen must still be open after the image has loaded.
        Activity big = AppTestSupport.start(TBigPicAnimActivity.class, new Intent().putExtra("imgurl", server.baseUrl() + "/files/pic1.png")).get();
        AppTestSupport.runUntil(() -> false);
        assertFalse(big.isFinishing());
        // A 100 by 100 source rectangle at the origin with a 1:1 ratio gives the zoom a thumbnail
        // to start from.
        com.lorvelia.wireless.designroot.ui.discover.anima.TPicAnimInfo from = new com.lorvelia.wireless.designroot.ui.discover.anima.TPicAnimInfo(big);
        from.setLocations(new int[]{0, 0, 100, 100});
        from.setPicRatio(1, 1);
        Activity zoom = AppTestSupport.start(TBigPicAnimActivity.class, new Intent().putExtra("imgurl", server.baseUrl() + "/files/pic1.png").putExtra("animInfo", from)).get();
        assertEquals(View.GONE, zoom.findViewById(R.id.imag_anim).getVisibility()); // the zoom from the thumbnail ran to its end
        // The second big-picture screen takes url and size through ImgLocation instead of separate
        // extras.
        ImgLocation at = new ImgLocation();
        at.setImgUrl(server.baseUrl() + "/files/pic1.png");
        at.setWidth(100);
        at.setHeight(100);
        Activity big1 = AppTestSupport.start(TBigPicAnimActivity1.class, new Intent().putExtra("imgLocation", at)).get();
        AppTestSupport.runUntil(() -> false);
        // After loading, the gesture image is visible and the smooth image view exists.
        assertEquals(View.VISIBLE, big1.findViewById(R.id.imag_gest).getVisibility());
        assertNotNull(big1.findViewById(R.id.smoothImageView));
    }
}
