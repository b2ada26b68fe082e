/*
 * Picks camera preview settings to suit the device screen and applies them to an
 * android.hardware.Camera. initFromCameraParameters must run first: it stores the closest
 * supported preview size in bestPreviewSize and a screen-oriented copy in cameraResolution.
 * setDesiredParameters then applies that size, the supported frame-rate range nearest 60 fps, and
 * a display rotation taken from the default display and camera 0. The torch methods switch the
 * flash mode on their own, choosing from the modes the hardware reports.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.dravator.zxing.DirectoryUtils;

import java.util.Collection;
import java.util.List;

/**
 * A class which deals with reading, parsing, and setting the camera parameters
 * which are used to configure the camera hardware.
 */
public final class CameraConfigManager {
    private final Context context;
    /**
     * Preview size as matched against the camera's supported sizes. It is null until
     * initFromCameraParameters runs, and setDesiredParameters dereferences it.
     */
    private Point bestPreviewSize;
    /**
     * Same size as bestPreviewSize, but with x and y swapped in portrait so that it follows the
     * screen's orientation.
     */
    private Point cameraResolution;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    public void initFromCameraParameters(Camera camera) {
        Point screenResolution = DirectoryUtils.getScreenResolution(context);
        Point screenResolutionForCamera = new Point();
        screenResolutionForCamera.x = screenResolution.x;
        screenResolutionForCamera.y = screenResolution.y;
        // In portrait the screen's width and height are swapped before matching, so a 1080x1920
        // portrait screen is matched as 1920x1080.
        if (DirectoryUtils.isPortrait(context)) {
            screenResolutionForCamera.x = screenResolution.y;
            screenResolutionForCamera.y = screenResolution.x;
        }
        bestPreviewSize = getBestPreviewSize(camera.getParameters(), screenResolutionForCamera);
        // Swapping back means a 1920x1080 match is reported by getCameraResolution as 1080x1920 in
        // portrait.
        if (DirectoryUtils.isPortrait(context)) {
            cameraResolution = new Point(bestPreviewSize.y, bestPreviewSize.x);
        } else {
            cameraResolution = bestPreviewSize;
        }
    }

    /** 设置相机参数 */
    public void setDesiredParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // 分辨率
        parameters.setPreviewSize(bestPreviewSize.x, bestPreviewSize.y);

        // FPS范围
        int[] theClosestFpsRange = findClosestFpsRange(camera, 60.f);
        // Null comes back only when the camera lists no ranges, and then the frame-rate setting is
        // left as it was.
        if (theClosestFpsRange != null) {
            parameters.setPreviewFpsRange(theClosestFpsRange[0], theClosestFpsRange[1]);
        }

        camera.setDisplayOrientation(getDisplayOrientation());
        camera.setParameters(parameters);
    }

    public void turnOnTorch(Camera camera) {
        setTorch(camera, true);
    }

    public void turnOffTorch(Camera camera) {
        setTorch(camera, false);
    }

    private void setTorch(Camera camera, boolean newSetting) {
        Camera.Parameters parameters = camera.getParameters();

        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        String flashMode;
        if (newSetting) {
            // Torch is tried before on, so a camera without torch mode falls back to flash-on.
            flashMode = findSupportedMode(supportedFlashModes,
                    Camera.Parameters.FLASH_MODE_TORCH,
                    Camera.Parameters.FLASH_MODE_ON);
        } else {
            flashMode = findSupportedMode(supportedFlashModes,
                    Camera.Parameters.FLASH_MODE_OFF);
        }

        // findSupportedMode gives null when no flash modes are reported or none of the wanted ones
        // match; the flash mode then stays unchanged, but the parameters are still written back.
        if (flashMode != null) {
            parameters.setFlashMode(flashMode);
        }

        camera.setParameters(parameters);
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    // region 工具方法
    private static boolean isAutoFocusSupported(Camera camera) {
        return findSupportedMode(
                camera.getParameters().getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO) != null;
    }

    // 计算显示方向
    private int getDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Camera id 0 is queried whichever camera is open.
        Camera.getCameraInfo(0, cameraInfo);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Front cameras subtract the sum from 360, so orientation 270 at rotation 0 gives (360 -
        // 270) % 360 = 90. Back cameras use the difference, so orientation 90 at rotation 90 gives
        // (90 - 90 + 360) % 360 = 0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return ((360 - ((cameraInfo.orientation + degrees) % 360)) % 360);
        }
        return (cameraInfo.orientation - degrees + 360) % 360;
    }


    /**
     * Returns the first desired mode, in argument order, that the supported collection contains.
     * Returns null if that collection is null or nothing matches.
     */
    private static String findSupportedMode(Collection<String> supportedModes, String... desiredModes) {
        if (supportedModes != null) {
            for (String m : desiredModes) {
                if (supportedModes.contains(m)) {
                    return m;
                }
            }
        }
        return null;
    }

    // 获取最佳分辨率
    private static Point getBestPreviewSize(Camera.Parameters parameters, Point dimension) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        Point bestPreviewSize = findClosestSize(previewSizes, dimension);
        // Null means no supported size was found. The fallback rounds each target dimension down
        // to a multiple of 8, so 2340 becomes 2336.
        if (bestPreviewSize == null) {
            // 如果找不到最佳分辨率，直接返回当前设备的分辨率
            // 确保宽高都能被 8 整除
            return new Point(dimension.x >> 3 << 3, dimension.y >> 3 << 3);
        }
        return bestPreviewSize;
    }


    // 找到与dimension最接近的分辨率
    private static Point findClosestSize(List<Camera.Size> previewSizes, Point dimension) {
        int bestWidth = 0;
        int bestHeight = 0;
        int diff = Integer.MAX_VALUE;
        for (Camera.Size size : previewSizes) {
            final int width = size.width;
            final int height = size.height;
            // Distance is the sum of the absolute width and height gaps. On a tie the earlier size
            // is kept, because only a strictly smaller sum replaces it. With an empty list both
            // values stay zero and null is returned.
            int curDiff = Math.abs(width - dimension.x) + Math.abs(height - dimension.y);
            if (curDiff == 0) {
                bestWidth = width;
                bestHeight = height;
                break;
            }
            if (curDiff < diff) {
                bestWidth = width;
                bestHeight = height;
                diff = curDiff;
            }
        }

        if (bestWidth <= 0 || bestHeight <= 0) {
            return null;
        }

        return new Point(bestWidth, bestHeight);
    }


    // 寻找最接近 maxFps 的帧率区间
    private int[] findClosestFpsRange(Camera camera, float maxFps) {
        int[] bestRange = null;
        // Supported ranges are in frames per second times 1000, so 60 fps becomes 60000.
        int targetFps = (int) (maxFps * 1000.f);
        List<int[]> fpsList = camera.getParameters().getSupportedPreviewFpsRange();
        // 最小差值
        int diff = Integer.MAX_VALUE;
        for (int[] range : fpsList) {
            // Scores both ends of each range against the target. [15000, 30000] scores 75000 and
            // [30000, 30000] scores 60000, so the second wins.
            int curDiff = Math.abs(targetFps - range[0]) + Math.abs(targetFps - range[1]);
            if (curDiff < diff) {
                diff = curDiff;
                bestRange = range;
            }
        }
        return bestRange;
    }
    // endregion
}
