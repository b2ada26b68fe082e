// Stand-in for the Tencent PanoPlayer library (not served by any registry; PanoPlayerManager of it is in the tree): a SurfaceView that reports its surface to the callbacks.
package com.tencent.panoplayer.renderview;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class TPPlayerVideoView extends SurfaceView implements ITPPlayerVideoViewBase, SurfaceHolder.Callback {
    private final List<IVideoViewCallback> callbacks = new ArrayList<>();
    private Surface surface;

    public TPPlayerVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void addVideoViewCallback(IVideoViewCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public Surface getViewSurface() {
        return surface;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
        for (IVideoViewCallback c : new ArrayList<>(callbacks)) {
            c.onSurfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        for (IVideoViewCallback c : new ArrayList<>(callbacks)) {
            c.onSurfaceChanged(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        for (IVideoViewCallback c : new ArrayList<>(callbacks)) {
            c.onSurfaceDestroy(holder);
        }
    }
}
