/*
 * Shifts red, green and blue by brightness times 255 through a color matrix, leaving alpha
 * unchanged.
 */
package com.dravator.xinhuasdk.transformations.gpu;

import android.graphics.ColorMatrix;

import com.dravator.xinhuasdk.transformations.ColorMatrixTransformation;

/**
 * Brightness: -1 (black) to 1 (white), 0 leaves the image as it is.
 */
public class BrightnessFilterTransformation extends ColorMatrixTransformation {
    private final float brightness;

    public BrightnessFilterTransformation(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected ColorMatrix matrix() {
        // A brightness of 0.5 adds 127.5 to each channel, so 200 clamps to 255. A brightness of -1
        // brings every channel to 0.
        float shift = brightness * 255f;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0});
    }

    @Override
    protected String key() {
        return "BrightnessFilterTransformation(brightness=" + brightness + ")";
    }
}
