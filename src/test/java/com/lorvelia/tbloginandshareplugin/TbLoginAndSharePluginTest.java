/*
 * Attaches the login-and-share plugin by class name on "tb_to8to_login_plugin" and goes through
 * key setup, install checks, a Weibo login, a mini program launch and a share, each checked by its
 * reply. isBuilt guards the whole test, so a build without that class skips it rather than
 * failing. Platform is an int argument in each call, and here 1 is checked as not installed while
 * 0 is installed.
 */
package com.lorvelia.tbloginandshareplugin;

import static com.lorvelia.flutterhost.FlutterHostExample.NOT_IMPLEMENTED;
import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.isBuilt;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * "tb_to8to_login_plugin": setting keys answers null; with no Weibo app a Weibo login answers
 * null. Named by class, as the example attaches it; skipped in a build without the plugin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TbLoginAndSharePluginTest {
    /**
     * A string, not a class literal, so this test still compiles when the class is absent.
     */
    private static final String PLUGIN = "com.lorvelia.tbloginandshareplugin.TbLoginAndSharePlugin";

    @Test
    public void keysInstallCheckAndWeiboLogin() {
        assumeTrue(PLUGIN + " is not in this build", isBuilt(PLUGIN));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = attach(activity, PLUGIN);
        String ch = "tb_to8to_login_plugin";

        assertNull(call(engine, ch, "third_init_appkey_method", map("appKey", "wx01", "appSecret", "s", "platform", 2)));
        assertNull(call(engine, ch, "third_init_appkey_method", map("appKey", "300", "platform", 1, "redirectUrl", "http://127.0.0.1/")));
        // Platform 1 answers false in this environment and platform 0 answers true.
        assertEquals(false, call(engine, ch, "third_isInstall_method", map("platform", 1)));
        assertEquals(true, call(engine, ch, "third_isInstall_method", map("platform", 0)));

        // The login still replies null; the failure shows only as a toast.
        assertNull(call(engine, ch, "third_login_method", map("platform", 1)));
        assertEquals("登录错误微博客户端未安装", ShadowToast.getTextOfLatestToast());

        assertEquals(true, call(engine, ch, "miniProgram", map("userName", "gh_0123456789ab")));
        // Sharing with an empty thumbUrl still replies null.
        assertNull(call(engine, ch, "share_method", map("sharePlatform", 0, "title", "案例", "thumbUrl", "", "url", "http://127.0.0.1/case/1", "description", "一个案例")));
        assertEquals(NOT_IMPLEMENTED, call(engine, ch, "other", null));
    }
}
