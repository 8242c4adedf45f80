/*
 * Replies with a map whose "channel" entry is GetNativeInfoHandler.getChannelName(context); the
 * map type allows that value to be null.
 */
package com.lorvelia.t_base_app.channel.handler

import android.content.Context
import com.lorvelia.t_base_app.channel.BaseChannelHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

/**
 *@Desc:获取打包渠道信息
 */
class GetChannelHandler : BaseChannelHandler {
    override fun onMethodCall(call: MethodCall, result: Result, context: Context) {
        val info = hashMapOf<String, Any?>(
            "channel" to GetNativeInfoHandler.getChannelName(context)
        )
        result.success(info)
    }
}
