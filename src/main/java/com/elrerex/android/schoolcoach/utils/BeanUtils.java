package com.elrerex.android.schoolcoach.utils;

import java.lang.reflect.Field;

public class BeanUtils {

	/**
	 * Sets the named field (of any visibility, declared by the object's class or a superclass)
	 * by reflection. Does nothing when there is no such field or it cannot be set.
	 */
	public static void setFieldValue(Object object, String fieldName, Object value) {
		if (object == null) {
			return;
		}
		for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Field field = clazz.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(object, value);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (Exception e) {
				return;
			}
		}
	}
}
