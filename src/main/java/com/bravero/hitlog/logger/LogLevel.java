package com.bravero.hitlog.logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The {@code LogLevel} defines the log level.
 *
 * @see #FULL
 * @see #NONE
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LogLevel {
    /**
     * Source retention: this only marks int values for compile-time checks, and nothing of it
     * remains at run time.
     */
    int FULL = 0;
    int NONE = 1;
}
