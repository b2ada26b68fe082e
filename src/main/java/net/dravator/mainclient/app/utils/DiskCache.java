package net.dravator.mainclient.app.utils;

import java.io.Serializable;
import net.dravator.mainclient.app.MainApplication;

public class DiskCache {
    public void clear() {
    }

    public static DiskCache get(MainApplication mainApplication) {
        return null;
    }

    public void getAsObject(String string) {
    }

    public void put(String string, Serializable serializable, int value) {
    }
}
