/*
 * A Flutter plugin that answers getProxyInfo on the qa_proxy_assistant channel with the JVM's HTTP
 * proxy settings as a PROXY string, or null when no proxy host is set. The handler is registered
 * in onAttachedToEngine, and the activity lifecycle callbacks do nothing.
 */
package com.lorvelia.qa_proxy_assistant;

import android.content.Context;
import android.text.TextUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class QaProxyAssistantPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  private MethodChannel channel;
  private Context applicationContext;


  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getProxyInfo")) {
      String proxyHost = System.getProperty("http.proxyHost");
      String proxyPortString = System.getProperty("http.proxyPort");
      // A missing port becomes -1, so host h with no port yields PROXY h:-1; a port that is set
      // without a host still returns null.
      if (proxyPortString == null) {
        proxyPortString = "-1";
      }
      Integer proxyPort = Integer.parseInt(proxyPortString);

      String proxyInfo = "";
      if (!TextUtils.isEmpty(proxyHost)) {
        proxyInfo = String.format("PROXY %s:%d", proxyHost, proxyPort);
      }

      result.success(TextUtils.isEmpty(proxyInfo) ? null : proxyInfo);
    } else {
      // Any other method name is reported to the Dart caller as not implemented.
      result.notImplemented();
    }
  }

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the name used on the Dart side, and the handler is set right
    // after so that calls on this channel reach onMethodCall.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "qa_proxy_assistant");
    applicationContext = flutterPluginBinding.getApplicationContext();
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

  }

  @Override
  public void onDetachedFromActivity() {

  }
}
