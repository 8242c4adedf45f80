/*
 * Tests the app's WeChat reply screen. reply() packs a response into a bundle, sends it to the app
 * through the opensdk's MMessageActV2, and captures the intent that the send starts. The captured
 * intent then launches WXEntryActivity. An auth reply must finish both that screen and the login
 * screen and leave a logged-in user. Share replies show a toast or nothing. The user is cleared
 * after each test so no login carries over.
 */
package com.lorvelia.wireless.designroot.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.SharePopupTest;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void up() throws Exception {
        // Started for the token and user-info calls that the auth reply triggers; the returned
        // server is not needed here.
        AppTestSupport.server();
    }

    @After
    public void loggedOut() {
        UserManager.getInstance().clear();
    }

    /** What WeChat sends back to the app's .wxapi.WXEntryActivity, through the served opensdk. */
    static Intent reply(BaseResp resp) {
        Bundle b = new Bundle();
        // The response writes its fields into the bundle, which goes out as the reply's payload.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        // send must report success, and the activity intent it started is taken as the reply.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return AppTestSupport.nextStarted();
    }

    /** The WeChat button asks WeChat to authorize; its reply goes through the token and user-info calls to the login screen, which logs in. */
    @Test
    public void authReplyLogsIn() {
        UserManager.getInstance().clear();
        SharePopupTest.installWeChat();
        TLoginActivity login = AppTestSupport.start(TLoginActivity.class).get();
        login.findViewById(R.id.pager_wechat_login).performClick();
        // The request is rebuilt from the extras sent to WeChat, to check the scope the app asked
        // for.
        SendAuth.Req asked = new SendAuth.Req(SharePopupTest.sentToWeChatIntent().getExtras());
        assertEquals("snsapi_userinfo", asked.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The test expects this code to end in uid 1001 after the server calls.
        resp.code = "wx-code-1001";
        WXEntryActivity entry = AppTestSupport.start(WXEntryActivity.class, reply(resp)).get();
        assertTrue(AppTestSupport.runUntil(entry::isFinishing));
        // The login screen closes only after the reply has run its course through WXEntryActivity.
        assertTrue(AppTestSupport.runUntil(login::isFinishing));
        assertEquals("1001", UserManager.getInstance().getUid());
    }

    /** A share reply shows its toast; a refused one closes without a message. */
    @Test
    public void shareReply() {
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = 0;
        WXEntryActivity entry = AppTestSupport.start(WXEntryActivity.class, reply(ok)).get();
        // The entry screen is already finishing right after start, without running the looper.
        assertTrue(entry.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast().toString());

        // Resetting lets the null check below see only the second reply's toast.
        ShadowToast.reset();
        SendMessageToWX.Resp denied = new SendMessageToWX.Resp();
        // A user-cancelled share must finish the screen with no toast.
        denied.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry2 = AppTestSupport.start(WXEntryActivity.class, reply(denied)).get();
        assertTrue(entry2.isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
