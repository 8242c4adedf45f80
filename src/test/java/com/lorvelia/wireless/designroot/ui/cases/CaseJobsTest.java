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
import android.widget.EditText;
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
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cases from the case tab (issue B10, jobs 1-5), against the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
public class CaseJobsTest {
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        UserManager.getInstance().clear();
    }

    /** Logs in through the login screen the app opened for a result, and hands the result back. */
    public static void login(Activity from, Intent asked) {
        assertEquals(TLoginActivity.class.getName(), asked.getComponent().getClassName());
        TLoginActivity login = AppTestSupport.start(TLoginActivity.class, asked).get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password_user)).setText("123456");
        login.findViewById(R.id.btn_user_login).performClick();
        assertTrue(AppTestSupport.runUntil(login::isFinishing));
        shadowOf(from).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    static int rows(String table) {
        return server.data().db.getAsJsonArray(table).size();
    }

    static String started() {
        Intent i = AppTestSupport.nextStarted();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Job 1: 全部案例 opens the list; home tab with its filters, work tab with its own. */
    @Test
    public void caseList() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.switch_1) != null));
        main.findViewById(R.id.switch_1).performClick();
        Intent asked = AppTestSupport.nextStarted();
        TCaseListActivity list = AppTestSupport.start(TCaseListActivity.class, asked).get();
        RecyclerView rv = list.findViewById(R.id.rv_case);
        assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() == 4)); // header + 3 home cases

        View style = ((android.view.ViewGroup) list.findViewById(R.id.id_case_left_select)).getChildAt(0);
        style.performClick();
        assertEquals(View.VISIBLE, list.mFilterView.getVisibility());
        AdapterView<?> grid = list.findViewById(R.id.id_case_list_filter_grid_view);
        assertEquals("现代", list.mFilterList.get(1).getName());
        grid.performItemClick(null, 1, 1);
        assertTrue(AppTestSupport.runUntil(() -> rv.getAdapter().getItemCount() == 2));

        ((android.view.ViewGroup) list.findViewById(R.id.id_toggle_pic)).getChildAt(1).performClick();
        AppTestSupport.runUntil(() -> false);
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_case_right_select).getVisibility());
        RecyclerView work = (RecyclerView) ((android.view.ViewGroup) list.findViewById(R.id.id_case_list_content))
                .getChildAt(1).findViewById(R.id.rv_case);
        assertTrue(AppTestSupport.runUntil(() -> work.getAdapter().getItemCount() == 3)); // header + 2 public cases
    }

    /** Job 2: case detail header, image row, designer, call dialog, booking, collect (after login) and uncollect. */
    @Test
    public void caseDetail() {
        TCaseDetailActivity d = AppTestSupport.start(TCaseDetailActivity.class, new Intent().putExtra("detailId", 1)).get();
        assertTrue(AppTestSupport.runUntil(() -> d.mCaseDetail != null));
        assertEquals("现代简约三居", ((TextView) d.findViewById(R.id.id_case_detail_title)).getText().toString());
        assertEquals("120㎡  三居  现代简约", ((TextView) d.findViewById(R.id.id_case_detail_header_info)).getText().toString());

        d.findViewById(R.id.id_case_detail_icon).performClick();
        Intent designer = AppTestSupport.nextStarted();
        assertEquals("2001", designer.getStringExtra("uid"));
        d.findViewById(R.id.id_case_detail_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ListView lv = d.findViewById(R.id.id_case_detail_view);
        AppTestSupport.runUntil(() -> false);
        View image = null;
        for (int i = 0; i < lv.getChildCount() && image == null; i++) image = lv.getChildAt(i).findViewById(R.id.nearby_cover_image);
        assertNotNull(image);
        image.performClick();
        assertEquals("com.lorvelia.wireless.designroot.ui.pic.TPicDetailActivity", started());

        d.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_collect));
        login(d, AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.runUntil(() -> d.mCaseDetail.getIsCollect() == 1));
        assertEquals("收藏成功！", toast());
        d.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_collect));
        assertTrue(AppTestSupport.runUntil(() -> d.mCaseDetail.getIsCollect() == 0));
        d.findViewById(R.id.id_case_detail_onLine_btn).performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals(TWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(server.baseUrl()));
        d.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
    }

    /** Job 3: comments from the detail; a comment and a reply after login; the detail counts the new one. */
    @Test
    public void caseComments() {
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
        login(c, AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.runUntil(() -> c.mPageResponse.getItems().size() == 1));
        assertEquals("评论成功！", toast());
        int id = ((TCaseComment) c.mPageResponse.getItems().get(0)).getId();

        c.onReplay(id, 1001, "业主小王", id, 0, 0);
        c.mEdit.setText("补充一句");
        c.lastClickTime = 0;
        c.findViewById(R.id.txt_send).performClick();
        assertTrue(AppTestSupport.runUntil(() -> "回复成功！".equals(toast())));
        assertEquals(1, ((TCaseComment) c.mPageResponse.getItems().get(0)).getSon().size());
        JsonObject last = null;
        for (JsonElement e : server.data().db.getAsJsonArray("caseComments")) last = e.getAsJsonObject();
        assertEquals("补充一句", last.get("content").getAsString());
        assertEquals(id, last.get("parentId").getAsInt());

        c.finish();
        shadowOf(d).receiveResult(asked, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals(1, d.mCaseDetail.getCommentNum());
    }

    /** Job 4: the curated row of the case home opens its detail; apply opens the web screen. */
    @Test
    public void curatedCase() {
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.list) != null
                && ((RecyclerView) main.findViewById(R.id.list)).getChildCount() > 0));
        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0).performClick();
        Intent asked = AppTestSupport.nextStarted();
        TCaseJXDetailActivity jx = AppTestSupport.start(TCaseJXDetailActivity.class, asked).get();
        assertTrue(AppTestSupport.runUntil(() -> ((TextView) jx.findViewById(R.id.id_case_jx_title)).getText().length() > 0));
        jx.findViewById(R.id.id_case_jx_detail_bottom_btn).performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals("申请定制设计", web.getStringExtra("title"));
    }
}
