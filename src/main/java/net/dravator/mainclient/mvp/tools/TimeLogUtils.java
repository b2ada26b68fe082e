/*
 * Measures elapsed wall-clock milliseconds between calls through one static timestamp shared by
 * all callers, starting when the class loads.
 */
package net.dravator.mainclient.mvp.tools;

public class TimeLogUtils {

    private static long lastTime = System.currentTimeMillis(); // 记录上次的时间点

    /**
     * 以默认标签计算与上次时间点的间隔
     */
    public static void logIntervalNow() {
        logInterval("时间");

    }
    /**
     * 计算与上次时间点的间隔并重置计时器
     */
    public static void logInterval(String tag) {
        long now = System.currentTimeMillis();
        // Read before resetTimer below, otherwise the interval would be near zero.
        long interval = now - lastTime;
        // 仅拼接日志内容，不输出
        new StringBuilder().append("logInterval:").append(tag).append(" 间隔=").append(interval);
        resetTimer(); // 更新上次时间点
    }

    /**
     * 重置计时器
     */
    public static void resetTimer() {
        lastTime = System.currentTimeMillis();
    }

}
