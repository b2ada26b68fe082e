// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): error reported to listeners.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
