/*
 * Reflection lookup that walks from the object's class upward.
 */
package com.app.annotation;

import java.lang.reflect.Field;

/**
 * 按字段名读取对象的字段值（含父类字段），转成字符串返回；对象或字段名为空、找不到字段时返回 null
 */
public class FieldHelp {

	public static String getValueByField(Object object, String fieldName) {
		if (object == null || fieldName == null) {
			return null;
		}
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				// The nearest declaring class wins, so a field that shadows one in a superclass
				// hides it.
				Field field = c.getDeclaredField(fieldName);
				// setAccessible lets private fields be read as well.
				field.setAccessible(true);
				Object value = field.get(object);
				return value == null ? null : value.toString();
			} catch (NoSuchFieldException e) {
				// 继续在父类中查找
			} catch (IllegalAccessException e) {
				// An access failure ends the search at once instead of trying superclasses.
				return null;
			}
		}
		return null;
	}
}
