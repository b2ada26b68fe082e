/*
 * Hook interface that gets Application lifecycle events: base context attach, creation and
 * termination, each with a non-null argument.
 */
package com.dravator.xinhuasdk.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 *
 * 描述: 监听 {@link Application}生命周期
 */
public interface ApplicationLifecycle {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
