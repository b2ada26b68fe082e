/*
 * Runs the camera side of the scanner. startCamera opens the camera, startPreview ties it to the
 * SurfaceView once both camera and surface exist, and startSpot arms a one-shot preview callback.
 * Each frame passed to onPreviewFrame is decoded by the subclass on a new thread, and the result
 * is posted back to the main thread. There, a hit stops spotting and goes to the Delegate, while a
 * miss re-arms the callback for the next frame. mSpotting and mSurfaceReady gate these steps, and
 * stopCamera or onDestroy end the loop.
 */
package com.dravator.xinhuasdk.rqcode.scan.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dravator.xinhuasdk.rqcode.QrCodeDecoder;

/**
 * Camera scanner: a preview of the back camera with a ScanView over it. While spotting, preview
 * frames are decoded (decode) one at a time on a worker thread; a found code, or a decoded
 * picture file, goes to the Delegate on the main thread.
 */
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        /**
         * The text of the code, or null when a picture held none.
         */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final SurfaceView mPreview;
    protected final ScanView mScanView;
    protected Delegate mDelegate;
    protected Camera mCamera;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while frames should be decoded. It is checked again on the main thread after each
     * decode, so a stopSpot that comes between frames drops a late result.
     */
    private boolean mSpotting;
    /**
     * Set while a worker thread decodes, which keeps frames from starting parallel decodes. It is
     * volatile because the worker clears it.
     */
    private volatile boolean mDecoding;
    private boolean mSurfaceReady;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanView = new ScanView(context);
        addView(mScanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Text of a code in the preview frame (NV21), or null.
     */
    protected abstract String decode(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanView getScanView() {
        return mScanView;
    }

    public void startCamera() {
        if (mCamera != null) return;
        try {
            // Camera.open returns null on a device with no back-facing camera and throws when the
            // camera cannot be opened. Both cases end in onScanQRCodeOpenCameraError.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        startPreview();
    }

    private void startPreview() {
        // Needs both the camera and the surface. It is called from startCamera and from
        // surfaceCreated, so whichever of the two comes second starts the preview.
        if (mCamera == null || !mSurfaceReady) return;
        try {
            // Turns only the displayed preview 90 degrees for portrait. The bytes passed to
            // onPreviewFrame keep the sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            // Arms decoding when spotting began before the preview could run.
            if (mSpotting) mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mSpotting = false;
        if (mCamera != null) {
            // Clears any armed frame callback before the camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Starts decoding preview frames.
     */
    public void startSpot() {
        mSpotting = true;
        startCamera();
        // A one-shot callback delivers a single frame. onPreviewFrame re-arms it after each miss.
        if (mCamera != null && mSurfaceReady) mCamera.setOneShotPreviewCallback(this);
    }

    public void stopSpot() {
        // Only clears the flag. The camera keeps previewing, and a decode already running drops
        // its result.
        mSpotting = false;
    }

    public void startSpotAndShowRect() {
        mScanView.setShowRect(true);
        startSpot();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        mScanView.setShowRect(false);
    }

    /**
     * Decodes a picture file; the result goes to the delegate.
     */
    public void decodeQRCode(final String path) {
        // The file is decoded off the main thread. The result, null when the picture held no code,
        // is posted to the delegate on the main thread.
        new Thread(() -> {
            final String result = QrCodeDecoder.decode(path);
            mMainHandler.post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }, "qrcode-file").start();
    }

    public void onDestroy() {
        stopCamera();
        // With the delegate dropped, results that are still posted after this are discarded.
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotting || mDecoding || camera == null) return;
        // The preview size is read before the worker starts, so the worker never touches the
        // camera.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        mDecoding = true;
        new Thread(() -> {
            final String result = decode(data, size.width, size.height);
            // Cleared before posting, so the next armed frame can start a new decode.
            mDecoding = false;
            mMainHandler.post(() -> {
                // A stopSpot or stopCamera during the decode discards this result.
                if (!mSpotting) return;
                if (result != null) {
                    // Spotting stops on a hit, so startSpot must be called again to scan another
                    // code.
                    mSpotting = false;
                    if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
                } else if (mCamera != null) {
                    // Inside the lambda, this is the view, so the view receives the next single
                    // frame.
                    mCamera.setOneShotPreviewCallback(this);
                }
            });
        }, "qrcode-frame").start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview but keeps the camera. A new surfaceCreated restarts the preview
        // through startPreview.
        mSurfaceReady = false;
        if (mCamera != null) mCamera.stopPreview();
    }
}
