/*
 * Opens a method channel named "flutter_im" and answers a single method, "registerCustomMessage".
 * For that method it registers TQualityInfoMsg with RongCoreClient and replies with an empty
 * string. Every other method name gets notImplemented. The handler is set on attach and cleared on
 * detach, so calls are handled only while the plugin is attached.
 */
package com.example.flutter_im

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.MessageContent

class FlutterImPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Lateinit, so it is only usable after onAttachedToEngine has assigned it.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_im")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "registerCustomMessage") {
            val msgTypes: MutableList<Class<out MessageContent?>> = ArrayList()
            msgTypes.add(TQualityInfoMsg::class.java)

            RongCoreClient.registerMessageType(msgTypes)
            result.success("")
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
