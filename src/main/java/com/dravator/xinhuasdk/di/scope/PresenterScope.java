package com.dravator.xinhuasdk.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the objects that live as long as one presenter (one instance per component).
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterScope {
}
