/*
 * Uploads one local file or content URI to OSS per upload call and reports start, progress and
 * outcome through the listeners it was given. The constructor merges a per-upload OssConfig with
 * the global one from OssConfigHolder. upload then calls initOssClient to pick the endpoint and
 * get a client from OssClientFactory, asks the config's creators for bucket name and object key,
 * and starts an asynchronous put. The endpoint chosen for that call is captured, so the callbacks
 * build the result URL and OssResult from it. A missing client, path, bucket or key ends upload
 * quietly, with no listener called.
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
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

import app.upload.UploadController;
import app.upload.UploadProgressListener;
import app.upload.UploadStateListener;

/**
 * 是用来上传的控制类，
 * 上传之前 通过OssConfigHolder 组织一些参数。
 */

public class OssSimpleUploader implements UploadController<OssUploadInfo> {

    protected Context mContext;
    /**
     * Either the config passed in or the global object itself; in both cases it is filled in
     * place.
     */
    protected OssConfig thisTimeOssConfig;
    protected OssConfig mOverallOssConfig;
    protected OSS oss;
    /**
     * Set by initOssClient and read right after it in upload; left unchanged when initOssClient
     * returns early.
     */
    private String mThisTimeEndpoint;
    /**
     * Handle of the latest put; each upload overwrites it.
     */
    protected OSSAsyncTask mOssSimpleTask;
    private UploadStateListener uploadStateListener;
    private UploadProgressListener uploadProgressListener;

    public OssSimpleUploader(Context context) {
        this(context, null);
    }

    public OssSimpleUploader(Context context, OssConfig ossConfig) {
        mContext = context;
        handleOssConfig(ossConfig);
    }

