/*
 * Uploads one local file or content URI to OSS as a multipart upload and reports start, percentage
 * progress and outcome to its listeners. The constructor merges the given config with the shared
 * one from OssConfigHolder. Each upload() call then builds a client from that merged config,
 * derives endpoint, bucket and object key from the local path through the config's creators, and
 * starts the SDK's asynchronous multipart upload. onStart fires synchronously inside upload(), so
 * a state listener must be set before that call to see it. Both completion callbacks give the
 * state listener an OssResult holding the task id, paths, keys, endpoint, bucket and object key.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

import app.upload.UploadController;
import app.upload.UploadProgressListener;
import app.upload.UploadStateListener;

import java.io.File;

public class OssMultipartUploader implements UploadController<OssUploadInfo> {

    protected Context mContext;

    /**
     * The shared config as read at construction, and the config this uploader actually uses; the
     * two may be the same object.
     */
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
     * Handle of the latest multipart task started by upload().
     */
    protected OSSAsyncTask mOssSimpleTask;

    public OssMultipartUploader(Context context) {
        this(context, null);
    }

    public OssMultipartUploader(Context context, OssConfig ossConfig) {
        this.mContext = context;

        handleOssConfig(ossConfig);
    }

    /**
     * Picks this uploader's config and fills each null or empty field of it from the shared
     * config. With a null argument the shared config itself is used, so the fill-in changes
     * nothing. A caller's config is modified in place, so a caller reusing that object sees the
     * copied values. If the shared config is null, the given config is used as is; if both are
     * null, thisTimeOssConfig stays null and no client is ever built.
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
     * Builds a new client only when there is a context, a config, and a way to sign: a credentials
     * provider, an auth server URL, or both key id and secret. If the check fails, oss and
     * mThisTimeEndpoint keep their values from an earlier call, which are null before the first
     * one.
     */
    protected void initOssClient(OssUploadInfo uploadInfo) {

        if (mContext != null && thisTimeOssConfig != null && (thisTimeOssConfig.getCredentialsProvider() != null || !TextUtils.isEmpty(thisTimeOssConfig.getAuthServerUrl()) || (!TextUtils.isEmpty(thisTimeOssConfig.getAccessKeyId()) && !TextUtils.isEmpty(thisTimeOssConfig.getAccessKeySecret())))) {


            String endpoint = null;
            // The endpoint creator receives the local path. If it returns null or empty, the fixed
            // endpoint from the config is used instead; for example, a creator that returns ""
            // falls back to getEndpoint().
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
        // Copied into a final local so that both callbacks keep this call's endpoint even if a
        // later upload() reassigns the field.
        final String uploadEndpoint = mThisTimeEndpoint;

        // With no client, or a null or empty local path, nothing happens at all, not even onStart.
        if (oss != null && uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getUploadLocalUrl())) {
            String bucketName = null;
            if (thisTimeOssConfig != null && thisTimeOssConfig.getBucketNameCreator() != null) {
                bucketName = thisTimeOssConfig.getBucketNameCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            }
            String objectKey = null;
            if (thisTimeOssConfig != null && thisTimeOssConfig.getObjectKeyCreator() != null) {
                objectKey = thisTimeOssConfig.getObjectKeyCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            }

            // A null bucket or key ends the call without telling any listener, and so does a
            // missing creator. An empty string is not caught here.
            if (bucketName == null || objectKey == null) {
                return;
            } else {
                String uploadLocalUrl = uploadInfo.getUploadLocalUrl();
                MultipartUploadRequest request =null;
                // When OssPathUtils sees a content URI, the request is built from the parsed Uri;
                // otherwise it is built from the plain file path.
                if (OssPathUtils.isContentUri(uploadLocalUrl)) {
                    request = new MultipartUploadRequest<>(bucketName, objectKey, OssPathUtils.parseContentUri(uploadLocalUrl));
                } else {
                    request = new MultipartUploadRequest<>(bucketName, objectKey, uploadLocalUrl);
                }



                // Runs on the calling thread before the task is started, so within this call it
                // comes before any progress or completion event.
                if (uploadStateListener != null) {
                    uploadStateListener.onStart();
                }

                request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                    // Held per callback instance, so each upload() counts from 0 again.
                    private int lastProgress = 0;
                    @Override
                    public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {


                        if (uploadProgressListener != null) {
                            // The percentage is truncated toward zero: 512 of 2048 bytes gives 25,
                            // and 2047 of 2048 gives 99. With totalSize 0 the float division
                            // yields NaN, which casts to 0, or infinity, which casts to
                            // Integer.MAX_VALUE.
                            int progress = (int) ((float) currentSize / (float) totalSize * 100.0);//计算百分比
                            // Only strictly rising values are reported, so 0% is never sent and
                            // repeats or drops are skipped; the sequence 25, 25, 24, 30 reports 25
                            // and then 30.
                            if (progress != lastProgress && progress > lastProgress) {//判断是否刷新
                                uploadProgressListener.onProgress(progress);
                                lastProgress = progress;
                            }
                        }
                    }

                });


                // The returned handle is kept in mOssSimpleTask, and the outcome arrives through
                // the callback below.
                mOssSimpleTask = oss.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {


                    @Override
                    public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        // The failure result carries whatever net URL uploadInfo already had, and
                        // neither exception is passed on. With no state listener, or a null
                        // request, the failure is dropped.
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
                    public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult completeMultipartUploadResult) {

                        if (uploadStateListener != null && request != null) {

                            // Endpoint, bucket and key are joined with File.separator, which is
                            // "/" on Android: endpoint E, bucket B and key a/b.jpg give
                            // E/B/a/b.jpg. This runs only when a state listener is set, so without
                            // one uploadInfo keeps its old net URL.
                            String netUrl = uploadEndpoint + File.separator + request.getBucketName() + File.separator + request.getObjectKey();

                            // Stored on uploadInfo first, and the result's net URL is then read
                            // back from uploadInfo.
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
    }

    @Override
    public void setUploadProgressListener(UploadProgressListener uploadProgressListener) {
        // Listener fields are read when each event fires, so replacing a listener during an upload
        // redirects the later events.
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener uploadStateListener) {
        this.uploadStateListener = uploadStateListener;
    }
}
