/*
 * Posterizes each color channel down to multiples of a fixed step, keeping alpha.
 */
package com.dravator.xinhuasdk.transformations.gpu;

/**
 * Cartoon look: colors reduced to a few levels.
 */
public class ToonFilterTransformation extends PixelFilter {
    private static final int LEVELS = 10;

    @Override
    protected void filter(int[] in, int[] out, int w, int h) {
        // 256 / 10 gives a step of 25, so channels take values 0, 25, …, 250.
        int step = 256 / LEVELS;
        for (int i = 0; i < in.length; i++) {
            int p = in[i];
            // Floors to a multiple of the step: 137 becomes 125, and 255 becomes 250.
            int r = ((p >> 16) & 0xFF) / step * step;
            int g = ((p >> 8) & 0xFF) / step * step;
            int b = (p & 0xFF) / step * step;
            out[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    @Override
    protected String key() {
        return "ToonFilterTransformation";
    }
}
