// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): answer of an asynchronous request.
package com.aliyun.svideo.base.http;

public interface HttpCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
