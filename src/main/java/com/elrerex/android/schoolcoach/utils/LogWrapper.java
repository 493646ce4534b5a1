/*
 * Forwards debug, error, info and stdout messages only while Config.isNeedLog is true; the flag is
 * read on every call, so changing it turns all four outputs on or off at once.
 */
package com.elrerex.android.schoolcoach.utils;

import android.util.Log;

import com.elrerex.android.schoolcoach.Config;

public class LogWrapper {

	public static void d(String tag, String msg) {
		if (isNeedLog()) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (isNeedLog()) {
			Log.e(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (isNeedLog()) {
			Log.i(tag, msg);
		}
	}

	public static void print(Object msg) {
		if (isNeedLog()) {
			System.out.println(msg);
		}
	}


	/**
	 * 是否打印日志
	 */
	public static boolean isNeedLog() {
		return Config.isNeedLog;
	}
}
