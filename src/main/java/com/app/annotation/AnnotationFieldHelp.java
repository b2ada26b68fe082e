/*
 * Walks from the given class up through its superclasses, stopping before Object, and looks for
 * the two annotations on declared fields.
 */
package com.app.annotation;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 按注解找出图片实体的字段：SERVER_DOMAIN 为 @ImgUrl 标记的图片地址字段，PIC_MEMO 为 @Intro
 * 标记的说明字段。值为 Java 字段名，供 FieldHelp 取值；没有对应注解的键不放入。
 */
public class AnnotationFieldHelp {

	public static HashMap<String, String> getFieldByAnnotation(Class<?> clazz) {
		HashMap<String, String> fieldMap = new HashMap<String, String>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// The containsKey check keeps the first hit. A subclass field wins over an
				// inherited one, and within one class the winner follows the order of
				// getDeclaredFields.
				if (field.isAnnotationPresent(ImgUrl.class) && !fieldMap.containsKey("SERVER_DOMAIN")) {
					fieldMap.put("SERVER_DOMAIN", field.getName());
				}
				if (field.isAnnotationPresent(Intro.class) && !fieldMap.containsKey("PIC_MEMO")) {
					fieldMap.put("PIC_MEMO", field.getName());
				}
			}
		}
		return fieldMap;
	}
}
