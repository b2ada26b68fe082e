/*
 * Replaces each pixel with the pixel at the top-left of its block.
 */
package com.dravator.xinhuasdk.transformations.gpu;

/**
 * Mosaic: blocks of the given size (pixels) take the color of their top-left pixel.
 */
public class PixelationFilterTransformation extends PixelFilter {
    private final float pixel;

    public PixelationFilterTransformation(float pixel) {
        this.pixel = pixel;
    }

    @Override
    protected void filter(int[] in, int[] out, int w, int h) {
        // The size is rounded and held at 1 or more, so 2.6 gives blocks of 3 and anything below
        // 0.5 leaves the image unchanged.
        int block = Math.max(1, Math.round(pixel));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Integer division floors to the block start: with block 4, x = 7 maps to 4.
                out[y * w + x] = in[(y / block * block) * w + (x / block * block)];
            }
        }
    }

    @Override
    protected String key() {
        return "PixelationFilterTransformation(pixel=" + pixel + ")";
    }
}
