/*
 * Gates Android log calls behind two mutable static switches: DEBUG for d and d2, TIP for the
 * rest.
 */
package com.prisavan.ad.util;

import android.util.Log;

public abstract class LogUtil {
	private static final String TAG = "====AdPlugin====";
	
	/**
	 * Off by default, so debug output appears only after a caller sets it to true.
	 */
	public static boolean DEBUG = false;
	
	public static boolean TIP = true; 
	
	// DEBUG log监测
	public static void d(String tag, String msg) {
		if (DEBUG) {
			// Methods without a 2 suffix log under the fixed TAG with the tag prefixed to the
			// message, while d2, i2, e2 and the Throwable overloads use the caller's tag directly.
			Log.d(TAG, tag + ": " + msg);
		}
	}

	public static void d2(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable e) {
		if (DEBUG) {
			Log.d(tag, msg, e);
		}
	}

	// 普通TIP日志
	public static void i(String msg) {
		if (TIP) {
			Log.i(TAG, msg);
		}
	}

	// 普通TIP日志
	public static void i(String tag, String msg) {
		if (TIP) {
			Log.i(TAG, tag + ": " + msg);
		}
	}

	// 普通TIP日志
	public static void i2(String tag, String msg) {
		if (TIP) {
			Log.i(tag, msg);
		}
	}

	// 普通TIP日志
	public static void i(String tag, String msg, Throwable e) {
		if (TIP) {
			Log.i(tag, msg, e);
		}
	}

	// 错误TIP日志
	public static void e(String tag, String msg) {
		if (TIP) {
			Log.e(TAG, tag + ": " + msg);
		}
	}

	// 错误TIP日志
	public static void e2(String tag, String msg) {
		if (TIP) {
			Log.e(tag, msg);
		}
	}

	// 错误TIP日志
	public static void e(String tag, String msg, Throwable e) {
		if (TIP) {
			Log.e(tag, msg, e);
		}
	}
}
