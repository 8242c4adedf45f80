/*
 * Shows a short Android toast when Dart calls "show_toast" on the "flutter_to8to_toast" channel,
 * answering every other method as not implemented. Toasts need the static context, which the
 * activity lifecycle callbacks set and clear, or which registerWith sets from the registrar. The
 * toast is skipped while that context is null.
 */
package com.ixrenix.flutterto8totoast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

public class FlutterTo8toToastPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    MethodChannel channel;
    /**
     * Static so the handler instance created in onAttachedToEngine sees the activity stored by the
     * lifecycle callbacks on this instance.
     */
    private static Context context;

    public void setContext(Context context1) {
        context = context1;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_to8to_toast");
        FlutterTo8toToastPlugin toastPlugin = new FlutterTo8toToastPlugin();
        toastPlugin.setContext(registrar.context());
        channel.setMethodCallHandler(toastPlugin);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("show_toast")) {
            // Arguments must be a Map, or the cast throws; a missing "msg" key gives null, which
            // isEmpty treats as empty.
            String msg = (String) ((Map) call.arguments).get("msg");
            if (!TextUtils.isEmpty(msg) && context != null) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
            // Replies success even when no toast was shown, so Dart cannot tell a skipped toast
            // from a shown one.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "flutter_to8to_toast");
        channel.setMethodCallHandler(new FlutterTo8toToastPlugin());
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        FlutterTo8toToastPlugin.context = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Until the activity is reattached, calls reach the handler but show nothing.
        FlutterTo8toToastPlugin.context = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        FlutterTo8toToastPlugin.context = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        FlutterTo8toToastPlugin.context = null;
    }
}
