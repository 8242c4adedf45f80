/*
 * Stand-in for the Flutter engine's BinaryMessenger (the engine is not served): it carries method
 * calls by channel name between the host and the plugins' MethodChannels, without a codec.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sets, or with null removes, the plugin-side handler of the calls sent on a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Delivers a call that a plugin makes towards the Dart side of a channel. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback);
}
