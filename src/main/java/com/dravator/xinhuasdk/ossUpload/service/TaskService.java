/*
 * Runs a queue of file uploads one at a time inside an Android service, reporting each step as a
 * broadcast intent and through abstract hooks that a subclass implements. executeTaskGroup turns
 * paths into OssFileUploadTask objects, with ids taken by position from the last start command's
 * TASK_ID_LIST. notifyExecuteTask starts the task at currentTaskPosition with a listener whose
 * success, error and pause callbacks advance the position and call notifyExecuteTask again, so
 * chained callbacks walk the queue. Past the end, a new pass starts if any task is still in state
 * 0; otherwise run state resets, and the service stops unless tasks are paused. TaskBinder gives
 * clients pause and resume control.
 */
package com.dravator.xinhuasdk.ossUpload.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.ossUpload.oss.OssConfig;
import com.dravator.xinhuasdk.ossUpload.oss.OssFileUploadTask;
import com.dravator.xinhuasdk.ossUpload.oss.OssUploadInfo;
import com.dravator.xinhuasdk.ossUpload.task.Task;
import com.dravator.xinhuasdk.ossUpload.task.TaskExtraInfo;
import com.dravator.xinhuasdk.ossUpload.task.TaskListener;
import com.dravator.xinhuasdk.ossUpload.task.UploadTask;
import com.dravator.xinhuasdk.utils.FileNameUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses supply the hooks declared below; each hook runs right after its call wrapper has sent
 * the matching broadcast.
 */
public abstract class TaskService extends Service {

    /**
     * A single notification id is reused, so the starting notice and every progress update replace
     * the same entry.
     */
    private static final int NOTIFY_ID = 0;
    private static final String CHANNEL_ID = "upload_service_id";
    private static final CharSequence CHANNEL_NAME = "upload_service_channel";

    /**
     * Ids from the TASK_ID_LIST start extra; addTaskGroup assigns them to new tasks by index in
     * the path list, and onStartCommand replaces the whole list on each start that carries extras.
     */
    protected List<String> mTaskIds = new ArrayList<>();
    /**
     * Created as a synchronized list on the first addTaskGroup and null until then, which every
     * reader checks; tasks stay in insertion order and currentTaskPosition indexes into it.
     */
    protected List<Task> mUploadTasks;
    /**
     * The success, error and pause lists are created on first use by the listeners, so each may
     * still be null when handed to the all-complete hooks; success and error are cleared at the
     * end of every pass.
     */
    protected List<Task> mSuccessTasks;
    protected List<Task> mErrorTasks;
    /**
     * Holds tasks paused by a client or reported through onTaskFinished; while it is non-empty at
     * the end of a pass, the service keeps its task list so those tasks can be resumed later.
     */
    protected List<Task> mPauseTasks;

    /**
     * True from the first notifyExecuteTask of a pass until the pass ends; the public operations
     * call notifyExecuteTask only while it is false, so they do not start a second chain beside a
     * running one.
     */
    protected boolean hasTaskUploadIng = false;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    protected OssConfig ossConfig;
    /**
     * Last overall percentage that was reported; only larger values are sent, so reported progress
     * does not move backwards within a pass.
     */
    protected int mOldProgress;
    protected int totalProgress;
    /**
     * One binder per service instance, handed to every client that binds.
     */
    protected final TaskBinder mBinder = new TaskBinder(this);
    protected boolean isServiceActive = false;
    /**
     * Index of the task being run; only callNextTaskExecute advances it, and it goes back to 0
     * whenever a pass ends or restarts.
     */
    protected volatile int currentTaskPosition = 0;
    /**
     * Number of tasks in the current pass left out of the progress divisor: tasks skipped because
     * they were not in state 0, tasks reported through onTaskFinished, and resumed tasks behind
     * the position.
     */
    private int skipCount;
    /**
     * Set from the ENABLE_NOTIFICATION start extra; while false, every notification helper returns
     * at once.
     */
    protected boolean enableNotification = false;

    public abstract void eachTaskProgress(Task task);

    protected abstract void eachTaskSuccess(Task task);

    protected abstract void eachTaskError(Task task);

    protected abstract void eachTaskPause(Task task);

    /**
     * The all-complete hooks receive the lists unchanged, which may be null when no task in the
     * pass ended that way.
     */
    protected abstract void allCompleteTaskSuccess(List<Task> tasks);

    protected abstract void allCompleteTaskError(List<Task> tasks);

    protected abstract void allCompleteTaskPause(List<Task> tasks);

