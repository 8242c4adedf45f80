/*
 * Forwards log messages to android.util.Log only while the static isDebug flag is true. Each level
 * takes either the fixed tag or one supplied by the caller, and every member is static.
 */
package com.lorvelia.wireless.designroot.utils;

import android.util.Log;

/**
 * 设置全局Log管理类
 * 
 */
public class TLog {
	// 控制Log日志的参数
	public static boolean isDebug = false; // 设置isDebug为false时，就不会Log了
	private static final String TAG = "#设计本#";

	/**
	 * 不需要实例化对象
	 */
	private TLog() {
		// Throwing here stops construction even through reflection, not just ordinary calls.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static void i(String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void v(String msg) {
		if (isDebug)
			Log.v(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (isDebug)
			Log.v(tag, msg);
	}

}
