/*
 * Carries seven string values, six named as file URLs and one device access id, each read and
 * written through a plain accessor pair that stores and returns the value unchanged, so an unset
 * field reads null. Unlike the other sysconfig holders here it does not implement Serializable, so
 * it cannot go through Java serialization as it stands.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

public class AppInitData {

    private String channelFileUrl;
    private String commonConfigFileUrl;
    private String configFileUrl;
    private String deviceAccessId;
    private String manualVersionFileUrl;
    private String splashAdvertisingFileUrl;
    private String versionFileUrl;

    public String getChannelFileUrl() {
        return channelFileUrl;
    }

    public String getCommonConfigFileUrl() {
        return commonConfigFileUrl;
    }

    public String getConfigFileUrl() {
        return configFileUrl;
    }

    public String getDeviceAccessId() {
        return deviceAccessId;
    }

    /**
     * manualVersionFileUrl and versionFileUrl are independent fields; nothing here keeps one in
     * step with the other or falls back from one to the other.
     */
    public String getManualVersionFileUrl() {
        return manualVersionFileUrl;
    }

    public String getSplashAdvertisingFileUrl() {
        return splashAdvertisingFileUrl;
    }

    public String getVersionFileUrl() {
        return versionFileUrl;
    }

    public void setChannelFileUrl(String channelFileUrl) {
        this.channelFileUrl = channelFileUrl;
    }

    public void setCommonConfigFileUrl(String commonConfigFileUrl) {
        this.commonConfigFileUrl = commonConfigFileUrl;
    }

    public void setConfigFileUrl(String configFileUrl) {
        this.configFileUrl = configFileUrl;
    }

    public void setDeviceAccessId(String deviceAccessId) {
        this.deviceAccessId = deviceAccessId;
    }

    public void setManualVersionFileUrl(String manualVersionFileUrl) {
        this.manualVersionFileUrl = manualVersionFileUrl;
    }

    public void setSplashAdvertisingFileUrl(String splashAdvertisingFileUrl) {
        this.splashAdvertisingFileUrl = splashAdvertisingFileUrl;
    }

    public void setVersionFileUrl(String versionFileUrl) {
        this.versionFileUrl = versionFileUrl;
    }
}
