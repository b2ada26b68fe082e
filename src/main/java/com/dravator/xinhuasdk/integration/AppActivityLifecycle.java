/*
 * Keeps AppManager's current activity in step with what is on screen: it is set on resume, cleared
 * on stop only by the activity that holds it, and cleared again on destroy.
 */
package com.dravator.xinhuasdk.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Registered by AppDelegate on the application: records every activity in {@link AppManager}'s
 * stack from onCreate to onDestroy and tracks which one is in front.
 */
@Singleton
public class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppManager mAppManager;

    @Inject
    public AppActivityLifecycle(AppManager appManager) {
        this.mAppManager = appManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When activity B resumes before A stops, A's stop must not clear B; the identity check
        // leaves B as current.
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // removeActivity also clears the current activity if it is this one, covering a destroy
        // without a preceding stop.
        mAppManager.removeActivity(activity);
    }
}
