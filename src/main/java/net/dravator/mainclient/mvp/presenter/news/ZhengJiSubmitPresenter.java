/*
 * Presenter that submits a collection entry, uploading the selected media first when there is any.
 * upload and uploadCompose store the param and collect type, register an UploadBroadcastReceiver
 * on the Application, show loading and start an OSS upload through a background service. The
 * receiver's callbacks then report progress or show failures. Once all files succeed, the receiver
 * writes the uploaded object keys into the stored param and calls submit. With no media, submit is
 * called directly.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.app.utils.IdListUtils;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionAddParam;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitActivity;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitCompseActivity;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;

import scope.SessionScope;

/**
 * 提交
 */
@SessionScope
public class ZhengJiSubmitPresenter extends BasePresenter<ZhengJiSubmitContract.Model, ZhengJiSubmitContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Receiver of the current upload. Each upload call replaces it, and it is cleared when that
     * upload completes or the presenter is destroyed.
     */
    private UploadBroadcastReceiver uploadBroadcastReceiver;
    OssUploadManager oss;
    /**
     * param and collectType are kept so that the receiver can finish the submit after the
     * asynchronous upload.
     */
    private CollectionAddParam param;
    private int collectType;

    @Inject
    public ZhengJiSubmitPresenter(ZhengJiSubmitContract.Model model, ZhengJiSubmitContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        if (uploadBroadcastReceiver != null) {
            // The receiver unregisters from the Application it captured at construction, because
            // mApplication is nulled right after this.
            uploadBroadcastReceiver.unregister(uploadBroadcastReceiver.registeredApplication);
            uploadBroadcastReceiver = null;
        }
        this.mApplication = null;
    }

    public void submit(CollectionAddParam param) {
        // A single retry after two seconds is allowed before onError runs.
        mModel.submit(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse s) {
                        if (s.isSuccess()) {
                            mRootView.handleSubmit(s);
                        } else {
                            mRootView.showMessage(s.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides the loading shown by upload and shows the network message. It does
                        // not call super, so the shared error handler is not invoked for this
                        // request.
                        mRootView.hideLoading();
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    public void upload(List<LocalMedia> selectList, CollectionAddParam param, int type) {
        this.param = param;
        this.collectType = type;

        // An empty selection skips the upload and submits the param as it is.
        if (selectList.size() <= 0) {
            submit(param);
        } else {
            List<String> listUrl = new ArrayList<>();
            // Each picked item is turned into a local file path for the uploader.
            for (LocalMedia pic : selectList) {
                listUrl.add(MediaPathUtils.getMediaPath(pic));
            }
            // The receiver is registered on the application before the upload starts so no
            // broadcast is missed. It is unregistered in onTaskAllComplete or onDestroy.
            uploadBroadcastReceiver = new UploadBroadcastReceiver();
            uploadBroadcastReceiver.register(mApplication);
            mRootView.showLoading();
            // The view is cast to ZhengJiSubmitActivity, so this method works only when the view
            // is that activity. Each file's object key comes from
            // MediaFileHelper.buildLiveFilePath, and the upload runs in UploadTaskService with
            // notifications off.
            oss = OssUploadManager.with((ZhengJiSubmitActivity) mRootView)
                    .setCredentialProvider(new StsCredentialsProvider())
                    .setEndpointProvider(id -> MediaFileHelper.getOssEndpoint(mApplication, id))
                    .setBucketProvider(id -> MediaFileHelper.getBucketForFile(mApplication, id))
                    .setObjectKeyProvider(fileName -> MediaFileHelper.buildLiveFilePath(mApplication, fileName))
                    .setShowNotification(false)
                    .setUseService(true)
                    .setServiceClass(UploadTaskService.class)
                    .build();
            oss.upload(listUrl);
        }
    }

    /**
     * Same steps as upload, except that the view is cast to ZhengJiSubmitCompseActivity.
     */
    public void uploadCompose(List<LocalMedia> selectList, CollectionAddParam param, int type) {
        this.param = param;
        this.collectType = type;

        if (selectList.size() <= 0) {
            submit(param);
        } else {
            List<String> listUrl = new ArrayList<>();
            for (LocalMedia pic : selectList) {
                listUrl.add(MediaPathUtils.getMediaPath(pic));
            }
            uploadBroadcastReceiver = new UploadBroadcastReceiver();
            uploadBroadcastReceiver.register(mApplication);
            mRootView.showLoading();
            oss = OssUploadManager.with((ZhengJiSubmitCompseActivity) mRootView)
                    .setCredentialProvider(new StsCredentialsProvider())
                    .setEndpointProvider(id -> MediaFileHelper.getOssEndpoint(mApplication, id))
                    .setBucketProvider(id -> MediaFileHelper.getBucketForFile(mApplication, id))
                    .setObjectKeyProvider(fileName -> MediaFileHelper.buildLiveFilePath(mApplication, fileName))
                    .setShowNotification(false)
                    .setUseService(true)
                    .setServiceClass(UploadTaskService.class)
                    .build();
            oss.upload(listUrl);
        }
    }

    /**
     * A non-static inner class, so its callbacks read the presenter's mRootView, mApplication,
     * param and collectType directly. registeredApplication captures mApplication when the
     * receiver is created, so unregistering still works after onDestroy clears mApplication.
     */
    public class UploadBroadcastReceiver extends UploadTaskReceiver {
        private final Application registeredApplication = mApplication;

        @Override
        public void otherReceive(Context context, Intent intent) {

        }

        @Override
        public void onTaskStateChange(String taskId, int oldState, int newState) {

        }

        @Override
        public void onTaskAllProgress(int percent) {
            // The overall upload percent is forwarded to the view's progress display.
            mRootView.updateProgress(percent);
        }

        @Override
        public void onTaskEachProgress(String taskId, int percent) {

        }

        @Override
        public void onTaskEachSuccess(String taskId, OssResult ossResult) {

        }

        @Override
        public void onTaskEachError(String taskId, OssResult ossResult) {
            // A single failed file hides the loading and shows the submit-failure tip. The null
            // check skips both view calls when mRootView is null.
            if (mRootView != null) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.zhengji_submit_fail_tips));
            }
        }

        @Override
        public void onTaskEachPause(String taskId, OssResult ossResult) {

        }

        @Override
        public void onTaskAllSuccess(List<OssResult> ossResults) {
            // A null or empty result list ends here without submitting.
            if (ossResults != null && !ossResults.isEmpty()) {
                List<String> listPic = new ArrayList<>();
                String videoPath = null;
                String videoImage = null;
                for (OssResult ossResult : ossResults) {
                    // 上传的文件完整路径
                    String objectName = ossResult.getObjectKey();
                    String callbackVar = ossResult.getCallbackVar();
                    // A file whose callbackVar contains picture_xhs_collect_ is taken as the video
                    // cover and is not classified by extension.
                    if (callbackVar != null && callbackVar.contains("picture_xhs_collect_")) {
                        videoImage = objectName;
                        continue;
                    }
                    // 根据后缀判断是否图片（0 图片，1 视频）
                    String pictureType = objectName.substring(objectName.lastIndexOf(".") + 1);
                    if (MediaFileHelper.getMediaType(pictureType) == 0) {
                        listPic.add(objectName);
                    } else if (MediaFileHelper.getMediaType(pictureType) == 1) {
                        videoPath = objectName;
                    }
                }
                // collectType 2 sends only the joined picture keys, 4 sends pictures, video and
                // cover, and any other type sends only video and cover. Example: keys a.jpg, b.png
                // and c.mp4 with type 4 give an imageUrl joined from a.jpg and b.png and a
                // videoUrl of c.mp4.
                if (collectType == 2) {
                    param.setImageUrl(IdListUtils.joinStrings(listPic));
                    submit(param);
                } else if (collectType == 4) {
                    param.setImageUrl(IdListUtils.joinStrings(listPic));
                    param.setVideoUrl(videoPath);
                    param.setVideoImage(videoImage);
                    submit(param);
                } else {
                    param.setVideoUrl(videoPath);
                    param.setVideoImage(videoImage);
                    submit(param);
                }

            }
        }

        @Override
        public void onTaskAllPause(List<OssResult> ossResults) {

        }

        @Override
        public void onTaskAllError(List<OssResult> ossResults) {
            // Same failure handling as onTaskEachError, applied to the batch as a whole.
            if (mRootView != null) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.zhengji_submit_fail_tips));
            }
        }

        @Override
        public void onTaskAllComplete(List<OssResult> ossResults) {
            // Unregisters from the captured Application and clears the presenter's field only if
            // it still points at this receiver, so a newer upload's receiver is left in place.
            unregister(registeredApplication);
            if (uploadBroadcastReceiver == this) {
                uploadBroadcastReceiver = null;
            }
        }

    }
}
