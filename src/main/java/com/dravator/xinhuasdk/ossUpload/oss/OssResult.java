/*
 * Carries one upload's outcome across a broadcast as a Parcelable: nine string fields, plain
 * getters and setters, and a CREATOR that rebuilds the object on the receiving side. The parcel
 * constructor and writeToParcel must stay in step, reading and writing the fields in the same
 * order.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of one file upload to OSS, sent to the screens in the upload broadcasts: the task id
 * (also its tag), local path, the address of the uploaded file (url), where it went (endpoint,
 * bucket, object key) and the keys used.
 */
public class OssResult implements Parcelable {
    private String taskId;
    private String localPath;
    private String netUrl;
    private String endpoint;
    private String bucketName;
    private String objectKey;
    private String accessKeyId;
    private String accessKeySecret;
    private String callbackVar;

    public OssResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * only one side shifts every later value; for example, dropping taskId from the writer would
     * put localPath's value into taskId here.
     */
    protected OssResult(Parcel in) {
        taskId = in.readString();
        localPath = in.readString();
        netUrl = in.readString();
        endpoint = in.readString();
        bucketName = in.readString();
        objectKey = in.readString();
        accessKeyId = in.readString();
        accessKeySecret = in.readString();
        callbackVar = in.readString();
    }

    /**
     * Parcelable requires this; the getParcelable and getParcelableArrayList calls in
     * UploadTaskReceiver use it to build each result.
     */
    public static final Creator<OssResult> CREATOR = new Creator<OssResult>() {
        @Override
        public OssResult createFromParcel(Parcel in) {
            return new OssResult(in);
        }

        @Override
        public OssResult[] newArray(int size) {
            return new OssResult[size];
        }
    };

    /**
     * writeString accepts null and the matching readString returns null, so unset fields keep
     * their null value on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(localPath);
        dest.writeString(netUrl);
        dest.writeString(endpoint);
        dest.writeString(bucketName);
        dest.writeString(objectKey);
        dest.writeString(accessKeyId);
        dest.writeString(accessKeySecret);
        dest.writeString(callbackVar);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The task id, which callers use to tell their uploads apart.
     */
    public String getTag() {
        // This is the same value that setTaskId stores; there is no separate tag field.
        return taskId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Address of the uploaded file.
     */
    public String getUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Values the upload callback returned, if the upload asked for one.
     */
    public String getCallbackVar() {
        return callbackVar;
    }

    public void setCallbackVar(String callbackVar) {
        this.callbackVar = callbackVar;
    }

    @Override
    public String toString() {
        // Leaves out the endpoint, both access keys and the callback values, so a logged result
        // shows only where the file came from and where it went.
        return "OssResult{taskId=" + taskId + ", localPath=" + localPath + ", url=" + netUrl
                + ", bucket=" + bucketName + ", objectKey=" + objectKey + "}";
    }
}
