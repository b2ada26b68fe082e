// Stand-in for the VR render library (com.media.vrrender; not served by any registry, MLPlayerActivity of it is in the tree): the sphere renderer. There is no GL renderer here:
// init() places a plain SurfaceView in the container and hands its surface on when it exists; scale,
// orientation and the viewport listener are kept; nothing is drawn.
package com.media.vrrender;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class PlayerController {
    private static SurfaceView view;
    private static ViewGroup parent;
    private static float scale = 1f;
    private static int orientation;
    private static ViewportChangeListener viewportListener;
    private boolean paused;

    public static boolean init(Context context, ViewGroup container, ViewGroup.LayoutParams params,
                               VrRenderConfig config, OnSurfaceReadyListener listener) {
        if (context == null || container == null) {
            return false;
        }
        destroy();
        view = new SurfaceView(context);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (listener != null) {
                    listener.onSurfaceReady(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        parent = container;
        container.addView(view, params);
        return true;
    }

    public static void setScale(float value) {
        scale = value;
    }

    public static void setOrientation(int value) {
        orientation = value;
    }

    public static void setViewportChangeListener(ViewportChangeListener listener) {
        viewportListener = listener;
    }

    public static void destroy() {
        if (parent != null && view != null) {
            parent.removeView(view);
        }
        parent = null;
        view = null;
        viewportListener = null;
    }

    public void pause(Activity activity) {
        paused = true;
    }

    public void resume(Activity activity) {
        paused = false;
    }

    public void release() {
        destroy();
    }
}
