package com.alibaba.apmplus.agent.android;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.apmplus.agent.android.f.DelegateInstaller;

import java.lang.reflect.Method;

public class BootstrapApplication extends Application {
	private static final String TAG = BootstrapApplication.class.getName();
	/**
	 * Set to this in onCreate and passed to APMPlus.init.
	 */
	private Application hostApplication;
	/**
	 * Application that calls are forwarded to: the class named in meta-data, a plain Application
	 * when no class is named, or null if creating the named class failed.
	 */
	private Application delegate;
	private String applicationClassName;
	/**
	 * key
	 */
	private String appKey;
	/**
	 * secret
	 */
	private String appSecret;
	/**
	 * channel
	 */
	private String channel;
	/**
	 * level
	 */
	private LogLevel logLevel;
	/**
	 * 采集样本数：1-10000
	 */
	private int sampling = -1;
	/**
	 * 启动crash 采集
	 */
	private boolean crashEnabled = true;
	/**
	 * 强制开启（debug 包也启动）
	 */
	private boolean enabled = false;
	/**
	 * app version
	 */
	private String version;

	@Override
	public void onCreate() {
		// DelegateInstaller receives this app and the delegate before any onCreate runs.
		DelegateInstaller.install(this, this, delegate, null);
		super.onCreate();
		this.hostApplication = this;
		// The agent starts before the delegate's onCreate, so it is already running during the
		// app's own startup code.
		startApm();
		if (delegate != null) {
			delegate.onCreate();
		}
	}

	/**
	 * 启动apm plus sdk
	 */
	private void startApm() {
		try {
			// Debuggable builds skip the agent unless FORCE_ENABLED is true. Errors from init are
			// caught here so app startup continues. For example, with no APP_CHANNEL meta-data the
			// channel is "", init throws NullPointerException, and the agent does not start.
			if (!enabled) {
				if (isApkDebuggable(this)) {
					Log.w(TAG, "$start_apm_plus apk mode【debug]");
					return;
				}
			}
			//初始化
			APMPlus.init(hostApplication, appKey, appSecret, channel, version, sampling, crashEnabled, logLevel);
			Log.w(TAG, "BootstrapApplication created succcessfully");
		} catch (Throwable throwable) {
			Log.e(TAG, "$start_apm_plus", throwable);
		}

	}

	/**
	 * Called when the application is attached.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		// Order matters: the meta-data supplies applicationClassName, which createRealApplication
		// reads.
		loadManifestMetaData(base);
		createRealApplication();
		super.attachBaseContext(base);
		onAttached(this);
		if (delegate != null) {
			try {
				// attachBaseContext is protected in ContextWrapper, so it is reached by reflection
				// and gives the delegate this app's base context. A failure is logged and leaves
				// the delegate unattached.
				Method method = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
				method.setAccessible(true);
				method.invoke(this.delegate, base);
			} catch (Exception e) {
				Log.e(TAG, "attachBaseContext", e);
			}
		}
	}

	/**
	 * Hook for subclasses; it runs after this app is attached and before the delegate is.
	 */
	protected void onAttached(Context base) {

	}

