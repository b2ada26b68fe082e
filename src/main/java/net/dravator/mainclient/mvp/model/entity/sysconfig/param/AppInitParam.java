/*
 * Holds request parameters in which the app version and device type start at preset values that
 * the setters can replace; data stays null until setData is called.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig.param;

public class AppInitParam {
    private String appVersion = "11.0.7";
    /**
     * A numeric code sent as is; nothing here checks its range.
     */
    private int deviceType = 2;
    private String data;

    public String getAppVersion() {
        return appVersion;
    }

    public String getData() {
        return data;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
