/*
 * Removes all color by drawing through a color matrix with saturation 0.
 */
package com.dravator.xinhuasdk.transformations;

import android.graphics.ColorMatrix;

/**
 * Black and white.
 */
public class GrayscaleTransformation extends ColorMatrixTransformation {

    @Override
    protected ColorMatrix matrix() {
        ColorMatrix matrix = new ColorMatrix();
        // With saturation 0, each channel becomes the same weighted sum of red, green and blue.
        matrix.setSaturation(0f);
        return matrix;
    }

    @Override
    protected String key() {
        return "GrayscaleTransformation";
    }
}
