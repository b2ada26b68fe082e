/*
 * Keeps one lazily created instance, made on the first getInstance call, through which the AR
 * insight screen is passed to init.
 */
package net.dravator.mainclient.app;

import net.dravator.mainclient.mvp.ui.ar.ArInSightActivity;

public class ArInsightInitializer {
    private static ArInsightInitializer instance;

    public static ArInsightInitializer getInstance() {
        if (instance == null) {
            instance = new ArInsightInitializer();
        }
        return instance;
    }

    public void init(ArInSightActivity arInSightActivity) {
    }
}
