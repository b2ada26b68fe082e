// Stand-in for OkGo 3.x (com.lzy.net:okgo; not served by any registry): turns an HTTP answer into a result and receives it on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Runs on the request thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
