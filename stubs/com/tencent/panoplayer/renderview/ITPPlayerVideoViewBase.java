// Stand-in for the Tencent PanoPlayer library (not served by any registry; PanoPlayerManager of it is in the tree): a view that gives the player a surface.
package com.tencent.panoplayer.renderview;

import android.view.Surface;

public interface ITPPlayerVideoViewBase {
    void addVideoViewCallback(IVideoViewCallback callback);

    Surface getViewSurface();

    interface IVideoViewCallback {
        void onSurfaceCreated(Object holder);

        void onSurfaceChanged(Object holder);

        void onSurfaceDestroy(Object holder);
    }
}
