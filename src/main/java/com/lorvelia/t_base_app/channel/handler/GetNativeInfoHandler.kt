/*
 * Answers a Flutter method call with one map of app and device facts: package name, channel from
 * manifest meta-data, OS release and SDK level, brand and model, plus versionName and versionCode
 * when the package lookup succeeds.
 */
package com.lorvelia.t_base_app.channel.handler

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.lorvelia.t_base_app.channel.BaseChannelHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

/**
 *@Desc: 获取原生信息（包名、版本、渠道、系统与机型）
 */
class GetNativeInfoHandler : BaseChannelHandler {
    override fun onMethodCall(call: MethodCall, result: Result, context: Context) {
        val info = hashMapOf<String, Any?>(
            "packageName" to context.packageName,
            "channel" to getChannelName(context),
            "osVersion" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT,
            "brand" to Build.BRAND,
            "model" to Build.MODEL
        )
        // If the lookup throws, the two version keys are simply absent from the map and the call
        // still succeeds.
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            info["versionName"] = pi.versionName
            info["versionCode"] = pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        result.success(info)
    }

    companion object {
        private const val CHANNEL_META = "UMENG_CHANNEL"

        // 渠道号来自清单 meta-data UMENG_CHANNEL；没有时为 null
        fun getChannelName(context: Context): String? {
            return try {
                val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // metaData is null when the manifest declares none; a non-string value, such as a
                // number, is turned into text by toString.
                ai.metaData?.get(CHANNEL_META)?.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }
}
