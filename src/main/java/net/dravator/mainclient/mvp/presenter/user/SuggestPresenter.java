/*
 * Sends a user suggestion, first uploading any attached images to OSS and then submitting the text
 * with the uploaded object keys. sendSuggest saves content and type in fields, then either submits
 * at once or starts an OssUploadManager upload in service mode. Progress and completion come back
 * as broadcasts to an inner UploadBroadcastReceiver registered on the Application. When all
 * uploads succeed, the receiver collects the object keys and calls modelSendSuggest with the saved
 * content and type. The receiver unregisters itself when the task completes, and onDestroy
 * unregisters any receiver still held.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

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

import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.app.utils.IdListUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.SuggestContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.param.UserSuggessParam;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.user.activity.SuggestActivity;

import scope.SessionScope;

@SessionScope
public class SuggestPresenter extends BasePresenter<SuggestContract.Model, SuggestContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Holds the receiver for the current upload. It is set in uploadImgs and cleared when that
     * upload completes or the presenter is destroyed.
     */
    private UploadBroadcastReceiver uploadBroadcastReceiver;
    /**
     * Keeps the content and type from the latest sendSuggest call so the upload callback can
     * submit them; a new call before the upload ends overwrites them.
     */
    private String content;
    private int type;

    @Inject
    public SuggestPresenter(SuggestContract.Model model, SuggestContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Returns without a request when mModel is null. IdListUtils.joinStrings joins the image IDs
     * into one value; on the upload path these are OSS object keys, otherwise the empty list from
     * sendSuggest.
     */
    private void modelSendSuggest(String content, List<String> imgIdList, int type) {
        if (mModel == null) return;
        UserSuggessParam suggessParam = new UserSuggessParam(mApplication);
        suggessParam = suggessParam.param(content, IdListUtils.joinStrings(imgIdList), type);
        // Makes one retry two seconds after a failure. On success the server message goes to
        // operateSuccess, a failed response shows it through showMessage, and errors go to
        // mErrorHandler.
        mModel.sendSuggest(suggessParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            mRootView.operateSuccess(response.getMessage());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        // The receiver unregisters with the Application it captured itself, so an upload still
        // running when the presenter is destroyed stops delivering callbacks to it.
        if (uploadBroadcastReceiver != null) {
            uploadBroadcastReceiver.unregister(uploadBroadcastReceiver.registeredApplication);
            uploadBroadcastReceiver = null;
        }
        this.mApplication = null;
    }

    public void sendSuggest(String content, List<String> imgPaths, int type) {
        this.content = content;
        this.type = type;
        // imgPaths must not be null. With no images the suggestion is sent at once; otherwise it
        // is sent later from onTaskAllSuccess.
        if (imgPaths.size() > 0)
            uploadImgs(imgPaths);
        else
            modelSendSuggest(content, imgPaths, type);
    }


    private void uploadImgs(List<String> filePaths) {
        uploadBroadcastReceiver = new UploadBroadcastReceiver();
        uploadBroadcastReceiver.register(mApplication);
        mRootView.showLoading();
        // mRootView must be a SuggestActivity, otherwise the cast throws ClassCastException.
        // MediaFileHelper picks the endpoint, bucket and object key for each file,
        // StsCredentialsProvider gives the credentials, and the upload runs in UploadTaskService.
        OssUploadManager.with((SuggestActivity) mRootView)
                .setCredentialProvider(new StsCredentialsProvider())
                .setEndpointProvider(file -> MediaFileHelper.getOssEndpoint(mApplication, file))
                .setBucketProvider(file -> MediaFileHelper.getBucketForFile(mApplication, file))
                .setObjectKeyProvider(file -> MediaFileHelper.buildLiveFilePath(mApplication, file))
                .setUseService(true)
                .setServiceClass(UploadTaskService.class)
                .build()
                .upload(filePaths);
    }

    public class UploadBroadcastReceiver extends UploadTaskReceiver {
        /**
         * Captured from mApplication when the receiver is created, so unregistering still has an
         * Application after onDestroy sets mApplication to null.
         */
        private final Application registeredApplication = mApplication;

        @Override
        public void onTaskStateChange(String taskId, int oldState, int newState) {

        }

        @Override
        public void onTaskEachPause(String taskId, OssResult ossResult) {

        }

        @Override
        public void onTaskAllPause(List<OssResult> list) {

        }

        @Override
        public void onTaskEachError(String taskId, OssResult ossResult) {
            new StringBuilder().append("onTaskEachError:").append(ossResult.toString());
        }

        @Override
        public void onTaskAllError(List<OssResult> list) {

        }

        @Override
        public void onTaskEachProgress(String taskId, int percent) {

        }

        @Override
        public void onTaskAllProgress(int percent) {
            // The view may already be gone when a broadcast arrives. At 100 percent loading is
            // hidden instead of progress being updated, so 99 shows as progress and 100 closes the
            // loading state.
            if (mRootView != null) {
                if (percent == 100) {
                    mRootView.hideLoading();
                } else {
                    mRootView.updateProgress(percent);
                }
            }
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> list) {
            new StringBuilder().append("onTaskAllSuccess:").append(list.toString());
            // An empty result list means nothing is submitted, and the suggestion is not sent.
            if (list.isEmpty()) {
                return;
            }

            List<String> imgIds = new ArrayList<>();
            // The object keys, in result order, become the image IDs sent with the suggestion.
            for (OssResult ossResult : list) {
                imgIds.add(ossResult.getObjectKey());
            }
            modelSendSuggest(content, imgIds, type);
        }

        @Override
        public void onTaskAllComplete(List<OssResult> list) {
            unregister(registeredApplication);
            // Clears the field only if no newer upload has replaced this receiver.
            if (uploadBroadcastReceiver == this) {
                uploadBroadcastReceiver = null;
            }
        }

        @Override
        public void onTaskEachSuccess(String taskId, OssResult ossResult) {
            new StringBuilder().append("onTaskEachSuccess:").append(ossResult.toString());
        }

        @Override
        public void otherReceive(Context context, Intent intent) {

        }
    }
}
