/*
 * Returns one element's share of the array as a percentage, rounded so that the rounded shares of
 * all elements add up to the overall total. Values are scaled to whole units of 10^-precision
 * percent and floored. The leftover units then go, one at a time, to the elements with the largest
 * fractional parts.
 */
package net.dravator.mainclient.app.utils;

public class PercentageUtils {
    /**
     * 获取四舍五入后计算的占比
     *
     * @param array      需要计算的数组
     * @param total      总量，<=0，则自动计算
     * @param index      从0开始
     * @param precision   保留位小数
     * @return 1~100, 0: array越界
     */
    public static double getRoundedPercent(int[] array, double total, int index, int precision) {
        double sum = total;
        if (array.length - 1 < index) {
            return 0;
        }
        if (sum <=0) {
            sum = 0;
            for (int i = 0; i < array.length; i++) {
                sum += array[i];
            }
        }
        double target = Math.pow(10, precision);
        final double[] arr = new double[array.length];
        double arrSum = 0;
        for (int i = 0; i < array.length; i++) {
            arr[i] = array[i] / sum * target * 100.0d;
            arrSum += arr[i];
        }
        // The target is capped at 100 percent in scaled units; when a given total exceeds the
        // array sum, it falls to the rounded real sum.
        final double totalTarget = Math.min(target * 100.0d, Math.round(arrSum));

        double[] arr2 = new double[arr.length];
        for (int i = 0; i < arr.length; i++) {
            arr2[i] = Math.floor(arr[i]);
        }

        double sum2 = 0;
        for (double v : arr2) {
            sum2 += v;
        }

        final double[] arr3 = new double[arr.length];
        for (int i = 0; i < arr2.length; i++) {
            arr3[i] = arr[i] - arr2[i];
        }

        // Example {1,1,1}, precision 0: each share is 33.33 and floors to 33, giving a sum of 99.
        // The one missing unit goes to index 0, because a strict comparison keeps the first of
        // equal remainders, so the shares become 34, 33 and 33.
        while (sum2 < totalTarget) { // 现状小于目标，按顺序数值增加
            int pos = 0;
            double max = 0.0d;
            for (int i = 0; i < arr3.length; i++) {
                if (arr3[i] > max) {
                    max = arr3[i];
                    pos = i;
                }
            }
            arr2[pos]++;
            arr3[pos] = 0.0d;
            sum2++;
        }
        return arr2[index] / target;
    }
}
