/*
 * Publishes a hand-shot news item: local media files are uploaded to OSS, their resulting URLs are
 * written into the submit parameter, and the item is then created or updated through the model.
 * upload is the entry point. It gives each local file a task id, keeps those ids in taskIds in
 * file order and their media types in taskHashMap, stores the parameter, then registers an
 * UploadBroadcastReceiver and starts the upload. When all tasks succeed, the receiver reads that
 * shared state, fills the parameter and calls submit; on completion or failure it clears the state
 * and unregisters itself. getHandPhotoNewsDetail loads an existing item on its own.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoSubmitContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootSubmitParam;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoSubmitActivity;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;

import scope.PageScope;

@PageScope
public class HandPhotoSubmitPresenter extends BasePresenter<HandPhotoSubmitContract.Model, HandPhotoSubmitContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    OssUploadManager oss;
    private UploadBroadcastReceiver uploadBroadcastReceiver;
    /**
     * Holds the ids in the same order as the files handed to oss.upload. onTaskAllSuccess pairs
     * result i with taskIds.get(i), so both lists must keep that order.
     */
    private ArrayList<String> taskIds = new ArrayList<>();
    /**
     * Kept so the receiver can add the uploaded URLs to the same object that upload was given
     * before submitting it.
     */
    private HandShootSubmitParam param;

    /**
     * onTaskAllSuccess switches on the literals 1, 2 and 3, so these values must stay equal to
     * those cases.
     */
    private final int IMG_TYPE = 1;
    private final int VIDEO_TYPE = 2;
    private final int AUDIO_TYPE = 3;
    private final int UNKNOW_TYPE = -1;

    // upload task id -> media type of that task
    private HashMap<String, Integer> taskHashMap;

    @Inject
    public HandPhotoSubmitPresenter(HandPhotoSubmitContract.Model model, HandPhotoSubmitContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters a receiver left by an unfinished upload, before mApplication is nulled
        // below.
        if (uploadBroadcastReceiver != null) {
            uploadBroadcastReceiver.unregisterSelf();
        }
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void setTaskHashMap(HashMap<String, Integer> taskHashMap) {
        this.taskHashMap = taskHashMap;
    }

    /**
     * Fills in the user nick when a user entity is cached. It then creates the item, or updates it
     * when the parameter is in edit mode.
     */
    public void submit(HandShootSubmitParam param) {
        if (AppCacheUtils.getUserEntity(mApplication) != null) {
            param.setUserName(AppCacheUtils.getUserEntity(mApplication).getUsernick());
        }

        if (!param.isEditMode()) {

            // One retry after two seconds. A non-success response hides loading and shows the
            // server message. A stream error hides loading and shows the network_not_geili string
            // instead of the default error handling.
            mModel.submit(param).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResponse<Boolean> listBaseResponse) {
                            if (listBaseResponse.isSuccess()) {
                                mRootView.handleSubmit(listBaseResponse);

                            } else {
                                mRootView.hideLoading();
                                mRootView.showMessage(listBaseResponse.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            mRootView.hideLoading();
                            mRootView.showMessage(mApplication.getString(R.string.network_not_geili));

                        }
                    });

        } else {

            // Same handling as the create path, only calling update.
            mModel.update(param).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResponse<Boolean> listBaseResponse) {
                            if (listBaseResponse.isSuccess()) {
                                mRootView.handleSubmit(listBaseResponse);

                            } else {
                                mRootView.hideLoading();
                                mRootView.showMessage(listBaseResponse.getMessage());

                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            mRootView.hideLoading();
                            mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                        }
                    });
        }
    }


    /**
     * A null or unsuccessful response and a stream error all lead to the same fixed message, so
     * the view cannot tell them apart.
     */
    public void getHandPhotoNewsDetail(long newsId, int isMy) {

        HandShootNewsDetailParam param = new HandShootNewsDetailParam();
        param.setNewsId(newsId);
        param.setIsMy(isMy);

        mModel.getHandPhotoNewsDetail(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<HandShootNewsDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<HandShootNewsDetailEntity> baseResponse) {

                        if (baseResponse != null && baseResponse.isSuccess()) {
                            mRootView.handleHandPhotoNewsDetail(baseResponse);

                        } else {
                            mRootView.showMessage("网络不给力");
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage("网络不给力");

                    }
                });
    }

    public void upload(HandShootSubmitParam param, String audioUrl, String videoUrl, List<String> imgUrlList) {

        this.param = param;

        // With no images, no video and no local audio, this submits at once.
        if (imgUrlList == null || imgUrlList.size() == 0) {
            // This shortcut runs only when the image list is empty. A network video skips it, but
            // dataList then stays empty and the check further down submits anyway.
            if (TextUtils.isEmpty(videoUrl) && (TextUtils.isEmpty(audioUrl) || isNetSource(audioUrl))) {
                submit(param);
                return;
            }
        }

        HashMap<String, Integer> hashMap = new HashMap<>();
        String audioTaskId = "";
        String videoTaskId = "";

        // A fresh list, so ids from an earlier upload never mix with this one.
        taskIds = new ArrayList<>();

        List<String> dataList = new ArrayList<>();
        // Video goes first, then the images in list order, then the audio. Each file and its task
        // id are added together, so their positions in dataList and taskIds always match.
        if (!TextUtils.isEmpty(videoUrl) && !isNetSource(videoUrl)) {
            dataList.add(videoUrl);
            videoTaskId = newTaskId(hashMap);
            addTaskId(videoTaskId);

            hashMap.put(videoTaskId, VIDEO_TYPE);
        }


        if (imgUrlList != null) {
            if (imgUrlList.size() > 0) {
                for (String imgSrc : imgUrlList) {
                    if (!isNetSource(imgSrc)) {
                        dataList.add(imgSrc);

                        String imgTaskId = newTaskId(hashMap);
                        addTaskId(imgTaskId);
                        hashMap.put(imgTaskId, IMG_TYPE);
                    }

                }
            }
        }

        if (audioUrl != null && !isNetSource(audioUrl)) {
            dataList.add(audioUrl);

            audioTaskId = newTaskId(hashMap);
            addTaskId(audioTaskId);
            hashMap.put(audioTaskId, AUDIO_TYPE);
        }


        setTaskHashMap(hashMap);


        // Reached with an empty list when every given source is a network URL, so nothing is
        // uploaded and no receiver is registered.
        if (dataList.size() == 0) {
            submit(param);
        } else {
            // Registered before oss.upload starts so the first broadcasts reach it. It is
            // unregistered in onTaskAllComplete, onTaskAllError or onDestroy.
            uploadBroadcastReceiver = new UploadBroadcastReceiver();
            uploadBroadcastReceiver.register(mApplication);

            mRootView.showLoading();

            // mRootView must be a HandPhotoSubmitActivity or this cast throws. The three providers
            // map each local path to its endpoint, bucket and object key through MediaFileHelper,
            // and the upload runs through UploadTaskService.
            oss = OssUploadManager.with((HandPhotoSubmitActivity) mRootView)
                    .taskIds(taskIds)
                    .setCredentialProvider(new StsCredentialsProvider())
                    .setShowNotification(true)
                    .setEndpointProvider(path -> {
                        return MediaFileHelper.getOssEndpoint(mApplication, path);
                    })
                    .setBucketProvider(path -> {
                        return MediaFileHelper.getBucketForFile(mApplication, path);
                    })
                    .setObjectKeyProvider(path -> {
                        return MediaFileHelper.buildLiveFilePath(mApplication, path);
                    })
                    .setShowNotification(false)
                    .setUseService(true)
                    .setServiceClass(UploadTaskService.class)
                    .build();

            // Results come back only through broadcasts to the receiver registered above.
            oss.upload(dataList);


        }
    }

    /**
     * An inner class, so its callbacks read and clear the presenter's taskIds, taskHashMap, param
     * and receiver field directly.
     */
    public class UploadBroadcastReceiver extends UploadTaskReceiver {
        /**
         * Captured when the receiver is created, so unregistering still works after onDestroy has
         * nulled mApplication.
         */
        private final Application registeredApplication = mApplication;

        /**
         * Clears the task state. onTaskAllSuccess only acts while taskIds is non-null, so it
         * submits only if it runs before this.
         */
        @Override
        public void onTaskAllComplete(List<OssResult> list) {
            unregisterSelf();
            taskIds = null;
            taskHashMap = null;
        }

        @Override
        public void onTaskEachProgress(String id, int progress) {

        }

        /**
         * Guarded because the view may already be gone when a late broadcast arrives.
         */
        @Override
        public void onTaskAllProgress(int progress) {
            if (mRootView != null) {
                mRootView.updateProgress(progress);
            }
        }

        @Override
        public void onTaskStateChange(String id, int oldState, int newState) {

        }

        @Override
        public void onTaskEachSuccess(String id, OssResult ossResult) {

        }

        @Override
        public void onTaskAllSuccess(List<OssResult> list) {

            // An empty result list or missing task ids leaves the parameter unsubmitted.
            if (list != null && !list.isEmpty() && taskIds != null && !taskIds.isEmpty()) {

                List<String> imgList = new ArrayList<>();
                String audioUrl = "";
                String videoUrl = "";
                for (int i = 0; i < list.size(); i++) {
                    OssResult res = list.get(i);


                    int type = UNKNOW_TYPE;

                    // A missing map entry makes the Integer unboxing throw, and a result list
                    // longer than taskIds makes get throw. Both are caught and leave UNKNOW_TYPE,
                    // so that result is skipped.
                    try {
                        type = taskHashMap.get(taskIds.get(i));
                    } catch (Exception e) {

                    }

                    // With taskIds [v, i] mapped to {v: 2, i: 1} and results [r0, r1], r0's URL
                    // becomes the video and r1's URL goes into the image list.
                    switch (type) {
                        case 1:
                            imgList.add(res.getUrl());
                            break;
                        case 2:
                            videoUrl = res.getUrl();
                            break;
                        case 3:
                            audioUrl = res.getUrl();
                            break;
                    }

                }

                // Uploaded image URLs are appended after any network image URLs already in the
                // parameter.
                if (imgList.size() > 0) {

                    List<String> _imgList = new ArrayList<>();
                    if (param.getImgList() == null) {
                        param.setImgList(imgList);
                    } else {
                        param.getImgList().addAll(imgList);
                    }
                }

                if (!TextUtils.isEmpty(videoUrl)) {
                    param.setVideoUrl(videoUrl);
                }

                if (!TextUtils.isEmpty(audioUrl)) {
                    param.setAudioUrl(audioUrl);
                }

                // Sends the parameter with the uploaded URLs filled in. Loading stays shown here
                // and is hidden only on a failed submit.
                submit(param);
            }
        }

        @Override
        public void onTaskAllPause(List<OssResult> list) {

        }

        @Override
        public void onTaskEachPause(String id, OssResult ossResult) {

        }

        @Override
        public void onTaskEachError(String id, OssResult ossResult) {

        }

        /**
         * The parameter is left as it was, so calling upload again retries the whole batch.
         */
        @Override
        public void onTaskAllError(List<OssResult> list) {

            taskIds = null;
            taskHashMap = null;
            unregisterSelf();
            if (mRootView != null) {
                mRootView.hideLoading();

                mRootView.showMessage("上传失败，请重试！");
            }
        }

        @Override
        public void otherReceive(Context context, Intent intent) {

        }

        /**
         * Clears the presenter's field only if it still points to this receiver, so a receiver
         * from a later upload call is not dropped.
         */
        private void unregisterSelf() {
            unregister(registeredApplication);
            if (uploadBroadcastReceiver == this) {
                uploadBroadcastReceiver = null;
            }
        }
    }

    /**
     * Draws ids from "0" to "999" and redraws on a clash with ids already given in this call, so
     * one call can assign at most 1000 distinct ids.
     */
    private String newTaskId(HashMap<String, Integer> map) {
        String id;
        do {
            id = (int) (Math.random() * 1000) + "";
        } while (map.containsKey(id));
        return id;
    }

    /**
     * Matches "http" and "https" in any case. Null or empty input counts as local.
     */
    private boolean isNetSource(String src) {

        return !TextUtils.isEmpty(src) && src.toUpperCase().startsWith("HTTP");
    }

    /**
     * Ignores empty ids. newTaskId never returns one, so every generated id is recorded.
     */
    public void addTaskId(String id) {
        if (!TextUtils.isEmpty(id)) {
            taskIds.add(id);
        }
    }

}
