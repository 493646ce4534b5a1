package com.elrerex.android.schoolcoach.live.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");

	/**
	 * True for null, blank text or "null" (what "" + a null value gives).
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	/**
	 * The whole number in str; 0 when it is not one.
	 */
	public static int string2Int(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The first web address in text from the server (a bare address or one inside HTML), with
	 * "&amp;" turned back into "&"; "" when there is none.
	 */
	public static String translateUrl(String text) {
		if (text == null) {
			return "";
		}
		Matcher matcher = URL.matcher(text);
		if (!matcher.find()) {
			return "";
		}
		return matcher.group().replace("&amp;", "&");
	}
}
