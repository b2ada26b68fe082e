/*
 * Wraps one local file path as an upload task. It supplies the task's OssUploadInfo, which carries
 * the path and the base task's id. It also picks the uploader: multipart if isMultipartUpload()
 * holds, otherwise resumable if isResumable() holds, otherwise the simple uploader. Every uploader
 * gets the context and config given to the constructor.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;

import app.upload.UploadController;
import com.dravator.xinhuasdk.ossUpload.task.UploadTask;

public class OssFileUploadTask extends UploadTask<OssUploadInfo> {

    private String fileLocalUrl;


    private Context mContext;

    private OssConfig ossConfig;

    public OssFileUploadTask(Context context,OssConfig ossConfig,String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
        this.mContext = context;

        this.ossConfig=ossConfig;
    }

    @Override
    protected UploadController provideUploader() {

        if (isMultipartUpload()){
            return new OssMultipartUploader(mContext,ossConfig);
        }else if (isResumable()){
            return new OssResumeUploader(mContext,ossConfig);
        }else {
            return new OssSimpleUploader(mContext,ossConfig);
        }
    }

    @Override
    protected OssUploadInfo provideUploadInfo() {


        OssUploadInfo ossUploadInfo = new OssUploadInfo();
        ossUploadInfo.setLocalPath(fileLocalUrl);
        ossUploadInfo.setTaskId(getTaskId());

        return ossUploadInfo;
    }


}
