/*
 * Estimates the brightness gradient at every pixel with Sobel kernels over luminance. It writes
 * gray levels in which flat areas are white and strong edges are dark, keeping each pixel's alpha.
 */
package com.dravator.xinhuasdk.transformations.gpu;

/**
 * Pencil sketch: dark lines where the brightness changes (Sobel edges) on white.
 */
public class SketchFilterTransformation extends PixelFilter {

    @Override
    protected void filter(int[] in, int[] out, int w, int h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // gx is the right column minus the left column, and gy is the lower row minus the
                // upper row. Center neighbors weigh twice as much.
                int gx = lum(in, w, h, x + 1, y - 1) + 2 * lum(in, w, h, x + 1, y) + lum(in, w, h, x + 1, y + 1)
                        - lum(in, w, h, x - 1, y - 1) - 2 * lum(in, w, h, x - 1, y) - lum(in, w, h, x - 1, y + 1);
                int gy = lum(in, w, h, x - 1, y + 1) + 2 * lum(in, w, h, x, y + 1) + lum(in, w, h, x + 1, y + 1)
                        - lum(in, w, h, x - 1, y - 1) - 2 * lum(in, w, h, x, y - 1) - lum(in, w, h, x + 1, y - 1);
                // A gradient of 0 gives 255 (white). Any magnitude of 255 or more clamps to 0
                // (black).
                int v = clamp(255 - (int) Math.sqrt(gx * gx + gy * gy));
                out[y * w + x] = (in[y * w + x] & 0xFF000000) | (v << 16) | (v << 8) | v;
            }
        }
    }

    /**
     * Out-of-range neighbors are clamped to the nearest edge pixel, so border pixels reuse their
     * edge values.
     */
    private static int lum(int[] in, int w, int h, int x, int y) {
        x = Math.max(0, Math.min(w - 1, x));
        y = Math.max(0, Math.min(h - 1, y));
        return luminance(in[y * w + x]);
    }

    @Override
    protected String key() {
        return "SketchFilterTransformation";
    }
}
