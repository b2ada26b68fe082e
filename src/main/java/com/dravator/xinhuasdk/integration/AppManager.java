package com.dravator.xinhuasdk.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the stack of live activities in the order they were created; {@link AppActivityLifecycle}
 * pushes each activity when it is created and pops it when it is destroyed.
 */
@Singleton
public final class AppManager {
    /**
     * 管理所有存活的 Activity, 容器中的顺序仅仅是 Activity 的创建顺序
     */
    private final List<Activity> mActivityList = new LinkedList<>();
    /**
     * 当前在前台的 Activity
     */
    private Activity mCurrentActivity;

    @Inject
    public AppManager() {
    }

    /**
     * 添加 Activity 到集合
     */
    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * 删除集合里的指定的 Activity 实例
     */
    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public synchronized void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /**
     * The activity last resumed, while it is still in front; else null.
     */
    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * A copy of the stack, oldest first.
     */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(mActivityList);
    }

    /**
     * 获取最近启动的一个 Activity, 此方法不保证获取到的 Activity 正处于前台可见状态
     */
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * 关闭指定的 Activity class 的所有的实例
     */
    public synchronized void killActivity(Class<?> activityClass) {
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (next.getClass().equals(activityClass)) {
                iterator.remove();
                next.finish();
            }
        }
    }
}
