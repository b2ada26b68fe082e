package com.dravator.luck.picture.lib.config;

/**
 * Scene switch of the picture module: true while a solicitation (征集) submit screen is on screen
 * (set in its onResume, cleared in its onDestroy), so pickers opened from it know where they came
 * from.
 */
public class SolicitationConfig {

    public static boolean isSolicitation = false;
}
