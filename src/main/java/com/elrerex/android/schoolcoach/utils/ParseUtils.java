package com.elrerex.android.schoolcoach.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ParseUtils {

	private static final Gson GSON = new Gson();

	/**
	 * JSON text to an object of the given type (a class or a TypeToken's type); null when the text
	 * is empty or not JSON of that shape.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T parseJson(String json, Type type) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return (T) GSON.fromJson(json, type);
		} catch (Exception e) {
			LogWrapper.e("ParseUtils", "parseJson: " + e.getMessage());
			return null;
		}
	}
}
