/*
 * Stand-in for Tencent Mars xlog's Xlog (com.tencent.mars.xlog, native marsxlog, not served). It
 * writes each line as plain text, at once, to the file xlog names: <logDir>/<prefix>_yyyyMMdd.xlog,
 * dropping lines below the level given to open; with the console open it also prints to logcat.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String LEVELS = "VDIWEF";

    private static volatile int level;
    private static volatile String logDir;
    private static volatile String prefix;
    private static volatile boolean console;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String nameprefix, String pubkey) {
        // The mode, cacheDir and pubkey arguments are ignored here, while real xlog uses them for
        // its cache buffer and encryption.
        Xlog.level = level;
        Xlog.logDir = logDir;
        Xlog.prefix = nameprefix;
        new File(logDir).mkdirs();
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix,
                                    int cacheDays, String pubkey) {
        open(true, level, mode, cacheDir, logDir, nameprefix, pubkey);
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        console = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < Xlog.level || logDir == null) {
            return;
        }
        Date now = new Date();
        String line = "[" + LEVELS.charAt(level) + "]["
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                + tag + "] " + msg + "\n";
        if (console) {
            android.util.Log.println(android.util.Log.VERBOSE + level, String.valueOf(tag), String.valueOf(msg));
        }
        String name = prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog";
        synchronized (Xlog.class) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(logDir, name), true), "UTF-8")) {
                out.write(line);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * This is empty because each line is already written when it is logged, so unlike real xlog
     * there is no buffer to flush.
     */
    @Override
    public void appenderFlush(boolean isSync) {
    }
}
