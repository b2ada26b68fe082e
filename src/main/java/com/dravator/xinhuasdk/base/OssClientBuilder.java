package com.dravator.xinhuasdk.base;

import android.app.Application;
import android.os.Looper;
import android.widget.Toast;

import timber.log.Timber;

/**
 * The crash hint (HBaseApplication.isOpenCrashHint): an uncaught-exception handler that logs the
 * crash and shows a short hint before handing the crash on to the handler that was installed
 * before it.
 */
public class OssClientBuilder implements Thread.UncaughtExceptionHandler {
    private static final OssClientBuilder INSTANCE = new OssClientBuilder();
    private Application mApplication;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private OssClientBuilder() {
    }

    public static OssClientBuilder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Timber.e(ex, "uncaught exception in %s", thread.getName());
        if (mApplication != null && Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mApplication, "很抱歉，程序出现异常", Toast.LENGTH_SHORT).show();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
