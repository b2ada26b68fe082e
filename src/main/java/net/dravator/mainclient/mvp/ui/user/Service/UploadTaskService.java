/*
 * Extends the upload TaskService with its per-task and whole-batch callbacks. The success, error,
 * pause, completion and per-task progress hooks have empty bodies, so the behaviour this class
 * adds is the notification icon that getNotificationIcon returns.
 */
package net.dravator.mainclient.mvp.ui.user.Service;

import com.dravator.xinhuasdk.ossUpload.service.TaskService;
import com.dravator.xinhuasdk.ossUpload.task.Task;

import java.util.List;

import net.dravator.mainclient.R;

public class UploadTaskService extends TaskService {
    @Override
    protected void eachTaskSuccess(Task task) {

    }

    @Override
    protected void eachTaskError(Task task) {

    }

    @Override
    protected void allCompleteTask(List<Task> list) {

    }

    @Override
    protected void allCompleteTaskSuccess(List<Task> list) {

    }

    @Override
    protected void allCompleteTaskError(List<Task> list) {

    }

    @Override
    protected void eachTaskPause(Task task) {

    }

    @Override
    protected void allCompleteTaskPause(List<Task> list) {

    }

    @Override
    protected void allTaskProgress(int i) {
        new StringBuilder().append("allTaskProgress:").append(i);
    }

    @Override
    public void eachTaskProgress(Task task) {

    }

    @Override
    protected int getNotificationIcon() {
        // Resource id returned to the base TaskService whenever it asks for the notification icon.
        return R.mipmap.ic_push_small_normal;
    }
}
