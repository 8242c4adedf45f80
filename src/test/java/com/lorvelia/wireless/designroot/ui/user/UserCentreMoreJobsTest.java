/*
 * More Robolectric tests of the user centre reuse UserCentreJobsTest's static helpers to pace
 * taps, read text, wait for rows and started intents, and add temporary back-end rows. The paging
 * tests add rows to a shared table and run their checks in a private method. They remove the rows
 * in finally, so later tests see the original data. Before each test, the click guard is zeroed by
 * calling the other class's clickClock on a new instance.
 */
package com.lorvelia.wireless.designroot.ui.user;

import static com.lorvelia.wireless.designroot.AppTestSupport.login;
import static com.lorvelia.wireless.designroot.AppTestSupport.runUntil;
import static com.lorvelia.wireless.designroot.AppTestSupport.start;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.row;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.started;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.tap;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendData;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.ui.user.compact.TCompactActivity;
import com.lorvelia.wireless.designroot.ui.user.compact.TContractDetailActivity;
import com.lorvelia.wireless.designroot.ui.user.compact.TSignActivity;
import com.lorvelia.wireless.designroot.ui.user.compact.TSignCompleteActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** More of the user centre: balance, follows, appointments, my questions, contracts and comments on my cases. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreMoreJobsTest {

    @BeforeClass
    public static void up() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void clickClock() throws Exception {
        new UserCentreJobsTest().clickClock();
    }

    static void clickRow(AdapterView<?> list, int pos) {
        // Waits until the adapter has a row at pos, then fires the item click with that row's id
        // and no view.
        assertTrue(runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > pos));
        list.performItemClick(null, pos, list.getItemIdAtPosition(pos));
    }

    /** Balance and records (20 a page, the next on scrolling to the end), sign in, the rules page. */
    @Test
    public void coins() throws Exception {
        login("13800000001");
        // Twenty extra records for the owner, so the first page of 20 is full and a second page
        // must exist.
        Runnable undo = UserCentreJobsTest.extraRows("coins", 20, k -> "{uid:1001,score:1,desc:'浏览奖励',createTime:'2026-12-02 08:00'}");
        try {
            coinsPaged();
        } finally {
            undo.run();
        }
    }

    private void coinsPaged() throws Exception {
        int coin = UserManager.getInstance().getUser().getCoin();
        TMycoinActivity c = start(TMycoinActivity.class).get();
        RecyclerView records = (RecyclerView) c.findViewById(R.id.coinrecod);
        assertTrue(runUntil(() -> records.getAdapter().getItemCount() == 20));
        int all = 0;
        // The expected total is counted from the back end's table for uid 1001, so the check does
        // not depend on how many fixture records exist.
        for (com.google.gson.JsonElement e : AppTestSupport.server().data().db.getAsJsonArray("coins"))
            if (e.getAsJsonObject().get("uid").getAsInt() == 1001) all++;
        // Scrolling to the 20th row loads the next page; the wait then requires every record of
        // the user.
        records.scrollToPosition(19);
        int total = all;
        assertTrue(runUntil(() -> records.getAdapter().getItemCount() == total));
        records.scrollToPosition(total - 1);
        // The oldest record is found after scrolling to the last position.
        row(records, R.id.txt_name, "注册奖励");
        assertEquals("" + coin, text(c, R.id.mycoin));
        c.findViewById(R.id.sign_layout).performClick();
        assertTrue(runUntil(() -> text(c, R.id.sginstat).equals("已签")));
        // Signing in must raise the shown balance above its earlier value.
        assertTrue(Integer.parseInt(text(c, R.id.mycoin)) > coin);
        c.findViewById(R.id.txt_guize).performClick();
        assertTrue(started(TWebActivity.class).getStringExtra("url").contains("action=goldRules"));
    }

    /** The follows list (15 a page, the next on scrolling to the end); a designer row opens the designer's page. */
    @Test
    public void friends() throws Exception {
        login("13800000001");
        // Fifteen follows of the same designer uid. The first load must show 16 adapter rows, and
        // loading more must bring the count to 17.
        Runnable undo = UserCentreJobsTest.extraRows("follows", 15, k -> "{uid:1001,gzUid:2003}");
        try {
            friendsPaged();
        } finally {
            undo.run();
        }
    }

    private void friendsPaged() {
        TMyFriendsActivity f = start(TMyFriendsActivity.class, new Intent().putExtra("newNumber", 1)).get();
        ListView list = (ListView) f.findViewById(R.id.mListView);
        assertTrue(runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 16));
        // a finger drags the list up to its end
        assertTrue(runUntil(() -> {
            int h = list.getHeight() - 5;
            // Each attempt presses near the bottom, moves up in 20-pixel steps and lifts at y 5,
            // dragging across the list's whole height. Attempts repeat until the adapter holds 17
            // rows.
            for (int y = h, a = MotionEvent.ACTION_DOWN; y > 0; y -= 20, a = MotionEvent.ACTION_MOVE)
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 100, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 5, 0));
            return list.getAdapter().getCount() == 17;
        }));
        assertTrue(AppTestSupport.rowTexts(list).contains("设计师阿周"));
        // Row 1 must open the designer's page with uid 2001.
        clickRow(list, 1);
        assertEquals("2001", started(TDesignerDetailActivity.class).getStringExtra("uid"));
    }

    /** A designer's appointments, the detail, unlocking the contact (deposit paid; refused unpaid), the follow-up log. */
    @Test
    public void appointments() throws Exception {
        // The designer account; row 1 is an appointment with a paid deposit and row 2 one without.
        login("13800000002");
        TMyAppointmentActivity a = start(TMyAppointmentActivity.class).get();
        clickRow((ListView) a.findViewById(R.id.appointment_list), 1);
        Activity paid = AppTestSupport.start(started(TAppointcommentDetailActivity.class));
        assertTrue(runUntil(() -> text(paid.findViewById(R.id.name), R.id.txt_name).equals("业主姓名：王女士")));
        // The phone stays hidden until the contact is unlocked.
        assertEquals(View.GONE, paid.findViewById(R.id.phone).getVisibility());
        paid.findViewById(R.id.seeuserphone).performClick();
        UserCentreJobsTest.confirm();
        assertTrue(runUntil(() -> paid.findViewById(R.id.phone).getVisibility() == View.VISIBLE));
        // the back end pads the encrypted text with NULs, which the screen shows as nothing
        assertEquals("业主手机：13700000002", text(paid.findViewById(R.id.phone), R.id.txt_name).replace("\0", ""));
        // The back end's call log must hold a viewYzContact call for appointment id 2, showing
        // that the unlock reached the server.
        assertTrue(AppTestSupport.server().calls.stream().anyMatch(c -> "viewYzContact".equals(c.get("action")) && "2".equals(c.get("id"))));

        clickRow((ListView) a.findViewById(R.id.appointment_list), 2);
        Activity d = AppTestSupport.start(started(TAppointcommentDetailActivity.class));
        assertTrue(runUntil(() -> text(d.findViewById(R.id.name), R.id.txt_name).equals("业主姓名：林先生")));
        d.findViewById(R.id.seeuserphone).performClick();
        // Without the deposit, the unlock shows a dialog about the deposit instead of the phone.
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保证金"));
        d.findViewById(R.id.follow_up).performClick();
        Activity log = AppTestSupport.start(started(TAppointmentMsgActivity.class));
        RecyclerView list = (RecyclerView) log.findViewById(R.id.id_recycler);
        row(list, R.id.item2_info, "约定周六量房。");
        ((EditText) log.findViewById(R.id.edt_msg)).setText("周六十点到");
        log.findViewById(R.id.txt_send).performClick();
        row(list, R.id.item2_info, "周六十点到");
    }

    /** My questions. */
    @Test
    public void asks() {
        login("13800000001");
        TMyAskActivity a = start(TMyAskActivity.class, new Intent().putExtra("newAskNumber", 1).putExtra("newImageAskNumber", 1)).get();
        // The list view may be absent until the screen has loaded, so the wait checks it before
        // reading rows.
        assertTrue(runUntil(() -> a.findViewById(R.id.ask_list) != null
                && AppTestSupport.rowTexts((ListView) a.findViewById(R.id.ask_list)).contains("小户型客厅怎么放沙发？")));
    }

    /** The contract list opens a contract to sign, with its PDF and the reject question. */
    @Test
    public void contracts() {
        login("13800000001");
        TCompactActivity c = start(TCompactActivity.class).get();
        assertTrue(runUntil(() -> c.findViewById(R.id.compact_list) != null
                && AppTestSupport.rowTexts((ListView) c.findViewById(R.id.compact_list)).contains("合同 HT202612001 待签署")));
        clickRow((ListView) c.findViewById(R.id.compact_list), 0);
        Intent i = started(TContractDetailActivity.class);
        // act 1 opens the contract for signing.
        assertEquals("1", i.getStringExtra("act"));
        Activity d = AppTestSupport.start(i);
        // the PDF comes from the back end's address (http), saved in the cache folder
        assertTrue(runUntil(() -> {
            // The wait passes only with exactly one non-empty cached file whose name starts with
            // http: and ends with the contract's PDF name.
            java.io.File[] f = d.getCacheDir().listFiles((dir, n) -> n.startsWith("http:") && n.endsWith("contract-HT202612001.pdf"));
            return f != null && f.length == 1 && f[0].length() > 0;
        }));
        d.findViewById(R.id.btn_cancel).performClick();
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认要驳回合同吗？"));
    }

    /** Signing a contract: the sign button, a stroke on the pad, the SMS code, submit, the complete page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature decoded for upload as on a phone
    @SuppressWarnings("unchecked")
    public void signContract() throws Exception {
        login("13800000001");
        // Opens the second contract's detail directly with its extras, not from the list.
        Activity d = AppTestSupport.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), TContractDetailActivity.class.getName())
                .putExtra("act", "1").putExtra("code", "HT202612002").putExtra("id", 2));
        assertTrue(runUntil(() -> d.findViewById(R.id.layout_button).getVisibility() == View.VISIBLE));
        d.findViewById(R.id.btn_confirm).performClick();
        Intent si = started(TSignActivity.class);
        assertEquals("HT202612002", si.getStringExtra("code"));
        // External storage is marked as mounted before the sign screen starts.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity s = AppTestSupport.start(si);
        View pad = s.findViewById(R.id.sign_view);
        // DOWN at x 20, then MOVE and UP at x 120, all at y 60: one horizontal stroke, so the pad
        // holds a signature.
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, a == MotionEvent.ACTION_DOWN ? 20 : 120, 60, 0));
        s.findViewById(R.id.txt_confirm).performClick();
        android.view.Window w = ShadowDialog.getLatestDialog().getWindow();
        // The SMS dialog shows the owner account's mobile in masked form.
        assertTrue(text(w.getDecorView(), R.id.txt_show_tip).contains("138****0001"));
        w.findViewById(R.id.txt_get_sms).performClick();
        // The sent code is read by reflection from the private smsCodes map. Its key joins "sign",
        // uid 1001 and the sign intent's phonecode extra.
        java.lang.reflect.Field f = BackendData.class.getDeclaredField("smsCodes");
        f.setAccessible(true);
        java.util.Map<String, String> codes = (java.util.Map<String, String>) f.get(AppTestSupport.server().data());
        String key = "sign:1001:" + si.getStringExtra("phonecode");
        // The wait ends once the back end has stored a code under that key.
        assertTrue(runUntil(() -> codes.containsKey(key)));
        ((EditText) w.findViewById(R.id.edit_sms)).setText(codes.get(key));
        w.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.start(started(TSignCompleteActivity.class));
        // The contract at index 1 of the back end's table must be marked as signed and hold the
        // uploaded signature image.
        JsonObject c = AppTestSupport.server().data().db.getAsJsonArray("contracts").get(1).getAsJsonObject();
        assertEquals(1, c.get("signed").getAsInt());
        assertTrue(c.has("signImg"));
    }

    /** The screens nothing in the app starts run with their extras: order-fee account, message detail, QR code. */
    @Test
    public void screensWithExtras() {
        login("13800000002");
        TMyOrderAccountActivity acc = start(TMyOrderAccountActivity.class).get();
        row((RecyclerView) acc.findViewById(R.id.rv_orderaccount_accountlist), R.id.txt_name, "在线充值接单费");
        // Started as if from a push, for message id 3.
        TMessageDetailActivity msg = start(TMessageDetailActivity.class, new Intent().putExtra("id", "3").putExtra("frompush", true)).get();
        assertTrue(runUntil(() -> text(msg, R.id.txt_title).equals("新订单")));
        TUserInfoActivity p = start(TUserInfoActivity.class, new Intent().putExtra("uid", "2001")).get();
        assertTrue(runUntil(() -> text(p.findViewById(R.id.nick_layout), R.id.txt_msgnumber).equals("设计师阿周")));
        tap(p.findViewById(R.id.nick_layout));
        Intent withInfo = started(TEdtUserinfoItemActivity.class);
        // The edit intent's USERINFO extra carries the designer's info and is passed on to start
        // the QR screen.
        TMyQRCodeActivity qr = start(TMyQRCodeActivity.class, new Intent().putExtra("USERINFO", withInfo.getSerializableExtra("USERINFO"))).get();
        assertEquals("设计师阿周", text(qr, R.id.tv_designer_nick));
    }

    /** Comments on my cases, and a reply to one. */
    @Test
    public void myComments() {
        login("13800000002");
        TMyCommentActivity c = start(TMyCommentActivity.class).get();
        RecyclerView list = (RecyclerView) c.findViewById(R.id.id_my_comment_list);
        // The reply button opens the comment input on the same screen; sending must show the
        // success toast.
        row(list, R.id.content, "客厅的灯很好看。").findViewById(R.id.btn_reply).performClick();
        ((EditText) c.findViewById(R.id.id_edit_comment)).setText("多谢关注");
        c.findViewById(R.id.id_my_send_btn).performClick();
        assertTrue(runUntil(() -> "回复成功！".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))));
    }
}
