/*
 * Holds compile-time constants for the application id, a release build type and debugging switched
 * off.
 */
package app.config2;

public final class AppConfig {

    public static final String APPLICATION_ID = "io.antmedia.rtmp_client";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
