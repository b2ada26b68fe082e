/*
 * Runs an upload through an UploadController and turns the controller's progress and state
 * callbacks into Task state changes and TaskListener events. execute() obtains the controller and
 * the upload data from the two abstract providers, registers the listeners, then starts the
 * upload. pause() and resume() change state only when the task is resumable. The callbacks and
 * these methods share mTaskState and taskListener, and each transition fires onTaskStateChanged
 * only when the state actually differs.
 */
package com.dravator.xinhuasdk.ossUpload.task;

import app.upload.UploadController;
import app.upload.UploadTask2;
import app.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.Objects;

/**
 * 任务实现
 */
public abstract class UploadTask<T extends UploadTask2> implements Task {
    /**
     * 任务id
     */
    String taskId;
    /**
     * 任务URL
     */
    protected String taskUrl;
    /**
     * 任务结果URL
     */
    protected String taskResultUrl;
    /**
     * 任务拓展信息
     */

    protected TaskExtraInfo mTaskExtraInfo;
    /**
     * 任务状态
     */
    protected int mTaskState = STATE_IDLE;
    /**
     * 任务进度，0-100
     */
    protected int mTaskProgress = 0;
    /**
     * 是否可以停止和恢复
     */
    private boolean resumable;

    /**
     * 结果
     */
    protected OssResult ossResult;
    /**
     * 是否为分片上传
     */
    private boolean isMultipartUpload;
    /**
     * 上传器
     */
    protected UploadController mUploader;

    /**
     * 上传信息
     */
    protected T mUploadInfo;
    /**
     * 任务状态监听
     */
    protected TaskListener taskListener;


    /**
     * 主要进行的任务内容写在这。
     */
    @Override
    public void execute() {
        // Provider results are cached, so a repeated execute() reuses the same controller and
        // upload data.
        if (mUploader == null) {
            mUploader = provideUploader();
        }

        if (mUploadInfo == null) {
            mUploadInfo = provideUploadInfo();
        }

        // If either provider returns null, the task keeps its current state and no listener is
        // called.
        if (mUploader == null || mUploadInfo == null) {
            return;
        }
        // Progress is stored before the listener runs, so getTaskProgressPercentage() already
        // returns the new percent inside onTaskProgress.
        mUploader.setUploadProgressListener(percent -> {
            setTaskProgressPercentage(percent);
            if (taskListener != null) {
                taskListener.onTaskProgress(UploadTask.this);
            }
        });

        mUploader.setUploadStateListener(new UploadStateListener() {
            @Override
            public void onStart() {
                // Comparing before assigning means a repeated start notifies no state change.
                if (taskListener != null && mTaskState != STATE_RUNNING) {
                    taskListener.onTaskStateChanged(UploadTask.this, mTaskState, STATE_RUNNING);
                }
                mTaskState = STATE_RUNNING;
            }

            @Override
            public void onPause() {
                // The controller's pause callback moves the task to STATE_IDLE, not STATE_PAUSED.
                if (taskListener != null && mTaskState != STATE_IDLE) {
                    taskListener.onTaskStateChanged(UploadTask.this, mTaskState, STATE_IDLE);
                }
                mTaskState = STATE_IDLE;
            }

            @Override
            public void onSuccess(OssResult result) {
                // The result must be non-null, because its URL is copied into taskResultUrl before
                // onTaskSuccess fires.
                setOssResult(result);
                if (taskListener != null && mTaskState != STATE_SUCCESS) {
                    taskListener.onTaskStateChanged(UploadTask.this, mTaskState, STATE_SUCCESS);
                }
                mTaskState = STATE_SUCCESS;
                taskResultUrl = ossResult.getUrl();
                if (taskListener != null) {
                    taskListener.onTaskSuccess(UploadTask.this);
                }
            }

            @Override
            public void onFailure(OssResult result) {
                setOssResult(result);
                // A failure that arrives after pause() has set STATE_PAUSED ends a paused run:
                // pause() sets PAUSED, the controller then fails, and finishUpload keeps PAUSED
                // and fires onTaskFinished instead of onTaskError.
                if (mTaskState != STATE_PAUSED) {
                    if (taskListener != null && mTaskState != STATE_ERROR) {
                        taskListener.onTaskStateChanged(UploadTask.this, mTaskState, STATE_ERROR);
                    }
                    mTaskState = STATE_ERROR;

                    if (taskListener != null) {
                        taskListener.onTaskError(UploadTask.this);
                    }
                } else {
                    finishUpload(result);
                }

            }

            // Stores the result and fires onTaskFinished. Its state-change event is skipped when
            // the state is already PAUSED, which it always is on its single call path from
            // onFailure.
            private void finishUpload(OssResult result) {
                setOssResult(result);
                if (taskListener != null && mTaskState != STATE_PAUSED) {
                    taskListener.onTaskStateChanged(UploadTask.this, mTaskState, STATE_PAUSED);
                }
                mTaskState = STATE_PAUSED;

                if (taskListener != null) {
                    taskListener.onTaskFinished(UploadTask.this);
                }
            }
        });
        // The listeners are registered before upload() starts, so callbacks from the controller
        // find them in place.
        mUploader.upload(mUploadInfo);
    }

