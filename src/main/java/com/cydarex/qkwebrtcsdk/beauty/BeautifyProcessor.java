/*
 * Applies an optional beauty filter to captured camera frames, then hands them to a downstream
 * sink. The constructor creates an EGL context that shares the capturer's context, makes it
 * current on a dummy pbuffer, and sets up the shared RenderManager with the surface texture's
 * transform matrix. Each frame is either forwarded unchanged or drawn through the manager and sent
 * on as a new RGB texture frame.
 */
package com.cydarex.qkwebrtcsdk.beauty;

import androidx.annotation.Nullable;

import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.TextureBufferImpl;
import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;
import org.webrtc.VideoSink;

public class BeautifyProcessor implements VideoProcessor {

    private RenderManager manager;
    private int width = 0;
    private SurfaceTextureHelper surfaceTextureHelper;
    private EglBase eglBase;
    private VideoSink videoSink;

    private final float[] mMatrix = new float[16];

    private boolean isBeautyOpen;


    public BeautifyProcessor(EglBase.Context sharedContext, SurfaceTextureHelper surfaceTextureHelper) {
        // A pixel-buffer config is used because there is no window surface, and GL calls still
        // need a current surface.
        this.eglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
        this.surfaceTextureHelper = surfaceTextureHelper;

        try {
            eglBase.createDummyPbufferSurface();
            eglBase.makeCurrent();

            manager = RenderManager.getInstance();

            manager.init();

            surfaceTextureHelper.getSurfaceTexture().getTransformMatrix(mMatrix);
            manager.setTextureTransformMatirx(mMatrix);
        }
        catch (RuntimeException e) {
            // Releases the context if setup fails, so it does not leak, and then rethrows the
            // exception.
            eglBase.release();
            throw e;
        }
    }

    public void dispose() {
        manager.release();
        eglBase.release();
    }

    @Override
    public void onCapturerStarted(boolean success) {

    }

    @Override
    public void onCapturerStopped() {

    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        if (isBeautyOpen) {
            // The cast assumes texture-backed frames; any other buffer type throws
            // ClassCastException.
            TextureBufferImpl buffer = (TextureBufferImpl) videoFrame.getBuffer();
            // Only a width change calls onFilterChanged; for example, 1280x720 to 640x480 calls it
            // once with 640 and 480.
            if (width != buffer.getWidth()) {
                width = buffer.getWidth();
                manager.onFilterChanged(width, buffer.getHeight());
            }
            int texId = buffer.getTextureId();
            manager.drawFrame(texId);

            // Reuses the source frame's transform matrix and converters, and passes no release
            // callback.
            TextureBufferImpl bufferTex = new TextureBufferImpl(buffer.getWidth(), buffer.getHeight(), VideoFrame.TextureBuffer.Type.RGB,
                    manager.getCurrentTexture(), buffer.getTransformMatrix(), buffer.getToI420Handler(), buffer.getYuvConverter(), null);
            VideoFrame newFrame = new VideoFrame(bufferTex, videoFrame.getRotation(), videoFrame.getTimestampNs());
            if (videoSink != null) {
                videoSink.onFrame(newFrame);
            }
            // Drops this processor's reference once the sink has had its chance to retain the
            // frame.
            newFrame.release();
        }
        else {
            if (videoSink != null) {
                videoSink.onFrame(videoFrame);
            }
        }

    }

    public void onChangeCamera(boolean isFrontCamera) {
    }

    @Override
    public void setSink(@Nullable VideoSink nextSink) {
        videoSink = nextSink;
    }

    public void setBeautyOpen(boolean beautyOpen) {
        isBeautyOpen = beautyOpen;
    }
}
