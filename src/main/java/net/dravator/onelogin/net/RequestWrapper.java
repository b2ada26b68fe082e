/*
 * Runs a check over HTTP with OkHttp and RxJava. Subclasses build the Request and parse the
 * response text. check runs buildRequest and doRequest on the io scheduler and moves delivery to
 * the Android main thread. It then routes 2xx codes to onSuccess with the parsed body and
 * everything else to onFailure with a message, calling onFinish afterwards. doRequest turns every
 * outcome into a (code, text) pair, and an IOException becomes the ERROR_NETWORK pair.
 */
package net.dravator.onelogin.net;

import android.util.Pair;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class RequestWrapper<T> implements RequestChecker<T> {

    private static final String TAG = "RequestWrapper";
    /**
     * Code used for an IOException; it is outside 200–299, so isSuccessful treats it as a failure.
     */
    public static final int ERROR_NETWORK = 404;
    OkHttpClient mClient;

    public RequestWrapper() {
        // One client per wrapper instance: connect and read time out after 10 s, write after 20 s.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Called on the main thread, because it runs inside the success consumer after observeOn, and
     * only for 2xx codes.
     */
    protected abstract T toObject(String jsonString);

    /**
     * Called on an io thread inside the callable; an exception thrown here reaches the error
     * consumer as onFailure(message).
     */
    protected abstract Request buildRequest(String telephone, String operator, String timeStamp, String sign);

    /**
     * 发送验证请求
     */
    @Override
    public Disposable check(final String username, final String operator,
                            final String timeStamp, final String sign,
                            final RequestCallback<T> callback) {

        return Single.fromCallable(new Callable<Pair<Integer, String>>() {
            @Override
            public Pair<Integer, String> call() throws Exception {
                Request request = buildRequest(username, operator, timeStamp, sign);
                Pair<Integer, String> objectPair = doRequest(request);
                return objectPair;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onFinish();
                    }
                })
                .subscribe(new Consumer<Pair<Integer, String>>() {
                    @Override
                    public void accept(@NonNull Pair<Integer, String> result) throws Exception {
                        // Example: (200, "{...}") gives onSuccess(toObject("{...}")); (500,
                        // "Internal Server Error") gives onFailure with that reason text.
                        if (isSuccessful(result.first)) {
                            callback.onSuccess(toObject(result.second));
                        } else {
                            callback.onFailure(result.second);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Receives exceptions thrown inside the callable; IOExceptions from the call
                    // never get here because doRequest catches them.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    private Pair<Integer, String> doRequest(Request request) {
        // Stays the result if execute() or body.string() throws IOException.
        Pair<Integer, String> responsePair = new Pair<>(ERROR_NETWORK, "网络异常！");
        try {
            Response response = mClient.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                String resultString = "";
                if (body != null) {
                    resultString = body.string();
                }
                // The code is kept with the body, so a 204 with no body yields (204, "").
                responsePair = new Pair<>(response.code(), resultString);
            } else {
                // Non-2xx: the reason phrase becomes the failure message, and close() releases the
                // unread response.
                responsePair = new Pair<>(response.code(), response.message());
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        new StringBuilder().append("response result : ").append(responsePair.second);
        return responsePair;
    }

    private boolean isSuccessful(int code) {
        // Range 200–299 inclusive; 300 and above fail.
        return code >= 200 && code < 300;
    }


}
