/*
 * Bridges a Flutter method channel named "t_log" to the Mars xlog logger. "init" has to run first:
 * it loads the native libraries, opens xlog with a directory and file prefix, and stores the base
 * path in logFile, which "flushLog" and "readLogFile" later turn into per-day file names. Calls to
 * "log" go through the shared companion log function. That function also receives lines from a
 * background logcat reader, started once per process when debug is off. The context and package
 * name are captured at attach or registration time, and the package name decides whether this is
 * the main process.
 */
package com.lorvelia.t_log

import android.content.Context
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.text.format.DateFormat
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import com.lorvelia.logdecode.LogDecodeInterface
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader
import java.lang.ref.SoftReference
import java.util.Date

class TLogPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    var contextRef: SoftReference<Context>? = null
    /**
     * Set by flutterInit to logDir/prefix, with no date or extension; it stays null until init
     * runs.
     */
    var logFile: String? = null
    var packageName: String? = null
    var passiveLog = false

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "t_log")
        // The application context is used only in flutterInit, to build the default log directory.
        contextRef = SoftReference(flutterPluginBinding.applicationContext)
        packageName = flutterPluginBinding.applicationContext.packageName
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // "init" and "log" reply with null after their work, "flushLog" and "readLogFile" reply
        // inside their helpers, and unknown method names get notImplemented.
        when (call.method) {
            "init" -> {
                flutterInit(call)
                result.success(null)
            }
            "log" -> {
                flutterLog(call)
                result.success(null)
            }
            "flushLog" -> {
                flutterFlushLog(call, result)
            }
            "readLogFile" -> {
                flutterReadLogFile(call, result)
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        /**
         * Registration for the older embedding, which sets up a fresh instance the same way
         * onAttachedToEngine does.
         */
        fun registerWith(registrar: PluginRegistry.Registrar) {
            val plugin = TLogPlugin()
            val channel = MethodChannel(registrar.messenger(), "t_log")
            plugin.contextRef = SoftReference(registrar.context())
            plugin.packageName = registrar.context().packageName
            channel.setMethodCallHandler(plugin)
        }

        /**
         * Lives in the companion, so a single flag covers every plugin instance in the process.
         */
        private var observerStarted = false

        // 读取logcat输出写入xlog，结束后2秒重新开始
        private fun obseverLogger() {
            Thread {
                try {
                    val process = Runtime.getRuntime().exec("logcat -T 0")
                    val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                    var line: String? = bufferedReader.readLine()
                    // Starts at 2 (info) and carries over between lines, so a line without a
                    // recognised header reuses the level of the last matched one.
                    var logLevel: Int? = 2
                    // Matches the threadtime header (month-day, time with milliseconds, pid, tid
                    // and a level letter); the letter's map value becomes the level, so 'W' gives
                    // 3.
                    val logPatter = "^\\d{2}-\\d{2}\\s+\\d{2}:\\d{2}:\\d{2}\\.\\d{3,}\\s+\\d+\\s+\\d+\\s+[IVDWEF]".toRegex()
                    val levelMap = mapOf('V' to 0, 'D' to 1, 'I' to 2, 'W' to 3, 'E' to 4, 'F' to 5)
                    while (line != null) {
                        // 拿到log类型
                        val originTag = logPatter.find(line!!)?.value
                        if (originTag != null) {
                            // Removes the header and the space after it, leaving the text to start
                            // with the tag, which is how the "flutter :" check below works.
                            line = line!!.replace("$originTag ", "")
                            logLevel = levelMap[originTag.last()]
                        }
                        // 排除一些信息
                        if (!line!!.contains("update dataspace from GM") && !line!!.contains("sticky GC") && !line!!.contains("copying GC") && !line!!.contains("PerfMonitor")) {
                            // 判断是否是flutter的tag
                            var curTag = "native"
                            if (line!!.startsWith("flutter :")) {
                                curTag = "flutter"
                            }
                            log(logLevel, curTag, line)
                        }
                        line = bufferedReader.readLine()
                    }
                    // Reaching the end of the stream, or hitting an exception below, is recorded
                    // at level 5 under the tag "system".
                    log(5, "system", "logcat end over")
                    bufferedReader.close()
                } catch (e: Exception) {
                    log(5, "system", e.message)
                }
                Thread.sleep(2000)
                obseverLogger()
            }.start()
        }

        /**
         * Levels 0 to 5 map to v, d, i, w, e and f; null or any other value writes nothing.
         */
        private fun log(level: Int?, tag: String?, txt: String?) {
            when (level) {
                0 -> Log.v(tag, txt)
                1 -> Log.d(tag, txt)
                2 -> Log.i(tag, txt)
                3 -> Log.w(tag, txt)
                4 -> Log.e(tag, txt)
                5 -> Log.f(tag, txt)
            }
        }
    }

    private fun flutterInit(params: MethodCall) {
        // Xlog and LogDecodeInterface need these libraries, so every other method depends on init
        // having run.
        System.loadLibrary("c++_shared")
        System.loadLibrary("marsxlog")
        System.loadLibrary("logDecode")
        val debug = params.argument<Boolean>("debug") ?: false
        val level = params.argument<Int>("logLevel") ?: 0
        val mode = params.argument<Int>("mode") ?: 0
        var appname: String? = params.argument<String>("appName")
        if (appname == null) {
            appname = "all"
        }
        var logDir = params.argument<String>("logdir")
        if (logDir == null) {
            // Defaults to the app's external Documents directory plus a fixed subpath and appName,
            // which itself defaults to "all".
            logDir = "${contextRef?.get()?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/to8to/tlog/$appname"
        }
        var prefix: String? = params.argument<String>("nameprefix")
        if (prefix == null) {
            prefix = "tlog"
        }
        val cacheDir: String? = params.argument<String>("cachedir")
        passiveLog = params.argument<Boolean>("passiveLog") ?: false
        // Processes other than the main one write under prefix "_s", so their files do not collide
        // with the main process's files in the same directory.
        if (!isMainProcess) {
            prefix = "${prefix}_s"
        }

        // With logDir "/x" and prefix "tlog", this gives "/x/tlog", and getLogPath then yields
        // "/x/tlog_yyyyMMdd.xlog".
        logFile = "$logDir/$prefix"

        // The implementation is set before open so that the Log calls in this file reach this
        // Xlog.
        Log.setLogImp(Xlog())
        Xlog.open(true, level, mode, cacheDir, logDir, prefix, null)
        Xlog.setConsoleLogOpen(debug)
        if (!debug && !observerStarted) {
            // Logcat is mirrored into xlog only when console output is off, by a single observer.
            observerStarted = true
            obseverLogger()
        }
    }

    private fun flutterReadLogFile(call: MethodCall, result: MethodChannel.Result) {
        val curDate = call.argument<String>("logDate")
        val logPath = getLogPath(curDate)
        val file = File(logPath)
        if (file.exists()) {
            // Flushing first puts the latest buffered entries into the file before it is decoded;
            // a missing file is answered with an empty string.
            Log.appenderFlush(true)
            val onlineLogPath: String = file.getPath()
            val logTxt = LogDecodeInterface.readLogJNI(onlineLogPath)
            result.success(logTxt)
        } else {
            result.success("")
        }
    }

    private fun flutterFlushLog(call: MethodCall, result: MethodChannel.Result) {
        val curDate = call.argument<String>("logDate")
        // Returns the path whether or not the file exists yet.
        Log.appenderFlush(true)
        result.success(getLogPath(curDate))
    }

    private fun flutterLog(call: MethodCall) {
        val level = call.argument<Int>("level")
        val tag = call.argument<String>("tag")
        val txt = call.argument<String>("txt")
        log(level, tag, txt)
    }

    private fun getLogPath(logDate: String?): String {
        // A given logDate is used as passed; otherwise today's date is formatted as yyyyMMdd.
        return "${logFile}_${logDate ?: DateFormat.format("yyyyMMdd", Date())}.xlog"
    }

    private val processName: String?
        get() {
            val pid = Process.myPid()
            var processName: String? = null
            var reader: BufferedReader? = null
            try {
                // cmdline holds the process name padded with NUL characters, and the trim drops
                // them because NUL is at or below ' '.
                reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                processName = reader.readLine()
                processName = processName.trim { it <= ' ' }
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
                processName = null
            }
            return processName
        }

    private val isMainProcess: Boolean
        get() {
            val processName = processName
            // True only when the name is non-empty and equals packageName; a failed read yields
            // null, which counts as not main.
            return !(TextUtils.isEmpty(processName) || processName != packageName)
        }
}
