/*
 * Contract for a trackable task: an identity made of id and URL, a progress percentage, a state
 * taken from the five STATE_ codes, resumable and multipart flags, extra info and a result.
 * Callers start it with execute(), may pause() and resume() it when it is resumable, and receive
 * changes through the TaskListener set on it.
 */
package com.dravator.xinhuasdk.ossUpload.task;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

/**
 * 任务接口
 */
public interface Task {
    /**
     * The state before execute() reports a start.
     */
    int STATE_IDLE = 0;
    int STATE_RUNNING = 1;
    int STATE_SUCCESS = 2;
    int STATE_ERROR = 3;
    int STATE_PAUSED = 4;

    void execute();

    /**
     * 可停止时，调用生效
     */
    void pause();

    /**
     * 可停止时，调用生效
     */
    void resume();

    /**
     * 设置任务Id
     */
    void setTaskId(String taskId);

    /**
     * 设置任务Url
     */
    void setTaskUrl(String taskUrl);

    /**
     * 设置进度百分比
     */
    void setTaskProgressPercentage(int percentage);

    /**
     * 设置任务当前状态
     */
    void setCurrentTaskState(int state);

    /**
     * 设置是否可以停止和恢复
     */
    void setResumable(boolean resumable);

    /**
     * 设置拓展信息
     */
    void setTaskExtraInfo(TaskExtraInfo taskExtraInfo);

    /**
     * 设置是否为分片上传
     */
    void setMultipartUpload(boolean isPartUpload);

    int getCurrentTaskState();

    /**
     * 是否可以停止和恢复
     */
    boolean isResumable();

    /**
     * 是否为分片上传
     */
    boolean isMultipartUpload();

    /**
     * 设置任务状态监听
     */
    void setTaskListener(TaskListener listener);

    TaskExtraInfo getTaskExtraInfo();

    String getTaskId();

    int getTaskProgressPercentage();

    String getTaskUrl();

    OssResult getTaskResult();

    String getTaskResultUrl();

}
