package com.dravator.xinhuasdk.ossUpload.task;

import java.io.Serializable;

/**
 * 任务回调
 */
public interface TaskListener extends Serializable {
    /**
     * 状态改变回调
     */
    void onTaskStateChanged(Task Task,int oldState, int newState);
    /**
     * 进度变化回调
     */
    void onTaskProgress(Task Task);
    /**
     * 任务成功回调
     */
    void onTaskSuccess(Task Task);

    /**
     * 任务失败回调
     */
    void onTaskError(Task Task);
    /**
    * 任务完成或停止回调
     */
    void onTaskFinished(Task Task);
}
