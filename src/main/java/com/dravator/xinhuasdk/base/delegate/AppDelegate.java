/*
 * Holds the app-wide Dagger component and the activity lifecycle callback that the component
 * injects. onCreate must run before getAppComponent or onTerminate can give useful results, and
 * onTerminate both undoes the registration and clears all three fields.
 */
package com.dravator.xinhuasdk.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.DaggerAppComponent;
import com.dravator.xinhuasdk.integration.AppActivityLifecycle;

import javax.inject.Inject;

/**
 * Does the framework's part of the Application lifecycle for HBaseApplication: builds the
 * AppComponent in onCreate and registers the activity lifecycle that keeps AppManager's stack.
 * getAppComponent() returns null before onCreate.
 */
public class AppDelegate implements ApplicationLifecycle, AppComponentProvider {
    private Application mApplication;
    private AppComponent mAppComponent;
    @Inject
    AppActivityLifecycle mActivityLifecycle;

    public AppDelegate(@NonNull Context context) {
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        this.mApplication = application;
        mAppComponent = DaggerAppComponent
                .builder()
                .application(mApplication)
                .build();
        // inject fills mActivityLifecycle, so it has to run before the registration below; until
        // then the field is null.
        mAppComponent.inject(this);
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycle);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        // If onTerminate comes without a finished onCreate, the field is still null, so no
        // unregister is tried.
        if (mActivityLifecycle != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        this.mAppComponent = null;
        this.mActivityLifecycle = null;
        this.mApplication = null;
    }

    /**
     * 将 AppComponent 返回出去, 供其它地方使用
     */
    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Returns the field as is, so callers get null both before onCreate and after onTerminate.
        return mAppComponent;
    }
}
