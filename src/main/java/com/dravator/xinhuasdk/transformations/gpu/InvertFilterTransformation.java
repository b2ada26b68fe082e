/*
 * Replaces each color channel with 255 minus its value through a color matrix, keeping alpha.
 */
package com.dravator.xinhuasdk.transformations.gpu;

import android.graphics.ColorMatrix;

import com.dravator.xinhuasdk.transformations.ColorMatrixTransformation;

/**
 * Negative of the image.
 */
public class InvertFilterTransformation extends ColorMatrixTransformation {

    @Override
    protected ColorMatrix matrix() {
        // Each color row computes -channel + 255, so 200 becomes 55 and 0 becomes 255.
        return new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    @Override
    protected String key() {
        return "InvertFilterTransformation";
    }
}
