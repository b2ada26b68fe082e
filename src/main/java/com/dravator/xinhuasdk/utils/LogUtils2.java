package com.dravator.xinhuasdk.utils;

/**
 * Argument checks done before an IView call is carried out (checkNotNull and the other names
 * callers use for it).
 */
public class LogUtils2 {

    private LogUtils2() {
    }

    /**
     * Throws NullPointerException for null, else returns the value.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
