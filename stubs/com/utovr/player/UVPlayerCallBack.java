// Stand-in for the UtoVR player SDK (not served by any registry): the host of the player: createEnv() is called once the
// player view is ready, updateProgress() while playing.
package com.utovr.player;

public interface UVPlayerCallBack {
    void createEnv();

    default void updateProgress(long position) {
    }
}
