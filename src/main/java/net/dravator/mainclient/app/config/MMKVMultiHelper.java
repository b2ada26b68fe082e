/*
 * Creates the MMKVMultiStorage once, initialises it with the application, and returns that same
 * instance on every later call.
 */
package net.dravator.mainclient.app.config;

import app.bootstrap.AppInitializer;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.MMKVMultiStorage;

/**
 * The shared multi-process store, created and set up on first use.
 */
public class MMKVMultiHelper {

    private static volatile AppInitializer instance;

    private MMKVMultiHelper() {
    }

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (MMKVMultiHelper.class) {
                // Checked again under the lock so that threads arriving together build only one
                // store. The volatile field publishes it only after init has run, so no caller
                // gets a store that is not set up.
                if (instance == null) {
                    AppInitializer storage = new MMKVMultiStorage();
                    storage.init(MainApplication.getInstance());
                    instance = storage;
                }
            }
        }
        return instance;
    }
}
