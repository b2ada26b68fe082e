/*
 * Runtime-visible marker for fields that carries a title string, read through reflection to pair
 * each field with its display name.
 */
package net.dravator.mainclient.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface TitleAnnotation {
	/**
	 * 用于标注修饰类字段的描述属性，用来定义类的属性中英文对应语。
	 */
	public String title() default "";
}
