/*
 * Handles the app-init call. It reads SDK keys from the call arguments and initializes Umeng when
 * an Android key is present. It then installs a listener on TGodeyePlugin that fetches the Umeng
 * OAID synchronously. The reply is sent after initUmeng returns, whether or not a key was found.
 */
package com.lorvelia.t_base_app.channel.handler

import android.content.Context
import android.util.Log
import com.lorvelia.t_base_app.channel.BaseChannelHandler
import com.lorvelia.t_godeye.TGodeyePlugin
import com.umeng.commonsdk.UMConfigure
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 *@Desc: 初始化友盟并提供 umeng oaid
 */
class AppInitHandler : BaseChannelHandler{
    //初始化
    override fun onMethodCall(call: MethodCall, result: Result, context: Context) {
        // May be null; the safe calls then hand initUmeng a null key, and it does nothing.
        val sdkkeys: SDKKeys? = SDKKeys.fromMap(call.arguments)
        // Replies once init has run, so the Dart-side future completes.
        initUmeng(context, sdkkeys?.getUmengKey())
        result.success(null)
    }

    private fun initUmeng(context: Context, key: SDKKey?) {
        // Logs only whether a key exists; the value is masked as ***.
        Log.e("UM", "---------------------key:" + (if (key?.getAndroidKey() != null) "***" else null))
        if (key?.getAndroidKey() != null) {
            val channelName = GetNativeInfoHandler.getChannelName(context)
            UMConfigure.setLogEnabled(true)
            UMConfigure.init(context, key.getAndroidKey(), channelName, UMConfigure.DEVICE_TYPE_PHONE, null)
            //添加全局埋点业务参数 - oaid
            TGodeyePlugin.onUmengOaidListener = object : TGodeyePlugin.OnUmengOaidListener{
                override fun getUmengOaid(): String {
                    val latch = CountDownLatch(1)
                    var uOaid = ""
                    UMConfigure.getOaid(context) {
                        s ->
                        Log.d("umeng", "====$s")
                        // A null OAID becomes an empty string.
                        uOaid = s ?: ""
                        latch.countDown()
                    }
                    // 最多等待 3 秒
                    try {
                        // Blocks the calling thread for up to 3 seconds. On timeout or interrupt
                        // the empty string is returned, and a later callback can no longer change
                        // the result.
                        latch.await(3, TimeUnit.SECONDS)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    return uOaid
                }
            }
        }
    }
}
