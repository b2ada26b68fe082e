/*
 * Builds OSS SDK clients and reuses them per endpoint through a static map shared by every
 * builder. A caller gets an OssClientBuilder from createBuilder, sets an endpoint and one
 * credential source, and calls build. build returns the cached client for that endpoint, or
 * creates one with a fixed ClientConfiguration and stores it. Credential sources are tried in
 * order: an explicit provider, then an auth server URL wrapped in AuthServerCredentialsProvider,
 * then an access key id and secret.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Discription:创建一个OssClient的工厂类，按endpoint缓存已创建的OssClient</p>
 */

public class OssClientFactory {

    /**
     * Keyed by the endpoint string only, so builders with the same endpoint but different
     * credentials share the first client made for it.
     */
    private static ConcurrentHashMap<String, OSSClient> clients = new ConcurrentHashMap<>();

    /**
     * builder 模式构建OssClient
     */
    public static OssClientBuilder createBuilder(Context context) {
        return new OssClientBuilder(context);
    }

    public static class OssClientBuilder {
        private String accessKeyId;
        private String accessKeySecret;
        private String endpoint;
        private String authServerUrl;
        private CredentialDecoder decoder;
        private RequestSpec requestConfig;
        private OSSAuthCredentialsProvider credentialsProvider;
        private Context context;

        /**
         * The context is only passed on to OSSClient, and only when a new client is created.
         */
        public OssClientBuilder(Context context) {
            this.context = context;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public OSSAuthCredentialsProvider getCredentialsProvider() {
            return credentialsProvider;
        }

        /**
         * Used only when a client is first created for an endpoint; a cached client keeps the
         * configuration it was built with.
         */
        ClientConfiguration buildClientConfiguration() {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(0);// 失败后不重试
            return conf;
        }

        public String getEndpoint() {
            return endpoint;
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

        public OssClientBuilder setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public OssClientBuilder setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public OssClientBuilder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public OssClientBuilder setAuthServerUrl(String authServerUrl) {
            this.authServerUrl = authServerUrl;
            return this;
        }

        public OssClientBuilder setDecoder(CredentialDecoder decoder) {
            this.decoder = decoder;
            return this;
        }

        public OssClientBuilder setRequestConfig(RequestSpec requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }

        public OSS build() {
            if (clients == null) {
                clients = new ConcurrentHashMap<>();
            }

            OSSClient client;
            // Checked before the cache lookup, so a null or empty endpoint fails even when clients
            // exist for other endpoints.
            if (TextUtils.isEmpty(getEndpoint())) {
                throw new IllegalArgumentException("ossEndPoint is null!");
            }
            // A hit returns the cached client and ignores every credential setter called on this
            // builder.
            if (clients.containsKey(getEndpoint())) {
                client = clients.get(getEndpoint());
            } else {
                OSSCredentialProvider credentialProvider = getCredentialsProvider();
                // A provider set on the builder wins, and the URL and key pair are then not read.
                if (credentialProvider == null) {
                    // A non-empty auth server URL takes precedence over a key pair, which is then
                    // ignored.
                    if (!TextUtils.isEmpty(getAuthServerUrl())) {
                        credentialProvider = new AuthServerCredentialsProvider(getAuthServerUrl(), getDecoder(), getRequestConfig());
                    } else if (TextUtils.isEmpty(getAccessKeyId()) || TextUtils.isEmpty(getAccessKeySecret())) {
                        throw new IllegalArgumentException("ossAccessId or ossAccessKey is null!");
                    } else {
                        // Uses the id and secret as given, with no token fetch from a server.
                        credentialProvider = new OSSStsTokenCredentialProvider(getAccessKeyId(), getAccessKeySecret(), "");
                    }
                }
                client = new OSSClient(context, getEndpoint(), credentialProvider, buildClientConfiguration());
                clients.put(getEndpoint(), client);
            }
            return client;
        }

        public OssClientBuilder setCredentialsProvider(OSSAuthCredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
            return this;
        }
    }
}
