// Stand-in for the Qihoo 360 LiveCloud recorder SDK (not served by any registry): publish settings of a session.
package com.qihoo.livecloud.recorder.setting;

public class PublishSettings {
    private String uid;
    private int version;
    private int publishProtocol;
    private String rSn;
    private int maxRetry;
    private int connectTimeout;
    private int sendTimeout;
    private int autoClose;
    private int logLevel;
    private int logModule;
    private String logPath;
    private String mp4FileName;
    private int onlyToFile;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPublishProtocol(int protocol) {
        this.publishProtocol = protocol;
    }

    public void setR_sn(String sn) {
        this.rSn = sn;
    }

    public String getR_sn() {
        return rSn;
    }

    public void setMax_retry(int value) {
        maxRetry = value;
    }

    public void setConnect_timeout(int value) {
        connectTimeout = value;
    }

    public void setSend_timeout(int value) {
        sendTimeout = value;
    }

    public void setAuto_close(int value) {
        autoClose = value;
    }

    public void setLog_level(int value) {
        logLevel = value;
    }

    public void setLog_module(int value) {
        logModule = value;
    }

    public void setLog_path(String value) {
        logPath = value;
    }

    public void setMp4FileName(String value) {
        mp4FileName = value;
    }

    public void setOnlyToFile(int value) {
        onlyToFile = value;
    }
}
