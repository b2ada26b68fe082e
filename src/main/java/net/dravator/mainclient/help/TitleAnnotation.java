/*
 * Runtime-retained annotation on fields that carries a title string, empty by default, for reading
 * through reflection.
 */
package net.dravator.mainclient.help;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解，为字段标注标题
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TitleAnnotation {
	String title() default "";
}
