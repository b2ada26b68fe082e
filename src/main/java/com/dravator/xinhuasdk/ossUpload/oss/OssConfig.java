/*
 * Plain mutable holder of OSS settings, used both as the global configuration and as a per-upload
 * override; OssSimpleUploader fills its empty fields from the global one. Besides credentials, it
 * carries three ObjectKeyCreator callbacks. Each is fed the local file path and gives the
 * endpoint, the bucket name or the object key for one upload.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

/**
 * oss相关的初始化配置，凭证来源有三种方式：
 * 1，accessKeyId，accessKeySecret
 * 2，authServerUrl 返回的json串，key 对应的value 是AccessKeyId，AccessKeySecret,SecurityToken，Expiration
 * 3，自定义的OSSAuthCredentialsProvider
 */


public class OssConfig {
    private String accessKeyId;
    private String accessKeySecret;
    private String authServerUrl;
    private CredentialDecoder decoder;
    private String endpoint;
    /**
     * Its result is the bucket name; a null result makes OssSimpleUploader skip the upload.
     */
    private ObjectKeyCreator bucketNameCreator;
    /**
     * Its result replaces endpoint for one upload when non-empty; otherwise endpoint is used.
     */
    private ObjectKeyCreator endpointCreator;
    /**
     * A null result, such as YunCaiOssObjectKeyValueCreator gives for a missing file, makes
     * OssSimpleUploader skip the upload.
     */
    private ObjectKeyCreator objectKeyCreator;
    /**
     * When set, it is used in place of authServerUrl and the key pair.
     */
    private OSSAuthCredentialsProvider credentialsProvider;
    private RequestSpec requestConfig;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public OSSAuthCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public ObjectKeyCreator getBucketNameCreator() {
        return bucketNameCreator;
    }


    public String getEndpoint() {
        return endpoint;
    }

    public ObjectKeyCreator getEndpointCreator() {
        return endpointCreator;
    }

    public ObjectKeyCreator getObjectKeyCreator() {
        return objectKeyCreator;
    }

    public String getAuthServerUrl() {
        return authServerUrl;
    }

    public CredentialDecoder getDecoder() {
        return decoder;
    }

    public RequestSpec getRequestConfig() {
        return requestConfig;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setCredentialsProvider(OSSAuthCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    public void setBucketNameCreator(ObjectKeyCreator bucketNameCreator) {
        this.bucketNameCreator = bucketNameCreator;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setEndpointCreator(ObjectKeyCreator endpointCreator) {
        this.endpointCreator = endpointCreator;
    }

    public void setObjectKeyCreator(ObjectKeyCreator objectKeyCreator) {
        this.objectKeyCreator = objectKeyCreator;
    }

    public void setAuthServerUrl(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public void setDecoder(CredentialDecoder decoder) {
        this.decoder = decoder;
    }

    public void setRequestConfig(RequestSpec requestConfig) {
        this.requestConfig = requestConfig;
    }
}
