/*
 * Abstract source for a splash video that supplies its path and duration.
 */
package net.dravator.mainclient.mvp.ui.splash;

import java.io.Serializable;

public abstract class SplashVideo implements Serializable {
    public abstract String getVideoPath();

    public abstract int getVideoDuration();
}
