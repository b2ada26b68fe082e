/*
 * Holds an access key id and secret, a security token and an expiration, plus bucket, bucket host,
 * directory, endpoint, host and region strings. It implements StsCredentials, and the four getters
 * marked @Override serve that interface, so code typed against it reads the key id, secret, token
 * and expiration from here.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import com.dravator.xinhuasdk.ossUpload.oss.StsCredentials;

public class XhsSTSAuthData implements StsCredentials {

    private String accessKeyId;
    private String accessKeySecret;
    private String bucket;
    private String bucketHost;
    private String dir;
    private String endpoint;
    /**
     * Kept as the raw String it was set with; nothing here parses it or compares it with the
     * current time, so a past expiry is still returned as is.
     */
    private String expiration;
    private String host;
    private String region;
    private String securityToken;

    @Override
    public String getAccessKeyId() {
        return accessKeyId;
    }

    @Override
    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getBucketHost() {
        return bucketHost;
    }

    public String getDir() {
        return dir;
    }

    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String getExpiration() {
        return expiration;
    }

    public String getHost() {
        return host;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * Setters only store the given value, so the object is filled field by field and stays mutable
     * after being handed out as StsCredentials.
     */
    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setBucketHost(String bucketHost) {
        this.bucketHost = bucketHost;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
