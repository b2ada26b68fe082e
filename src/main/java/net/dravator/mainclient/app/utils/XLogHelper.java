/*
 * Wraps the XLog library. The single-level methods forward to it, and initLogger sets it up with a
 * console printer and a daily file printer. A static buffer collects lines that are later logged
 * together as one warning. Log files are named by DailyFileNameGenerator, and each line is
 * formatted by TimestampPatternFlattener.
 */
package net.dravator.mainclient.app.utils;

import android.app.Application;

import com.elvishew.xlog.XLog;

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
        XLog.d(message);
    }

    public static void logInfo(String message) {
        XLog.i(message);
    }

    public static void logError(String message, Throwable throwable) {
        XLog.e(message, throwable);
    }

    public static void logWarning(String message) {
        XLog.w(message);
    }

    public static void initLogger(Application context) {
        com.elvishew.xlog.LogConfiguration config = new com.elvishew.xlog.LogConfiguration.Builder()
                .logLevel(Integer.MIN_VALUE)
                .tag("XLogUtil: ")
                .build();

        com.elvishew.xlog.printer.AndroidPrinter consolePrinter = new com.elvishew.xlog.printer.AndroidPrinter(true);

        // Log files go under "<external cache>/log", or "<internal cache>/log" when
        // getExternalCacheDir() returns null because external storage is unavailable.
        File cacheDir = context.getExternalCacheDir();
        String logFileDirectory = (cacheDir != null ? cacheDir : context.getCacheDir()).getAbsolutePath();
        XLog.init(config, consolePrinter, new com.elvishew.xlog.printer.file.FilePrinter
                .Builder(new File(logFileDirectory, "log").getPath())
                .fileNameGenerator(new DailyFileNameGenerator())
                .backupStrategy(new com.elvishew.xlog.printer.file.backup.NeverBackupStrategy())
                .cleanStrategy(new com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy(60 * 24 * 60 * 60 * 1000L)) // 本地最多缓存60天日志
                .flattener(new TimestampPatternFlattener()) // 日志格式化
                .build());
    }


    /**
     * 自定义日志格式化模版
     */
    public static class TimestampPatternFlattener extends com.elvishew.xlog.flattener.PatternFlattener {
        /**
         * Each line holds the date, level, tag and message, in that order.
         */
        private static final String PATTERN = "{d} {l}/{t}: {m}";

        public TimestampPatternFlattener() {
            super(PATTERN);
        }

        @Override
        public CharSequence flatten(long timeMillis, int level, String tag, String message) {
            // Adds nothing to PatternFlattener; the line format comes from PATTERN alone.
            return super.flatten(timeMillis, level, tag, message);
        }
    }

    /**
     * yyyy-MM-dd生成日志文件名
     */
    public static class DailyFileNameGenerator implements com.elvishew.xlog.printer.file.naming.FileNameGenerator {

        /**
         * SimpleDateFormat is not thread-safe, so each logging thread gets its own instance.
         */
        ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            }
        };

        @Override
        public boolean isFileNameChangeable() {
            // Returning true makes the file printer ask for a name on each write, so logging rolls
            // over to a new file when the local date changes.
            return true;
        }

        @Override
        public String generateFileName(int logLevel, long timestamp) {
            DateFormat sdf = dateFormatHolder.get();
            // The time zone is reset on every call, so a change to the device's default zone is
            // picked up.
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(new Date(timestamp)) + ".txt";
        }
    }

    public static void appendToBuffer(String info) {
        if (logBuffer == null) {
            logBuffer = new StringBuilder();
        }
        // Each entry ends with a newline, and the buffer grows without limit until flushBuffer
        // runs.
        logBuffer.append(info).append("\n");
    }

    public static void flushBuffer() {
        // An empty or never-created buffer logs nothing. After logging, a fresh builder replaces
        // the old one.
        if (logBuffer != null && logBuffer.length() != 0) {
            XLogHelper.logWarning(logBuffer.toString());
            logBuffer = new StringBuilder();
        }
    }

}
