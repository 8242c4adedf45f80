/*
 * Checks quick login over the SDK engine against a BackendServer started for the test. start
 * installs a default support whose JAVA_HOST_C2 returns the server's base URL, so the repository's
 * requests reach the loopback server; stop installs a plain default support again so the override
 * does not outlive the test. The test calls quickLogin with a fixed token, the callback stores
 * either the success string or an error description, and the test polls that holder while idling
 * the main looper until the reply contains uid 1001.
 */
package com.lorvelia.easylogin;

import static org.junit.Assert.assertTrue;

import com.lorvelia.backend.BackendServer;
import com.lorvelia.easylogin.repository.LoginRepository;
import com.lorvelia.supreme.sdk.net.Error;
import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.TSDKSupportDefaultImp;
import com.lorvelia.supreme.sdk.net.callback.ReqCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The quick login goes through the supreme engine to the Java gateway's regOrLogin path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuickLoginTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        final String host = server.baseUrl();
        // Only JAVA_HOST_C2 is overridden; every other host keeps the default implementation's
        // value.
        TSDKHttpEngine.setSupport(new TSDKSupportDefaultImp() {
            @Override
            public String JAVA_HOST_C2() {
                return host;
            }
        });
    }

    @After
    public void stop() {
        server.stop();
        TSDKHttpEngine.setSupport(new TSDKSupportDefaultImp());
    }

    @Test
    public void quickLoginLogsTheTokensUserIn() throws Exception {
        // One-slot arrays serve as holders the anonymous callback can write into.
        Object[] reply = {null};
        int[] code = {0};
        new LoginRepository().quickLogin("aurora-token-1001", new ReqCallback<String>() {
            @Override
            public void onError(Error e) {
                code[0] = e.getErrorCode();
                reply[0] = "error " + e.getErrorCode() + " " + e.getErrorMsg();
            }

            @Override
            public void onSuccess(String s) {
                reply[0] = s;
            }
        });
        // At most 100 rounds of 50 ms, about five seconds; each round sleeps, then idles the
        // looper so a callback posted there runs.
        for (int i = 0; i < 100 && reply[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer", reply[0] != null);
        // An error also fills reply, so its code and message show in the failure text.
        assertTrue(String.valueOf(reply[0]), String.valueOf(reply[0]).contains("\"uid\":1001"));
    }
}
