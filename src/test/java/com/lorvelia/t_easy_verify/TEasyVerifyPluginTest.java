/*
 * Drives "t_easy_verify" through init, updateConfig and showEasyAuth on a Robolectric activity,
 * records every message the plugin sends to Dart, then inspects the auth page the SDK was
 * configured with. Order matters: init supplies the title and switch texts that the custom content
 * view shows, so showEasyAuth comes after it. With no SIM in the emulated device the SDK refuses,
 * and that refusal reaches Dart as a channel call, not as a reply.
 */
package com.lorvelia.t_easy_verify;

import static com.lorvelia.flutterhost.FlutterHostExample.NO_REPLY;
import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.listen;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

/** One-tap login on "t_easy_verify": without a SIM the SDK refuses and Dart hears easyLoginFailure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TEasyVerifyPluginTest {

    @Test
    public void initThenShowAuthReportsTheSdkFailureToDart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = attach(activity, TEasyVerifyPlugin.class.getName());
        // Each message the plugin invokes on the channel is collected as "channel method
        // arguments", so a message can be compared as one string.
        List<String> dart = listen(engine, "t_easy_verify");

        assertNull(call(engine, "t_easy_verify", "init", map("appId", "300000000000", "appKey", "k",
                "title", "本机号码一键登录", "switchTxt", "其他方式登录")));
        assertNull(call(engine, "t_easy_verify", "updateConfig", map("privacyExtText", "并授权")));
        // showEasyAuth answers through channel calls only
        assertEquals(NO_REPLY, call(engine, "t_easy_verify", "showEasyAuth", map("isPop", false)));
        // Exactly one message, the failure, with nothing sent before it.
        assertEquals(1, dart.size());
        assertEquals("t_easy_verify easyLoginFailure {msg=无法识别sim卡或没有sim卡, code=200010}", dart.get(0));

        // the auth page was themed with the custom view built from the init arguments
        View page = GenAuthnHelper.getInstance(activity).getAuthThemeConfig().authContentView;
        assertEquals("本机号码一键登录", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("其他方式登录", ((TextView) page.findViewById(R.id.tv_switch_type)).getText().toString());
        // The SMS switch button is hidden but still takes its space, since INVISIBLE and not GONE
        // is expected.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_switch_sms_btn).getVisibility());
        assertEquals(NO_REPLY, call(engine, "t_easy_verify", "noSuchMethod", null));
    }
}
