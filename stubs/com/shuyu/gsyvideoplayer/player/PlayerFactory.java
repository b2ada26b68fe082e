// Stand-in for GSYVideoPlayer (not served by any registry): the process-wide choice of
// IPlayerManager class; SystemPlayerManager unless set.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        if (sPlayerManager == null) {
            sPlayerManager = SystemPlayerManager.class;
        }
        try {
            return sPlayerManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + sPlayerManager, e);
        }
    }
}
