/*
 * Holds one process-wide OssConfig in a static field, set through OssConfigBuilder. build copies
 * the builder's values into a new OssConfig and replaces the stored one. getConfig therefore
 * returns null until the first build, and each later build discards all earlier values rather than
 * merging them. OssSimpleUploader reads this config once per uploader instance, when it is
 * constructed.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

/**
 * 保存oss 相关全局参数
 */


public class OssConfigHolder {
    /**
     * Replaced as a whole by build; uploaders made before a build keep the object they read.
     */
    private static OssConfig config;

    public static OssConfig getConfig() {
        return config;
    }

    public static OssConfigBuilder newBuilder() {
        return new OssConfigBuilder();
    }

    public static class OssConfigBuilder {
        private String accessKeyId;
        private String accessKeySecret;
        private String authServerUrl;
        private CredentialDecoder decoder;

        private String endpoint;
        private ObjectKeyCreator bucketNameCreator;
        private ObjectKeyCreator objectKeyCreator;
        private OSSAuthCredentialsProvider credentialsProvider;
        private RequestSpec requestConfig;

        /**
         * Returns nothing, so it ends a setter chain. The builder has no endpoint creator, so
         * configs built here leave that field null.
         */
        public void build() {
            OssConfig ossConfig = new OssConfig();
            ossConfig.setAccessKeyId(accessKeyId);
            ossConfig.setAccessKeySecret(accessKeySecret);
            ossConfig.setEndpoint(endpoint);
            ossConfig.setBucketNameCreator(bucketNameCreator);
            ossConfig.setObjectKeyCreator(objectKeyCreator);
            ossConfig.setAuthServerUrl(authServerUrl);
            ossConfig.setDecoder(decoder);
            ossConfig.setRequestConfig(requestConfig);
            ossConfig.setCredentialsProvider(credentialsProvider);

            config = ossConfig;
        }

        public OSSAuthCredentialsProvider getCredentialsProvider() {
            return credentialsProvider;
        }

        public OssConfigBuilder setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public OssConfigBuilder setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }


        public OssConfigBuilder setBucketNameCreator(ObjectKeyCreator bucketNameCreator) {
            this.bucketNameCreator = bucketNameCreator;
            return this;
        }

        public OssConfigBuilder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public OssConfigBuilder setObjectKeyCreator(ObjectKeyCreator objectKeyCreator) {
            this.objectKeyCreator = objectKeyCreator;
            return this;
        }

        public OssConfigBuilder setAuthServerUrl(String authServerUrl) {
            this.authServerUrl = authServerUrl;
            return this;
        }

        public OssConfigBuilder setDecoder(CredentialDecoder decoder) {
            this.decoder = decoder;
            return this;
        }

        public OssConfigBuilder setRequestConfig(RequestSpec requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }

        /**
         * Returns void unlike the other setters, so it cannot sit in the middle of a chain; call
         * it on the builder before build.
         */
        public void setCredentialsProvider(OSSAuthCredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
        }
    }
}
