// Stand-in for the Tencent PanoPlayer library (not served by any registry; PanoPlayerManager of it is in the tree): playback events.
package com.tencent.panoplayer;

public interface IPanoEventListener {
    void onPlayReachEnd();
}
