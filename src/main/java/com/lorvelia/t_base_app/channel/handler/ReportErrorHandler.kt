/*
 * Forwards an error reported from Dart to Bugly's CrashReport.postException under the Flutter
 * category, then answers the call with null.
 */
package com.lorvelia.t_base_app.channel.handler

import android.content.Context
import com.lorvelia.t_base_app.channel.BaseChannelHandler
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

/**
 *@Desc: 上报 Dart 层错误到 Bugly，参数 {type, message, stack}
 */
class ReportErrorHandler : BaseChannelHandler {
    override fun onMethodCall(call: MethodCall, result: Result, context: Context) {
        // Missing arguments get defaults: type becomes FlutterError, and message and stack become
        // empty strings, so postException gets no null text for these three.
        val type: String = call.argument<String>("type") ?: "FlutterError"
        val message: String = call.argument<String>("message") ?: ""
        val stack: String = call.argument<String>("stack") ?: ""
        CrashReport.postException(CATEGORY_FLUTTER, type, message, stack, null)
        result.success(null)
    }

    companion object {
        // Bugly 异常类别：Flutter
        private const val CATEGORY_FLUTTER = 8
    }
}
