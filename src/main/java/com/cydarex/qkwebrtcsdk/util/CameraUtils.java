/*
 * Picks the camera picture size closest to a requested width and height. getClosestSupportedSize
 * opens the front or back camera located by findCameraId, reads its supported picture sizes and
 * releases it. It then converts the sizes and takes the minimum under a distance comparator.
 */
package com.cydarex.qkwebrtcsdk.util;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

    public static List<Size> convertSizes(List<Camera.Size> cameraSizes) {
        final List<Size> sizes = new ArrayList<>();
        for (Camera.Size size : cameraSizes) {
            sizes.add(new Size(size.width, size.height));
        }
        return sizes;
    }

    public static Size getClosestSupportedSize(final int requestedWidth, final int requestedHeight, boolean openFront) {
        Camera camera;
        if (openFront) {
            camera = Camera.open(findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT));
        } else {
            camera = Camera.open(findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK));
        }
        List<Camera.Size> supportedSizes;
        try {
            supportedSizes = camera.getParameters().getSupportedPictureSizes();
        } finally {
            // The camera is only opened to read its parameters.
            camera.release();
        }
        // Collections.min throws NoSuchElementException if the camera reports no sizes.
        return Collections.min(convertSizes(supportedSizes),
                new ClosestComparator<Size>() {
                    @Override
                    int diff(Size size) {
                        // Aspect ratios are compared as doubles and must match exactly, or the
                        // size gets the flat penalty requestedWidth + requestedHeight. For a
                        // 1280x720 request, 1920x1080 scores 1000 and 640x480 scores 2000.
                        // 3840x2160 scores 4000, so a size with a different ratio can still win.
                        if (size.width * 1.0 / size.height != requestedWidth * 1.0 / requestedHeight) {
                            return requestedWidth + requestedHeight;
                        }
                        return Math.abs(requestedWidth - size.width) + Math.abs(requestedHeight - size.height);
                    }
                });
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // -1 means no camera faces that way, and this value is passed straight to Camera.open.
        return -1;
    }

    private static abstract class ClosestComparator<T> implements Comparator<T> {
        // Difference between supported size and requested size.
        abstract int diff(T size);

        @Override
        public int compare(T size1, T size2) {
            return diff(size1) - diff(size2);
        }
    }
}
