/*
 * Retained at runtime so reflection can see it. Its name element has no default and must be given.
 */
package com.app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记图片实体中保存图片地址的字段，name 为服务端数据中的字段名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ImgUrl {
	String name();
}