    protected abstract void allCompleteTask(List<Task> tasks);

    protected abstract void allTaskProgress(int progress);

    public TaskService() {
    }

    /**
     * The field is read only when addTaskGroup creates tasks, so it must be set before a group is
     * added.
     */
    public void setOssConfig(OssConfig ossConfig) {
        this.ossConfig = ossConfig;
    }

    /**
     * Binding marks the service active; the flag is cleared only in onDestroy, so unbinding alone
     * leaves it true.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        isServiceActive = true;
        return mBinder;
    }

    /**
     * Holds the service only through a weak reference, so a client keeping the binder does not by
     * that keep the service object reachable; every method falls back to false or null once the
     * reference is cleared.
     */
    public static final class TaskBinder extends Binder {
        private final WeakReference<TaskService> serviceRef;

        private TaskBinder(TaskService service) {
            serviceRef = new WeakReference<TaskService>(service);
        }

        public boolean isActive() {
            return serviceRef.get() != null ? serviceRef.get().isServiceActive() : false;
        }

        public void stopService() {
            if (serviceRef.get() != null) {
                serviceRef.get().stopSelf();
            }
        }

        public boolean isTaskRunning() {
            return serviceRef.get() != null ? serviceRef.get().isRunningTask() : false;
        }

        public boolean pauseOrResumeTask(String taskId) {
            return serviceRef.get() != null ? serviceRef.get().pauseOrResume(taskId) : false;
        }

        public boolean pauseAllTasks() {
            return serviceRef.get() != null ? serviceRef.get().pauseAll() : false;
        }

        public boolean resumeAllTasks() {
            return serviceRef.get() != null ? serviceRef.get().resumeAll() : false;
        }

        /**
         * Unlike the service method, which returns an empty list when nothing is queued, this
         * returns null once the service is gone.
         */
        public List<Task> getUnFinishTaskList2() {
            return serviceRef.get() != null ? serviceRef.get().getUnFinishTaskList() : null;
        }

        /**
         * Returns null after the service has been collected, so callers must check before use.
         */
        public TaskService getService() {
            Reference<TaskService> reference = serviceRef;
            return reference != null && reference.get() != null ? serviceRef.get() : null;
        }
    }

