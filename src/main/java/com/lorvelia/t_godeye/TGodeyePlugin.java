/*
 * Serves Dart calls on the t_godeye method channel by driving the TianEye analytics SDK and the
 * OpenDeviceId module. The setup call initializes device-id handling, an optional custom report
 * host and the SDK, then logs a launch event; later calls set the user id and channel, report
 * events, read the device id or store the policy flag. OAID results arrive later through a
 * listener that switches to the UI thread and pushes an oaidInitOrUpdate call to Dart,
 * substituting the value from the static onUmengOaidListener when none is usable. The application
 * and activity fields come from the activity binding, and the _isUmengOaid flag links that
 * fallback to later retries.
 */
package com.lorvelia.t_godeye;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lorvelia.supreme.sdk.utils.TSDKSPUtils;
import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.annotation.ProxyManager;
import com.lorvelia.tianeye.internal.ActivityLifecycleTracker;
import com.lorvelia.tianeye.internal.AppLaunchEvent;
import com.lorvelia.tianeye.util.DeviceInfo;
import com.lorvelia.tianeye.util.OpenDeviceId;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Bridges the "plugins.lorvelia.com/t_godeye" channel to the TianEye SDK; setup must run after the
 * plugin is attached to an activity, since it uses both application and activity.
 */
public class TGodeyePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  /**
   * Host apps implement this to supply a fallback OAID; the default returns an empty string, which
   * is then sent as the oaid with sourceType 2.
   */
  public interface OnUmengOaidListener {
    default String getUmengOaid() {
      return "";
    }
  }

  /**
   * Set once the fallback OAID has been used and never cleared here, so every later
   * retryInitMsaSDK call retries.
   */
  private boolean _isUmengOaid = false;
  private Application application;
  /**
   * Static and assigned by host code; when it is null, an unusable OAID is sent unchanged with
   * sourceType 1.
   */
  public static OnUmengOaidListener onUmengOaidListener;
  private Activity activity;
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel channel;

  // This static function is optional and equivalent to onAttachedToEngine. It supports the old
  // Android projects that register plugins through a Registrar.
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "plugins.lorvelia.com/t_godeye");
    channel.setMethodCallHandler(new TGodeyePlugin());
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    } else if (call.method.equals("setup")) {
      OpenDeviceId.initEntry(application);
      OpenDeviceId.setAgreeGranted(true);

      String appName = call.argument("appName");
      final String customHost = call.argument("customHost");

      // A null or empty customHost leaves the default hosts in place; otherwise TianYanHostImpl
      // returns it for every report name.
      if (customHost != null && !customHost.isEmpty()) {
        TianYanHostImpl.customHost = customHost;
        new ProxyManager().registerDefaultStream(TianYanHostImpl.class);
      }
      TianEye.setDebugMode(false);
      TianEye.getInstance().setApplicationId(appName);

      OpenDeviceId.setOnOAIDValidListener(new OpenDeviceId.OnOAIDValidListener() {
        @Override
        public void onOAIDValid(final String oaid0) {
          // A one-element array lets the Runnable replace the captured value.
          final String[] oaid = {oaid0};
          // Hops to the UI thread, where Flutter channel calls must be made; this needs the
          // activity field to be set.
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Map<String, Object> ret = new HashMap<String, Object>();
              ret.put("sourceType", 1);
              // Fall back to the Umeng OAID when the MSA SDK delivers no usable value
              if (Objects.equals(oaid[0], "") || Objects.equals(oaid[0], "null") || oaid[0] == null) {
                if (onUmengOaidListener != null) {
                  oaid[0] = onUmengOaidListener.getUmengOaid();
                  DeviceInfo.setOaid(oaid[0]);
                  _isUmengOaid = true;
                  ret.put("sourceType", 2);
                }
              }

              // Example: an oaid of "null" with a listener returning "abc" sends {sourceType: 2,
              // oaid: "abc"}; without a listener it sends {sourceType: 1, oaid: "null"}.
              ret.put("oaid", oaid[0]);
              channel.invokeMethod("oaidInitOrUpdate", ret);
            }
          });
        }
      });
      TianEye.getInstance().sdkInitialize(application);
      // The host activity was started before setup; it is tracked from here on.
      ActivityLifecycleTracker.trackStartedActivity(activity);

      AppLaunchEvent.logEvent(activity);
      AppLaunchEvent.reportLanchEvent();
      result.success(null);
    } else if (call.method.equals("retryInitMsaSDK")) {
      // Retries when OpenDeviceId holds no usable OAID, or when the value sent to Dart came from
      // the fallback.
      if (OpenDeviceId.getOAID() == null || Objects.equals(OpenDeviceId.getOAID(), "") || Objects.equals(OpenDeviceId.getOAID(), "null") || _isUmengOaid) {
        OpenDeviceId.retryInitMsaSDK(application);
      }
      result.success(null);
    } else if (call.method.equals("setUserId")) {
      String uid = call.arguments();
      TianEye.setUserID(uid);
      result.success(null);
    } else if (call.method.equals("setChannel")) {
      // Like setUserId, this takes a bare string argument; the local variable hides the channel
      // field.
      String channel = call.arguments();
      TianEye.setChannel(channel);
      result.success(null);
    } else if (call.method.equals("reportEvent")) {
      String event = call.argument("event");
      Map<Object, Object> properties = call.argument("properties");
      // A missing isRealReport counts as false.
      Boolean isRealReport = call.argument("isRealReport");

      Bundle bundle = new Bundle();
      // Every property value is flattened to its string form.
      if (properties != null) {
        for (Map.Entry<Object, Object> e : properties.entrySet()) {
          // Keys must be strings or the cast throws; a value of 3 becomes "3" and null becomes
          // "null".
          bundle.putString((String) e.getKey(), String.valueOf(e.getValue()));
        }
      }
      TianEye.getInstance().logEvent(event, bundle, isRealReport != null && isRealReport);
      result.success(null);
    } else if (call.method.equals("getFirstId")) {
      String firstId = OpenDeviceId.getDeviceId(application.getApplicationContext());
      result.success(firstId);
    } else if (call.method.equals("isPolicyGranted")) {
      Boolean isPolicyGranted = call.arguments();
      // A missing or null argument is stored as false.
      TSDKSPUtils.getInstance().put("isPolicyGranted", isPolicyGranted != null && isPolicyGranted);
      result.success(null);
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // Only this path fills the channel field that the OAID callback uses for oaidInitOrUpdate.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "plugins.lorvelia.com/t_godeye");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding bindingx) {
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding bindingx) {
    // setup and getFirstId read these fields, so they need an attached activity.
    application = bindingx.getActivity().getApplication();
    activity = bindingx.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding bindingx) {
    application = bindingx.getActivity().getApplication();
    activity = bindingx.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {
  }
}
