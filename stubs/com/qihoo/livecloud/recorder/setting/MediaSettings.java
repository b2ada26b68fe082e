// Stand-in for the Qihoo 360 LiveCloud recorder SDK (not served by any registry): capture and encoder settings.
package com.qihoo.livecloud.recorder.setting;

public class MediaSettings {
    private int inputVideoFormat;
    private int annexB;
    private int sourceWidth;
    private int sourceHeight;
    private int codecWidth;
    private int codecHeight;
    private int rotate;
    private int cropMode;
    private int avgBitrate;
    private int peekBitrate;
    private int fps;
    private int inputAudioFormat;
    private int outputAudioFormat;
    private int sampleRate;
    private int targetBitrate;
    private int channelConfig;
    private int sampleDepth;

    public void setInputVideoFormat(int v) {
        inputVideoFormat = v;
    }

    public void setAnnexB(int v) {
        annexB = v;
    }

    public void setSourceWidth(int v) {
        sourceWidth = v;
    }

    public void setSourceHeight(int v) {
        sourceHeight = v;
    }

    public void setCodecWidth(int v) {
        codecWidth = v;
    }

    public void setCodecHeight(int v) {
        codecHeight = v;
    }

    public void setRotate(int v) {
        rotate = v;
    }

    public void setCropMode(int v) {
        cropMode = v;
    }

    public void setAvgBitrate(int v) {
        avgBitrate = v;
    }

    public void setPeekBitrate(int v) {
        peekBitrate = v;
    }

    public void setFps(int v) {
        fps = v;
    }

    public void setInputAudioFormat(int v) {
        inputAudioFormat = v;
    }

    public void setOutputAudioFormat(int v) {
        outputAudioFormat = v;
    }

    public void setSampleRate(int v) {
        sampleRate = v;
    }

    public void setTargetBitrate(int v) {
        targetBitrate = v;
    }

    public void setChannelConfig(int v) {
        channelConfig = v;
    }

    public void setSampleDepth(int v) {
        sampleDepth = v;
    }
}
