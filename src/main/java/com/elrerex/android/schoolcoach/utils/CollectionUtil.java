package com.elrerex.android.schoolcoach.utils;

import java.util.Collection;

public class CollectionUtil {

	/**
	 * True for null or an empty collection.
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
