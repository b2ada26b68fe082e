/*
 * Runs a batch upload of local files to OSS for a report and reflects its progress in a blocking
 * dialog. Callers queue paths with addFilePath, can call showProgressDialog, and hand the receiver
 * from createUploadReceiver to the upload task code. The receiver's callbacks write the overall
 * percent into the dialog message and pass the uploaded object key of the first queued path to the
 * UploadResultListener. When every task is over, the receiver unregisters the stored receiver,
 * dismisses the dialog and resets the path list. Paths are matched by equality against callback
 * paths, so they must be queued before the upload reports results, and in the order the callbacks
 * index them.
 */
package net.dravator.mainclient.mvp.tools.audioupload;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.aliyun.svideo.base.widget.ProgressDialog;
import com.aliyun.svideo.editor.event.ReportAudioDialogProgressEvent;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 视频上传manager
 *
 */
public class ReportSubmitVideoUploadManager {

    private Context context;

    /**
     * Holds the receiver last returned by createUploadReceiver; onTaskAllComplete unregisters
     * whatever this field holds at that moment.
     */
    private UploadBroadcastReceiver uploadReceiver;

    /**
     * Queued local paths in queue order: index 0 is reported to the listener on success, and index
     * 1 is the file whose failure shows a toast.
     */
    private ArrayList<String> filePaths = new ArrayList<>();

    /**
     * Created lazily by showProgressDialog and reused afterwards; it stays null until then, so
     * every callback checks it first.
     */
    private ProgressDialog progressDialog;
    private String title;
    private String coverPath;
    private String videoPath;
    private Fragment fragment;
    private String pendingPath;

    /**
     * The listener may be null; onTaskEachSuccess checks it before calling.
     */
    public ReportSubmitVideoUploadManager(Context context, final UploadResultListener uploadResultListener) {
        this.context = context;
        listener = uploadResultListener;

    }


    public class UploadBroadcastReceiver extends UploadTaskReceiver {

        ReportAudioDialogProgressEvent reportAudioDialogProgressEvent = new ReportAudioDialogProgressEvent();

        @Override
        public void onTaskEachProgress(String filePath, int percent) {
            Timber.i("onTaskEachProgress");
        }

        @Override
        public void onTaskAllError(List<OssResult> successList) {
            Timber.i("onTaskAllError");
        }

        @Override
        public void onTaskEachError(String filePath, OssResult result) {
            Timber.i("onTaskEachError");
            // Example: with [a.jpg, b.mp4], an error on b.mp4 shows the failure toast, while an
            // error on a.jpg clears coverPath and only logs. Any path is logged this way when
            // fewer than two are queued.
            if (filePaths != null && filePaths.size() >= 2 && filePath.equals(filePaths.get(1))) {
                HToast.show("文件上传失败");
            } else {
                coverPath = "";
                Timber.i("图片上传失败");
            }

        }

        @Override
        public void onTaskEachPause(String filePath, OssResult result) {
            Timber.i("onTaskEachPause");
        }

        @Override
        public void onTaskAllComplete(List<OssResult> successList) {
            // 关闭广播接收器
            if (uploadReceiver != null) {
                uploadReceiver.unregister(context);
            }
            // The dialog is only touched while ActivityUtils reports the context's activity as
            // alive.
            if (ActivityUtils.isActivityAlive(context) && progressDialog != null)
                progressDialog.dismiss();
            // Resetting the list makes any later per-file success hit the empty-list guard.
            clearFilePaths();

        }

        @Override
        public void onTaskAllPause(List<OssResult> successList) {
            Timber.i("onTaskAllPause");
        }

        @Override
        public void onTaskStateChange(String filePath, int startedCount, int overCount) {
            Timber.i("onTaskStateChange");
        }

        @Override
        public void onTaskEachSuccess(String filePath, OssResult result) {
            // Returns without notifying when nothing is queued, such as after clearFilePaths.
            if (filePaths.size() == 0) {
                return;
            }
            Timber.i("onTaskEachSuccess");
            // Only the first queued path reaches the listener, with the OSS object key as
            // objectName and null as filePath.
            if (filePath.equals(filePaths.get(0))) {
                Timber.i("提交oss成功,ossFilePath=" + result.getObjectKey());
                UploadResultListener listener = ReportSubmitVideoUploadManager.this.listener;
                if (listener != null) {
                    listener.onFilePathReady(result.getObjectKey(), null);
                }
            }

        }

        @Override
        public void onTaskAllProgress(int all) {
            Timber.i("onTaskAllProgress");
            // all is the overall percent; for example, 45 makes the message end in 45%.
            if (ActivityUtils.isActivityAlive(context) && progressDialog != null)
                progressDialog.setMessage("视频已上传" + all + "%");
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> successList) {
            Timber.i("onTaskAllSuccess");
        }

    }

    /**
     * Each call builds a new receiver and replaces the stored one.
     */
    public UploadBroadcastReceiver createUploadReceiver() {
        uploadReceiver = new UploadBroadcastReceiver();
        return uploadReceiver;
    }


    UploadResultListener listener;


    public String getVideoPath() {
        return videoPath;
    }

    public interface UploadResultListener {
        void onFilePathReady(String objectName, String filePath);
    }

    public void addFilePath(String filePath) {
        // Null or empty paths are dropped, which shifts the indices: if the first path passed is
        // empty, the next one becomes index 0.
        if (!TextUtils.isEmpty(filePath)) {
            filePaths.add(filePath);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * A second call shows the same instance again. The dialog cannot be closed by back or by an
     * outside touch, so it stays until onTaskAllComplete dismisses it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("视频已经上传0%");
            progressDialog.setProgressStyle(0);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        progressDialog.hideProgress();
    }

    public void clearFilePaths() {
        // Assigns a new list rather than clearing the old one in place.
        filePaths = new ArrayList<>();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

}
