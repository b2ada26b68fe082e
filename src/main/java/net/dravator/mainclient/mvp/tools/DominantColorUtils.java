/*
 * Estimates an image's main colour by sampling a grid of pixels and grouping each sample with the
 * nearest of several randomly chosen RGB centroids. It then averages the samples of the largest
 * group. Centroids are drawn once and never moved, so results can differ between calls on the same
 * bitmap. ColorCluster holds one centroid and the samples assigned to it, and extractDominantColor
 * runs createClusters, assignToNearestCluster and dominantColor in that order.
 */
package net.dravator.mainclient.mvp.tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DominantColorUtils {

    /**
     *
     * @param bitmap 要提取主色的位图
     * @param sampleRate 样本率，用于减少处理的像素数量，提高效率
     * @param numColors 要提取的颜色数量
     * @return 主颜色的ARGB值
     */
    public static   int extractDominantColor(Bitmap bitmap, int sampleRate, int numColors) {
        if (bitmap == null) return 0xFFFFFFFF; // 返回白色作为默认值

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        List<Integer> pixels = new ArrayList<>();

        // 提取样本像素
        Bitmap resizedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // sampleRate must be positive, as both loops step by it. A 100x50 bitmap at rate 10 gives
        // 10 x 5 = 50 samples.
        for (int y = 0; y < height; y += sampleRate) {
            for (int x = 0; x < width; x += sampleRate) {
                int pixel = resizedBitmap.getPixel(x, y);
                pixels.add(pixel);
            }
        }
        // The copy is recycled only after every sample is read, and the caller's bitmap is not
        // touched.
        resizedBitmap.recycle();

        // 聚类颜色
        List<ColorCluster> clusters = createClusters(numColors);

        // 将像素分配给最近的聚类
        for (int pixel : pixels) {
            assignToNearestCluster(pixel, clusters);
        }

        // 找到具有最大像素数量的聚类并返回其平均颜色作为主导颜色
        return dominantColor(clusters);
    }

    private static List<ColorCluster> createClusters(int numClusters) {
        List<ColorCluster> clusters = new ArrayList<>();
        for (int i = 0; i < numClusters; i++) {
            // A numClusters of zero gives an empty list, so no pixel is assigned and the result is
            // white.
            clusters.add(new ColorCluster(randomColor()));
        }
        return clusters;
    }

    private static int randomColor() {
        return Color.rgb(
                (int) (Math.random() * 256),
                (int) (Math.random() * 256),
                (int) (Math.random() * 256)
        );
    }

    private static void assignToNearestCluster(int pixel, List<ColorCluster> clusters) {
        ColorCluster nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (ColorCluster cluster : clusters) {
            double distance = colorDistance(pixel, cluster.getCentroid());
            // Strict less-than means a tie in distance keeps the earlier cluster.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = cluster;
            }
        }

        if (nearest != null) {
            nearest.addPixel(pixel);
        }
    }

    private static double colorDistance(int color1, int color2) {
        int red1 = Color.red(color1);
        int green1 = Color.green(color1);
        int blue1 = Color.blue(color1);

        int red2 = Color.red(color2);
        int green2 = Color.green(color2);
        int blue2 = Color.blue(color2);

        // Plain Euclidean distance on the RGB channels with alpha ignored; pure red against black
        // gives sqrt(255²) = 255.
        return Math.sqrt(Math.pow(red1 - red2, 2) +
                Math.pow(green1 - green2, 2) +
                Math.pow(blue1 - blue2, 2));
    }

    private static int dominantColor(List<ColorCluster> clusters) {
        int maxSize = 0;
        int dominantColor = Color.WHITE;

        for (ColorCluster cluster : clusters) {
            // Only a strictly larger cluster wins, so on equal sizes the earlier one stays. When
            // every cluster is empty, white is returned.
            if (cluster.getPixels().size() > maxSize) {
                maxSize = cluster.getPixels().size();
                dominantColor = averageColor(cluster.getPixels());
            }
        }

        return dominantColor;
    }

    private static int averageColor(List<Integer> pixels) {
        if (pixels == null || pixels.isEmpty()) return Color.WHITE;
        int totalRed = 0, totalGreen = 0, totalBlue = 0;
        for (int pixel : pixels) {
            totalRed += Color.red(pixel);
            totalGreen += Color.green(pixel);
            totalBlue += Color.blue(pixel);
        }
        // Integer division truncates each channel, so reds of 10 and 21 average to 15. Color.rgb
        // makes the result fully opaque whatever the samples' alpha.
        return Color.rgb(totalRed / pixels.size(), totalGreen / pixels.size(), totalBlue / pixels.size());
    }

    /**
     * The centroid is fixed at construction, and getPixels returns the live list, so callers see
     * later additions.
     */
    static class ColorCluster {
        private int centroid;
        private List<Integer> pixels;
        public ColorCluster(int centroid) {
            this.centroid = centroid;
            this.pixels = new ArrayList<>();
        }
        public void addPixel(int pixel) {
            this.pixels.add(pixel);
        }
        public int getCentroid() {
            return centroid;
        }
        public List<Integer> getPixels() {
            return pixels;
        }
    }
}
