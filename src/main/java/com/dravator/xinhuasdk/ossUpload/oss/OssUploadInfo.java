package com.dravator.xinhuasdk.ossUpload.oss;

import app.upload.UploadTask2;

/**
 * What an uploader needs for one file: the task id, the local file, and after success its
 * address.
 */
public class OssUploadInfo extends UploadTask2 {
    private String taskId;
    private String localPath;
    private String netUrl;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * The local file to send (the local path).
     */
    @Override
    public String getUploadLocalUrl() {
        return localPath;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    @Override
    public String getUploadNetUrl() {
        return netUrl;
    }
}
