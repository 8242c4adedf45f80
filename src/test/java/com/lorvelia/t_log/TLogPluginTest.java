/*
 * Adds TLogPlugin to an engine built on the application context, with no activity, initialises it
 * with a temporary directory and level 1, and logs lines at levels 2, 0 and 4. flushLog answers
 * with the path of a file under that directory, and readLogFile answers with its text, where each
 * kept line shows its level tag and "[tag] text". A line below the init level is expected to be
 * dropped, and a date with no log reads as an empty string.
 */
package com.lorvelia.t_log;

import static com.lorvelia.flutterhost.FlutterHostExample.NOT_IMPLEMENTED;
import static com.lorvelia.flutterhost.FlutterHostExample.call;
import static com.lorvelia.flutterhost.FlutterHostExample.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/** The t_log channel as the Flutter host attaches it: lines logged are in the file and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TLogPluginTest {
    /**
     * TemporaryFolder makes a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FlutterEngine engine;

    @Test
    public void logFlushAndRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        engine = new FlutterEngine(app);
        engine.add(new TLogPlugin());
        String dir = tmp.getRoot().getPath();

        assertEquals(null, send("init", map("debug", true, "logLevel", 1, "appName", "designroot",
                "logdir", dir, "nameprefix", "tlog")));
        assertEquals(null, send("log", map("level", 2, "tag", "home", "txt", "opened case 12")));
        // Level 0 is below the init logLevel of 1, so this line must not reach the file.
        send("log", map("level", 0, "tag", "home", "txt", "below the level"));
        send("log", map("level", 4, "tag", "net", "txt", "timeout"));

        String path = (String) send("flushLog", map("logDate", null));
        // Either form of file name is accepted; both start with the nameprefix given to init.
        assertTrue(path, path.startsWith(dir + "/tlog_s_") || path.startsWith(dir + "/tlog_"));
        assertTrue(new File(path).isFile());
        // An empty map with no logDate is expected to read back what was just flushed.
        String text = (String) send("readLogFile", map());
        assertTrue(text, text.contains("[I]") && text.contains("[home] opened case 12"));
        assertTrue(text, text.contains("[E]") && text.contains("[net] timeout"));
        assertFalse(text, text.contains("below the level"));
        assertEquals("", send("readLogFile", map("logDate", "19990101")));
        assertEquals(NOT_IMPLEMENTED, send("noSuchMethod", null));
    }

    private Object send(String method, Object args) {
        return call(engine, "t_log", method, args);
    }
}
