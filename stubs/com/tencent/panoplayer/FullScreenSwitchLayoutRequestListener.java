// Stand-in for the Tencent PanoPlayer library (not served by any registry; PanoPlayerManager of it is in the tree): full-screen layout requests.
package com.tencent.panoplayer;

public interface FullScreenSwitchLayoutRequestListener {
    void onFullScreenLayoutRequest();

    void onNonFullScreenLayoutRequest();
}
