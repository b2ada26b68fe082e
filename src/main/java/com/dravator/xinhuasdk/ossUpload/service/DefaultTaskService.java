/*
 * A TaskService in which every per-task and all-task callback (progress, pause, success, error and
 * completion) has an empty body, so every event that reaches it is ignored.
 */
package com.dravator.xinhuasdk.ossUpload.service;

import com.dravator.xinhuasdk.ossUpload.task.Task;

import java.util.List;

/**
 * 任务服务实现
 */
public class DefaultTaskService extends TaskService {


    /**
     * The empty bodies are the whole behaviour; a subclass can override only the hooks it needs.
     */
    @Override
    public void eachTaskProgress(Task task) {

    }

    @Override
    protected void allTaskProgress(int totalProgress) {

    }

    @Override
    protected void allCompleteTask(List<Task> taskList) {

    }

    @Override
    protected void eachTaskPause(Task task) {

    }

    @Override
    protected void eachTaskSuccess(Task task) {

    }
    @Override
    protected void eachTaskError(Task task) {

    }

    @Override
    protected void allCompleteTaskSuccess(List<Task> taskList) {


    }
    @Override
    protected void allCompleteTaskError(List<Task> taskList) {

    }
    @Override
    protected void allCompleteTaskPause(List<Task> taskList) {

    }
}
