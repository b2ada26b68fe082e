package app.bootstrap;

import android.app.Application;

/**
 * Holds the app-wide key-value store. The application hands it over once at start; before that
 * getInitializer() returns null.
 */
public final class AppHolder {

    private static AppInitializer initializer;

    private AppHolder() {
    }

    public static void init(Application application, AppInitializer store) {
        store.init(application);
        initializer = store;
    }

    public static AppInitializer getInitializer() {
        return initializer;
    }
}
