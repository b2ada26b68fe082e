package com.dravator.xinhuasdk.utils;

/**
 * Argument checks.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws NullPointerException for null, else returns the value.
     */
    public static <T> T checkNotNull(T reference) {
        return LogUtils2.checkNotNull(reference);
    }
}
