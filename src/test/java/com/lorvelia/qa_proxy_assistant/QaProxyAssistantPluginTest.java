/*
 * Checks that the "qa_proxy_assistant" channel's getProxyInfo builds its answer from the
 * http.proxyHost and http.proxyPort system properties as "PROXY host:port", answers null while
 * they are unset, and answers not-implemented for any other method; because those properties are
 * shared by the whole process, the test clears them before and after use.
 */
package com.lorvelia.qa_proxy_assistant;

import static com.lorvelia.flutterhost.FlutterHostExample.NOT_IMPLEMENTED;
import static com.lorvelia.flutterhost.FlutterHostExample.attach;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.flutter.embedding.engine.FlutterEngine;

/** "qa_proxy_assistant" reports the http proxy the process is set to use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QaProxyAssistantPluginTest {

    @Test
    public void reportsTheHttpProxy() {
        FlutterEngine engine = attach(Robolectric.buildActivity(Activity.class).setup().get(),
                QaProxyAssistantPlugin.class.getName());
        // Both are cleared first so the null expectation holds whatever an earlier test or the JVM
        // set.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        assertNull(call(engine, "qa_proxy_assistant", "getProxyInfo", null));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            assertEquals("PROXY 127.0.0.1:8888", call(engine, "qa_proxy_assistant", "getProxyInfo", null));
        } finally {
            // The finally puts back the unset state even when the assertion fails, so later tests
            // in the same JVM see no proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(NOT_IMPLEMENTED, call(engine, "qa_proxy_assistant", "other", null));
    }
}
