package net.dravator.mainclient.mvp.tools;

import java.math.BigDecimal;

/**
 * 计算工具类
 */
public class ArithUtils {

    /**
     * 除法，精确到小数点后scale位（四舍五入）
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    精度,精确小数点后几位
     * @return 两个参数的商
     */

    public static double divide2(double dividend, double divisor, int scale) {

        if (scale < 0) {
            throw new RuntimeException("精确度必须是正整数或零");
        }

        // 被除数
        BigDecimal bigDividend = BigDecimal.valueOf(dividend);

        // 除数
        BigDecimal bigDivisor = BigDecimal.valueOf(divisor);

        // Rounds half up at the given scale: 10/3 with scale 2 gives 3.33, and 2/3 gives 0.67. A
        // zero divisor throws ArithmeticException.
        BigDecimal result = bigDividend.divide(bigDivisor, scale,

                BigDecimal.ROUND_HALF_UP);

        double ret = result.doubleValue();

        return ret;

    }


}
