/*
 * Runtime-retained method annotation pairing a pointcut string with an exception type name; both
 * are required.
 */
package app.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SoftenException {

    String pointcut();

    String exceptionType();

}