	/**
	 * Load configuration from manifest meta-data.
	 */
	private void loadManifestMetaData(Context context) {
		if (context != null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				String packageName = context.getPackageName();
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				Bundle metaData = applicationInfo.metaData;
				// Each key falls back to its default when it is absent or has the wrong type:
				// channel "", level 2, sampling 10000, crash on, force off.
				channel = getMetaString(metaData, "com.alibaba.apmplus.APP_CHANNEL", "");
				logLevel = LogLevel.fromValue(getMetaInt(metaData, "com.alibaba.apmplus.APP_LEVEL", 2));
				sampling = getMetaInt(metaData, "com.alibaba.apmplus.APP_SAMPLING", 10000);
				crashEnabled = getMetaBoolean(metaData, "com.alibaba.apmplus.APP_CRASH", true);
				enabled = getMetaBoolean(metaData, "com.alibaba.apmplus.FORCE_ENABLED", false);
				appKey = getMetaString(metaData, "com.alibaba.apmplus.APP_KEY", null);
                appSecret = getMetaString(metaData, "com.alibaba.apmplus.APP_SECRET", null);
				// An empty secret falls back to the key, so init's secret check passes whenever a
				// key is set.
				if (TextUtils.isEmpty(appSecret)) {
					Log.d(TAG, "loadMainfestMetaData  secret==null");
					appSecret = appKey;
				}
				applicationClassName = getMetaString(metaData, "com.alibaba.apmplus.APPLICATION", null);
				version = getMetaString(metaData, "com.alibaba.apmplus.APP_VERSION", null);

				// At DEBUG level a missing key stops startup, because the catch below rethrows
				// this exception; at other levels it is only logged.
				if (TextUtils.isEmpty(appKey)) {
					if (logLevel == LogLevel.DEBUG) {
						throw new NullPointerException("appkey==null");
					} else {
						Log.e(TAG, "loadMainfestMetaData  appkey==null!!!!!!!!");
					}
				}
				Log.d(TAG, "loadMainfestMetaData  appkey:[" + appKey + "]");
				if (!TextUtils.isEmpty(channel)) {
					Log.d(TAG, "loadMainfestMetaData  channel:[" + channel + "]");
				}

				Log.d(TAG, "loadMainfestMetaData  force enabled:[" + enabled + "]");
				Log.d(TAG, "loadMainfestMetaData  level:[" + logLevel + "]");
				Log.d(TAG, "loadMainfestMetaData  crash:[" + crashEnabled + "]");
				Log.d(TAG, "loadMainfestMetaData  sampling:[" + sampling + "]");
				if(!TextUtils.isEmpty(version)){
					Log.d(TAG, "loadMainfestMetaData  appVersion:[" + version + "]");
				}

				if (!TextUtils.isEmpty(applicationClassName)) Log.d(TAG, "loadMainfestMetaData  applicationClass:[" + applicationClassName + "]");

				// The threshold defaults to 3000 and is raised to at least 2000 (1500 -> 2000,
				// 5000 -> 5000), then stored as a string system property.
				int webviewThreshold = getMetaInt(metaData, "com.alibaba.apmplus.WEBVIEW_THRESHOLD", 3000);
				//阈值最小设置2s
				if (webviewThreshold <= 2000) webviewThreshold = 2000;
				Log.d(TAG, "loadMainfestMetaData  webview threshold:[" + webviewThreshold + "]");
				System.setProperty("webview_load_threshold", (webviewThreshold + ""));

			} catch (Throwable e) {
				// Only the missing-key exception escapes. Any other failure is logged, and the
				// fields read before it keep their new values.
				if (e instanceof NullPointerException && "appkey==null".equals(e.getMessage())) {
					throw (NullPointerException) e;
				}
				Log.e(TAG, "_loadMainfestMetaData", e);
			}
		}
	}

	/**
	 * Any value type is turned into text, so an integer channel 1234 becomes "1234". A null bundle
	 * throws inside the try and the default is returned.
	 */
	private String getMetaString(Bundle bundle, String key, String defaultValue) {

		String value = defaultValue;
		try {
			Object object = bundle.get(key);
			if (object != null) {
				value = String.valueOf(object);
			}
		} catch (Throwable throwable) {
			Log.e(TAG, "loadMainfestMetaData.getString()", throwable);
		}
		return value;
	}

	/**
	 * Only Integer values are used; a string or any other type gives the default.
	 */
	private int getMetaInt(Bundle bundle, String key, int defaultValue) {

		int value = defaultValue;
		try {
			Object object = bundle.get(key);
			if (object != null && object instanceof Integer) {
				value = Integer.valueOf(object.toString()).intValue();
			}
		} catch (Throwable throwable) {
			Log.e(TAG, "loadMainfestMetaData.getInt()", throwable);
		}
		return value;
	}

	/**
	 * Only Boolean values are used; any other type gives the default.
	 */
	private boolean getMetaBoolean(Bundle bundle, String key, boolean defaultValue) {

		boolean value = defaultValue;
		try {
			Object object = bundle.get(key);
			if (object != null && object instanceof Boolean) {
				value = Boolean.valueOf(object.toString()).booleanValue();
			}
		} catch (Throwable throwable) {
			Log.e(TAG, "loadMainfestMetaData.getBoolean()", throwable);
		}
		return value;
	}

	/**
	 * Create and initialize any application runtime objects.
	 */
	private void createRealApplication() {
		// The literal "null" counts as no class name.
		if (!TextUtils.isEmpty(applicationClassName) && !TextUtils.equals(applicationClassName, "null")) {
			Log.i(TAG, "About to create real application of class name = " + applicationClassName);
			try {
				Class<?> delegateClass = Class.forName(applicationClassName);

				Log.i(TAG, "Created delegate app class successfully : " + delegateClass + " with class loader " + delegateClass.getClassLoader());
				// The class needs a public no-arg constructor. On failure the delegate stays null,
				// and its attach and onCreate calls are skipped.
				delegate = (Application) delegateClass.getConstructor().newInstance();
				Log.i(TAG, "Created real app instance successfully :" + delegate);
			} catch (Exception e) {
				Log.e(TAG, "createRealApplication", e);
			}
		} else {
			// A plain Application keeps the delegate non-null when no app class is named.
			delegate = new Application();
		}
	}

	@Override
	public void onTerminate() {
		Log.d(TAG, "onTerminate");
		super.onTerminate();
	}

	/**
	 * 是否是调试状态
	 */
	private static boolean isApkDebuggable(Context context) {
		// Checks FLAG_DEBUGGABLE. Any error counts as not debuggable, so the agent then starts.
		try {
			ApplicationInfo info = context.getApplicationInfo();
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			Log.e(TAG, "isApkDebugable", e);
		}
		return false;
	}
}
