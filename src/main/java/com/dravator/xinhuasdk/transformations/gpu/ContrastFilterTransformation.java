/*
 * Scales each color channel around the midpoint 128 through a color matrix, leaving alpha
 * unchanged.
 */
package com.dravator.xinhuasdk.transformations.gpu;

import android.graphics.ColorMatrix;

import com.dravator.xinhuasdk.transformations.ColorMatrixTransformation;

/**
 * Contrast: 1 leaves the image as it is, less flattens it, more sharpens it.
 */
public class ContrastFilterTransformation extends ColorMatrixTransformation {
    private final float contrast;

    public ContrastFilterTransformation(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected ColorMatrix matrix() {
        // The shift keeps 128 fixed, since c*128 + (1-c)*128 = 128. With contrast 2, 200 becomes
        // 272 and clamps to 255, while 50 becomes -28 and clamps to 0.
        float shift = (1f - contrast) * 128f;
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, shift,
                0, contrast, 0, 0, shift,
                0, 0, contrast, 0, shift,
                0, 0, 0, 1, 0});
    }

    @Override
    protected String key() {
        return "ContrastFilterTransformation(contrast=" + contrast + ")";
    }
}
