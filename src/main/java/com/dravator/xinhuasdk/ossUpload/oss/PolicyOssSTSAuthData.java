/*
 * Mutable StsCredentials carrying the four values of a temporary OSS credential, as returned by an
 * auth server.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * 安全令牌数据
 */
public class PolicyOssSTSAuthData implements StsCredentials {

    /**
     * Fields are capitalized so that Gson's default field naming matches the JSON keys
     * AccessKeyId, AccessKeySecret, Expiration and SecurityToken.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String SecurityToken;

    /**
     * The arguments take securityToken before expiration, unlike the field order.
     */
    public PolicyOssSTSAuthData(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        AccessKeyId = accessKeyId;
        AccessKeySecret = accessKeySecret;
        SecurityToken = securityToken;
        Expiration = expiration;
    }

    @Override
    public String getAccessKeyId() {
        return AccessKeyId;
    }

    @Override
    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    @Override
    public String getExpiration() {
        return Expiration;
    }

    @Override
    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
