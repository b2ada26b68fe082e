package net.dravator.mainclient.app.utils;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.MainActivity;

public class OaidHelper {
    public String MdidSdkHelper;
    private boolean initialized;
    private boolean supported;
    private boolean retryEnabled;

    public OaidHelper(Object object) {
    }

    public OaidHelper(MainActivity mainActivity) {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public boolean hasPermission() {
        return false;
    }

    public void init(MainApplication mainApplication) {
    }

    public void init(MainActivity mainActivity) {
    }

    public void requestPermission(MainActivity mainActivity) {
    }
}
