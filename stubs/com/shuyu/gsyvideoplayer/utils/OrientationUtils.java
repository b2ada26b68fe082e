// Stand-in for GSYVideoPlayer (not served by any registry): turns the activity for a fullscreen
// player and remembers which way it faces (screen type 0 portrait, 1 landscape).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationUtils {
    private final Activity activity;
    private int screenType;

    public OrientationUtils(Activity activity) {
        this.activity = activity;
    }

    public void setLandscape(boolean landscape) {
        screenType = landscape ? 1 : 0;
        if (activity != null) {
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getScreenType() {
        return screenType;
    }
}
