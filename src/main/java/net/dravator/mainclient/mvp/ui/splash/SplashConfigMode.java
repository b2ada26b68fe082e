/*
 * Serializable settings shared by the picture and video splash configs, with defaults of picture
 * mode, a countdown of 3000, the countdown at the upper right and no full screen.
 */
package net.dravator.mainclient.mvp.ui.splash;

import java.io.Serializable;

public class SplashConfigMode implements Serializable {
    /**
     * Defaults to 0; the setter takes any float without a range check.
     */
    protected float ADV_PARENT_HEIGHT_PERCENT = 0f;
    protected long countDownTime = 3000;
    /**
     * Read directly by SplashBehaviourManager.startSplash() to choose between the picture and
     * video fragment.
     */
    protected int splashType = SplashBehaviourManager.SPLASH_MODE_PICTURE;
    protected boolean isFullScreen = false;
    /**
     * Expected to be one of the four COUNTDOWN_LOACTION constants, 0 to 3; the setter does not
     * check this.
     */
    protected int countDownViewLocation = SplashBehaviourManager.COUNTDOWN_LOACTION_RIGHT_UP;

    public void setCountDownViewLocation(int countDownViewLocation) {
        this.countDownViewLocation = countDownViewLocation;
    }

    public int getCountDownViewLocation() {
        return countDownViewLocation;
    }

    public float getADV_PARENT_HEIGHT_PERCENT() {
        return ADV_PARENT_HEIGHT_PERCENT;
    }

    public void setADV_PARENT_HEIGHT_PERCENT(float ADV_PARENT_HEIGHT_PERCENT) {
        this.ADV_PARENT_HEIGHT_PERCENT = ADV_PARENT_HEIGHT_PERCENT;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getSplashType() {
        return splashType;
    }

    public void setSplashType(int splashType) {
        this.splashType = splashType;
    }
}
