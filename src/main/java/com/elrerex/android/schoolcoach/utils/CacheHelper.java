package com.elrerex.android.schoolcoach.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;

/**
 * Small persistent values (the logged-in user, token, search words, sign time) in
 * SharedPreferences, and the size/clearing of the app's cache folders.
 */
public class CacheHelper {

	/** Keys of the last search word, per kind of search. */
	public static final String SEARCHCOURSE = "searchcourse";
	public static final String SEARCHTEACHER = "searchteacher";
	public static final String SEARCHPRODUCT = "searchproduct";

	private static final String PREFS = "schoolcoach_cache";
	private static final String KEY_USERINFO = "userinfo";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_SIGNTIME = "signtime";

	private static SharedPreferences prefs() {
		return SchoolCoachApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * The cached user, or null when logged out.
	 */
	public static UserInfo getUserInfo() {
		String json = prefs().getString(KEY_USERINFO, null);
		if (json == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json, UserInfo.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Stores the user; null removes it (logout).
	 */
	public static void putUserInfo(UserInfo userInfo) {
		if (userInfo == null) {
			prefs().edit().remove(KEY_USERINFO).commit();
		} else {
			prefs().edit().putString(KEY_USERINFO, new Gson().toJson(userInfo)).commit();
		}
	}

	public static String getUserToken() {
		return prefs().getString(KEY_TOKEN, "");
	}

	public static void putUserToken(String token) {
		prefs().edit().putString(KEY_TOKEN, token).commit();
	}

	/**
	 * The text stored under key, "" when none. Callers pass flag true for the search words and
	 * false for "location"; both are plain reads.
	 */
	public static String get(String key, boolean flag) {
		return prefs().getString(key, "");
	}

	public static void put(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void putSignTime(String time) {
		prefs().edit().putString(KEY_SIGNTIME, time).commit();
	}

	public static String getSignTime() {
		return prefs().getString(KEY_SIGNTIME, "");
	}

	/**
	 * Size of the internal and external cache folders, e.g. "1.5MB".
	 */
	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	/**
	 * Deletes what the folder holds; the folder itself stays.
	 */
	private static void deleteDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteDir(child);
			}
			child.delete();
		}
	}

	private static long getFolderSize(File file) throws Exception {
		long size = 0;
		if (file == null) {
			return 0;
		}
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		for (File child : children) {
			size += child.isDirectory() ? getFolderSize(child) : child.length();
		}
		return size;
	}

	private static String getFormatSize(double size) {
		double kb = size / 1024;
		if (kb < 1) {
			return "0KB";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
