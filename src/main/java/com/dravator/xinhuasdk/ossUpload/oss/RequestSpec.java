package com.dravator.xinhuasdk.ossUpload.oss;

import java.util.HashMap;

/**
 * 上传时设置信息
 */
public interface RequestSpec {

    /**
     * The two request method names an implementation of method() can return, shared as constants.
     */
    String METHOD_POST = "POST";
    String METHOD_GET = "GET";

    /**
     * 获取上传时可能需要添加到 Header 的字段
     *
     * @return hash map
     */
    HashMap<String, String> getHeaders();

    /**
     * 获取上传时可能需要添加到 queryParams 的字段
     *
     * @return hash map
     */
    HashMap<String, String> getQueryParams();

    /**
     * 获取 body 相关信息
     */
    Object body();

    /**
     * 获取请求的 method
     *
     * @return method name
     */
    String method();
}
