/*
 * Holds the settings VideoSplashFragment reads from its arguments: the video plus flags for the
 * mute button, the skip button and wifi prestrain. The constructor sets splashType to 18, and each
 * flag declared here defaults to true.
 */
package net.dravator.mainclient.mvp.ui.splash;

/**
 * 视频闪屏的相关配置信息
 */
public class VideoSplashModeConfig extends SplashConfigMode {

    private boolean isWifiPrestrain = true;

    /**
     * Null by default, in which case the fragment has no path and starts no playback.
     */
    private SplashVideo splashVideo;

    private boolean isNeedMute = true;

    private boolean isNeedSkipOut = true;

    public VideoSplashModeConfig() {
        this.splashType = 18;
    }


    public SplashVideo getSplashVideo() {
        return splashVideo;
    }

    public boolean isNeedMute() {
        return isNeedMute;
    }

    public boolean isNeedSkipOut() {
        return isNeedSkipOut;
    }

    public boolean isWifiPrestrain() {
        return isWifiPrestrain;
    }

    public void setNeedMute(boolean needMute) {
        isNeedMute = needMute;
    }

    public void setNeedSkipOut(boolean needSkipOut) {
        isNeedSkipOut = needSkipOut;
    }

    public void setSplashVideo(SplashVideo splashVideo) {
        this.splashVideo = splashVideo;
    }

    public void setWifiPrestrain(boolean wifiPrestrain) {
        isWifiPrestrain = wifiPrestrain;
    }
}
