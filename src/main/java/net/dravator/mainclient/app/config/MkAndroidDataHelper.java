package net.dravator.mainclient.app.config;

import app.bootstrap.AppInitializer;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.MkAndroidDataStorage;

/**
 * The store kept in the app's external Downloads folder, created and set up on first use.
 */
public class MkAndroidDataHelper {

    private static volatile AppInitializer instance;

    private MkAndroidDataHelper() {
    }

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (MkAndroidDataHelper.class) {
                if (instance == null) {
                    AppInitializer storage = new MkAndroidDataStorage();
                    storage.init(MainApplication.getInstance());
                    instance = storage;
                }
            }
        }
        return instance;
    }
}
