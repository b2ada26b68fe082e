/*
 * Uploads one local file or content URI to OSS as a resumable upload, reporting start, throttled
 * progress and outcome to its listeners. Config merging and client building match the multipart
 * uploader: the given config is filled from OssConfigHolder's shared one, and each upload() builds
 * a client and derives endpoint, bucket and object key from the local path. Before starting, it
 * settles a record directory under external Documents storage, where the SDK keeps its progress
 * records. pause() cancels the running task but keeps the uploaded parts, so a later upload() with
 * the same path, bucket and key can go on from the record.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dravator.xinhuasdk.utils.FileUtils2;

import app.upload.UploadController;
import app.upload.UploadProgressListener;
import app.upload.UploadStateListener;

import java.io.File;

public class OssResumeUploader implements UploadController<OssUploadInfo> {

    protected Context mContext;
    /**
     * The slashes on both ends let this be appended straight onto a directory's getPath().
     */
    private static final String PATH_OSS_UPLOAD = "/oss_record/";

    /**
     * Worked out by the first upload() that gets that far and reused after that. Because it is
     * protected, a subclass may set it beforehand and skip the lookup.
     */
    protected String recordDirectoryPath;


    protected OssConfig mOverallOssConfig;
    protected OssConfig thisTimeOssConfig;


    /**
     * Replaced on each upload() whose credential check passes; otherwise the client from an
     * earlier call stays.
     */
    protected OSS oss;

    private String mThisTimeEndpoint;


    private UploadProgressListener uploadProgressListener;
    private UploadStateListener uploadStateListener;

    /**
     * The latest resumable task, which pause() cancels.
     */
    protected OSSAsyncTask mResumableTask;

    public OssResumeUploader(Context context) {
        this(context, null);
    }

    public OssResumeUploader(Context context, OssConfig ossConfig) {
        this.mContext = context;

        handleOssConfig(ossConfig);
    }

    /**
     * Uses the given config, or the shared one when the argument is null, and copies into it every
     * null or empty field the shared config can supply. A caller's config object is changed in
     * place. When the shared config is null nothing is copied; when both configs are null no
     * client can be built later.
     */
    protected void handleOssConfig(OssConfig ossConfig) {
        this.thisTimeOssConfig = ossConfig;
        mOverallOssConfig = OssConfigHolder.getConfig();

        if (thisTimeOssConfig == null) {
            thisTimeOssConfig = mOverallOssConfig;
        }

        if (this.thisTimeOssConfig != null) {

            if (mOverallOssConfig != null && TextUtils.isEmpty(this.thisTimeOssConfig.getAccessKeyId())) {
                this.thisTimeOssConfig.setAccessKeyId(mOverallOssConfig.getAccessKeyId());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(this.thisTimeOssConfig.getAccessKeySecret())) {
                this.thisTimeOssConfig.setAccessKeySecret(mOverallOssConfig.getAccessKeySecret());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(this.thisTimeOssConfig.getEndpoint())) {
                this.thisTimeOssConfig.setEndpoint(mOverallOssConfig.getEndpoint());
            }
            if (mOverallOssConfig != null && this.thisTimeOssConfig.getEndpointCreator() == null) {
                this.thisTimeOssConfig.setEndpointCreator(mOverallOssConfig.getEndpointCreator());
            }
            if (mOverallOssConfig != null && this.thisTimeOssConfig.getBucketNameCreator() == null) {
                this.thisTimeOssConfig.setBucketNameCreator(mOverallOssConfig.getBucketNameCreator());
            }
            if (mOverallOssConfig != null && this.thisTimeOssConfig.getObjectKeyCreator() == null) {
                this.thisTimeOssConfig.setObjectKeyCreator(mOverallOssConfig.getObjectKeyCreator());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(this.thisTimeOssConfig.getAuthServerUrl())) {
                this.thisTimeOssConfig.setAuthServerUrl(mOverallOssConfig.getAuthServerUrl());
            }
            if (mOverallOssConfig != null && this.thisTimeOssConfig.getDecoder() == null) {
                this.thisTimeOssConfig.setDecoder(mOverallOssConfig.getDecoder());
            }
            if (mOverallOssConfig != null && this.thisTimeOssConfig.getRequestConfig() == null) {
                this.thisTimeOssConfig.setRequestConfig(mOverallOssConfig.getRequestConfig());
            }
            if (mOverallOssConfig != null && this.thisTimeOssConfig.getCredentialsProvider() == null) {
                this.thisTimeOssConfig.setCredentialsProvider(mOverallOssConfig.getCredentialsProvider());
            }
        }
    }

    /**
     * A client is built only with a context, a config and a credentials provider, an auth server
     * URL, or both key id and secret. The chosen endpoint is kept for this upload only; the shared
     * config is not changed.
     */
    protected void initOssClient(OssUploadInfo uploadInfo) {

        if (mContext != null && thisTimeOssConfig != null && (thisTimeOssConfig.getCredentialsProvider() != null || !TextUtils.isEmpty(thisTimeOssConfig.getAuthServerUrl()) || (!TextUtils.isEmpty(thisTimeOssConfig.getAccessKeyId()) && !TextUtils.isEmpty(thisTimeOssConfig.getAccessKeySecret())))) {


            String endpoint = null;
            // A null or empty result from the endpoint creator falls back to the config's fixed
            // endpoint; without a creator or a path, the fixed endpoint is used directly.
            if (uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getUploadLocalUrl()) && thisTimeOssConfig.getEndpointCreator() != null) {
                endpoint = thisTimeOssConfig.getEndpointCreator().valueCreate(uploadInfo.getUploadLocalUrl());
                if (TextUtils.isEmpty(endpoint)) {
                    endpoint = thisTimeOssConfig.getEndpoint();
                }
            } else {
                endpoint = thisTimeOssConfig.getEndpoint();
            }

            // Kept apart from the config so the result and net URL built in the callbacks use the
            // endpoint this upload went to.
            mThisTimeEndpoint = endpoint;

            oss = OssClientFactory.createBuilder(mContext).setAccessKeyId(thisTimeOssConfig.getAccessKeyId())
                    .setAccessKeySecret(thisTimeOssConfig.getAccessKeySecret()).setEndpoint(endpoint)
                    .setAuthServerUrl(thisTimeOssConfig.getAuthServerUrl()).setDecoder(thisTimeOssConfig.getDecoder()).setRequestConfig(thisTimeOssConfig.getRequestConfig())
                    .setCredentialsProvider(thisTimeOssConfig.getCredentialsProvider()).build();


        }

    }


    @Override
    public void upload(OssUploadInfo uploadInfo) {

        initOssClient(uploadInfo);
        // A final snapshot, so the callbacks report this call's endpoint even after a later
        // upload() changes the field.
        final String uploadEndpoint = mThisTimeEndpoint;

        // Without a client, or with a null or empty path, the call returns without any listener
        // event.
        if (oss != null && uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getUploadLocalUrl())) {
            String bucketName = null;
            if (thisTimeOssConfig != null && thisTimeOssConfig.getBucketNameCreator() != null) {
                bucketName = thisTimeOssConfig.getBucketNameCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            }
            String objectKey = null;
            if (thisTimeOssConfig != null && thisTimeOssConfig.getObjectKeyCreator() != null) {
                objectKey = thisTimeOssConfig.getObjectKeyCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            }

            // A null bucket or key, including when no creator is set, returns without notifying
            // anyone; an empty string passes this check.
            if (bucketName == null || objectKey == null) {
                return;
            } else {
                if (TextUtils.isEmpty(recordDirectoryPath)) {
                    // From Android 10 the app-specific Documents directory under external files is
                    // used; earlier versions use the public Documents directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File filesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                        // getExternalFilesDir returns null when external storage is unavailable.
                        // In that case a failure without bucket or key is reported, and onStart is
                        // never sent.
                        if (filesDir == null) {
                            if (uploadStateListener != null) {
                                OssResult ossResult = new OssResult();
                                ossResult.setTaskId(uploadInfo.getTaskId());
                                ossResult.setNetUrl(uploadInfo.getUploadNetUrl());
                                ossResult.setLocalPath(uploadInfo.getUploadLocalUrl());
                                ossResult.setAccessKeyId(thisTimeOssConfig.getAccessKeyId());
                                ossResult.setAccessKeySecret(thisTimeOssConfig.getAccessKeySecret());
                                ossResult.setEndpoint(uploadEndpoint);
                                uploadStateListener.onFailure(ossResult);
                            }
                            return;
                        }
                        // If the files directory is D, the record directory becomes D/oss_record/.
                        recordDirectoryPath = filesDir.getPath() + PATH_OSS_UPLOAD;

                    } else {
                        recordDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + PATH_OSS_UPLOAD;
                    }

                }

                // Runs on every call, not only when the path is first computed, and comes before
                // the request that uses this directory for its records.
                FileUtils2.makeDirs(recordDirectoryPath);

                String uploadLocalUrl = uploadInfo.getUploadLocalUrl();
                ResumableUploadRequest request =null;

                // For a content URI the request is built from the Uri that OssPathUtils parses;
                // otherwise it is built from the file path.
                if (OssPathUtils.isContentUri(uploadLocalUrl)) {
                    request = new ResumableUploadRequest(bucketName, objectKey, OssPathUtils.parseContentUri(uploadLocalUrl), recordDirectoryPath);
                } else {
                    request = new ResumableUploadRequest(bucketName, objectKey, uploadLocalUrl, recordDirectoryPath);
                }

                // With this false, cancelling does not remove the parts already uploaded. That
                // lets pause() be followed by an upload() that resumes from the record instead of
                // starting over.
                request.setDeleteUploadOnCancelling(false);



                // Sent synchronously before the task starts, so it precedes progress and
                // completion for this call.
                if (uploadStateListener != null) {
                    uploadStateListener.onStart();
                }

                request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    // Held per callback instance, so each upload() starts from 0.
                    private int lastProgress = 0;
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {

                        if (uploadProgressListener != null) {
                            // The percentage is truncated: 1023 of 1024 bytes gives 99. A
                            // totalSize of 0 gives NaN, which casts to 0, or infinity, which casts
                            // to Integer.MAX_VALUE.
                            int progress = (int) ((float) currentSize / (float) totalSize * 100.0);//计算百分比
                            // Below 80, a value is reported only once it is at least 10 above the
                            // last one reported; from 80 on, any change is reported. For example,
                            // starting from 0, the values 9, 12, 18, 22, 81, 83 report 12, 22, 81
                            // and 83.
                            if (progress != lastProgress && (progress >= (lastProgress + 10) || progress >= 80)) {//判断是否刷新
                                uploadProgressListener.onProgress(progress);
                                lastProgress = progress;
                            }
                        }
                    }


                });


                // The handle is kept in mResumableTask so that pause() can cancel this upload.
                mResumableTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {

                        // The net URL in this result is whatever uploadInfo held before, and the
                        // exceptions are not forwarded. When pause() cancels the task, the SDK
                        // reports the cancel through this callback as a client-side failure.
                        if (uploadStateListener != null && request != null) {
                            OssResult ossResult = new OssResult();

                            ossResult.setTaskId(uploadInfo.getTaskId());
                            ossResult.setNetUrl(uploadInfo.getUploadNetUrl());
                            ossResult.setLocalPath(uploadInfo.getUploadLocalUrl());
                            ossResult.setAccessKeyId(thisTimeOssConfig.getAccessKeyId());
                            ossResult.setAccessKeySecret(thisTimeOssConfig.getAccessKeySecret());
                            ossResult.setEndpoint(uploadEndpoint);

                            ossResult.setBucketName(request.getBucketName());
                            ossResult.setObjectKey(request.getObjectKey());

                            uploadStateListener.onFailure(ossResult);
                        }
                    }

                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult resumableUploadResult) {

                        if (uploadStateListener != null && request != null) {

                            // Endpoint, bucket and key joined with File.separator ("/" on
                            // Android): E, B and k.mp4 give E/B/k.mp4. This is built only when a
                            // state listener is set.
                            String netUrl = uploadEndpoint + File.separator + request.getBucketName() + File.separator + request.getObjectKey();

                            // Written to uploadInfo before the result is built, because the result
                            // takes its net URL from uploadInfo.
                            uploadInfo.setNetUrl(netUrl);


                            OssResult ossResult = new OssResult();

                            ossResult.setTaskId(uploadInfo.getTaskId());
                            ossResult.setNetUrl(uploadInfo.getUploadNetUrl());
                            ossResult.setLocalPath(uploadInfo.getUploadLocalUrl());
                            ossResult.setAccessKeyId(thisTimeOssConfig.getAccessKeyId());
                            ossResult.setAccessKeySecret(thisTimeOssConfig.getAccessKeySecret());
                            ossResult.setEndpoint(uploadEndpoint);

                            ossResult.setBucketName(request.getBucketName());
                            ossResult.setObjectKey(request.getObjectKey());

                            uploadStateListener.onSuccess(ossResult);

                        }
                    }


                });



            }

        }
    }

    @Override
    public void pause() {

        // Cancels only a task that is still running; calling pause() before any upload, or twice,
        // does nothing.
        if (mResumableTask != null && !mResumableTask.isCanceled() && !mResumableTask.isCompleted()) {
            mResumableTask.cancel();
        }

    }

    @Override
    public void setUploadProgressListener(UploadProgressListener uploadProgressListener) {
        // Listener fields are read each time an event fires, so swapping a listener mid-upload
        // affects only later events.
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener uploadStateListener) {
        this.uploadStateListener = uploadStateListener;
    }
}
