package com.lorvelia.wireless.designroot.ui.user;

import static com.lorvelia.wireless.designroot.AppTestSupport.runUntil;
import static com.lorvelia.wireless.designroot.AppTestSupport.start;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.login;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.row;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.started;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.tap;
import static com.lorvelia.wireless.designroot.ui.user.UserCentreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.ui.user.compact.TCompactActivity;
import com.lorvelia.wireless.designroot.ui.user.compact.TContractDetailActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4, 5, 9, 10 and 11 of the user centre (issue 14). */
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
        assertTrue(runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > pos));
        list.performItemClick(null, pos, list.getItemIdAtPosition(pos));
    }

    /** Job 4: balance and records, sign in, the rules page. */
    @Test
    public void coins() {
        login("13800000001");
        int coin = UserManager.getInstance().getUser().getCoin();
        TMycoinActivity c = start(TMycoinActivity.class).get();
        row((RecyclerView) c.findViewById(R.id.coinrecod), R.id.txt_name, "注册奖励");
        assertEquals("" + coin, text(c, R.id.mycoin));
        c.findViewById(R.id.sign_layout).performClick();
        assertTrue(runUntil(() -> text(c, R.id.sginstat).equals("已签")));
        assertTrue(Integer.parseInt(text(c, R.id.mycoin)) > coin);
        c.findViewById(R.id.txt_guize).performClick();
        assertTrue(started(TWebActivity.class).getStringExtra("url").contains("action=goldRules"));
    }

    /** Job 5: the follows list; a designer row opens the designer's page. */
    @Test
    public void friends() {
        login("13800000001");
        TMyFriendsActivity f = start(TMyFriendsActivity.class, new Intent().putExtra("newNumber", 1)).get();
        ListView list = (ListView) f.findViewById(R.id.mListView);
        assertTrue(runUntil(() -> list.getAdapter() != null && AppTestSupport.rowTexts(list).contains("设计师阿周")));
        clickRow(list, 1);
        assertEquals("2001", started(TDesignerDetailActivity.class).getStringExtra("uid"));
    }

    /** Job 9: a designer's appointments, the detail, the follow-up log with a new entry. */
    @Test
    public void appointments() {
        login("13800000002");
        TMyAppointmentActivity a = start(TMyAppointmentActivity.class).get();
        clickRow((ListView) a.findViewById(R.id.appointment_list), 1);
        Activity d = AppTestSupport.start(started(TAppointcommentDetailActivity.class));
        assertTrue(runUntil(() -> text(d.findViewById(R.id.name), R.id.txt_name).equals("业主姓名：林先生")));
        d.findViewById(R.id.seeuserphone).performClick();
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保证金"));
        d.findViewById(R.id.follow_up).performClick();
        Activity log = AppTestSupport.start(started(TAppointmentMsgActivity.class));
        RecyclerView list = (RecyclerView) log.findViewById(R.id.id_recycler);
        row(list, R.id.item2_info, "约定周六量房。");
        ((EditText) log.findViewById(R.id.edt_msg)).setText("周六十点到");
        log.findViewById(R.id.txt_send).performClick();
        row(list, R.id.item2_info, "周六十点到");
    }

    /** Job 10: my questions. */
    @Test
    public void asks() {
        login("13800000001");
        TMyAskActivity a = start(TMyAskActivity.class, new Intent().putExtra("newAskNumber", 1).putExtra("newImageAskNumber", 1)).get();
        assertTrue(runUntil(() -> a.findViewById(R.id.ask_list) != null
                && AppTestSupport.rowTexts((ListView) a.findViewById(R.id.ask_list)).contains("小户型客厅怎么放沙发？")));
    }

    /** Job 11: the contract list opens a contract to sign, with its PDF and the reject question. */
    @Test
    public void contracts() {
        login("13800000001");
        TCompactActivity c = start(TCompactActivity.class).get();
        assertTrue(runUntil(() -> c.findViewById(R.id.compact_list) != null
                && AppTestSupport.rowTexts((ListView) c.findViewById(R.id.compact_list)).contains("合同 HT202612001 待签署")));
        clickRow((ListView) c.findViewById(R.id.compact_list), 0);
        Intent i = started(TContractDetailActivity.class);
        assertEquals("1", i.getStringExtra("act"));
        Activity d = AppTestSupport.start(i);
        // the PDF comes from the back end's address (http), saved in the cache folder
        assertTrue(runUntil(() -> {
            java.io.File[] f = d.getCacheDir().listFiles((dir, n) -> n.startsWith("http:") && n.endsWith("contract-HT202612001.pdf"));
            return f != null && f.length == 1 && f[0].length() > 0;
        }));
        d.findViewById(R.id.btn_cancel).performClick();
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认要驳回合同吗？"));
    }

    /** Job 11: the screens nothing in the app starts run with their extras: order-fee account, message detail, QR code. */
    @Test
    public void screensWithExtras() {
        login("13800000002");
        TMyOrderAccountActivity acc = start(TMyOrderAccountActivity.class).get();
        row((RecyclerView) acc.findViewById(R.id.rv_orderaccount_accountlist), R.id.txt_name, "在线充值接单费");
        TMessageDetailActivity msg = start(TMessageDetailActivity.class, new Intent().putExtra("id", "3").putExtra("frompush", true)).get();
        assertTrue(runUntil(() -> text(msg, R.id.txt_title).equals("新订单")));
        TUserInfoActivity p = start(TUserInfoActivity.class, new Intent().putExtra("uid", "2001")).get();
        assertTrue(runUntil(() -> text(p.findViewById(R.id.nick_layout), R.id.txt_msgnumber).equals("设计师阿周")));
        tap(p.findViewById(R.id.nick_layout));
        Intent withInfo = started(TEdtUserinfoItemActivity.class);
        TMyQRCodeActivity qr = start(TMyQRCodeActivity.class, new Intent().putExtra("USERINFO", withInfo.getSerializableExtra("USERINFO"))).get();
        assertEquals("设计师阿周", text(qr, R.id.tv_designer_nick));
    }

    /** Job 7: comments on my cases, and a reply to one. */
    @Test
    public void myComments() {
        login("13800000002");
        TMyCommentActivity c = start(TMyCommentActivity.class).get();
        RecyclerView list = (RecyclerView) c.findViewById(R.id.id_my_comment_list);
        row(list, R.id.content, "客厅的灯很好看。").findViewById(R.id.btn_reply).performClick();
        ((EditText) c.findViewById(R.id.id_edit_comment)).setText("多谢关注");
        c.findViewById(R.id.id_my_send_btn).performClick();
        assertTrue(runUntil(() -> "回复成功！".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))));
    }
}
