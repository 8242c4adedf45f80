/*
 * Holds the push setup shared by the receivers and the click activity. A lazily created singleton
 * keeps the register callback, the notification handler and a map of broadcast receivers keyed by
 * integer. Static methods start JPush and expose the debug flag and the data stored in RegIdUtils.
 * getNotificationClickHandler returns the stored field as it is, so setNotificationClickHandler
 * has to run before any arrival or click is routed.
 */
package com.lorvelia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.lorvelia.push.utils.RegIdUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 极光推送管理器/{@link #init(Context)} 首先初始化
 * 1、初始化
 * 2、根据极光提供的接口进行相应的处理
 */
public class TPushManager {

    /**
     * Guarded by its own monitor in registerReceiver. The getters return the live map and its
     * values view.
     */
    private final Map<Integer, BroadcastReceiver> mReceivers = new HashMap<>();
    private static final String TAG = "TPushManager";
    private static boolean isDebug;
    private IPushRegisterCallback mPushRegisterCallback;
    private TPushHandler mNotificationClickHandler;

    private TPushManager() {
    }

    public static void init(Context context) {
        // The consent flag is set first, then the SDK is initialised with the application context,
        // then RegIdUtils is set up.
        JCollectionAuth.setAuth(context, true);
        JPushInterface.init(context.getApplicationContext());
        RegIdUtils.init(context);
    }

    private static TPushManager INSTANCE = null;

    /**
     * Because the method is synchronized, concurrent first calls share one instance.
     */
    public static synchronized TPushManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TPushManager();
        }
        return INSTANCE;
    }

    public TPushManager registerCallback(IPushRegisterCallback callback) {
        setPushRegisterCallback(callback);
        return this;
    }

    public Map<Integer, BroadcastReceiver> getReceivers() {
        return mReceivers;
    }

    Collection<BroadcastReceiver> collectReceivers() {
        return mReceivers.values();
    }

    protected BroadcastReceiver getReceiverInstance(int key) {
        BroadcastReceiver broadcastReceiver = mReceivers.get(key);
        if (broadcastReceiver == null) {
            // A miss returns a new placeholder that only logs. It is not stored, so every miss
            // creates another one and the map stays unchanged.
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.w(TAG, "BroadcastReceiver is Null :<" + key);
                }
            };
        }
        return broadcastReceiver;
    }

    /**
     * 注册接收器，已存在的 key 不会被覆盖
     *
     * @param key
     * @param receiver
     * @return
     */
    public TPushManager registerReceiver(int key, BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            // The first registration for a key wins. A later receiver for the same key is ignored
            // without any error.
            if (!mReceivers.containsKey(key)) {
                mReceivers.put(key, receiver);
            }
        }
        return this;
    }


    /**
     * 设置调试模式。
     *
     * @param debug true，开发调试时开启；这样就可以在 Logcat 中看到 JPush SDK 的日志了。
     */
    public static void setDebugMode(boolean debug) {
        JPushInterface.setDebugMode(debug);
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }


    //为当前设备获取registerID
    public static String getRegId() {
        return RegIdUtils.getRegId();
    }

    public static int getTo8toPlatform() {
        return RegIdUtils.getTo8toPlatform();
    }

    public TPushManager setPushRegisterCallback(IPushRegisterCallback mPushRegisterCallback) {
        this.mPushRegisterCallback = mPushRegisterCallback;
        return this;
    }

    public void setNotificationClickHandler(TPushHandler notificationClickHandler) {
        this.mNotificationClickHandler = notificationClickHandler;
    }

    public TPushHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    IPushRegisterCallback getPushRegisterCallback() {
        if (mPushRegisterCallback == null) {
            // When no callback is set, a fresh default is created on each call, and nothing is
            // cached.
            return new DefaultPushRegisterCallback();
        } else {
            return mPushRegisterCallback;
        }
    }
}
