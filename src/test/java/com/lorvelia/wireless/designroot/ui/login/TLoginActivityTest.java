/*
 * Drives the login, registration, password-retrieval and third-party login screens under
 * Robolectric against a shared backend server, and checks both the screens and the server's
 * records. Each test starts activities through AppTestSupport, types into their fields, clicks
 * buttons, and polls with runUntil until an activity finishes, a page changes or a toast appears.
 * When one activity starts another, the test takes the started intent from AppTestSupport and
 * starts that activity itself. Results are passed back by hand through the shadow's receiveResult.
 * The UserManager session and the canned QQ and Weibo results are static state, so they are
 * cleared before and after every test.
 */
package com.lorvelia.wireless.designroot.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvelia.backend.BackendServer;
import com.lorvelia.design.netsdk.basenet.TNetPublicParamterUtil;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TLoginActivityTest {
    /**
     * Set once for the class and read by the helpers below, so every test in the class shares one
     * server and its data.
     */
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        // Runs once, before any test.
        server = AppTestSupport.server();
    }

    /**
     * Carrying both annotations, this runs before and after each test, so no login or canned
     * third-party result can carry over from one test to the next.
     */
    @Before
    @After
    public void loggedOut() {
        UserManager.getInstance().clear();
        // These static results are what the QQ and Weibo login calls return. Nulling them means a
        // test only gets a third-party login it set up itself.
        com.tencent.tauth.Tencent.loginResult = null;
        com.tencent.connect.UserInfo.userInfoResult = null;
        com.sina.weibo.sdk.openapi.WBAPIFactory.authorizeResult = null;
    }

    /**
     * Sets the text directly on the field, with no key events, so any text watcher on it fires
     * once with the whole string.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the server's private smsCodes map through reflection to get the verification code last
     * sent to a mobile. It gives null when no code was sent to that number.
     */
    @SuppressWarnings("unchecked")
    static String smsCode(String mobile) throws Exception {
        java.lang.reflect.Field f = server.data().getClass().getDeclaredField("smsCodes");
        f.setAccessible(true);
        return ((Map<String, String>) f.get(server.data())).get(mobile);
    }

    static JsonObject user(String mobile) {
        // Scans the users array of the server's JSON database in a straight line. Entries without
        // a mobile are skipped, and null is returned when no user matches.
        for (com.google.gson.JsonElement e : server.data().db.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("mobile") && o.get("mobile").getAsString().equals(mobile)) return o;
        }
        return null;
    }

    /** The user tab asks for login; account login returns to it and it shows the user. */
    @Test
    public void loginFromUserTab() {
        // The user tab at index 4 of the tab layout must show its action view before the action
        // can be clicked.
        TMainActivity main = AppTestSupport.start(TMainActivity.class).get();
        ((android.view.ViewGroup) main.findViewById(R.id.ttablayout)).getChildAt(4).performClick();
        AppTestSupport.runUntil(() -> main.findViewById(R.id.action) != null);
        main.findViewById(R.id.action).performClick();
        // The login screen is not launched automatically. The intent that main started is captured
        // here and then used to start the activity.
        Intent asked = AppTestSupport.nextStarted();
        assertEquals(TLoginActivity.class.getName(), asked.getComponent().getClassName());

        TLoginActivity login = AppTestSupport.start(TLoginActivity.class, asked).get();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password_user, "123456");
        login.findViewById(R.id.btn_user_login).performClick();
        // Login finishes asynchronously after the server replies, so the test polls until the
        // activity is finishing.
        assertTrue(AppTestSupport.runUntil(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Passes the same intent back with RESULT_OK, so main handles it as the answer to its
        // login request and refreshes the nickname.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        TextView nick = main.findViewById(R.id.nick);
        assertTrue(AppTestSupport.runUntil(() -> "业主小林".equals(nick.getText().toString())));
        assertEquals("1001", UserManager.getInstance().getUid());
        // The server stamps lastLogin on the user record, which shows the login went through the
        // backend.
        assertNotNull(user("13800000001").get("lastLogin"));
    }

    /** Login's rules: the shown page's tab stays selected; empty fields and a wrong password keep the screen with their message; a session survives a restart. */
    @Test
    public void loginRules() throws Exception {
        // Keeps the controller rather than the activity, so the same login screen can be recreated
        // as it would be after a configuration change.
        org.robolectric.android.controller.ActivityController<TLoginActivity> shown = AppTestSupport.start(TLoginActivity.class);
        ((android.support.v4.view.ViewPager) shown.get().findViewById(R.id.noscrollviewpager)).setCurrentItem(1);
        shown.recreate(); // e.g. turned on the register page: its tab stays selected
        android.view.ViewGroup tabs = (android.view.ViewGroup) shown.get().findViewById(R.id.viewpagerindicator);
        // The condition never holds, so this only lets queued UI work run before the tab selection
        // is checked; the result is ignored.
        AppTestSupport.runUntil(() -> false);
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
        assertTrue(!tabs.willNotDraw()); // the bar has no background and still draws its indicator
        android.support.v4.view.ViewPager pager = shown.get().findViewById(R.id.noscrollviewpager);
        // Sends a down at x=10, two moves to x=300 and a cancel to the tab bar. MotionEvent.obtain
        // takes down time, event time, action, x, y and meta state.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_CANCEL}) {
            tabs.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, action == android.view.MotionEvent.ACTION_DOWN ? 10 : 300, 10, 0));
        }
        assertTrue(!pager.isFakeDragging()); // a drag across the tabs that is cancelled lets the pager go
        // A fresh activity with empty fields, unaffected by the recreated one above.
        TLoginActivity login = AppTestSupport.start(TLoginActivity.class).get();
        login.findViewById(R.id.btn_user_login).performClick();
        assertEquals("请输入正确的用户名或者密码", AppTestSupport.toast());

        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password_user, "654321");
        login.findViewById(R.id.btn_user_login).performClick();
        // The wrong-password reply comes back from the server, so the test waits for its toast
        // before asserting it.
        AppTestSupport.runUntil(() -> "账号或密码错误".equals(AppTestSupport.toast()));
        assertEquals("账号或密码错误", AppTestSupport.toast());
        assertTrue(!login.isFinishing() && !UserManager.getInstance().isLoggedIn());

        type(login, R.id.et_password_user, "123456");
        login.findViewById(R.id.btn_user_login).performClick();
        assertTrue(AppTestSupport.runUntil(login::isFinishing));
        String token = UserManager.getInstance().getToken();
        // Nulling the private singleton and clearing the user parameters from the network layer
        // makes getInstance build a new manager. The same uid and token must then come from state
        // that outlives the discarded object, as after an app restart.
        java.lang.reflect.Field f = UserManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        TNetPublicParamterUtil.removeAboutUserParam();
        assertEquals("1001", UserManager.getInstance().getUid());
        assertEquals(token, UserManager.getInstance().getToken());
    }

    /** Owner registration in three steps, then logged in; retrieve password, then login with the new one. */
    @Test
    public void registerAndRetrievePassword() throws Exception {
        TLoginActivity login = AppTestSupport.start(TLoginActivity.class).get();
        // The register button starts RegisterActivity with an intent. That intent is kept so the
        // register result can later be routed back to the login screen.
        login.findViewById(R.id.pager_shangjia_register).performClick();
        Intent asked = AppTestSupport.nextStarted();
        RegisterActivity reg = AppTestSupport.start(RegisterActivity.class, asked).get();
        type(reg, R.id.phone, "13900000009");
        reg.findViewById(R.id.phone_confirm).performClick();
        // Each confirm moves the register pager one page on, from phone to code to password, after
        // the server answers.
        AppTestSupport.runUntil(() -> reg.viewpager.getCurrentItem() == 1);
        type(reg, R.id.ed_yzm, smsCode("13900000009"));
        reg.findViewById(R.id.yzm_confirm).performClick();
        AppTestSupport.runUntil(() -> reg.viewpager.getCurrentItem() == 2);
        type(reg, R.id.ed_password, "abc123");
        reg.findViewById(R.id.password_confirm).performClick();
        assertTrue(AppTestSupport.runUntil(reg::isFinishing));
        // Forwards the register screen's result code and data to the login screen. Login then
        // finishes on its own with the new account.
        shadowOf(login).receiveResult(asked, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertTrue(AppTestSupport.runUntil(login::isFinishing));
        assertEquals(user("13900000009").get("uid").getAsString(), UserManager.getInstance().getUid());

        // Logs out so password retrieval runs with no session.
        UserManager.getInstance().clear();
        RetrievePasswordActivity ret = AppTestSupport.start(RetrievePasswordActivity.class).get();
        type(ret, R.id.phone, "13900000009");
        ret.findViewById(R.id.phone_confirm).performClick();
        AppTestSupport.runUntil(() -> ret.viewpager.getCurrentItem() == 1);
        type(ret, R.id.ed_yzm, smsCode("13900000009"));
        ret.findViewById(R.id.yzm_confirm).performClick();
        type(ret, R.id.ed_password, "new999");
        ret.findViewById(R.id.password_confirm).performClick();
        assertTrue(AppTestSupport.runUntil(ret::isFinishing));
        assertEquals("修改密码成功", AppTestSupport.toast());

        // A new login screen has to accept the password that retrieval saved on the server.
        TLoginActivity again = AppTestSupport.start(TLoginActivity.class).get();
        type(again, R.id.et_username, "13900000009");
        type(again, R.id.et_password_user, "new999");
        again.findViewById(R.id.btn_user_login).performClick();
        assertTrue(AppTestSupport.runUntil(again::isFinishing));
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    /** Register's rules: a registered phone gets no code; a wrong code keeps step 2. */
    @Test
    public void registerRules() throws Exception {
        // The extra register=1 is passed as the launch intent, with no login screen in front.
        RegisterActivity reg = AppTestSupport.start(RegisterActivity.class, new Intent().putExtra("register", "1")).get();
        type(reg, R.id.phone, "13800000002");
        reg.findViewById(R.id.phone_confirm).performClick();
        // 13800000002 already exists in the server data, so the phone step shows the duplicate
        // toast and the pager stays at page 0.
        assertTrue(AppTestSupport.runUntil(() -> "该手机号已经注册过了!".equals(AppTestSupport.toast())));
        assertEquals(0, reg.viewpager.getCurrentItem());

        type(reg, R.id.phone, "13900000023");
        reg.findViewById(R.id.phone_confirm).performClick();
        assertTrue(AppTestSupport.runUntil(() -> reg.viewpager.getCurrentItem() == 1));
        // Picks a code sure to be wrong. If the server sent 000000 it types 111111; otherwise it
        // types 000000.
        type(reg, R.id.ed_yzm, "000000".equals(smsCode("13900000023")) ? "111111" : "000000");
        reg.findViewById(R.id.yzm_confirm).performClick();
        assertTrue(AppTestSupport.runUntil(() -> "请输入正确的验证码!".equals(AppTestSupport.toast())));
        assertEquals(1, reg.viewpager.getCurrentItem());
    }

    /** A known QQ openid logs in; an unknown Weibo one registers as owner and binds a phone. */
    @Test
    public void thirdPartyLogin() throws Exception {
        // The QQ login returns an openid that the server data links to uid 2001, so the login ends
        // at once as that user.
        com.tencent.tauth.Tencent.loginResult = new org.json.JSONObject("{\"openid\":\"qq-openid-2001\",\"access_token\":\"qqat\",\"expires_in\":\"7776000\"}");
        com.tencent.connect.UserInfo.userInfoResult = new org.json.JSONObject("{\"nickname\":\"阿周\",\"figureurl_qq_2\":\"\"}");
        TLoginActivity login = AppTestSupport.start(TLoginActivity.class).get();
        login.findViewById(R.id.pager_qq_login).performClick();
        assertTrue(AppTestSupport.runUntil(login::isFinishing));
        assertEquals("2001", UserManager.getInstance().getUid());

        UserManager.getInstance().clear();
        // This Weibo uid is unknown to the server, so login finishes by starting registration and
        // passing the uid on as the openid extra.
        com.sina.weibo.sdk.auth.Oauth2AccessToken token = new com.sina.weibo.sdk.auth.Oauth2AccessToken();
        token.setUid("wb-new-7");
        token.setScreenName("微博新人");
        com.sina.weibo.sdk.openapi.WBAPIFactory.authorizeResult = token;
        TLoginActivity login2 = AppTestSupport.start(TLoginActivity.class).get();
        login2.findViewById(R.id.pager_weibo_login).performClick();
        assertTrue(AppTestSupport.runUntil(login2::isFinishing));
        Intent third = AppTestSupport.nextStarted();
        assertEquals("wb-new-7", third.getStringExtra("openid"));
        RegisterActivity reg = AppTestSupport.start(RegisterActivity.class, third).get();
        // Picking owner registration finishes the register screen and starts the bind-phone
        // screen.
        reg.findViewById(R.id.other_register_proprietor).performClick();
        assertTrue(AppTestSupport.runUntil(reg::isFinishing));
        // Gives the device an Android ID before the bind-phone screen starts.
        android.provider.Settings.Secure.putString(reg.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3a9c0e7d21b684");
        BindPhoneActivity bind = AppTestSupport.start(BindPhoneActivity.class, AppTestSupport.nextStarted()).get();
        type(bind, R.id.et_bindphone_phone, "13900000017");
        bind.findViewById(R.id.tv_bindphone_getverification).performClick();
        // The code is only in the server's map after the request succeeds, so the test waits for
        // the success toast before reading it.
        AppTestSupport.runUntil(() -> "验证码获取成功".equals(AppTestSupport.toast()));
        type(bind, R.id.et_bindphone_checkcode, smsCode("13900000017"));
        type(bind, R.id.et_bindphone_password, "abc12345");
        bind.findViewById(R.id.tv_bindphone_tologin_able).performClick();
        assertTrue(AppTestSupport.runUntil(bind::isFinishing));
        assertEquals(user("13900000017").get("uid").getAsString(), UserManager.getInstance().getUid());
        // The new account's nickname is the Weibo screen name set on the token.
        assertEquals("微博新人", UserManager.getInstance().getUser().getNick());
    }
}
