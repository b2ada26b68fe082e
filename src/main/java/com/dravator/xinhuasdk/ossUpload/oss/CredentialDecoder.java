package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * 鉴权信息解析器。
 */
public interface CredentialDecoder {

    /**
     * 从一个 String 类型解析一个 StsCredentials 对象。
     *
     * @param type 原信息。
     *
     * @return 一个实现 StsCredentials 接口的对象。
     */
    StsCredentials decode(String type);
}
