/*
 * Maps each of the ten upload actions to one abstract callback, pulling the task id, percents,
 * states and OssResult values out of the intent extras by fixed keys; any other action falls
 * through to otherReceive. A subclass implements the callbacks, calls register with a context
 * before uploads start and unregister with the same context when done. Callbacks run on the
 * registering context's main thread, because no handler is passed to registerReceiver.
 */
package com.dravator.xinhuasdk.ossUpload.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the upload service's broadcasts (TaskService) and turns them into callbacks: progress,
 * success, error and pause of each task, of all tasks, and state changes. register/unregister
 * bind it to a context.
 */
public abstract class UploadTaskReceiver extends BroadcastReceiver {
    /**
     * These are the action strings that register listens for and onReceive switches on; a sender
     * must use exactly these strings or its broadcast never reaches this receiver.
     */
    public static final String ACTION_PROGRESS_EACH = "com.dravator.upload.progressEach";
    public static final String ACTION_SUCCESS_EACH = "com.dravator.upload.successTaskEach";
    public static final String ACTION_PAUSE_EACH = "com.dravator.upload.pauseTaskEach";
    public static final String ACTION_FAILURE_EACH = "com.dravator.upload.failureTaskEach";
    public static final String ACTION_SUCCESS_ALL = "com.dravator.upload.successTaskAll";
    public static final String ACTION_FAILURE_ALL = "com.dravator.upload.failureTaskAll";
    public static final String ACTION_PAUSE_ALL = "com.dravator.upload.pauseTaskAll";
    public static final String ACTION_COMPLETE_ALL = "com.dravator.upload.completeTaskAll";
    public static final String ACTION_PROGRESS_ALL = "com.dravator.upload.progressAll";
    public static final String ACTION_STATE = "com.dravator.upload.state";

    /**
     * The percent comes from TASK_UPLOAD_EACH_PROGRESS and is 0 when that extra is missing.
     */
    public abstract void onTaskEachProgress(String taskId, int percent);

    public abstract void onTaskEachSuccess(String taskId, OssResult result);

    public abstract void onTaskEachError(String taskId, OssResult result);

    public abstract void onTaskEachPause(String taskId, OssResult result);

    public abstract void onTaskAllSuccess(List<OssResult> list);

    public abstract void onTaskAllError(List<OssResult> list);

    public abstract void onTaskAllPause(List<OssResult> list);

    public abstract void onTaskAllComplete(List<OssResult> list);

    public abstract void onTaskAllProgress(int percent);

    /**
     * The old and new states are read from TASK_UPLOAD_OLD_STATE and TASK_UPLOAD_CURRENT_STATE;
     * each is 0 when missing.
     */
    public abstract void onTaskStateChange(String taskId, int oldState, int newState);

    /**
     * Any other action this receiver was registered for.
     */
    protected void otherReceive(Context context, Intent intent) {
    }

    /**
     * All ten actions go into one filter, so a single registration covers every callback.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PROGRESS_EACH);
        filter.addAction(ACTION_SUCCESS_EACH);
        filter.addAction(ACTION_PAUSE_EACH);
        filter.addAction(ACTION_FAILURE_EACH);
        filter.addAction(ACTION_SUCCESS_ALL);
        filter.addAction(ACTION_FAILURE_ALL);
        filter.addAction(ACTION_PAUSE_ALL);
        filter.addAction(ACTION_COMPLETE_ALL);
        filter.addAction(ACTION_PROGRESS_ALL);
        filter.addAction(ACTION_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The service broadcasts inside this app only.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 there is no export flag to pass, so the two-argument form is used.
            context.registerReceiver(this, filter);
        }
    }

    /**
     * Calling this for a context the receiver was never registered with, or calling it twice, does
     * nothing, because the IllegalArgumentException is swallowed.
     */
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without extras gets an empty bundle, so every lookup below returns null or 0
        // instead of throwing.
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        // The class loader is set before any getParcelable so that the bundle can rebuild
        // OssResult objects through their CREATOR when it is first read.
        extras.setClassLoader(OssResult.class.getClassLoader());
        // The task id is read for every action; the all-task callbacks ignore it, and a missing
        // key yields null.
        String taskId = extras.getString("TASK_ID");
        if (ACTION_PROGRESS_EACH.equals(action)) {
            onTaskEachProgress(taskId, extras.getInt("TASK_UPLOAD_EACH_PROGRESS"));
        } else if (ACTION_SUCCESS_EACH.equals(action)) {
            onTaskEachSuccess(taskId, extras.getParcelable("TASK_UPLOAD_OSS_RET"));
        } else if (ACTION_FAILURE_EACH.equals(action)) {
            onTaskEachError(taskId, extras.getParcelable("TASK_UPLOAD_OSS_RET"));
        } else if (ACTION_PAUSE_EACH.equals(action)) {
            onTaskEachPause(taskId, extras.getParcelable("TASK_UPLOAD_OSS_RET"));
        } else if (ACTION_SUCCESS_ALL.equals(action)) {
            onTaskAllSuccess(results(extras));
        } else if (ACTION_FAILURE_ALL.equals(action)) {
            onTaskAllError(results(extras));
        } else if (ACTION_PAUSE_ALL.equals(action)) {
            onTaskAllPause(results(extras));
        } else if (ACTION_COMPLETE_ALL.equals(action)) {
            onTaskAllComplete(results(extras));
        } else if (ACTION_PROGRESS_ALL.equals(action)) {
            onTaskAllProgress(extras.getInt("TASK_UPLOAD_ALL_PROGRESS"));
        } else if (ACTION_STATE.equals(action)) {
            onTaskStateChange(taskId, extras.getInt("TASK_UPLOAD_OLD_STATE"), extras.getInt("TASK_UPLOAD_CURRENT_STATE"));
        } else {
            otherReceive(context, intent);
        }
    }

    /**
     * Returns the result list of an all-task broadcast, and turns a missing list into an empty one
     * so the callbacks never get null. For example, a TASK_UPLOAD_OSS_RET_LIST of two results
     * reaches onTaskAllSuccess as that same two-element list.
     */
    private static List<OssResult> results(Bundle extras) {
        ArrayList<OssResult> list = extras.getParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST");
        return list == null ? new ArrayList<>() : list;
    }
}
