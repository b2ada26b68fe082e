/*
 * Uploads a video report in two steps, the OSS file upload and then a server-side report request.
 * The caller sets the content and the video path, queues the cover image and then the video, and
 * registers a receiver from createUploadReceiver. The receiver forwards progress and completion as
 * ReportAudioDialogProgressEvent posts on EventBus. When the video succeeds, the request is built
 * from the stored fields, the cover key if it has arrived, the recorded duration and an
 * orientation read from the video's first local frame. It is then sent through LiveService with
 * retries, and the outcome is shown as a toast; success also opens the report creation route.
 */
package net.dravator.mainclient.mvp.tools.audioupload;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.aliyun.svideo.editor.event.ReportAudioDialogProgressEvent;
import com.aliyun.svideo.editor.util.RecordTimeDurationInfo;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.UploadVideoUpdateJobBean;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.videocrop.util.VideoFrameUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 视频上传manager
 *
 */
public class ReportVideoUploadManager {

    public static final String VIDEO_REPORT_PREFIX = "video_report_";

    private String content;
    private String docId;
    private String title;
    private int reportType;
    private String videoPath;
    private String coverImagePath;//第一帧截图的oss地址
    /**
     * Set just before submitting; onNext reads it to fill the UploadVideoUpdateJobBean.
     */
    private String objectKey;
    /**
     * Local paths in queue order; the last one is treated as the video.
     */
    private ArrayList<String> filePaths = new ArrayList<>();

    public ReportVideoUploadManager(String docId) {
        this.docId = docId;
    }

    /**
     * createUploadReceiver returns a new, unstored instance each time, but every instance shares
     * this manager's path list and cover key.
     */
    public class UploadBroadcastReceiver extends UploadTaskReceiver {

        /**
         * One event object is mutated and reposted for every progress and close post, so
         * subscribers get the same instance each time.
         */
        ReportAudioDialogProgressEvent reportAudioDialogProgressEvent = new ReportAudioDialogProgressEvent();

        @Override
        public void onTaskEachProgress(String filePath, int percent) {
        }

        @Override
        public void onTaskAllError(List<OssResult> successList) {
        }

        @Override
        public void onTaskEachError(String filePath, OssResult result) {//oss上传失败
            // Shows a toast for any failed file; it neither clears paths nor posts a close event.
            HToast.show("文件上传失败");
        }

        @Override
        public void onTaskEachPause(String filePath, OssResult result) {
            Timber.i("onTaskEachPause");
        }

        @Override
        public void onTaskAllComplete(List<OssResult> successList) {
            // Clears the paths before posting close, so a per-file success that arrives later is
            // ignored by the empty-list guard.
            clearFilePaths();
            reportAudioDialogProgressEvent.setCloseFlag(true);
            EventBus.getDefault().post(reportAudioDialogProgressEvent);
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
        public void onTaskEachSuccess(String filePath, OssResult result) {//oss获取文件真实地址成功
            if (filePaths.size() == 0) {
                return;
            }
            // Paths are expected in the order cover image, then video. Success of the last path
            // (the video) submits the report. Any other path is stored as the cover. The cover must
            // finish first, because buildReportRequest reads coverImagePath at the moment the
            // video succeeds; otherwise the report goes out without an image list.
            if (filePath.equals(filePaths.get(filePaths.size() - 1))) {
                submitUploadedVideo(result.getObjectKey());
                Timber.i("提交oss成功,ossFilePath=" + result.getObjectKey());
            } else {
                coverImagePath = result.getObjectKey();
                Timber.i("Robin 视频第一帧oss地址==" + result.getObjectKey());
            }
        }

        @Override
        public void onTaskAllProgress(int all) {
            Timber.i("onTaskAllProgress");
            // Sets the percent and a false close flag on the same event, so the dialog updates
            // without closing.
            reportAudioDialogProgressEvent.setPercent(all);
            reportAudioDialogProgressEvent.setCloseFlag(false);
            EventBus.getDefault().post(reportAudioDialogProgressEvent);
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> successList) {
        }

    }

    public UploadBroadcastReceiver createUploadReceiver() {
        return new UploadBroadcastReceiver();
    }

