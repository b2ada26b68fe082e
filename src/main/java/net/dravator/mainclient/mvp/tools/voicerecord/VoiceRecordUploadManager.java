/*
 * Supplies an upload-task broadcast receiver for OSS audio uploads whose callbacks log overall and
 * per-task events through Timber. Success and error for the whole batch, pause, progress and state
 * changes are logged by name only; per-task error and success, and overall completion, are left
 * empty.
 */
package net.dravator.mainclient.mvp.tools.voicerecord;

import com.aliyun.svideo.editor.event.ReportAudioDialogProgressEvent;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.List;

import timber.log.Timber;

public class VoiceRecordUploadManager {

    /**
     * Each call returns a new receiver bound to this manager instance.
     */
    public UploadBroadcastReceiver createUploadReceiver(){
        return new UploadBroadcastReceiver();
    }

    /**
     * Inner (non-static) class, so every receiver keeps a reference to the manager that made it.
     */
    public class UploadBroadcastReceiver extends UploadTaskReceiver {

        /**
         * Created once per receiver, when the receiver is built.
         */
        ReportAudioDialogProgressEvent reportAudioDialogProgressEvent = new ReportAudioDialogProgressEvent();

        /**
         * Takes no action when every task has finished.
         */
        @Override
        public void onTaskAllComplete(List<OssResult> completeList) {

        }

        @Override
        public void onTaskAllError(List<OssResult> failedList) {
            Timber.i("onTaskAllError");
        }

        @Override
        public void onTaskAllPause(List<OssResult> pauseList) {
            Timber.i("onTaskAllPause");
        }

        @Override
        public void onTaskAllProgress(int percentage) {
            Timber.i("onTaskAllProgress");
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> progressList) {
            Timber.i("onTaskAllSuccess");
        }

        /**
         * Per-task errors are neither logged nor handled; only the batch-wide error callback logs.
         */
        @Override
        public void onTaskEachError(String taskId, OssResult item) {

        }

        @Override
        public void onTaskEachPause(String taskId, OssResult item) {
            Timber.i("onTaskEachPause");
        }

        @Override
        public void onTaskEachProgress(String taskId, int percentage) {
            Timber.i("onTaskEachProgress");
        }

        @Override
        public void onTaskEachSuccess(String taskId, OssResult item) {

        }

        @Override
        public void onTaskStateChange(String taskId, int oldState, int newState) {
            Timber.i("onTaskStateChange");
        }
    }
}
