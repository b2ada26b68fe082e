/*
 * Callback that derives one upload setting, such as the bucket or object key, from a local path.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * <p>Discription:定制的OSS相关项：endPoint，BucketName,ObjectKey。在上传之前由定制的方法去创建</p>
 */
public interface ObjectKeyCreator {
    String valueCreate(String localPath);
}
