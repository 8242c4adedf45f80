/*
 * Tests the pictures tab, picture detail pager, albums and big image screen under Robolectric
 * against the shared backend server. Helpers find the right fragment and the views really on
 * screen, and open a detail pager from the home grid. Tests that need more data add rows with ids
 * of 500 and up to the server's JSON arrays. A finally block removes those rows, so later tests
 * see only the seeded data. Login is done by calling the server's login URL directly and putting
 * the reply into UserManager, which skips the login screen.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;
import com.lorvelia.wireless.designroot.ui.index.TCaseDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/** Pictures tab, picture detail, albums and the big image screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PicJobsTest {
    /**
     * Shared by every test and helper in the class; the tests change its data in place.
     */
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        UserManager.getInstance().clear();
        // PicSettings is a singleton that keeps the chosen space filter and level between tests.
        // Both are reset so each grid starts unfiltered.
        com.lorvelia.wireless.designroot.ui.pic.store.PicSettings.getInstance().setStatus(0); // no filter chosen
        com.lorvelia.wireless.designroot.ui.pic.store.PicSettings.getInstance().setLevel(0);
    }

    static void login() throws Exception {
        login("13800000001");
    }

    public static void login(String mobile) throws Exception {
        // Calls the account login action over HTTP with a fixed password value and reads the data
        // object of the JSON reply.
        String url = AppTestSupport.server().baseUrl() + "/mobile/index.php?module=account&action=login&account=" + mobile + "&password=e14fcd72fc01736928c70c08a0328de5";
        try (InputStream in = new URL(url).openStream()) {
            // The delimiter \A makes Scanner return the whole stream as one token.
            JsonObject o = new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), JsonObject.class).getAsJsonObject("data");
            // Stores the token and the user parsed from the same data object, so later API calls
            // run as this user.
            UserManager.getInstance().setToken(o.get("to8to_token").getAsString());
            UserManager.getInstance().setUser(new Gson().fromJson(o, TUser.class));
        }
    }

    /** The first shown view with this id under v (pager pages off screen are not shown). */
    static View shown(View v, int id) {
        // Requires a matching id, isShown, and a non-empty global visible rect.
        // getGlobalVisibleRect returns false when a view is fully clipped, which leaves out pager
        // pages off screen. The search is depth first and returns the first match.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The grid of the home (0) or public (1) pictures. */
    static PicListFragment list(TMainActivity main, int kind) {
        // The pictures page is the added fragment whose view holds typeSwitch. The grid fragment
        // is one of its child fragments: kind 0 picks HomePicFragment, and any other kind picks
        // PublicPicFragment.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getView() != null && f.getView().findViewById(R.id.typeSwitch) != null) {
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (kind == 0 ? c instanceof HomePicFragment : c instanceof PublicPicFragment) return (PicListFragment) c;
                }
            }
        }
        return null;
    }

    static int cells(TMainActivity main, int kind) {
        PicListFragment l = list(main, kind);
        // Returns -1 until the fragment and its grid exist, so runUntil checks against a count
        // keep waiting instead of throwing.
        return l == null || l.gridView == null ? -1 : l.adapter.getCount();
    }

    static TMainActivity picTab() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(1).performClick();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.typeSwitch) != null));
        return main;
    }

    /** Taps the grid cell at pos on the picture tab and opens the detail pager it starts. */
    static TPicDetailActivity detailFromGrid(int pos) {
        TMainActivity main = picTab();
        ((ViewGroup) main.findViewById(R.id.typeSwitch)).getChildAt(0).performClick(); // 家装
        // The seeded data gives the home grid 3 pictures.
        assertTrue(AppTestSupport.runUntil(() -> cells(main, 0) == 3));
        AbsListView grid = list(main, 0).gridView;
        // Picture pos sits at grid child 2 + pos, so pos 0 taps child 2 and pos 2 taps child 4.
        grid.getChildAt(2 + pos).findViewById(R.id.user_pic).performClick();
        // Waits for the intent the tap starts and starts the activity from it.
        TPicDetailActivity d = (TPicDetailActivity) AppTestSupport.start(AppTestSupport.awaitStarted());
        // Returns only after the shown page has loaded its image URL.
        AppTestSupport.runUntil(() -> current(d).getImgUrl() != null);
        return d;
    }

    static PicDetailFragment current(TPicDetailActivity d) {
        // Asks the pager's adapter for the fragment at the current item, so the result follows
        // setCurrentItem.
        return d.mContentFragment.getAdapter().getFragment(d.mContentFragment.getPager().getCurrentItem());
    }

    static String texts(PicDetailFragment f) {
        return AppTestSupport.texts(f.getView());
    }

    /** Home grid, space filter, the public grid, paging and pull to refresh. */
    @Test
    public void pictureTab() {
        JsonArray pics = server.data().db.getAsJsonArray("pics");
        // Adds 30 home pictures with ids 500 to 529, all with space 4. Together with the 3 seeded
        // ones, that gives 33.
        for (int i = 0; i < 30; i++) {
            pics.add(new Gson().fromJson("{\"id\":" + (500 + i) + ",\"uid\":2001,\"kind\":\"home\",\"name\":\"加页\",\"imgUrl\":\"{host}/files/pic1.png\",\"space\":\"4\",\"comment\":\"\"}", JsonObject.class));
        }
        try {
            TMainActivity main = picTab();
            // The first load shows 30 cells. Scrolling far past the end loads the next page, which
            // brings the count to 33.
            assertTrue(AppTestSupport.runUntil(() -> cells(main, 0) == 30));
            list(main, 0).gridView.smoothScrollBy(100000, 50);
            assertTrue(AppTestSupport.runUntil(() -> cells(main, 0) == 33));

            ((ViewGroup) main.findViewById(R.id.spaceLayout)).getChildAt(0).performClick();
            ViewGroup filters = main.findViewById(R.id.filterView);
            assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.reset).isShown()));
            View bedroom = null;
            for (int i = 0; i < filters.getChildCount(); i++) {
                TextView t = filters.getChildAt(i).findViewById(R.id.filterNameTextView);
                if (t.getText().toString().equals("卧室")) bedroom = t;
            }
            // Throws a NullPointerException here if no filter carries the label being looked for.
            bedroom.performClick();
            // The filter narrows the grid to a single picture; none of the 30 added pictures match
            // it.
            assertTrue(AppTestSupport.runUntil(() -> cells(main, 0) == 1));
            assertEquals(View.GONE, main.findViewById(R.id.reset).getVisibility());
            assertTrue(AppTestSupport.texts(main.findViewById(R.id.spaceLayout)).contains("卧室"));

            ((ViewGroup) main.findViewById(R.id.typeSwitch)).getChildAt(1).performClick();
            assertTrue(AppTestSupport.runUntil(() -> cells(main, 1) == 1));
            // Id 600 is also at least 500, so the finally block removes it as well.
            pics.add(new Gson().fromJson("{\"id\":600,\"uid\":2003,\"kind\":\"public\",\"name\":\"新图\",\"imgUrl\":\"{host}/files/pic1.png\",\"space\":\"1\",\"comment\":\"\"}", JsonObject.class));
            list(main, 1).startRefresh(); // what releasing a pull does
            assertTrue(AppTestSupport.runUntil(() -> cells(main, 1) == 2));
        } finally {
            // Walks backwards so each removal leaves the indexes still to be visited unchanged.
            for (int k = pics.size() - 1; k >= 0; k--) {
                if (pics.get(k).getAsJsonObject().get("id").getAsInt() >= 500) pics.remove(k);
            }
        }
    }

    /** The pager over the tapped list (grid, case detail, album), page counter, share. */
    @Test
    public void detailPager() throws Exception {
        TPicDetailActivity d = detailFromGrid(0);
        // The pager covers the list that was tapped, which here is the 3 home grid pictures.
        assertEquals(3, d.mContentFragment.getPager().getAdapter().getCount());
        assertTrue(texts(current(d)).contains("实木橱柜"));
        d.mContentFragment.getPager().setCurrentItem(1);
        assertTrue(AppTestSupport.runUntil(() -> current(d).getImgUrl() != null && texts(current(d)).contains("原木床头")));
        d.findViewById(R.id.id_pic_detail_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        Activity c = AppTestSupport.start(TCaseDetailActivity.class, new Intent().putExtra("detailId", 1)).get();
        assertTrue(AppTestSupport.runUntil(() -> shown(c.getWindow().getDecorView(), R.id.nearby_cover_image) != null));
        shown(c.getWindow().getDecorView(), R.id.nearby_cover_image).performClick();
        TPicDetailActivity fromCase = (TPicDetailActivity) AppTestSupport.start(AppTestSupport.awaitStarted());
        TextView counter = fromCase.findViewById(R.id.txt_page_num);
        // Opened from case 1's cover, the pager holds that case's 2 pictures. The counter shows
        // 1/2 and updates to 2/2 as soon as setCurrentItem is called.
        assertEquals("1/2", counter.getText().toString());
        assertTrue(AppTestSupport.runUntil(() -> texts(current(fromCase)).contains("客厅")));
        fromCase.mContentFragment.getPager().setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());

        // The album screen needs a session.
        login();
        Activity album = AppTestSupport.start(com.lorvelia.wireless.designroot.ui.user.TSingleImageGroupActivity.class,
                new Intent().putExtra("colID", "2").putExtra("colName", "作品备选").putExtra("isDelete", false)).get();
        assertTrue(AppTestSupport.runUntil(() -> shown(album.getWindow().getDecorView(), R.id.photo) != null));
        shown(album.getWindow().getDecorView(), R.id.photo).performClick();
        TPicDetailActivity fromAlbum = (TPicDetailActivity) AppTestSupport.start(AppTestSupport.awaitStarted());
        // Opened from album 2, the pager holds only that album's single picture.
        assertEquals(1, fromAlbum.mContentFragment.getPager().getAdapter().getCount());
        assertTrue(AppTestSupport.runUntil(() -> texts(current(fromAlbum)).contains("灰色布艺沙发")));
    }

    /** The texts of a picture detail scrolled to the end of its list (scrolling to the end pages it). */
    static String atEnd(PicDetailFragment f) {
        // Selects the last row. Reaching the end requests the next page, which can arrive later,
        // so callers poll with runUntil.
        f.getListView().setSelection(f.getListView().getCount() - 1);
        return texts(f);
    }

    /** One picture's detail: zoom header, designer, call, questions and collectors paged, ask (login). */
    @Test
    public void pictureDetail() throws Exception {
        JsonArray asks = server.data().db.getAsJsonArray("asks"), albums = server.data().db.getAsJsonArray("albums");
        for (int i = 0; i < 30; i++) { // a page of 30 newer ones: picture 1's own question and albums come on page 2
            asks.add(new Gson().fromJson("{\"id\":" + (500 + i) + ",\"uid\":1001,\"title\":\"加页\",\"imgId\":1}", JsonObject.class));
            albums.add(new Gson().fromJson("{\"colId\":" + (500 + i) + ",\"uid\":2002,\"name\":\"加页\",\"imgs\":[1]}", JsonObject.class));
        }
        try {
            // pos 2 is the third home picture, at grid child 4.
            TPicDetailActivity d = detailFromGrid(2); // 简约客厅
            PicDetailFragment f = current(d);
            assertTrue(AppTestSupport.runUntil(() -> texts(f).contains("设计师：设计师阿周")));
            f.getListView().getHeaderImageView().performClick();
            Intent zoom = AppTestSupport.awaitStarted();
            // The header image opens the zoom activity and passes the image's on-screen location
            // as imgLocation.
            assertTrue(zoom.getComponent().getClassName().endsWith("TBigPicAnimActivity1"));
            assertNotNull(zoom.getParcelableExtra("imgLocation"));
            f.getView().findViewById(R.id.avatarImg).performClick();
            // The designer's avatar opens a user page for uid 2001.
            assertEquals("2001", AppTestSupport.awaitStarted().getStringExtra("uid"));
            f.getView().findViewById(R.id.call_layout).performClick();
            assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拨打 4000000000 转 801")));

            // The picture's own question only appears once scrolling to the end has loaded page 2.
            assertTrue(AppTestSupport.runUntil(() -> atEnd(f).contains("这张图的沙发是什么牌子？")));
            f.getListView().setSelection(0); // back up to the tabs
            assertTrue(AppTestSupport.runUntil(() -> f.getTab().isAttachedToWindow()));
            Thread.sleep(500); // the tabs, like the call button, drop a tap within 500 ms of the last (ToolUtil.isFastDoubleClick)
            ((ViewGroup) f.getTab()).getChildAt(1).performClick();
            assertTrue(AppTestSupport.runUntil(() -> atEnd(f).contains("作品备选") && texts(f).contains("我的客厅")));

            // Asking while logged out starts the login screen instead of the ask screen.
            f.getView().findViewById(R.id.question_layout).performClick();
            assertTrue(AppTestSupport.awaitStarted().getComponent().getClassName().endsWith("TLoginActivity"));
            login();
            // Plays back a successful login result to the detail activity, which then goes on to
            // start the ask screen for picture 1.
            shadowOf(d).receiveResult(new Intent(d, com.lorvelia.wireless.designroot.ui.login.TLoginActivity.class), Activity.RESULT_OK, new Intent());
            Intent ask = AppTestSupport.awaitStarted();
            assertTrue(ask.getComponent().getClassName().endsWith("TAskQuestionActivity"));
            assertEquals(1, ask.getIntExtra("imageId", 0));
        } finally {
            for (int k = asks.size() - 1; k >= 0; k--) if (asks.get(k).getAsJsonObject().get("id").getAsInt() >= 500) asks.remove(k);
            for (int k = albums.size() - 1; k >= 0; k--) if (albums.get(k).getAsJsonObject().get("colId").getAsInt() >= 500) albums.remove(k);
        }
    }

    /** Star (login) opens the user's albums; add the picture to one; create an album there. */
    @Test
    public void collectIntoAlbum() throws Exception {
        TPicDetailActivity d = detailFromGrid(0); // 中式厨房, id 3, in no album
        // The first click, with no session, only starts login.
        d.findViewById(R.id.id_pic_detail_star).performClick();
        assertTrue(AppTestSupport.awaitStarted().getComponent().getClassName().endsWith("TLoginActivity"));
        login();
        // Once logged in, the star opens a bottom list of the user's albums.
        d.findViewById(R.id.id_pic_detail_star).performClick();
        ListView groups = d.findViewById(R.id.list_pic_bottom_group);
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(groups).contains("我的客厅")));
        // Adds picture 3 to the first album. The server's first album must then list it, and the
        // detail page must name that album.
        groups.getChildAt(0).performClick();
        assertTrue(AppTestSupport.runUntil(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(server.data().db.getAsJsonArray("albums").get(0).getAsJsonObject().getAsJsonArray("imgs").toString().contains("3"));
        assertTrue(texts(current(d)).contains("我的客厅"));

        d.findViewById(R.id.id_pic_detail_star).performClick();
        // Lets the reopened album list settle before its add button is tapped.
        AppTestSupport.runUntil(() -> false);
        d.findViewById(R.id.txt_pic_bottom_add).performClick();
        ((EditText) d.findViewById(R.id.edit_add_map_pic)).setText("新图集");
        d.findViewById(R.id.img_pic_map_ok).performClick();
        // A newly created album appears first in the list and is stored on the server.
        assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(groups).startsWith("新图集")));
        assertTrue(server.data().db.getAsJsonArray("albums").toString().contains("新图集"));
    }

    /** Question and answer images open the big image screen; it pages and downloads one. */
    @Test
    public void bigImage() {
        // Changes the first seeded question's picture list in place. A second URL is built from
        // the first by replacing pic1 with case1, and the finally block removes it again.
        JsonArray askPics = server.data().db.getAsJsonArray("asks").get(0).getAsJsonObject().getAsJsonArray("pics");
        askPics.add(askPics.get(0).getAsString().replace("pic1", "case1"));
        try {
            Activity ask = AppTestSupport.start(TAskDetailActivity.class, new Intent().putExtra("ASK_ID", 1)).get();
            assertTrue(AppTestSupport.runUntil(() -> shown(ask.getWindow().getDecorView(), R.id.pic_image) != null));
            shown(ask.getWindow().getDecorView(), R.id.pic_image).performClick();
            // The big image screen opens on the tapped picture, with a counter over both question
            // pictures.
            TBigImageActivity big = (TBigImageActivity) AppTestSupport.start(AppTestSupport.awaitStarted());
            TextView index = big.findViewById(R.id.txt_big_image_index);
            assertEquals("1/2", index.getText().toString());
            big.mViewPager.setCurrentItem(1);
            assertEquals("2/2", index.getText().toString());
            AppTestSupport.runUntil(() -> false);
            shown(big.getWindow().getDecorView(), R.id.d_big_btnDownload).performClick();
            // The download reports its saved path in a toast.
            assertTrue(AppTestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到")));
        } finally {
            askPics.remove(1);
        }
    }

    /** Rule: an album's picture count follows adds and deletes. */
    @Test
    public void albumCounts() throws Exception {
        // Logs in as the designer, whose album 2 starts with picture 1, so the count starts at 1.
        login("13800000002"); // the designer's album 2 holds picture 1
        String uid = UserManager.getInstance().getUserId();
        // A one-element array lets the anonymous listener write the count. The -1 value holds
        // until a reply names group 2.
        int[] count = {-1};
        TResponseListener<List<TImageGroup>> counter = new TResponseListener<List<TImageGroup>>() {
            public void onResponse(TBaseResult<List<TImageGroup>> r) {
                for (TImageGroup g : r.getData()) if (g.getGroupId() == 2) count[0] = g.getImgNum();
            }
            public void onErrorResponse(TErrorEntity e) { }
            public void onFinalizeResponse() { }
        };
        TUserApi.getUserImageGroup(uid, 1, counter);
        assertTrue(AppTestSupport.runUntil(() -> count[0] == 1));
        TPicAPI.addImage2Col(uid, 4, 2, "作品备选", null);
        TPicAPI.addImage2Col(uid, 3, 2, "作品备选", null);
        // Picture 3 added again must not be counted twice. That gives 1 + 2 = 3, not 4.
        TPicAPI.addImage2Col(uid, 3, 2, "作品备选", null); // already there: not counted twice
        AppTestSupport.runUntil(() -> false);
        TUserApi.getUserImageGroup(uid, 1, counter);
        assertTrue(AppTestSupport.runUntil(() -> count[0] == 3));
        // Removes pictures 4 and 3 from album 2, passed as a comma-separated id list. This brings
        // the count back to 1.
        TPicAPI.deleteImg(uid, "2", "4,3,", null);
        AppTestSupport.runUntil(() -> false);
        TUserApi.getUserImageGroup(uid, 1, counter);
        assertTrue(AppTestSupport.runUntil(() -> count[0] == 1));
    }
}
