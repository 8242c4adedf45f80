/*
 * Robolectric tests drive the user centre's screens against the back end while logged in as an
 * owner or a designer account. They click through real activities and check views, started
 * intents, toasts, dialogs and sometimes the back end's JSON tables directly. Clicks on guarded
 * rows go through tap, which waits out the app's double-click guard. The guard's static last-click
 * time is zeroed before every test. Lists are read by waiting for a child row with a given text.
 * Tests that need more data add rows to the back end's tables and remove them in finally blocks,
 * because later tests read the same tables.
 */
package com.lorvelia.wireless.designroot.ui.user;

import static com.lorvelia.wireless.designroot.AppTestSupport.awaitStarted;
import static com.lorvelia.wireless.designroot.AppTestSupport.login;
import static com.lorvelia.wireless.designroot.AppTestSupport.runUntil;
import static com.lorvelia.wireless.designroot.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre's jobs, from the user tab as a logged-in owner (1001) or designer (2001). */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    @BeforeClass
    public static void up() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void clickClock() throws Exception {
        // the app's double-click guard keeps its last click time across tests, while the clock restarts
        java.lang.reflect.Field f = com.lorvelia.wireless.designroot.utils.ToolUtil.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    /** A user's tap on a menu row: after a pause (the app drops double clicks), then its 100 ms reveal. */
    static void tap(View v) {
        try {
            Thread.sleep(550); // the guard reads the wall clock
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Idling the main looper for 600 ms runs the work queued so far. The 200 ms idle after the
        // click lets the 100 ms reveal finish and the row's action run before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    static TMainActivity openUserTab() {
        TMainActivity main = start(TMainActivity.class).get();
        ((ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(4).performClick();
        assertTrue(runUntil(() -> main.findViewById(R.id.nick) != null && text(main, R.id.nick).equals(UserManager.getInstance().getUser().getNick())));
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches the whole decor view, so any view in the activity's window is found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The started intent's screen, checked by class name. */
    static Intent started(Class<?> cls) {
        Intent i = awaitStarted();
        // Only the component class name is compared, so extras and flags do not affect the check.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be a support-library or a platform AlertDialog, and each type has
        // its own cast; any other dialog type fails the cast.
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row of a list whose view `id` shows `value`. */
    static View row(ViewGroup list, int id, String value) {
        // The wait's result is ignored on purpose; the assert below gives a message naming the
        // missing value.
        runUntil(() -> find(list, id, value) != null);
        View r = find(list, id, value);
        assertTrue("no row " + value, r != null);
        return r;
    }

    private static View find(ViewGroup list, int id, String value) {
        // Only the list's current children are searched, so rows scrolled out of view are not
        // found, and callers scroll first. The first child whose view with that id is a TextView
        // with exactly that text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t instanceof TextView && ((TextView) t).getText().toString().equals(value)) return list.getChildAt(i);
        }
        return null;
    }

    /** Puts n rows made by row(k) into a back-end table for a paging check; the returned task takes them out. */
    static Runnable extraRows(String table, int n, java.util.function.IntFunction<String> row) throws java.io.IOException {
        com.lorvelia.backend.BackendData d = AppTestSupport.server().data();
        com.google.gson.JsonArray a = d.db.getAsJsonArray(table);
        java.util.List<com.google.gson.JsonElement> added = new java.util.ArrayList<>();
        // Adding and the returned removal both lock d, so a removal cannot interleave with an
        // insertion.
        synchronized (d) {
            // All rows are parsed before any is added, so a malformed row throws before the table
            // changes. For example, n=5 calls row.apply with k from 0 to 4.
            for (int k = 0; k < n; k++) added.add(com.google.gson.JsonParser.parseString(row.apply(k)));
            added.forEach(a::add);
        }
        // The task removes the same parsed elements by equality; callers run it in finally so the
        // shared table is restored even when a check fails.
        return () -> {
            synchronized (d) {
                added.forEach(a::remove);
            }
        };
    }

    /** The user tab shows the header and badges, opens each entry, and sends a logged-out user to login. */
    @Test
    public void userTab() {
        login("13800000001");
        TMainActivity main = openUserTab();
        assertEquals("业主小林", text(main, R.id.nick));
        TUser u = UserManager.getInstance().getUser();
        // The header combines the fixed ID text with the user's current coin count, so the check
        // follows whatever balance the account has.
        assertEquals("ID1001   |   金币" + u.getCoin(), text(main, R.id.id));
        // The header badge is new messages plus new comments.
        assertEquals("" + (u.getNewMsgNum() + u.getNewComNum()), text(main, R.id.badgeText));
        // rows and screens are parallel arrays: the i-th row must start the i-th activity. The
        // action row opens the profile while the user is logged in.
        int[] rows = {R.id.coin, R.id.friends, R.id.collect, R.id.message, R.id.settings, R.id.action};
        Class<?>[] screens = {TMycoinActivity.class, TMyFriendsActivity.class, TMyCollectsActivity.class,
                TMyMessageActivity.class, TSettingActivity.class, TUserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            started(screens[i]);
        }
        // Clearing the user without restarting the activity checks that the tab reacts: the action
        // row turns into the login prompt, and a row that needs login sends the user to login.
        UserManager.getInstance().clear();
        assertEquals("点击登录", text(main, R.id.action));
        tap(main.findViewById(R.id.collect));
        started(TLoginActivity.class);
    }

    /** Badges: messages + comments on the header, asks + picture asks on the ask row, orders and appointments only for designers. */
    @Test
    public void badgeCounts() {
        // The second account is a designer, so orders and appointments show at first.
        login("13800000002");
        TMainActivity main = openUserTab();
        TUser u = UserManager.getInstance().getUser();
        u.setNewMsgNum(2);
        u.setNewComNum(3);
        u.setNewAskNum(1);
        u.setNewImgAskNum(4);
        // The setters only change the shared TUser, and notifyListeners is what redraws the tab.
        // Here 2+3 gives 5 on the header and 1+4 gives 5 on the ask row.
        UserManager.getInstance().notifyListeners();
        assertEquals("5", text(main, R.id.badgeText));
        assertEquals("5", ((com.lorvelia.wireless.designroot.view.TUserinfoItemView) main.findViewById(R.id.ask)).msgNumberView.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.orders).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.appointment).getVisibility());
        u.setNewMsgNum(0);
        u.setNewComNum(0);
        // Identity 0 makes the same account a non-designer. With no messages or comments left, the
        // header badge hides.
        u.setIdentity(0);
        UserManager.getInstance().notifyListeners();
        assertEquals(View.GONE, main.findViewById(R.id.badgeText).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.orders).getVisibility());
    }

    /** Settings show the cache size and clear it, check for an update; about links and hotline. */
    @Test
    public void settingsAndAbout() {
        login("13800000001");
        TSettingActivity s = start(TSettingActivity.class).get();
        View cache = s.findViewById(R.id.cleanstore);
        // The cache size is a number followed by a unit letter, such as 1.2M. After the clear is
        // confirmed it must read exactly 0B.
        assertTrue(runUntil(() -> text(cache, R.id.txt_msgnumber).matches("[0-9.]+[BKMG]")));
        tap(cache);
        confirm();
        assertTrue(runUntil(() -> text(cache, R.id.txt_msgnumber).equals("0B")));
        tap(s.findViewById(R.id.checkupdate));
        // The update dialog is recognised by part of its text, which may sit in any view of its
        // window.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新增案例筛选")));
        s.findViewById(R.id.about).performClick();
        // The intent the about row started is launched through AppTestSupport.start to get the
        // about activity itself.
        TAboutActivity about = (TAboutActivity) AppTestSupport.start(started(TAboutActivity.class));
        assertTrue(text(about, R.id.txt_version).startsWith("设计本V"));
        about.findViewById(R.id.noticeqqzone).performClick();
        assertTrue(started(com.lorvelia.wireless.designroot.ui.web.TWebActivity.class).getStringExtra("url").contains("qzone"));
        tap(about.findViewById(R.id.call));
        // The hotline dialog's text must contain the hotline's leading digits.
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("4000"));
    }

    /** The profile reads the decrypted contacts, saves an edited QQ and a chosen style; another user sees them read-only. */
    @Test
    public void profile() {
        login("13800000001");
        // The uid extra equals the logged-in user's id, so this is the owner's own editable
        // profile.
        TUserInfoActivity p = start(TUserInfoActivity.class, new Intent().putExtra("uid", "1001")).get();
        View mobile = p.findViewById(R.id.mobile_layout);
        assertFalse(mobile.willNotDraw()); // the row draws its touch reveal
        assertTrue(runUntil(() -> text(mobile, R.id.txt_msgnumber).equals("13800000001")));
        tap(p.findViewById(R.id.qq_layout));
        // Finishing the edit screen after submit returns to the profile, whose QQ row must already
        // show the new value without reloading.
        TEdtUserinfoItemActivity edit = (TEdtUserinfoItemActivity) AppTestSupport.start(started(TEdtUserinfoItemActivity.class));
        ((EditText) edit.findViewById(R.id.edt_item)).setText("778899");
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(runUntil(edit::isFinishing));
        assertEquals("778899", text(p.findViewById(R.id.qq_layout), R.id.txt_msgnumber));
        tap(p.findViewById(R.id.lovestyle_layout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("北欧", text(p.findViewById(R.id.lovestyle_layout), R.id.txt_msgnumber));
        tap(p.findViewById(R.id.location_layout));
        started(com.lorvelia.wireless.designroot.ui.discover.TAllCityListActivity.class);

        // A fresh profile screen reloads from the back end, which shows the QQ edit was saved and
        // not only drawn. TCommUserInfoActivity then shows the same user read-only.
        TUserInfoActivity again = start(TUserInfoActivity.class, new Intent().putExtra("uid", "1001")).get();
        assertTrue(runUntil(() -> text(again.findViewById(R.id.qq_layout), R.id.txt_msgnumber).equals("778899")));
        TCommUserInfoActivity other = start(TCommUserInfoActivity.class, new Intent().putExtra("uid", "1001")).get();
        assertTrue(runUntil(() -> text(other, R.id.txtNick).equals("业主小林")));
        assertEquals("北欧", text(other.findViewById(R.id.lovestyle_layout), R.id.txt_msgnumber));

        // another user's profile (as a friend's row or a designer's page opens it): its avatar row is not
        // the logged-in user's picker, and its reply leaves the logged-in user's cached info alone
        TUserInfoActivity friend = start(TUserInfoActivity.class, new Intent().putExtra("uid", "2001")).get();
        assertFalse("avatar row of another user opens the picker", friend.findViewById(R.id.userimglayout).isClickable());
        assertTrue(runUntil(() -> text(friend.findViewById(R.id.nick_layout), R.id.txt_msgnumber).equals("设计师阿周")));
        assertEquals("业主小林", UserManager.getInstance().getUser().getUserInfo().getNick());
    }

    /** The edit screen's checks: nothing empty, a nickname of letters, digits, - and _ only, an 11-digit mobile. */
    @Test
    public void editChecks() {
        login("13800000001");
        TUserInfoActivity p = start(TUserInfoActivity.class, new Intent().putExtra("uid", "1001")).get();
        // Waits until the profile's reply has filled the nick row before any row is tapped.
        assertTrue(runUntil(() -> text(p.findViewById(R.id.nick_layout), R.id.txt_msgnumber).length() > 0));
        tap(p.findViewById(R.id.nick_layout));
        Intent nick = started(TEdtUserinfoItemActivity.class);
        tap(p.findViewById(R.id.mobile_layout));
        Intent mobile = started(TEdtUserinfoItemActivity.class);
        // Each case pairs an input with the toast expected on submit. Cases 0 and 1 use the
        // nickname intent and case 2 uses the mobile intent. 12345 has 5 digits, not 11.
        String[][] cases = {{"", "请输入内容"}, {"a b", "用户昵称只能包含中文 英文 数字 - _ 不允许有空格"}, {"12345", "请输入正确的手机号码"}};
        for (int i = 0; i < cases.length; i++) {
            // Copying the started intent gives each case a fresh edit screen.
            Activity e = AppTestSupport.start(new Intent(i < 2 ? nick : mobile));
            ((EditText) e.findViewById(R.id.edt_item)).setText(cases[i][0]);
            e.findViewById(R.id.btn_submit).performClick();
            assertEquals(cases[i][1], ShadowToast.getTextOfLatestToast());
            // A failed check leaves the screen open.
            assertFalse(e.isFinishing());
        }
    }

    /** Albums (create, rename, open one and delete a picture in delete mode) and collected cases. */
    @Test
    public void collections() throws Exception {
        login("13800000001");
        TMyCollectsActivity c = start(TMyCollectsActivity.class).get();
        RecyclerView albums = (RecyclerView) c.findViewById(R.id.recyclerView);
        // The existing album must be listed before the menu is used.
        row(albums, R.id.txt_title, "我的客厅");
        // The create menu item brings up the name field, and the OK image submits it.
        shadowOf(c).clickMenuItem(R.id.action_creategroupimg);
        ((EditText) c.findViewById(R.id.edit_add_map_pic)).setText("灵感");
        c.findViewById(R.id.img_pic_map_ok).performClick();
        row(albums, R.id.txt_title, "灵感").findViewById(R.id.txt_edit).performClick();
        TEdtImageGroupActivity edit = (TEdtImageGroupActivity) AppTestSupport.start(started(TEdtImageGroupActivity.class));
        ((EditText) edit.findViewById(R.id.edt_name)).setText("灵感二");
        // After the name is set, this menu item finishes the screen, and the list then shows the
        // new name.
        shadowOf(edit).clickMenuItem(R.id.action_deletegroupimg);
        assertTrue(runUntil(edit::isFinishing));
        row(albums, R.id.txt_title, "灵感二");
        // deleting an album with no local row (dropped from the app's store) still deletes it
        org.litepal.crud.DataSupport.deleteAll(com.lorvelia.design.netsdk.entity.user.TImageGroup.class, "uid=? and name=?", "1001", "灵感二");
        row(albums, R.id.txt_title, "灵感二").findViewById(R.id.txt_edit).performClick();
        TEdtImageGroupActivity del = (TEdtImageGroupActivity) AppTestSupport.start(started(TEdtImageGroupActivity.class));
        del.findViewById(R.id.txt_delete).performClick();
        confirm();
        assertTrue(runUntil(del::isFinishing));
        // The back end's albums table is checked as JSON text, so any album still carrying that
        // name fails the check.
        assertFalse(AppTestSupport.server().data().db.getAsJsonArray("albums").toString().contains("灵感二"));

        row(albums, R.id.txt_title, "我的客厅").findViewById(R.id.iv_cover).performClick();
        Intent open = started(TSingleImageGroupActivity.class);
        // The cover must open the album with isDelete set.
        assertTrue(open.getBooleanExtra("isDelete", false));
        TSingleImageGroupActivity single = (TSingleImageGroupActivity) AppTestSupport.start(open);
        RecyclerView pics = (RecyclerView) single.findViewById(R.id.recycler_single_img);
        // The album starts with two pictures; after one is deleted the adapter holds one.
        assertTrue(runUntil(() -> pics.getChildCount() == 2));
        single.findViewById(R.id.img_delete).performClick();
        assertTrue(runUntil(() -> pics.getChildAt(0).findViewById(R.id.badge).getVisibility() == View.VISIBLE));
        pics.getChildAt(0).findViewById(R.id.photo).performClick();
        assertEquals("删除(1)", text(single, R.id.txt_delete_num));
        // The selected picture's id is kept so the picture can be put back below.
        int picId = ((com.lorvelia.wireless.designroot.adapter.PicGridAdapter) pics.getAdapter()).selectedItems.get(0).getId();
        single.findViewById(R.id.txt_delete_num).performClick();
        assertTrue(runUntil(() -> "删除成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(1, pics.getAdapter().getItemCount());
        // the back end is shared by the app's tests: the picture goes back into the album
        boolean[] back = {false};
        // Only a successful reply sets the flag, so a failed re-add makes the wait below fail.
        com.lorvelia.design.netsdk.api.TPicAPI.addImage2Col("1001", picId, 1, "我的客厅", new com.lorvelia.design.netsdk.basenet.TResponseListener() {
            public void onResponse(com.lorvelia.design.netsdk.basenet.TBaseResult r) { back[0] = true; }
            public void onErrorResponse(com.lorvelia.design.netsdk.basenet.TErrorEntity e) { }
            public void onFinalizeResponse() { }
        });
        assertTrue(runUntil(() -> back[0]));

        ((ViewGroup) c.findViewById(R.id.id_collects_tab)).getChildAt(1).performClick();
        assertTrue(runUntil(() -> c.findViewById(R.id.mRecyclerView) != null));
        row((RecyclerView) c.findViewById(R.id.mRecyclerView), R.id.name, "北欧两居");
    }

    /** The message list; opening an unread message shows its page and marks it read; my comments open from the list. */
    @Test
    public void messages() throws Exception {
        login("13800000001");
        // Read before opening, so the drop by exactly one can be checked.
        int unread = UserManager.getInstance().getUser().getNewMsgNum();
        TMyMessageActivity m = start(TMyMessageActivity.class).get();
        View msg = row((RecyclerView) m.findViewById(R.id.msglist), R.id.txt_title, "你的提问有了回答");
        // A visible dot marks the message as unread.
        assertEquals(View.VISIBLE, msg.findViewById(R.id.imgcircle).getVisibility());
        msg.findViewById(R.id.item).performClick();
        Intent page = started(com.lorvelia.wireless.designroot.ui.web.TWebActivity.class);
        assertEquals("2", page.getStringExtra("id"));
        assertTrue(page.getStringExtra("url").startsWith(AppTestSupport.server().baseUrl()));
        // The page is fetched from the back end's URL, and its HTML must carry the message's title
        // and body.
        assertTrue(AppTestSupport.page(page.getStringExtra("url")).contains("<h1>你的提问有了回答</h1><p>设计师阿周回答了你的问题。</p>"));
        assertEquals(2, AppTestSupport.server().data().db.getAsJsonArray("messages").get(1).getAsJsonObject().get("status").getAsInt()); // id 2: the opened page marks it read
        assertEquals(unread - 1, UserManager.getInstance().getUser().getNewMsgNum());
        // A condition that never holds keeps runUntil running pending work for its whole wait, so
        // the list can refresh; the false result is ignored.
        runUntil(() -> false);
        View read = row((RecyclerView) m.findViewById(R.id.msglist), R.id.txt_title, "你的提问有了回答");
        // A read message keeps the dot's space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, read.findViewById(R.id.imgcircle).getVisibility());
        tap(m.findViewById(R.id.comment));
        started(TMyCommentActivity.class);
    }

    /** Orders and their state changes: accept or refuse a pending order, stop following one, detail with countdown, trace log with paging. */
    @Test
    public void orders() throws Exception {
        // The designer account, since the added orders and trace rows belong to uid 2001.
        login("13800000002");
        // five newer entries fill the trace log's first page; the oldest comes on scrolling up
        Runnable undo = extraRows("traceLogs", 5, k -> "{rid:" + (100 + k) + ",wid:502,yid:0,uid:2001,content:'回访" + k + "',createTime:'2026-12-03 10:00'}");
        // Adds a pending order (status 0) with an 86400-second timer and a 5-coin fee. Both undo
        // tasks run in finally, so the shared tables are restored even when a check fails.
        Runnable undoOrder = extraRows("orders", 1, k -> "{id:0,wid:503,sjsUid:2001,ownerUid:1001,status:0,isGenjin:3,timer:86400,title:'一居室改造',city:'深圳',homeType:'一居',area:'50㎡',price:'3万',createTime:'2026-12-09 09:00',orderSource:'App派单',order_fee:5}");
        try {
            orderStates();
            unmarkedOrder();
        } finally {
            undo.run();
            undoOrder.run();
        }
    }

    private void orderStates() {
        TOrdersActivity o = start(TOrdersActivity.class).get();
        RecyclerView list = (RecyclerView) o.findViewById(R.id.list);
        View pending = row(list, R.id.titleTextView, "三居室全案设计");
        assertEquals("待接受", text(pending, R.id.stateTextView));
        pending.findViewById(R.id.header_layout).performClick();
        Activity detail = AppTestSupport.start(started(TOrdersDetailActivity.class));
        assertTrue(runUntil(() -> text(detail, R.id.detail_pj_info_title).equals("项目标题：三居室全案设计")));
        // The detail shows the remaining time as hh:mm:ss.
        assertTrue(text(detail, R.id.detail_time).matches("\\d\\d:\\d\\d:\\d\\d"));

        // On a pending row the countdown area is the accept action, and its dialog names the fee.
        pending.findViewById(R.id.countdown_ll).performClick();
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("接单需消耗5金币"));
        confirm();
        assertTrue(runUntil(() -> text(row(list, R.id.titleTextView, "三居室全案设计"), R.id.stateTextView).equals("已接受")));

        // Scrolling brings the added order's row among the children that row searches; the list
        // scrolls back to the top afterwards.
        list.scrollToPosition(2);
        row(list, R.id.titleTextView, "一居室改造").findViewById(R.id.items_action_1).performClick();
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定拒绝该派单吗？"));
        confirm();
        assertTrue(runUntil(() -> text(row(list, R.id.titleTextView, "一居室改造"), R.id.stateTextView).equals("已拒绝")));
        list.scrollToPosition(0);

        View ongoing = row(list, R.id.titleTextView, "两居室软装");
        assertEquals("设为不跟进", text(ongoing, R.id.items_action_1));
        ongoing.findViewById(R.id.items_action_1).performClick();
        confirm();
        // Stopping follow-up flips the button to the opposite label.
        assertTrue(runUntil(() -> text(row(list, R.id.titleTextView, "两居室软装"), R.id.items_action_1).equals("设为跟进中")));

        // On a followed order, the countdown area opens the trace log for that order's wid, 502.
        row(list, R.id.titleTextView, "两居室软装").findViewById(R.id.countdown_ll).performClick();
        Intent log = started(TOrdersMsgActivity.class);
        assertEquals(502, log.getIntExtra("order_wid", 0));
        Activity msgs = AppTestSupport.start(log);
        RecyclerView trace = (RecyclerView) msgs.findViewById(R.id.order_msg_recycler);
        row(trace, R.id.item2_info, "回访4");
        trace.scrollToPosition(0);
        // The first page ends with the newest added entry. Scrolling to the top loads the oldest
        // entry, so the count is 5 added plus 1 existing, which gives 6.
        assertTrue(runUntil(() -> trace.getAdapter().getItemCount() == 6));
        trace.scrollToPosition(0);
        row(trace, R.id.item2_info, "已电话沟通需求。");
        ((EditText) msgs.findViewById(R.id.order_msg_et)).setText("约了周日量房");
        // Sending appends the typed entry to the log.
        msgs.findViewById(R.id.to8to_common_right_corner).performClick();
        row(trace, R.id.item2_info, "约了周日量房");
    }

    /** An accepted order that nobody has marked as followed or not keeps its left button's label, and the dialog asks with it. */
    private void unmarkedOrder() throws Exception {
        // An accepted order (status 1) with isGenjin 1 and no timer, opened directly by order_id
        // 9.
        Runnable undo = extraRows("orders", 1, k -> "{id:9,wid:509,sjsUid:2001,ownerUid:1001,status:1,isGenjin:1,timer:0,title:'玄关改造',city:'深圳',homeType:'一居',area:'50㎡',price:'1万',createTime:'2026-12-10 09:00',orderSource:'App派单',order_fee:2}");
        try {
            Activity detail = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), TOrdersDetailActivity.class).putExtra("order_id", 9));
            assertTrue(runUntil(() -> text(detail, R.id.detail_pj_info_title).equals("项目标题：玄关改造")));
            String label = text(detail, R.id.btn_1);
            // The label can be any text as long as it is not empty; the dialog message must match
            // it exactly.
            assertFalse(label.isEmpty());
            detail.findViewById(R.id.btn_1).performClick();
            assertEquals(label, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            undo.run();
        }
    }
}
