/*
 * Pre-initializes Umeng with the Android key and the channel name from GetNativeInfoHandler. It
 * always replies null, so the Dart future completes.
 */
package com.lorvelia.t_base_app.channel.handler

import android.content.Context
import com.lorvelia.t_base_app.channel.BaseChannelHandler
import com.umeng.commonsdk.UMConfigure
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

/**
 *@Desc: 预初始化
 */
class AppPreInitHandler : BaseChannelHandler {
    override fun onMethodCall(call: MethodCall, result: Result, context: Context) {
        val sdkkeys: SDKKeys? = SDKKeys.fromMap(call.arguments)
        preInitUmeng(context, sdkkeys?.getUmengKey())
        result.success(null)
    }

    private fun preInitUmeng(context: Context, key: SDKKey?) {
        // Without arguments or an Android key, preInit is skipped, but the reply is still sent.
        if (key?.getAndroidKey() != null) {
            val channelName = GetNativeInfoHandler.getChannelName(context)
            UMConfigure.preInit(context, key.getAndroidKey(), channelName)
        }
    }
}