    /**
     * Each per-task wrapper sends its broadcast before calling the subclass hook, and every
     * per-task intent names its task under TASK_ID.
     */
    protected void callEachTaskProgress(Task task) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.progressEach");
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putInt("TASK_UPLOAD_EACH_PROGRESS", task.getTaskProgressPercentage());
        intent.putExtras(bundle);
        sendBroadcast(intent);
        eachTaskProgress(task);
    }

    protected void callEachTaskSuccess(Task task) {
        Intent intent = new Intent();
        intent.setAction("com.dravator.upload.successTaskEach");
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putParcelable("TASK_UPLOAD_OSS_RET", task.getTaskResult());
        intent.putExtras(bundle);
        sendBroadcast(intent);
        eachTaskSuccess(task);
    }

    /**
     * Used for tasks reported through onTaskFinished, with the same extras as the success and
     * error broadcasts.
     */
    protected void callEachTaskPause(Task task) {
        Intent intent = new Intent();
        intent.setAction("com.dravator.upload.pauseTaskEach");
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putParcelable("TASK_UPLOAD_OSS_RET", task.getTaskResult());
        intent.putExtras(bundle);
        sendBroadcast(intent);
        eachTaskPause(task);
    }

    protected void callEachTaskError(Task task) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.failureTaskEach");
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putParcelable("TASK_UPLOAD_OSS_RET", task.getTaskResult());
        intent.putExtras(bundle);
        sendBroadcast(intent);
        eachTaskError(task);
    }

    /**
     * Results are attached only when the list has tasks, in list order; for a null or empty list
     * the intent carries no extras, and the hook still receives the list as given, possibly null.
     */
    protected void callAllCompleteTaskSuccess(List<Task> tasks) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.successTaskAll");
        if (tasks != null && !tasks.isEmpty()) {
            ArrayList<Parcelable> taskResults = new ArrayList<>();
            for (Task task : tasks) {
                taskResults.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", taskResults);
            intent.putExtras(bundle);
        }
        sendBroadcast(intent);
        allCompleteTaskSuccess(tasks);
    }

    protected void callAllCompleteTaskError(List<Task> tasks) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.failureTaskAll");
        if (tasks != null && !tasks.isEmpty()) {
            ArrayList<Parcelable> taskResults = new ArrayList<>();
            for (Task task : tasks) {
                taskResults.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", taskResults);
            intent.putExtras(bundle);
        }
        sendBroadcast(intent);
        allCompleteTaskError(tasks);
    }

    protected void callAllCompleteTaskPause(List<Task> tasks) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.pauseTaskAll");
        if (tasks != null && !tasks.isEmpty()) {
            ArrayList<Parcelable> taskResults = new ArrayList<>();
            for (Task task : tasks) {
                taskResults.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", taskResults);
            intent.putExtras(bundle);
        }
        sendBroadcast(intent);
        allCompleteTaskPause(tasks);
    }

    protected void callAllCompleteTask(List<Task> tasks) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.completeTaskAll");
        if (tasks != null && !tasks.isEmpty()) {
            ArrayList<Parcelable> taskResults = new ArrayList<>();
            for (Task task : tasks) {
                taskResults.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", taskResults);
            intent.putExtras(bundle);
        }
        sendBroadcast(intent);
        allCompleteTask(tasks);
    }

    /**
     * Called only with values larger than the last one reported, as checked in onTaskProgress.
     */
    protected void callAllTaskProgress(int progress) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.progressAll");
        Bundle bundle = new Bundle();
        bundle.putInt("TASK_UPLOAD_ALL_PROGRESS", progress);
        intent.putExtras(bundle);
        sendBroadcast(intent);
        allTaskProgress(progress);
    }

    /**
     * Broadcast only; state changes have no subclass hook.
     */
    protected void callEachTaskStateChange(Task task, int oldState, int currentState) {
        final Intent intent = new Intent();
        intent.setAction("com.dravator.upload.state");
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putInt("TASK_UPLOAD_OLD_STATE", oldState);
        bundle.putInt("TASK_UPLOAD_CURRENT_STATE", currentState);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public boolean isServiceActive() {
        return isServiceActive;
    }

    public boolean isRunningTask() {
        return hasTaskUploadIng;
    }

    /**
     * Returns null when the list is missing or the position has run past the end, which happens
     * between leaving the last task and checkExecute ending the pass.
     */
    private Task getCurrentTask() {
        if (mUploadTasks == null || mUploadTasks.isEmpty()) {
            return null;
        }
        Task task = null;
        if (currentTaskPosition >= 0 && currentTaskPosition < mUploadTasks.size()) {
            task = mUploadTasks.get(currentTaskPosition);
        }
        return task;
    }

    /**
     * Returns the first task with a matching id, so when ids repeat only the earliest one can be
     * reached by id; a null or empty id finds nothing.
     */
    private Task getTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        Task task = null;
        if (mUploadTasks == null || mUploadTasks.isEmpty()) {
            return null;
        }
        for (Task item : mUploadTasks) {
            if (item.getTaskId().equals(taskId)) {
                task = item;
                break;
            }
        }
        return task;
    }

    /**
     * Subclasses can override this to change the small icon of the upload notification.
     */
    protected int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    /**
     * cancelAll removes every notification this app has posted, not only the upload one.
     */
    private void notificationCancel() {
        if (!enableNotification) return;
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * Does nothing until initNotification has built mBuilder.
     */
    private void notificationProgress(int progress) {
        if (!enableNotification) return;
        if (mBuilder != null) {
            mBuilder.setContentTitle(getString(R.string.uploading))
                    .setContentText(progress + "%")
                    .setProgress(100, progress, false)
                    .setWhen(System.currentTimeMillis());
            Notification notification = mBuilder.build();
            // Assigning flags replaces the ones the builder set, so the ongoing flag from
            // initNotification is dropped on progress updates; FLAG_ONLY_ALERT_ONCE stops repeated
            // updates from alerting again.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            if (mNotificationManager != null) {
                mNotificationManager.notify(NOTIFY_ID, notification);
            }
        }
    }

    /**
     * Called when a pass starts; fetches the manager on first use and posts the starting notice
     * that later progress updates replace.
     */
    private void initNotification() {
        if (!enableNotification) return;
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Channels exist only from Android O on; creating a channel whose id already exists does
        // not add a second one, so repeating this on every pass leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle(getString(R.string.start_upload))
                .setContentText(getString(R.string.start_connection_service))
                .setSmallIcon(getNotificationIcon())
                .setOngoing(true)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * Toggles one task by id and returns false for an unknown id or a task in state 2. A task that
     * is not the current one gets a listener that only forwards state changes, because the
     * chain-driving listener belongs to the current task alone.
     */
    public boolean pauseOrResume(String taskId) {
        if (TextUtils.isEmpty(taskId)) return false;
        Task pushTask = getTask(taskId);
        if (pushTask == null) return false;
        if (!pushTask.equals(getCurrentTask())) {
            pushTask.setTaskListener(new TaskListener() {
                @Override
                public void onTaskProgress(Task task) {
                }

                @Override
                public void onTaskFinished(Task task) {
                }

                @Override
                public void onTaskSuccess(Task task) {
                }

                @Override
                public void onTaskError(Task task) {
                }

                @Override
                public void onTaskStateChanged(Task task, int oldState, int currentState) {
                    callEachTaskStateChange(task, oldState, currentState);
                }
            });
        }
        // Tasks in state 0 or 1 are paused, and any other state except 2 is resumed; the pause
        // list is updated to match in both cases.
        if (pushTask.getCurrentTaskState() == 2) {
            return false;
        } else if (pushTask.getCurrentTaskState() != 1 && pushTask.getCurrentTaskState() != 0) {
            //resume
            boolean counted = mPauseTasks != null && mPauseTasks.contains(pushTask);
            pushTask.resume();
            popPauseList(pushTask);
            if (hasTaskUploadIng) {
                // A resumed task behind the current position will not run in this pass, so it is
                // counted out of the progress divisor unless its pause already counted it.
                if (!counted && mUploadTasks.indexOf(pushTask) < currentTaskPosition) {
                    skipCount++;
                }
            }
        } else {
            //pause
            pushTask.pause();
            // The current task can be paused here too; its own listener then records it as paused
            // and moves on when onTaskFinished arrives.
            pushToPauseList(pushTask);
        }
        // With no pass running, any change here starts one, so resuming a task after a pass has
        // ended begins a new walk from position 0.
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
        return true;
    }


    /**
     * Pauses every task in state 0 or 1 and records it as paused; the return value only tells
     * whether any task is queued, not whether anything was paused.
     */
    public boolean pauseAll() {
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task item : mUploadTasks) {
                if (item.getCurrentTaskState() == 0 || item.getCurrentTaskState() == 1) {
                    item.pause();
                    pushToPauseList(item);
                }
            }
        }
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
        return mUploadTasks != null && !mUploadTasks.isEmpty();
    }

    /**
     * Resumes only tasks in state 4 and drops them from the pause list; like pauseAll, it returns
     * whether any task is queued.
     */
    public boolean resumeAll() {
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task item : mUploadTasks) {
                if (item.getCurrentTaskState() == 4) {
                    item.resume();
                    popPauseList(item);
                }
            }
        }
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
        return mUploadTasks != null && !mUploadTasks.isEmpty();
    }

    private void popPauseList(Task task) {
        if (mPauseTasks != null && !mPauseTasks.isEmpty()) {
            if (mPauseTasks.contains(task)) {
                mPauseTasks.remove(task);
            }
        }
    }

    /**
     * Keeps each task at most once, even when the same task is paused twice.
     */
    private void pushToPauseList(Task task) {
        if (mPauseTasks == null) mPauseTasks = new ArrayList<>();
        if (!mPauseTasks.contains(task)) {
            mPauseTasks.add(task);
        }
    }

    /**
     * Ends the whole queue: every list and the ids are cleared and stopSelf is called, so the next
     * group gets generated ids unless a new start command supplies them. mUploadTasks is non-null
     * here because checkExecute returns earlier when it is null.
     */
    private void resetForFinish() {
        hasTaskUploadIng = false;
        skipCount = 0;
        currentTaskPosition = 0;
        mOldProgress = 0;
        totalProgress = 0;
        if (mSuccessTasks != null) {
            mSuccessTasks.clear();
        }
        if (mErrorTasks != null) {
            mErrorTasks.clear();
        }
        if (mPauseTasks != null) {
            mPauseTasks.clear();
        }
        mUploadTasks.clear();
        mTaskIds.clear();
        stopSelf();
    }

    /**
     * Ends a pass while paused tasks remain: counters and the success and error lists are reset,
     * but mUploadTasks, mPauseTasks and mTaskIds stay, so the paused tasks can be resumed and run
     * later.
     */
    private void resetForPositionEnd() {
        hasTaskUploadIng = false;
        skipCount = 0;
        currentTaskPosition = 0;
        mOldProgress = 0;
        totalProgress = 0;
        if (mSuccessTasks != null) {
            mSuccessTasks.clear();
        }
        if (mErrorTasks != null) {
            mErrorTasks.clear();
        }
    }


    /**
     * Appends one upload task per non-empty path without starting anything. Groups added while a
     * pass runs join the same list, which the running walk reaches because the size is read again
     * at each step.
     */
    public void addTaskGroup(TaskExtraInfo taskExtraInfo, boolean resumable, boolean multipartUpload, List<String> listChunkFiles) {
        if (mUploadTasks == null) {
            mUploadTasks = Collections.synchronizedList(new ArrayList<>());
        }
        if (listChunkFiles != null && !listChunkFiles.isEmpty()) {
            for (int i = 0; i < listChunkFiles.size(); i++) {
                String sliceFile = listChunkFiles.get(i);
                // An empty path is skipped but still uses up its index, so the id at that index
                // goes unused. Example: ids [a, b] and paths [p1, "", p3] give p1 the id a, while
                // p3 at index 2 gets a generated id.
                if (TextUtils.isEmpty(sliceFile)) continue;
                // Each path serves both as the file handed to the task and as its task url.
                final UploadTask<OssUploadInfo> eachUploadTask = new OssFileUploadTask(this, ossConfig, sliceFile);
                eachUploadTask.setTaskExtraInfo(taskExtraInfo);
                eachUploadTask.setTaskUrl(sliceFile);
                eachUploadTask.setResumable(resumable);
                eachUploadTask.setMultipartUpload(multipartUpload);
                mUploadTasks.add(eachUploadTask);
                // fall back to an id derived from the file when no id was passed in for this position
                if (i >= mTaskIds.size()) {
                    eachUploadTask.setTaskId(FileNameUtils.generateId(sliceFile));
                } else {
                    eachUploadTask.setTaskId(mTaskIds.get(i));
                }
            }
        }
    }

    /**
     * Returns true when the task at currentTaskPosition may be started. Past the end of the list
     * it decides how the pass ends: another pass when a task is still in state 0, a full finish
     * when nothing is paused, or a partial reset that keeps paused tasks.
     */
    private boolean checkExecute() {
        if (mUploadTasks == null || mUploadTasks.isEmpty()) {
            return false;
        }
        if (currentTaskPosition >= mUploadTasks.size()) {
            notificationCancel();
            // A task still in state 0 here, such as one resumed behind the position, has not run
            // yet, so the counters restart and this same call goes on with the first task.
            if (checkHasNeedResume()) {
                currentTaskPosition = 0;
                skipCount = 0;
                mOldProgress = 0;
                totalProgress = 0;
            } else if (mPauseTasks == null || mPauseTasks.isEmpty()) {
                resetForFinish();
                return false;
            } else {
                resetForPositionEnd();
                return false;
            }
        }

        return true;
    }


    /**
     * Only state 0 counts, so paused tasks alone never trigger another pass.
     */
    private boolean checkHasNeedResume() {
        if (mUploadTasks == null || mUploadTasks.isEmpty()) return false;
        for (Task task : mUploadTasks) {
            if (task.getCurrentTaskState() == 0) {
                return true;
            }
        }
        return false;
    }

    private void callNextTaskExecute() {
        callNextTaskExecute(false);
    }

    /**
     * isAdd marks the task just left as skipped, which takes it out of the progress divisor.
     */
    private void callNextTaskExecute(boolean isAdd) {
        // The all-complete broadcasts fire when leaving the last index, before the position
        // advances, so they fire at the end of every pass, including a pass that is followed by
        // another.
        if (mUploadTasks != null && currentTaskPosition == mUploadTasks.size() - 1) {
            callAllCompleteTaskSuccess(mSuccessTasks);
            callAllCompleteTaskError(mErrorTasks);
            callAllCompleteTaskPause(mPauseTasks);
            callAllCompleteTask(mUploadTasks);
        }
        if (isAdd) {
            skipCount++;
        }
        currentTaskPosition++;
        notifyExecuteTask();
    }

    /**
     * Adds the group and starts a pass only if none is running; otherwise the running walk picks
     * the new tasks up when it reaches them.
     */
    public void executeTaskGroup(TaskExtraInfo taskExtraInfo, boolean resumable, boolean multipartUpload, List<String> listChunkFiles) {
        addTaskGroup(taskExtraInfo, resumable, multipartUpload, listChunkFiles);
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
    }

    /**
     * Returns a new list of the tasks in state 0, 1 or 4, which is empty rather than null when
     * nothing is queued.
     */
    public List<Task> getUnFinishTaskList() {
        List<Task> unFinishTaskList = new ArrayList<>();
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task task : mUploadTasks) {
                if (task.getCurrentTaskState() == 0
                        || task.getCurrentTaskState() == 1
                        || task.getCurrentTaskState() == 4) {
                    unFinishTaskList.add(task);
                }
            }
        }
        return unFinishTaskList;
    }

    /**
     * Runs one step of the walk. The step either starts the current task, whose listener later
     * continues the chain, or skips it and recurses at once, so a run of tasks not in state 0 is
     * passed over through nested calls.
     */
    public void notifyExecuteTask() {
        if (!checkExecute()) {
            return;
        }
        // The notice is posted only when a pass starts, not at every step.
        if (!hasTaskUploadIng) {
            initNotification();
        }
        hasTaskUploadIng = true;
        final Task currentTask = getCurrentTask();
        if (currentTask == null) {
            return;
        }
        // This listener carries the chain: each ending callback records the task in one result
        // list, then calls callNextTaskExecute.
        currentTask.setTaskListener(new TaskListener() {
            @Override
            public void onTaskProgress(Task task) {
                callEachTaskProgress(task);
                int currentProgress = task.getTaskProgressPercentage();
                // Each finished task counts 100 and the current one its own percentage, divided
                // over the tasks not skipped. Example: 4 tasks, skipCount 1, position 2, current
                // 50 gives (100 * 1 + 50) / 3 = 50.
                totalProgress = (100 * (currentTaskPosition - skipCount) + currentProgress) / (mUploadTasks.size() - skipCount);
                // Only a rise is reported; equal or lower values, including ones rounded down by
                // integer division, send nothing.
                if (mOldProgress != totalProgress && totalProgress > mOldProgress) {
                    notificationProgress(totalProgress);
                    callAllTaskProgress(totalProgress);
                    mOldProgress = totalProgress;
                }
            }

            // A finished callback is treated as a pause: the task is recorded as paused, skipped,
            // and taken out of the progress divisor.
            @Override
            public void onTaskFinished(Task task) {
                callEachTaskPause(task);
                if (mPauseTasks == null) {
                    mPauseTasks = new ArrayList<>();
                }
                if (!mPauseTasks.contains(task)) {
                    mPauseTasks.add(task);
                }
                callNextTaskExecute(true);
            }

            @Override
            public void onTaskSuccess(Task task) {
                callEachTaskSuccess(task);
                if (mSuccessTasks == null) {
                    mSuccessTasks = new ArrayList<>();
                }
                if (!mSuccessTasks.contains(task)) {
                    mSuccessTasks.add(task);
                }
                // A task that succeeds after an earlier pause leaves the pause list, so it no
                // longer keeps the task list alive at the end of the pass.
                if (mPauseTasks != null && !mPauseTasks.isEmpty()) {
                    if (mPauseTasks.contains(task)) {
                        mPauseTasks.remove(task);
                    }
                }
                callNextTaskExecute();
            }

            @Override
            public void onTaskError(Task task) {
                callEachTaskError(task);
                if (mErrorTasks == null) {
                    mErrorTasks = new ArrayList<>();
                }
                if (!mErrorTasks.contains(task)) {
                    mErrorTasks.add(task);
                }
                if (mPauseTasks != null && !mPauseTasks.isEmpty()) {
                    if (mPauseTasks.contains(task)) {
                        mPauseTasks.remove(task);
                    }
                }
                callNextTaskExecute();
            }

            @Override
            public void onTaskStateChanged(Task task, int oldState, int currentState) {
                callEachTaskStateChange(task, oldState, currentState);
            }
        });

        if (currentTask.getCurrentTaskState() == 0) {
            currentTask.execute();
        } else {
            // Tasks in any other state are skipped and counted out of the progress divisor.
            callNextTaskExecute(true);
        }
    }


    /**
     * A null intent arrives when the system restarts a sticky service; then nothing is read and
     * the service is not asked to restart again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getBoolean yields false when the key is missing, which leaves notifications off.
            enableNotification = bundle.getBoolean("ENABLE_NOTIFICATION");
            // Ids are replaced only when the start carries extras; a start without extras keeps
            // the earlier ids and notification setting.
            mTaskIds.clear();
            ArrayList<String> taskIds = bundle.getStringArrayList("TASK_ID_LIST");
            if (taskIds != null) {
                mTaskIds.addAll(taskIds);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cleared so that TaskBinder.isActive reports false once the service is destroyed.
        isServiceActive = false;
        mNotificationManager = null;
        super.onDestroy();
    }
}
