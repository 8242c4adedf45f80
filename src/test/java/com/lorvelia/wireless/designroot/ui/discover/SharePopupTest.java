/*
 * Checks the share sheet of the designer, case and question screens: WeChat chat and timeline
 * requests, a Weibo post, and the copied link. WeChat is made to look installed through
 * Robolectric's package manager, so the opensdk sends its request as a started intent.
 * sentToWeChatIntent collects that intent, and SendMessageToWX.Req reads its fields back. share
 * opens the sheet by clicking the menu item until a new window root appears, then clicks the
 * chosen button in the newest root.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.app.Activity;
import android.view.WindowManagerGlobal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {
    /** WeChat's certificate, which the served opensdk checks before it sends anything to WeChat. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @BeforeClass
    public static void up() throws Exception {
        // Only makes sure the back-end is running; tests fetch the server again where they need
        // its data.
        AppTestSupport.server();
    }

    /** The screen's share menu item (once its item has loaded), then the sheet's button. */
    static void share(Activity a, int menuItem, int button) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        // The sheet opens in a new window, so the count of view roots is taken before any click.
        int before = wm.getViewRootNames().length;
        // The menu item is clicked again on each poll until a root has been added. A click before
        // the item has loaded adds nothing, and if no root ever appears the assertion fails.
        assertTrue(AppTestSupport.runUntil(() -> {
            shadowOf(a).clickMenuItem(menuItem);
            return wm.getViewRootNames().length > before;
        }));
        String[] roots = wm.getViewRootNames();
        // The last root name is taken as the sheet, and the button is looked up inside it.
        wm.getRootView(roots[roots.length - 1]).findViewById(button).performClick();
    }

    /** WeChat as installed on a phone, so that the served opensdk sends to it. */
    public static void installWeChat() {
        // Both package-name fields are set and the package is signed with WECHAT_CERT, so the
        // installed package passes the opensdk's check.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The request the served opensdk last sent to WeChat, as WeChat reads it. */
    public static Intent sentToWeChatIntent() {
        // On each poll, every started intent is drained, and the last one aimed at the WeChat
        // package is kept. If none arrives before runUntil stops, null is returned, which
        // shareDesignerWithoutPicture reports with a message.
        AtomicReference<Intent> sent = new AtomicReference<>();
        AppTestSupport.runUntil(() -> {
            // The loop ends when nextStarted returns null, that is, when no started intent is
            // left.
            for (Intent i; (i = AppTestSupport.nextStarted()) != null; )
                if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) sent.set(i);
            return sent.get() != null;
        });
        return sent.get();
    }

    static SendMessageToWX.Req sentToWeChat() {
        // The request's scene and message are rebuilt from the intent's extras by the Req
        // constructor.
        return new SendMessageToWX.Req(sentToWeChatIntent().getExtras());
    }

    /** From the designer screen, WeChat chat and timeline, Weibo and copy link each get the designer's title, text, link and image. */
    @Test
    public void shareDesigner() throws Exception {
        installWeChat();
        Intent intent = new Intent().putExtra("uid", "2001");
        TDesignerDetailActivity a = AppTestSupport.start(TDesignerDetailActivity.class, intent).get();
        // A set hintPopupWindow is taken as the sign that the detail has loaded, so detailInf can
        // be read next.
        assertTrue(AppTestSupport.runUntil(() -> a.hintPopupWindow != null));
        String link = a.detailInf.sjsUrl;
        assertNotNull(link);

        share(a, R.id.item_share, R.id.btn_popup_share_personal);
        SendMessageToWX.Req chat = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        // The title is 推荐室内设计师 followed by mDesignerName, and the description must contain the
        // nick.
        assertEquals("推荐室内设计师" + a.mDesignerName, chat.message.title);
        assertTrue(chat.message.description.contains(a.detailInf.nick));
        assertEquals(link, ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
        // A non-empty thumbnail shows that the designer's picture was downloaded and attached.
        assertTrue(chat.message.thumbData.length > 0);

        share(a, R.id.item_share, R.id.btn_popup_share_short);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeChat().scene);

        // Weibo authorization is answered with this token through WBAPIFactory.authorizeResult,
        // which is reset to null once the toast appears.
        Oauth2AccessToken consent = new Oauth2AccessToken();
        consent.setUid("wb-2001");
        consent.setAccessToken("wb-at");
        WBAPIFactory.authorizeResult = consent;
        share(a, R.id.item_share, R.id.btn_popup_share_hashtag);
        // Success shows as the 分享成功 toast. The post itself is then read from the server's
        // weiboPosts, where the newest is last.
        assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null && "分享成功".equals(ShadowToast.getTextOfLatestToast().toString())));
        WBAPIFactory.authorizeResult = null;
        JsonArray posts = AppTestSupport.server().data().db.getAsJsonArray("weiboPosts");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        // The post text carries the #筑家# tag and ends with the designer link, and its picture is
        // the designer's facePic.
        assertTrue(post.get("text").getAsString().contains("#筑家#"));
        assertTrue(post.get("text").getAsString().endsWith(link));
        assertEquals(a.detailInf.facePic, post.get("original_pic").getAsString());

        share(a, R.id.item_share, R.id.btn_popup_share_copy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the same designer link on the clipboard.
        assertEquals(link, cm.getText().toString());
    }

    /** A designer whose picture can't be downloaded (404) still goes to WeChat chat and timeline, without a thumbnail. */
    @Test
    public void shareDesignerWithoutPicture() throws Exception {
        installWeChat();
        // Designer 2001's record is edited in place. If no user has uid 2001, designer stays null
        // and the next line throws.
        JsonObject designer = null;
        for (JsonElement u : AppTestSupport.server().data().db.getAsJsonArray("users"))
            if (u.getAsJsonObject().get("uid").getAsInt() == 2001) designer = u.getAsJsonObject();
        JsonElement face = designer.get("facePic");
        // The stored facePic now names a file the server answers with 404, so the picture download
        // fails.
        designer.addProperty("facePic", "{host}/files/missing.png");
        try {
            TDesignerDetailActivity a = AppTestSupport.start(TDesignerDetailActivity.class, new Intent().putExtra("uid", "2001")).get();
            assertTrue(AppTestSupport.runUntil(() -> a.hintPopupWindow != null));

            share(a, R.id.item_share, R.id.btn_popup_share_personal);
            Intent chat = sentToWeChatIntent();
            assertNotNull("the chat share was dropped", chat);
            SendMessageToWX.Req req = new SendMessageToWX.Req(chat.getExtras());
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            // With no picture, thumbData is null rather than an empty array.
            assertNull(req.message.thumbData);

            share(a, R.id.item_share, R.id.btn_popup_share_short);
            Intent timeline = sentToWeChatIntent();
            assertNotNull("the timeline share was dropped", timeline);
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, new SendMessageToWX.Req(timeline.getExtras()).scene);
        } finally {
            // The saved facePic element goes back in the finally block, so later tests get the
            // designer's real picture.
            designer.add("facePic", face);
        }
    }

    /** The case and question screens share their own item: the case's name, text and link to WeChat, the question's link copied. */
    @Test
    public void shareCaseAndQuestion() {
        installWeChat();
        // The case screen is opened with detailId 1 and shares through id_menu_share, not
        // item_share.
        Activity c = AppTestSupport.start(com.lorvelia.wireless.designroot.ui.cases.TCaseDetailActivity.class, new Intent().putExtra("detailId", 1)).get();
        share(c, R.id.id_menu_share, R.id.btn_popup_share_personal);
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals("现代简约三居", req.message.title);
        assertEquals("白墙木地板，开放厨房。", req.message.description);
        // The case's shared webpage link ends with its image file path.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/files/case1.png"));

        Activity q = AppTestSupport.start(com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity.class, new Intent().putExtra("ASK_ID", 1)).get();
        share(q, R.id.id_menu_share, R.id.btn_popup_share_copy);
        ClipboardManager cm = (ClipboardManager) q.getSystemService(Context.CLIPBOARD_SERVICE);
        // The question screen's copy uses a ClipData item, whose text must end with the question's
        // detail query for id 1.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("module=ask&action=detail&id=1"));
    }
}
