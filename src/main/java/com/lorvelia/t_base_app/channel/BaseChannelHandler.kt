/*
 * Contract every channel handler implements: it gets the call, its Result and a Context, and
 * replies through Result.
 */
package com.lorvelia.t_base_app.channel

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

interface BaseChannelHandler {
    //标识，响应method的处理handler
    fun onMethodCall(call: MethodCall, result: Result, context: Context)
}
