/*
 * Manages the lifetime of a MethodCallHandlerImpl for push calls: one is created and starts
 * listening when the engine attaches, and it is stopped and dropped on detach. The current
 * activity is handed to it on attach or reattach and cleared on detach, including detach for
 * config changes; each activity callback only logs when no handler exists.
 */
package com.lorvelia.t_jpush;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

/**
 * TPushPlugin
 */
public class TPushPlugin implements FlutterPlugin, ActivityAware {

  private static final String TAG = "Push-TPushPlugin";

  // This static function is optional and equivalent to onAttachedToEngine. It supports the old
  // Android projects that register plugins through a Registrar.
  public static void registerWith(PluginRegistry.Registrar registrar) {
    // This handler is not stored in methodCallHandler, so the activity callbacks do not reach it.
    MethodCallHandlerImpl handler = new MethodCallHandlerImpl();
    handler.startListening(registrar.messenger());
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    Log.d(TAG, "onAttachedToEngine");
    methodCallHandler = new MethodCallHandlerImpl();
    methodCallHandler.startListening(binding.getBinaryMessenger());
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding b) {
    // A second detach finds null and returns after logging.
    if (methodCallHandler == null) {
      Log.d(TAG, "Already detached from the engine.");
      return;
    }
    methodCallHandler.stopListening();
    methodCallHandler = null;
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
    if (methodCallHandler == null) {
      Log.d(TAG, "JPUSH was never set.");
      return;
    }
    Log.d(TAG, "onAttachedToActivity");
    methodCallHandler.setActivity(activityPluginBinding.getActivity());
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // Config changes reuse the ordinary detach and attach paths, so the activity is cleared and
    // then set again.
    onDetachedFromActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {
    onAttachedToActivity(activityPluginBinding);
  }

  @Override
  public void onDetachedFromActivity() {
    if (methodCallHandler == null) {
      Log.d(TAG, "JPUSH was never set.");
      return;
    }
    Log.d(TAG, "onDetachedFromActivity");
    methodCallHandler.setActivity(null);
  }

  private MethodCallHandlerImpl methodCallHandler;
}