    /**
     * Stores the key first, because onNext reads the field after the network call returns.
     */
    private void submitUploadedVideo(String objectKey) {
        this.objectKey = objectKey;
        submitReport2(buildReportRequest(objectKey));
    }

    /**
     * Reads content, docId, videoPath and coverImagePath as they stand when the video finishes, so
     * setters called after that have no effect on this request.
     */
    private ReportAddRequestParamter buildReportRequest(String objectKey) {
        ReportAddRequestParamter addRequestParamter = new ReportAddRequestParamter(MainApplication.getInstance());
        addRequestParamter.setContent(content);
        addRequestParamter.setDocid(docId);
        addRequestParamter.setLivetype(6003);
        addRequestParamter.setMediaurl(objectKey);
        addRequestParamter.setMedialength(RecordTimeDurationInfo.durationTime);//视频时长
        // Milliseconds since the epoch, sent as a decimal string.
        addRequestParamter.setTimestamp(System.currentTimeMillis() + "");
        int orientation = detectOrientation(videoPath);//取得视频第一帧图片，判断横竖屏
        addRequestParamter.setLivemode(orientation);//直播横竖屏 Int 0-横屏；1-竖屏

        // The image list is only added when the cover upload has succeeded. Its size is always
        // given as 640 by 360, whatever the real frame size.
        if (!TextUtils.isEmpty(coverImagePath)) {
            addRequestParamter.setImglist(coverImagePath);
            ReportCreateImgBean reportCreateImgBean = new ReportCreateImgBean();
            reportCreateImgBean.setWidth(640);
            reportCreateImgBean.setHeight(360);
            reportCreateImgBean.setSrc(coverImagePath);
            List<ReportCreateImgBean> reportCreateImgBeanList = new ArrayList<>();
            reportCreateImgBeanList.add(reportCreateImgBean);
            addRequestParamter.setImglistnew(reportCreateImgBeanList);
        }
        return addRequestParamter;
    }

    //-1：未获取   0:横屏   1:竖屏
    private int orientation = -1;

    /**
     * Compares the sizes of frame 0: width at least height gives 0, so a square frame counts as
     * landscape, and 1080x1920 gives 1. If no frame is extracted, it returns the value left by an
     * earlier call, or -1 on first use.
     */
    private int detectOrientation(String videoPath) {
        Bitmap bitmap = VideoFrameUtils.extractFrame(videoPath, 0L);
        if (bitmap != null) {
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                orientation = 0;
            } else {
                orientation = 1;
            }
        }
        return orientation;
    }


    public void addFilePath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            filePaths.add(filePath);
        }
    }

    public String getContent() {
        return content;
    }

    public String getDocId() {
        return docId;
    }

    public String getTitle() {
        return title;
    }

    public int getReportType() {
        return reportType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void clearFilePaths() {
        filePaths = new ArrayList<>();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    @SuppressWarnings("ResultOfMethodCallIgnored")
    public Observable<BaseResponse> submitReport2(ReportAddRequestParamter requestParamter) {
        MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(LiveService.class)
                .submitReport(requestParamter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onReportSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .doFinally(() -> onReportFinally())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse reportCreateBean) {
                        // On a success flag, shows the pending review toast and navigates;
                        // otherwise it shows a failure toast and posts a new, unconfigured event
                        // instead of the receiver's shared one.
                        if (reportCreateBean.isSuccess()) {
                            UploadVideoUpdateJobBean uploadVideoDao
                                    = new UploadVideoUpdateJobBean(MainApplication.getInstance());
                            uploadVideoDao.setObjkey(objectKey);
                            HToast.show("视频报道提交成功，请等待审核");
                            RouteNavigator.navigateTo(MainApplication.getInstance(), "/live/reportCreate", null);
                        } else {
                            HToast.show("报道提交创建失败");
                            EventBus.getDefault().post(new ReportAudioDialogProgressEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Passes the error to the shared rxErrorHandler first, then shows the
                        // error toast and posts a new event.
                        super.onError(t);
                        HToast.show("报道提交创建错误");
                        EventBus.getDefault().post(new ReportAudioDialogProgressEvent());
                    }
                });
        return null;
    }

    private static void onReportSubscribe(Disposable disposable) throws Exception {
    }

    private static void onReportFinally() throws Exception {
    }
}
