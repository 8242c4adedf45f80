/*
 * Routes SDK log output to android.util.Log, but only for behaviors TianEye reports as enabled.
 * The varargs log formats the message, drops it when tag or text is empty, and splits long text
 * into 3072-character pieces; each piece goes through the priority overload, which applies the
 * registered string replacements, adds the tag prefix and prints. The replacement map is shared
 * and guarded by the class lock.
 */
package com.lorvelia.tianeye.util;

import android.util.Log;

import com.lorvelia.tianeye.TianEye;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p/>
 * This is intended for SDK internal use. It logs various bits if selectively enabled
 * and sends them to the Android Log system.</p>
 *
 */
public class Logger {

    public static final String LOG_TAG_BASE = "TianeyeSDK.";
    /**
     * Read and written only inside static synchronized methods, so the class monitor guards it.
     */
    private static final HashMap<String, String> stringsToReplace = new HashMap<String, String>();

    public Logger() {
    }

    public static synchronized void registerStringToReplace(String original, String replace) {
        // Registering the same original again replaces its earlier replacement.
        stringsToReplace.put(original, replace);
    }

    public static void log(LogBehavior behavior, String tag, String string, Object... args) {
        if (TianEye.isLoggingBehaviorEnabled(behavior)) {
            // Formatting happens before the empty check, so a format string that does not match
            // its args throws here.
            String formatString = String.format(string, args);
            if(tag == null || tag.length() == 0 || formatString == null || formatString.length() == 0){
                //无需要打印的信息直接返回了
                return;
            }

            //分段打印，每段不超过3072个字符
            if (formatString.length() <= 3072) {
                log(behavior, Log.DEBUG, tag, formatString);
                return;
            }
            // A 7000-character message is printed as pieces of 3072, 3072 and 856 characters.
            while (formatString.length() > 3072) {
                String subString = formatString.substring(0, 3072);
                formatString = formatString.substring(3072);
                log(behavior, Log.DEBUG, tag, subString);
            }
            //打印最后的部分字串
            log(behavior, Log.DEBUG, tag, formatString);
        }
    }

    public static void log(LogBehavior behavior, int priority, String tag, String string) {
        if (TianEye.isLoggingBehaviorEnabled(behavior)) {
            string = replaceStrings(string);
            // The check keeps the prefix from doubling: "Net" becomes "TianeyeSDK.Net", while
            // "TianeyeSDK.Net" stays as it is.
            if (!tag.startsWith(LOG_TAG_BASE)) {
                tag = LOG_TAG_BASE + tag;
            }
            Log.println(priority, tag, string);

            // Developer errors also print the current stack trace.
            if (behavior == LogBehavior.DEVELOPER_ERRORS) {
                new Exception().printStackTrace();
            }
        }
    }

    private static synchronized String replaceStrings(String string) {
        // HashMap iteration order is unspecified, so when one key's text contains another's, the
        // result can depend on which is applied first.
        for (Iterator<Map.Entry<String, String>> iter = stringsToReplace.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, String> entry = iter.next();
            string = string.replace(entry.getKey(), entry.getValue());
        }
        return string;
    }
}
