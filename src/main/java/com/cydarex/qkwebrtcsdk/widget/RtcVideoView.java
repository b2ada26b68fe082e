/*
 * Extends SurfaceViewRenderer with a user id and forwards renderer events to a listener that can
 * be set at any time. init wires up the base renderer once, with an inner listener that reads
 * qkRendererEvents on every callback, so setQkRendererEvents works before or after init. release
 * takes the view out of its parent, if it has one, and then releases the base renderer. The isInit
 * flag turns repeated init or release calls into no-ops and lets init run again after a release.
 */
package com.cydarex.qkwebrtcsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class RtcVideoView extends SurfaceViewRenderer {

    private String userId;
    /**
     * True only between a successful init and the next release; both methods check it before
     * acting.
     */
    private boolean isInit = false;
    RendererCommon.RendererEvents qkRendererEvents = null;

    public RtcVideoView(Context context) {
        super(context);
    }

    public RtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RendererCommon.RendererEvents getQkRendererEvents() {
        return qkRendererEvents;
    }

    public String getUserId() {
        // A null id comes back as an empty string, so callers never receive null.
        if (userId == null) return "";
        return userId;
    }

    public void init(EglBase.Context sharedContext) {
        if (!isInit) {
            isInit = true;
            // Each callback reads qkRendererEvents when it fires, so a listener set or cleared
            // later takes effect without re-initialising.
            super.init(sharedContext, new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    if (qkRendererEvents != null) {
                        qkRendererEvents.onFirstFrameRendered();
                    }
                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    if (qkRendererEvents != null) {
                        qkRendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
                    }
                }

                @Override
                public void onDrawing() {
                    if (qkRendererEvents != null) {
                        qkRendererEvents.onDrawing();
                    }
                }
            });
        }
    }

    public void release() {
        if (isInit) {
            ViewGroup groupView = (ViewGroup) getParent();
            if (groupView != null) {
                groupView.removeView(this);
            }
            super.release();
            isInit = false;
        }
    }

    public void setQkRendererEvents(RendererCommon.RendererEvents qkRendererEvents) {
        this.qkRendererEvents = qkRendererEvents;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
