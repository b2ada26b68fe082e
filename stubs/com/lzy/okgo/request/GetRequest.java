// Stand-in for OkGo 3.x (com.lzy.net:okgo; not served by any registry): a GET request, sent on a background thread and retried up to retryCount times.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private Object tag;
    private int retryCount;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public void execute(Callback<T> callback) {
        new Thread(() -> {
            Throwable error = null;
            for (int attempt = 0; attempt <= retryCount; attempt++) {
                Request request = new Request.Builder().url(url).tag(tag).build();
                try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
                    T result = callback.convertResponse(response);
                    MAIN.post(() -> callback.onSuccess(Response.success(result)));
                    return;
                } catch (Throwable t) {
                    error = t;
                }
            }
            Throwable failure = error;
            MAIN.post(() -> callback.onError(Response.<T>error(failure)));
        }, "OkGo").start();
    }
}
