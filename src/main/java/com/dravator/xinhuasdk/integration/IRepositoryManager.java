package com.dravator.xinhuasdk.integration;

/**
 * 用来管理网络请求层: hands out the Retrofit service of a given API interface.
 */
public interface IRepositoryManager {

    /**
     * Returns the service for the given Retrofit interface; the same instance every time for one
     * interface.
     */
    <T> T obtainRetrofitService(Class<T> service);
}
