/*
 * Routes every call on the channel named by Constants.channelName to a handler picked by method
 * name from MethodHandlerFactory. The handler receives the call, its Result and the application
 * context stored at attach time. The reply depends entirely on the chosen handler.
 */
package com.lorvelia.t_base_app

import android.content.Context
import com.lorvelia.t_base_app.channel.Constants
import com.lorvelia.t_base_app.channel.MethodHandlerFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class TBaseAppPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel : MethodChannel

    /**
     * Application context, not an activity, passed to every handler; valid only after attach.
     */
    private lateinit var context: Context

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, Constants.channelName)
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        val handler = MethodHandlerFactory.getHandler(call.method)
        // The safe call skips dispatch when the method name has no mapped handler.
        handler?.onMethodCall(call, result, context)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clears the handler so calls stop reaching this instance after detach.
        channel.setMethodCallHandler(null)
    }

}
