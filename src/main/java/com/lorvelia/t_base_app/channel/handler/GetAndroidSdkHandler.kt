/*
 * Replies with the device API level under "sdkInt", for example {sdkInt: 33} on Android 13. The
 * call arguments and context are ignored.
 */
package com.lorvelia.t_base_app.channel.handler

import android.content.Context
import android.os.Build
import com.lorvelia.t_base_app.channel.BaseChannelHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

/**
 *@Desc: 获取Android SDK版本
 */
class GetAndroidSdkHandler : BaseChannelHandler {
    override fun onMethodCall(call: MethodCall, result: Result, context: Context) {
        val androidSdk = hashMapOf<String, Any>(
            "sdkInt" to Build.VERSION.SDK_INT
        )
        result.success(androidSdk)
    }
}