    @Override
    public void pause() {
        // A non-resumable task ignores pause() entirely, including the controller call.
        if (resumable) {
            // A task that has succeeded or failed cannot be paused.
            if (mTaskState == STATE_SUCCESS || mTaskState == STATE_ERROR) {
                return;
            }
            if (taskListener != null && mTaskState != STATE_PAUSED) {
                taskListener.onTaskStateChanged(UploadTask.this, mTaskState, STATE_PAUSED);
            }
            // The state becomes PAUSED before the controller is paused, so a failure reported
            // after this point is routed to finishUpload.
            mTaskState = STATE_PAUSED;

            if (mUploader != null) {
                mUploader.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (resumable) {
            // Only a paused or failed task can resume; for example, from STATE_ERROR it notifies
            // ERROR to IDLE.
            if (mTaskState != STATE_PAUSED && mTaskState != STATE_ERROR) {
                return;
            }
            if (taskListener != null && mTaskState != STATE_IDLE) {
                taskListener.onTaskStateChanged(UploadTask.this, mTaskState, STATE_IDLE);
            }
            // resume() only resets the state to IDLE and does not call the controller; a later
            // execute() starts the upload again with the cached controller and info.
            mTaskState = STATE_IDLE;
        }
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void setTaskUrl(String url) {
        this.taskUrl = url;
    }

    @Override
    public void setTaskProgressPercentage(int percent) {
        this.mTaskProgress = percent;
    }

    /**
     * This setter is public but not part of the Task interface; the callbacks use it to store each
     * OssResult.
     */
    public void setOssResult(OssResult result) {
        ossResult = result;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public String getTaskUrl() {
        return taskUrl;
    }

    @Override
    public int getTaskProgressPercentage() {
        return mTaskProgress;
    }

    @Override
    public OssResult getTaskResult() {
        return ossResult;
    }

    @Override
    public String getTaskResultUrl() {
        return taskResultUrl;
    }


    @Override
    public void setCurrentTaskState(int state) {
        // Sets the state directly, with no validation and no listener notification.
        mTaskState = state;
    }

    @Override
    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }


    @Override
    public void setTaskExtraInfo(TaskExtraInfo taskExtraInfo) {
        this.mTaskExtraInfo = taskExtraInfo;
    }

    @Override
    public void setMultipartUpload(boolean isPartUpload) {
        this.isMultipartUpload = isPartUpload;
    }

    @Override
    public int getCurrentTaskState() {
        return mTaskState;
    }

    @Override
    public boolean isMultipartUpload() {
        return this.isMultipartUpload;
    }

    @Override
    public boolean isResumable() {
        return this.resumable;
    }

    @Override
    public void setTaskListener(TaskListener listener) {
        this.taskListener = listener;
    }

    @Override
    public TaskExtraInfo getTaskExtraInfo() {
        return mTaskExtraInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Any Task with the same id and URL is equal, with null fields matching null; an object
        // that is not a Task falls back to identity comparison.
        if (obj instanceof Task) {
            Task other = (Task) obj;
            return Objects.equals(this.taskId, other.getTaskId()) && Objects.equals(this.taskUrl, other.getTaskUrl());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal tasks get equal hash codes.
        return Objects.hash(taskId, taskUrl);
    }

    /**
     * 提供具体上传实现类
     */
    protected abstract UploadController provideUploader();

    /**
     * 提供具体上传实现类所需的数据对象
     */
    protected abstract <T extends UploadTask2> T provideUploadInfo();


}
