/*
 * Tracks whether the app as a whole is in the foreground by watching activity pauses and resumes,
 * and notifies registered listeners on each change. A pause does not count as going to the
 * background at once: it posts a BackgroundTask 500 ms later, and any resume in that window
 * cancels it. This lets one activity hand over to the next without a false background event. The
 * tracker is a process-wide singleton that must be registered with the Application through init,
 * getOrInit or getFromContext before getInstance can be used.
 */
package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "com.dravator.xinhuasdk.base.c";
    public static final long DELAY_MS = 500;
    private static ForegroundTracker instance;
    /**
     * True from a resume until BackgroundTask decides the app went to the background. It starts
     * false, so the very first resume is reported as becoming foreground.
     */
    private boolean resumed = false;
    /**
     * Set by every pause and cleared by every resume; BackgroundTask checks it so it acts only if
     * no activity resumed since the pause.
     */
    private boolean paused = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the tracker, so init
     * is expected to run on the main thread, as HBaseApplication.onCreate does.
     */
    private Handler handler = new Handler();

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is iterating.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private BackgroundTask backgroundTask = new BackgroundTask();

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke "
                    + "at least once with parameterised init/get");
        }
        return instance;
    }

    public static ForegroundTracker getOrInit(Application application) {
        if (instance == null) {
            init(application);
        }
        return instance;
    }

    public static ForegroundTracker getFromContext(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                return init((Application) appContext);
            }
            throw new IllegalStateException("Foreground is not initialised and " +
                    "cannot obtain the Application object");
        }
        return instance;
    }

    /**
     * Only the first call creates the instance and registers it for lifecycle callbacks; later
     * calls return it unchanged, so callbacks are never registered twice.
     */
    public static ForegroundTracker init(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }

        return instance;
    }

    /**
     * 添加前后台状态改变监听
     *
     * @param listener 监听
     */
    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public boolean isInBackground() {
        return !resumed;
    }

    public boolean isInForeground() {
        return resumed;
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    /**
     * Replaces any pending check with a fresh one for this activity. Example: A pauses at 0 ms and
     * B resumes at 200 ms, so the task is cancelled and no background event fires. If nothing
     * resumes, the task runs at 500 ms.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (backgroundTask != null) {
            handler.removeCallbacks(backgroundTask);
            backgroundTask.setActivityRef(activity);
            handler.postDelayed(backgroundTask, DELAY_MS);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Captured before resumed is set, so foreground is reported only on the switch from
        // background, not on every activity resume.
        boolean wasInBackground = !resumed;
        resumed = true;

        if (backgroundTask != null) {
            handler.removeCallbacks(backgroundTask);
        }

        if (wasInBackground) {
            for (ForegroundListener l : listeners) {
                // A listener's exception is swallowed, so one faulty listener cannot stop the
                // others from being notified.
                try {
                    l.onBecameForeground(activity);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }


    /**
     * This interface is to be implemented by any class that wishes to be notified of
     * changes in the foreground state of the current task.
     */
    public interface ForegroundListener {

        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);

    }


    /**
     * Inner class so that it can read and write the tracker's resumed, paused and listeners
     * directly.
     */
    public class BackgroundTask implements Runnable {
        /**
         * Weak reference, so the delayed task does not keep a paused activity from being garbage
         * collected.
         */
        private WeakReference<Activity> activityRef;

        public void setActivityRef(Activity activityRef) {
            // A null activity leaves the previous reference in place.
            if (activityRef != null) {
                this.activityRef = new WeakReference<>(activityRef);
            }
        }

        @Override
        public void run() {
            // Both flags must hold: the app was foreground and no resume came after the pause.
            // Listeners get the paused activity only if it is still reachable.
            if (resumed && paused) {
                resumed = false;
                for (ForegroundListener l : listeners) {
                    try {
                        if (activityRef != null && activityRef.get() != null) {
                            l.onBecameBackground(activityRef.get());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

    }
}
