/*
 * Gives a brown tone through a color matrix in which each output channel mixes all three inputs,
 * with alpha unchanged.
 */
package com.dravator.xinhuasdk.transformations.gpu;

import android.graphics.ColorMatrix;

import com.dravator.xinhuasdk.transformations.ColorMatrixTransformation;

/**
 * Old-photo brown tone.
 */
public class SepiaFilterTransformation extends ColorMatrixTransformation {

    @Override
    protected ColorMatrix matrix() {
        // The row sums exceed 1 for red and green. White gives red 1.351*255 and green 1.203*255,
        // both clamped to 255, and blue about 239.
        return new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    @Override
    protected String key() {
        return "SepiaFilterTransformation";
    }
}
