// Stand-in for the UtoVR player SDK (not served by any registry): loading callbacks.
package com.utovr.player;

public interface UVInfoListener {
    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

    void onLoadStarted();

    void onLoadCompleted();
}
