// Stand-in for the VR render library (com.media.vrrender; not served by any registry, MLPlayerActivity of it is in the tree): the renderer's input surface is ready.
package com.media.vrrender;

import android.view.Surface;

public interface OnSurfaceReadyListener {
    void onSurfaceReady(Surface surface);
}
