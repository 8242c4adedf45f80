/*
 * Bridges the Dart side to TPushManager over a MethodChannel. startListening binds this handler to
 * the channel, stopListening unbinds it, and setActivity supplies the activity that init needs.
 * Incoming calls set debug mode, initialize push and return the current registration info. The two
 * callback fields handed over at init send registration results and notification clicks back to
 * Dart through invoke, which drops them once the channel is gone.
 */
package com.lorvelia.t_jpush;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorvelia.push.IPushRegisterCallback;
import com.lorvelia.push.TPushHandler;
import com.lorvelia.push.TPushManager;
import com.lorvelia.push.TPushMessage;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * "t_jpush" 通道：Dart 调 init / setDebugMode / getRegId 驱动 TPushManager；
 * 注册结果与通知点击经 onRegister / onCommandResult / onOpenNotification 回调给 Dart
 */
public class MethodCallHandlerImpl implements MethodChannel.MethodCallHandler {
  private static final String TAG = "Push-MethodCallHandler";
  static final String CHANNEL = "t_jpush";

  private MethodChannel channel;
  private Activity activity;

  void startListening(BinaryMessenger messenger) {
    // Calling startListening twice first unbinds the old channel, so only one channel at a time
    // routes calls here.
    if (channel != null) {
      stopListening();
    }
    channel = new MethodChannel(messenger, CHANNEL);
    channel.setMethodCallHandler(this);
  }

  void stopListening() {
    if (channel == null) {
      Log.d(TAG, "Tried to stop listening when no MethodChannel had been initialized.");
      return;
    }
    channel.setMethodCallHandler(null);
    channel = null;
  }

  void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    switch (call.method) {
      case "init":
        // Init is refused until setActivity has supplied an activity; only its application context
        // is handed on.
        if (activity == null) {
          result.error("NO_ACTIVITY", "t_jpush requires a foreground activity.", null);
          return;
        }
        // A missing or false debug argument counts as false.
        Boolean debug = call.argument("debug");
        TPushManager.setDebugMode(Boolean.TRUE.equals(debug));
        Context context = activity.getApplicationContext();
        TPushManager.init(context);
        TPushManager.getInstance().registerCallback(registerCallback);
        TPushManager.getInstance().setNotificationClickHandler(clickHandler);
        // The reply reflects the regId and platform at reply time; results reported afterwards
        // reach Dart through the callback fields.
        result.success(regInfo());
        break;
      case "setDebugMode":
        TPushManager.setDebugMode(Boolean.TRUE.equals(call.argument("debug")));
        result.success(null);
        break;
      case "getRegId":
        result.success(regInfo());
        break;
      default:
        result.notImplemented();
        break;
    }
  }

  private Map<String, Object> regInfo() {
    Map<String, Object> map = new HashMap<>();
    map.put("regId", TPushManager.getRegId());
    map.put("platform", TPushManager.getTo8toPlatform());
    return map;
  }

  private void invoke(String method, Object arguments) {
    // Events that arrive while no channel is bound are dropped, not queued.
    if (channel != null) {
      channel.invokeMethod(method, arguments);
    }
  }

  private final IPushRegisterCallback registerCallback = new IPushRegisterCallback() {
    @Override
    public void onSuccess(String regId) {
      invoke("onRegister", regId);
    }

    @Override
    public void onCommandResult(int platformId, String token) {
      Map<String, Object> map = new HashMap<>();
      map.put("platform", platformId);
      map.put("token", token);
      invoke("onCommandResult", map);
    }
  };

  private final TPushHandler clickHandler = new TPushHandler() {
    @Override
    public void handlePushMsg(Context context, TPushMessage pushMessage) {
      Map<String, Object> map = new HashMap<>();
      Bundle bundle = pushMessage.getBundle();
      if (bundle != null) {
        for (String key : bundle.keySet()) {
          Object value = bundle.get(key);
          // Every bundle value is sent as its String.valueOf text, so an int 5 becomes "5" and
          // Dart gets only strings or null.
          map.put(key, value == null ? null : String.valueOf(value));
        }
      }
      invoke("onOpenNotification", map);
    }
  };
}
