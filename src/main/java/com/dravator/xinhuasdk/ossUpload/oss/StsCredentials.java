/*
 * Read-only view of temporary access credentials with their expiration.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

public interface StsCredentials {

    String getAccessKeyId();

    String getAccessKeySecret();

    String getSecurityToken();

    String getExpiration();
}
