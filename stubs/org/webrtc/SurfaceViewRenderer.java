// Stand-in for WebRTC (org.webrtc; not served by any registry): a SurfaceView that takes frames. There is no GL
// drawing here: it reports the first frame and size changes to its events and keeps the mirror setting.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.RendererEvents events;
    private boolean initialized;
    private boolean firstFrame = true;
    private boolean mirror;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        initialized = true;
        firstFrame = true;
    }

    public void release() {
        initialized = false;
        events = null;
    }

    /** Forgets the last frame; the next one is reported as the first again. */
    public void clearImage() {
        frameWidth = 0;
        frameHeight = 0;
        firstFrame = true;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        final RendererCommon.RendererEvents e = events;
        final int w = frame.getBuffer().getWidth();
        final int h = frame.getBuffer().getHeight();
        final int r = frame.getRotation();
        final boolean first = firstFrame;
        final boolean changed = w != frameWidth || h != frameHeight || r != frameRotation;
        firstFrame = false;
        frameWidth = w;
        frameHeight = h;
        frameRotation = r;
        post(() -> {
            if (e == null) {
                return;
            }
            if (first) {
                e.onFirstFrameRendered();
            }
            if (changed) {
                e.onFrameResolutionChanged(w, h, r);
            }
            e.onDrawing();
        });
    }
}
