package net.dravator.mainclient.app.utils;

import android.app.Application;

import com.elvishew.xlog.h_2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日志输出工具类
 */
public class XLogHelper {

    private static final int MAX_LOG_LENGTH = 3500;
    private static StringBuilder logBuffer;


    public static void logDebug(String message) {
        h_2.g(message);
    }

    public static void logInfo(String message) {
        h_2.o(message);
    }

    public static void logError(String message, Throwable throwable) {
        h_2.y(message, throwable);
    }

    public static void logWarning(String message) {
        h_2.x(message);
    }

    public static void initLogger(Application context) {
        com.elvishew.xlog.b_2 config = new com.elvishew.xlog.b_2.a_2()
                .E(Integer.MIN_VALUE)
                .N("XLogUtil: ")
                .t();

        com.elvishew.xlog.printer.a_2 consolePrinter = new com.elvishew.xlog.printer.a_2(true);

        // Log files go under "<external cache>/log". getExternalCacheDir() can return null when
        // external storage is unavailable.
        String logFileDirectory = context.getExternalCacheDir().getAbsolutePath();
        h_2.H(config, consolePrinter, new com.elvishew.xlog.printer.file.a_2
                .b_2(new File(logFileDirectory, "log").getPath())
                .d(new DailyFileNameGenerator())
                .a(new n1.f_2())
                .c(new o1.b_2(60 * 24 * 60 * 60 * 1000L)) // 本地最多缓存60天日志
                .f(new TimestampPatternFlattener()) // 日志格式化
                .b());
    }


    /**
     * 自定义日志格式化模版
     */
    public static class TimestampPatternFlattener extends com.elvishew.xlog.flattener.e_2 {
        private static final String PATTERN = "{d} {l}/{t}: {m}";

        public TimestampPatternFlattener() {
            super(PATTERN);
        }

        @Override
        public CharSequence a(long timeMillis, int level, String tag, String message) {
            return super.a(timeMillis, level, tag, message);
        }
    }

    /**
     * yyyy-MM-dd生成日志文件名
     */
    public static class DailyFileNameGenerator implements com.elvishew.xlog.printer.file.naming.c_2 {

        /**
         * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
         */
        ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            }
        };

        @Override
        public boolean a() {
            // Returning true lets the file name change over time, giving one file per day.
            return true;
        }

        @Override
        public String b(int logLevel, long timestamp) {
            DateFormat sdf = dateFormatHolder.get();
            // The zone is read again on every call, so a change to the device zone affects the
            // next file name. Names follow the form "yyyy-MM-dd.txt".
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(new Date(timestamp)) + ".txt";
        }
    }

    /**
     * Static and unsynchronized. Lines build up here until flushBuffer writes them out as one
     * warning.
     */
    public static void appendToBuffer(String info) {
        if (logBuffer == null) {
            logBuffer = new StringBuilder();
        }
        logBuffer.append(info).append("\n");
    }

    public static void flushBuffer() {
        // An empty buffer logs nothing. After a flush, a fresh builder replaces the old one.
        if (logBuffer != null && logBuffer.length() != 0) {
            XLogHelper.logWarning(logBuffer.toString());
            logBuffer = new StringBuilder();
        }
    }

}
