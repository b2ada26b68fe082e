/*
 * Drives the splash screen: callers chain bind calls to store a config, a load type, a host
 * SplashView and event listeners, then call startSplash to build a picture or video fragment from
 * the config and hand it to the view. Each fragment is created on first use and then kept, so
 * later starts and the timer and click-state calls all reach the same instances. The config and
 * the SplashView must be bound before starting, while listeners may be bound before or after.
 */
package net.dravator.mainclient.mvp.ui.splash;

public class SplashBehaviourManager {

    public static final int SPLASH_MODE_PICTURE = 17;
    public static final int SPLASH_MODE_VOIDE = 18;

    public static final int COUNTDOWN_LOACTION_LEFT_UP = 0;  //左上
    public static final int COUNTDOWN_LOACTION_RIGHT_UP = 1;  //右上
    public static final int COUNTDOWN_LOACTION_LEFT_BOTTOM = 2;  //左下
    public static final int COUNTDOWN_LOACTION_RIGHT_BOTTOM = 3;  //右下

    /**
     * Holds the last mode passed to startSplash or setSplashMode; only getSplashMode reads it, and
     * it does not choose which fragment is shown.
     */
    private int splashMode = SPLASH_MODE_PICTURE;
    private PictureSplashFragment pictureSplashFragment = null;
    private VideoSplashFragment videoSplashFragment = null;
    private SplashConfigMode splashConfigMode = null;
    private int mLoadDetailType = 0;
    private PictureSplashFragment.PictureSplashEvent pictureSplashEvent = null;
    private VideoSplashFragment.VideoSplashEvent videoSplashEvent = null;
    private SplashView mSplashView = null;

    public SplashBehaviourManager bindConfig(SplashConfigMode splashModeConfig) {
        this.splashConfigMode = splashModeConfig;
        return this;
    }

    public SplashBehaviourManager bindLoadDetailType(int loadType) {
        mLoadDetailType = loadType;
        return this;
    }

    public SplashBehaviourManager bindSplashView(SplashView splashView) {
        this.mSplashView = splashView;
        return this;
    }

    public SplashBehaviourManager bindPictureSplashEvent(PictureSplashFragment.PictureSplashEvent pictureSplashEvent) {
        this.pictureSplashEvent = pictureSplashEvent;
        // A fragment built earlier gets the new listener at once; otherwise startSplash attaches
        // the stored listener when it creates the fragment.
        if (pictureSplashFragment != null) {
            pictureSplashFragment.setPictureSplashEvent(pictureSplashEvent);
        }
        return this;
    }

    public SplashBehaviourManager bindVideoSplashEvent(VideoSplashFragment.VideoSplashEvent videoSplashEvent) {
        this.videoSplashEvent = videoSplashEvent;
        if (videoSplashFragment != null) {
            videoSplashFragment.setVideoSplashEvent(videoSplashEvent);
        }
        return this;
    }

    /**
     * The mode is stored even when it matches neither constant, and in that case nothing is shown
     * and nothing is thrown.
     */
    public SplashBehaviourManager startSplash(int splashMode) {
        this.splashMode = splashMode;
        if (splashMode == SPLASH_MODE_PICTURE) {
            // A missing config and a config of the wrong subclass both raise NullPointerException,
            // for example a VideoSplashModeConfig with mode 17.
            if (splashConfigMode == null || !(splashConfigMode instanceof PictureSplashModeConfig)) {
                throw new NullPointerException("you must to bind pictureSplashModeConfig!");
            }

            // The fragment is cached, so a config or load type bound after the first start never
            // reaches it.
            if (pictureSplashFragment == null) {
                pictureSplashFragment = PictureSplashFragment.newInstance((PictureSplashModeConfig) splashConfigMode, mLoadDetailType);
                if (pictureSplashEvent != null) {
                    pictureSplashFragment.setPictureSplashEvent(pictureSplashEvent);
                }
            }

            // Checked after the fragment is built, so a call that throws here still leaves the
            // cached fragment in place.
            if (mSplashView == null) {
                throw new NullPointerException("you must to bind SplashView!");
            }

            mSplashView.executeSplash(pictureSplashFragment);
        } else if (splashMode == SPLASH_MODE_VOIDE) {
            if (splashConfigMode == null || !(splashConfigMode instanceof VideoSplashModeConfig)) {
                throw new NullPointerException("you must to bind videoSplashModeConfig!");
            }

            if (videoSplashFragment == null) {
                videoSplashFragment = VideoSplashFragment.newInstance((VideoSplashModeConfig) splashConfigMode, mLoadDetailType);
                if (videoSplashEvent != null) {
                    videoSplashFragment.setVideoSplashEvent(videoSplashEvent);
                }
            }

            if (mSplashView == null) {
                throw new NullPointerException("you must to bind SplashView!");
            }

            mSplashView.executeSplash(videoSplashFragment);
        }

        return this;
    }

    /**
     * Both fragments exist if startSplash has run in both modes, so each timer call goes to every
     * fragment built so far and does nothing when none is built.
     */
    public void resumeTimer() {
        if (pictureSplashFragment != null) {
            pictureSplashFragment.resumeTimer();
        }
        if (videoSplashFragment != null) {
            videoSplashFragment.resumeTimer();
        }
    }

    public void pauseTimer() {
        if (pictureSplashFragment != null) {
            pictureSplashFragment.pauseTimer();
        }

        if (videoSplashFragment != null) {
            videoSplashFragment.pauseTimer();
        }
    }

    public void stopTimer() {
        if (pictureSplashFragment != null) {
            pictureSplashFragment.stopTimer();
        }

        if (videoSplashFragment != null) {
            videoSplashFragment.stopTimer();
        }
    }

    /**
     * With no config this falls to picture mode, which then throws because the config is null;
     * otherwise the config's splashType is used, 17 by default.
     */
    public SplashBehaviourManager startSplash() {
        if (splashConfigMode == null) {
            return startSplash(SPLASH_MODE_PICTURE);
        }
        return startSplash(splashConfigMode.splashType);
    }



    public void resetClickState() {
        if (pictureSplashFragment != null) {
            pictureSplashFragment.resetClickState();
        }

        if (videoSplashFragment != null) {
            videoSplashFragment.resetClickState();
        }
    }

    public int getSplashMode() {
        return splashMode;
    }

    /**
     * Changes only the stored value; no fragment is switched or shown.
     */
    public void setSplashMode(int splashMode) {
        this.splashMode = splashMode;
    }
}
