package com.dravator.xinhuasdk.utils;

/**
 * Argument check before an IView call is carried out.
 */
public class Logger {

    private Logger() {
    }

    public static <T> T info(T reference) {
        return LogUtils2.checkNotNull(reference);
    }
}