    /**
     * 处理传进来的和已经设置进去的关于oss的数据
     * 上传时可单独指定上传相关属性：endpoint，bucket,AcessKeyId,AcessKeySecret等，
     * 如果不指定，这时直接读取全局配置。
     */
    protected void handleOssConfig(OssConfig ossConfig) {

        // When no config is passed, this is the global object itself. The fills below then change
        // the global config.
        thisTimeOssConfig = ossConfig;
        // Read once here; a later OssConfigHolder build replaces the static field but not this
        // reference.
        mOverallOssConfig = OssConfigHolder.getConfig();
        if (thisTimeOssConfig == null) {
            thisTimeOssConfig = mOverallOssConfig;
        }
        if (thisTimeOssConfig != null) {
            // Each field is copied only when the local one is empty or null, so values passed in
            // win. Example: a passed config with only an endpoint gets the key pair, auth URL,
            // creators and provider from the global one but keeps its own endpoint. The fills
            // write into the passed object, so the caller sees them too.
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getAccessKeyId())) {
                thisTimeOssConfig.setAccessKeyId(mOverallOssConfig.getAccessKeyId());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getAccessKeySecret())) {
                thisTimeOssConfig.setAccessKeySecret(mOverallOssConfig.getAccessKeySecret());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getEndpoint())) {
                thisTimeOssConfig.setEndpoint(mOverallOssConfig.getEndpoint());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getEndpointCreator() == null) {
                thisTimeOssConfig.setEndpointCreator(mOverallOssConfig.getEndpointCreator());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getBucketNameCreator() == null) {
                thisTimeOssConfig.setBucketNameCreator(mOverallOssConfig.getBucketNameCreator());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getObjectKeyCreator() == null) {
                thisTimeOssConfig.setObjectKeyCreator(mOverallOssConfig.getObjectKeyCreator());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getAuthServerUrl())) {
                thisTimeOssConfig.setAuthServerUrl(mOverallOssConfig.getAuthServerUrl());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getDecoder() == null) {
                thisTimeOssConfig.setDecoder(mOverallOssConfig.getDecoder());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getRequestConfig() == null) {
                thisTimeOssConfig.setRequestConfig(mOverallOssConfig.getRequestConfig());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getCredentialsProvider() == null) {
                thisTimeOssConfig.setCredentialsProvider(mOverallOssConfig.getCredentialsProvider());
            }
        }
    }

    /**
     * 初始化OssClient
     */
    protected void initOssClient(OssUploadInfo ossUploadInfo) {
        // Needs a context, a config and at least one credential source: a provider, an auth URL,
        // or both id and secret. Otherwise it returns, leaving oss and mThisTimeEndpoint as an
        // earlier call set them, or null on the first call.
        if (mContext == null || thisTimeOssConfig == null
                || (thisTimeOssConfig.getCredentialsProvider() == null
                && TextUtils.isEmpty(thisTimeOssConfig.getAuthServerUrl())
                && (TextUtils.isEmpty(thisTimeOssConfig.getAccessKeyId())
                || TextUtils.isEmpty(thisTimeOssConfig.getAccessKeySecret())))) {
            return;
        }

        String tepString = null;
        //从外部定制接口获取源文件相关的endPoint
        if (ossUploadInfo != null && !TextUtils.isEmpty(ossUploadInfo.getUploadLocalUrl())
                && thisTimeOssConfig != null && thisTimeOssConfig.getEndpointCreator() != null) {
            tepString = thisTimeOssConfig.getEndpointCreator().valueCreate(ossUploadInfo.getUploadLocalUrl());
        } else if (thisTimeOssConfig != null) {
            tepString = thisTimeOssConfig.getEndpoint();
        }
        if (TextUtils.isEmpty(tepString) && thisTimeOssConfig != null) {
            tepString = thisTimeOssConfig.getEndpoint();
        }

        // Kept apart from the config so that getResultUrl in onSuccess builds the URL from the
        // endpoint this upload used.
        mThisTimeEndpoint = tepString;
        // The factory returns the client cached for this endpoint when one exists, so the
        // credentials passed here matter only for the first client of each endpoint. An empty
        // endpoint makes build throw IllegalArgumentException out of upload.
        oss = OssClientFactory.createBuilder(mContext)
                .setAccessKeyId(thisTimeOssConfig.getAccessKeyId())
                .setAccessKeySecret(thisTimeOssConfig.getAccessKeySecret())
                .setEndpoint(tepString)
                .setAuthServerUrl(thisTimeOssConfig.getAuthServerUrl())
                .setDecoder(thisTimeOssConfig.getDecoder())
                .setRequestConfig(thisTimeOssConfig.getRequestConfig())
                .setCredentialsProvider(thisTimeOssConfig.getCredentialsProvider())
                .build();
    }

    @Override
    public void pause() {
        //暂时没有
    }

    @Override
    public void setUploadProgressListener(UploadProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener uploadStateListener) {
        this.uploadStateListener = uploadStateListener;
    }

    public String getResultUrl(String endpoint, String bucket, String objectKey) {

        String resultUrl = endpoint + File.separator + objectKey;

        if (TextUtils.isEmpty(resultUrl)) {
            return "";
        } else if (resultUrl.startsWith("http://")) {
            StringBuilder sb = new StringBuilder(resultUrl);
            sb.insert(7, bucket + ".");
            return sb.toString();
        } else if (resultUrl.startsWith("https://")) {
            StringBuilder sb = new StringBuilder(resultUrl);
            sb.insert(8, bucket + ".");
            return sb.toString();
        } else {
            StringBuilder sb = new StringBuilder(resultUrl);
            sb.insert(0, bucket + ".");
            return sb.toString();
        }
    }

    @Override
    public void upload(OssUploadInfo ossUploadInfo) {
        //1,构建OssClient,进行参数校验
        initOssClient(ossUploadInfo);
        // Copied into a final local so each upload's callbacks keep their own endpoint, even if
        // upload is called again before they run.
        final String uploadEndpoint = mThisTimeEndpoint;
        // This return and the one below happen before onStart, so the listener hears nothing of a
        // skipped upload.
        if (oss == null || ossUploadInfo == null || TextUtils.isEmpty(ossUploadInfo.getUploadLocalUrl())) {
            return;
        }
        // bucketName 获取,objectKey 获取
        String tepBucketName = null;
        String tempObjectKey = null;
        // Both creators receive the raw local path or content URI string.
        if (thisTimeOssConfig != null && thisTimeOssConfig.getBucketNameCreator() != null) {
            tepBucketName = thisTimeOssConfig.getBucketNameCreator().valueCreate(ossUploadInfo.getUploadLocalUrl());
        }
        if (thisTimeOssConfig != null && thisTimeOssConfig.getObjectKeyCreator() != null) {
            tempObjectKey = thisTimeOssConfig.getObjectKeyCreator().valueCreate(ossUploadInfo.getUploadLocalUrl());
        }
        if (tepBucketName == null || tempObjectKey == null) {//bucketName,objectKey为空
            return;
        }

        // 2,构建PutObjectRequest
        String localPath = ossUploadInfo.getUploadLocalUrl();
        PutObjectRequest putObjectRequest;
        // Content URIs go to the Uri constructor of PutObjectRequest; any other string goes to the
        // file path constructor.
        if (OssPathUtils.isContentUri(localPath)) {
            putObjectRequest = new PutObjectRequest(tepBucketName, tempObjectKey, OssPathUtils.parseContentUri(localPath));
        } else {
            putObjectRequest = new PutObjectRequest(tepBucketName, tempObjectKey, localPath);
        }
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            // State of this callback object, which each upload creates anew, so every upload
            // counts from zero.
            private int lastPercent = 0;

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (uploadProgressListener != null) {
                    // Example: 512 of 2048 bytes gives 25. A zero totalSize makes the float
                    // division NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
                    int progress = (int) (currentSize / (float) totalSize * 100.0);
                    // Only a rise is reported, so repeated or falling values are dropped; 0 itself
                    // is never sent, because lastPercent starts there.
                    if (progress != lastPercent) {
                        if (progress > lastPercent) {
                            uploadProgressListener.onProgress(progress);
                            lastPercent = progress;
                        }
                    }
                }

            }
        });
        // 3,通过PutObjectRequest asyncPutObject上传，
        mOssSimpleTask = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Without a state listener, the result is neither built nor stored, and the info's
                // net URL is not set.
                if (uploadStateListener != null && request != null) {

                    String resultUrl = getResultUrl(uploadEndpoint, request.getBucketName(), request.getObjectKey());
                    // Stored on the info first, because the OssResult below reads the URL back
                    // through getUploadNetUrl.
                    ossUploadInfo.setNetUrl(resultUrl);

                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(ossUploadInfo.getTaskId());
                    ossResult.setNetUrl(ossUploadInfo.getUploadNetUrl());
                    ossResult.setLocalPath(ossUploadInfo.getUploadLocalUrl());
                    // Read from the config when the callback runs, not when upload was called.
                    ossResult.setAccessKeyId(thisTimeOssConfig.getAccessKeyId());
                    ossResult.setAccessKeySecret(thisTimeOssConfig.getAccessKeySecret());
                    ossResult.setEndpoint(uploadEndpoint);
                    ossResult.setBucketName(request.getBucketName());
                    ossResult.setObjectKey(request.getObjectKey());

                    uploadStateListener.onSuccess(ossResult);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // clientException and serviceException are not passed on. The listener gets the
                // same fields as on success, with whatever net URL the info already holds.
                if (uploadStateListener != null && request != null) {
                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(ossUploadInfo.getTaskId());
                    ossResult.setNetUrl(ossUploadInfo.getUploadNetUrl());
                    ossResult.setLocalPath(ossUploadInfo.getUploadLocalUrl());
                    ossResult.setAccessKeyId(thisTimeOssConfig.getAccessKeyId());
                    ossResult.setAccessKeySecret(thisTimeOssConfig.getAccessKeySecret());
                    ossResult.setEndpoint(uploadEndpoint);
                    ossResult.setBucketName(request.getBucketName());
                    ossResult.setObjectKey(request.getObjectKey());

                    uploadStateListener.onFailure(ossResult);
                }
            }
        });

        // Fires after asyncPutObject has queued the put, so it comes only for uploads that passed
        // the early returns above.
        if (uploadStateListener != null) {
            uploadStateListener.onStart();
        }
    }
}
