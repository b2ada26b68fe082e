/*
 * Confines an android.hardware.Camera to one HandlerThread. The camera field is read and written
 * only inside runnables on that looper. Because the runnables run one after another,
 * setPreviewTexture and startPreview called right after openCamera already see the camera it
 * opened. The expected sequence is open, set texture, start preview, then stop, close and
 * quitThread.
 */
package net.dravator.mainclient.mvp.ui.baiduAr.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.List;

/**
 * Runs the AR camera on its own thread: open, preview into the renderer's texture, flash mode and
 * close. Each call is posted to the thread in order; a camera that cannot be opened leaves the
 * preview calls without effect.
 */
public class CameraHandlerThread extends HandlerThread {
    private final Handler handler;
    private Camera camera;

    public CameraHandlerThread() {
        super("ArCameraThread");
        // getLooper returns null for a thread that has not started, so start must come first.
        start();
        handler = new Handler(getLooper());
    }

    public void openCamera(int cameraId, int previewWidth, int previewHeight) {
        // -1 means no rotation was given, which skips setDisplayOrientation.
        handler.post(() -> open(cameraId, previewWidth, previewHeight, -1));
    }

    /**
     * Also turns the preview to match the window rotation (a Surface.ROTATION_* value).
     */
    public void openCamera(int cameraId, int previewWidth, int previewHeight, int windowRotation) {
        handler.post(() -> open(cameraId, previewWidth, previewHeight, windowRotation));
    }

    private void open(int cameraId, int previewWidth, int previewHeight, int windowRotation) {
        // A second open while one camera is held is ignored, even for another id.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // A failed open leaves camera null, so later posted calls skip their work and another
            // openCamera may try again.
            camera = null;
            return;
        }
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes(), previewWidth, previewHeight);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
            if (windowRotation >= 0) {
                camera.setDisplayOrientation(displayOrientation(cameraId, windowRotation));
            }
        } catch (RuntimeException e) {
            // Parameters the device refuses are left at its defaults.
        }
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Chooses by pixel area alone, computed in long so large sizes cannot overflow int.
            // For 1280x720 (921600), 1920x1080 differs by 1152000 and 1024x768 by 135168, so
            // 1024x768 wins. Strict < keeps the first of equal candidates.
            long diff = Math.abs((long) size.width * size.height - (long) width * height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    private static int displayOrientation(int cameraId, int windowRotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            // Without camera info the orientation falls back to 0.
            return 0;
        }
        // Rotation 0..3 becomes 0..270 degrees. A back camera mounted at 90 with rotation 1 gives
        // (90 - 90 + 360) % 360 = 0. A front camera at 270 with rotation 0 gives 270, which
        // becomes (360 - 270) % 360 = 90, because the front preview turns the other way.
        int degrees = windowRotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        handler.post(() -> {
            // With no open camera or a null texture, the call does nothing.
            if (camera == null || texture == null) {
                return;
            }
            try {
                camera.setPreviewTexture(texture);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    public void startPreview() {
        handler.post(() -> {
            if (camera != null) {
                try {
                    camera.startPreview();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void stopPreview() {
        handler.post(() -> {
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * mode is a Camera.Parameters flash mode such as "torch" or "off".
     */
    public void setFlashMode(String mode) {
        handler.post(() -> {
            if (camera == null) {
                return;
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                // A mode the device does not list is ignored.
                if (modes != null && modes.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    public void closeCamera() {
        handler.post(() -> {
            if (camera != null) {
                // Nulling after release lets a later openCamera open a camera again.
                camera.release();
                camera = null;
            }
        });
    }

    /**
     * Lets the posted calls finish, then ends the thread.
     */
    public void quitThread() {
        // Runnables posted after this are dropped, so closeCamera has to be called before it for
        // the camera to be released.
        quitSafely();
    }
}
