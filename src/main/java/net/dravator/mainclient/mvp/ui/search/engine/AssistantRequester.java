/*
 * Sends a prompt to the assistant service and returns the raw response body as a string through
 * AskCallback. askRobot2 wraps its arguments in AskRobotParam and subscribes at once through the
 * app's Retrofit repository. The request runs on the io scheduler, failures are retried by
 * RetryWithDelay, and results arrive on the main thread. The method returns null, so the result
 * reaches the caller only through the callback. readBody buffers the whole body and decodes it
 * with the charset from the content type.
 */
package net.dravator.mainclient.mvp.ui.search.engine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.AssistantService;
import net.dravator.mainclient.mvp.model.entity.robot.AskRobotParam;
import net.dravator.mainclient.mvp.ui.search.engine.model.BotResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class AssistantRequester {

    /**
     * Used for decoding when the response has no content type, declares no charset, or names an
     * unsupported one.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Both methods run on the main thread because the chain observes on
     * AndroidSchedulers.mainThread().
     */
    public interface AskCallback {
        void onSuccess(String response);
        void onError(Throwable throwable);
    }



    // 返回String数据的请求方法，结果通过回调返回
    public static Observable<BotResponse> askRobot2(String threadId, String title,
                                                    String prompt, String model,  String roleSetting, String id, AskCallback callback) {
        AskRobotParam askRobotParam = new AskRobotParam(threadId, title, prompt, model, roleSetting,id);

        // The second subscribeOn makes doOnSubscribe run showProgress on the main thread, and
        // doFinally runs hideProgress after completion, error or disposal.
        Observable<ResponseBody> observable = MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(AssistantService.class)
                .askRobot(askRobotParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showProgress(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgress());

        observable.subscribe(new ErrorHandleSubscriber<ResponseBody>(MainApplication.getInstance()
                .getAppComponent().rxErrorHandler()) {

            @Override
            public void onError(Throwable throwable) {
                // Request errors that remain after retries are passed to the caller.
                callback.onError(throwable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // 这里接收处理responseBody
                String responseString;
                try {
                    // readBody wraps an IOException in a RuntimeException; the cause is unwrapped
                    // so the callback sees the original error. The body is closed in finally on
                    // both paths, and onSuccess runs only after a complete read.
                    responseString = readBody(responseBody);
                } catch (RuntimeException e) {
                    callback.onError(e.getCause() != null ? e.getCause() : e);
                    return;
                } finally {
                    responseBody.close();
                }
                // 在主线程回调结果
                callback.onSuccess(responseString);
            }
        });

        return null;
    }

    // 读取ResponseBody内容为字符串
    private static String readBody(ResponseBody responseBody) {
        String responseString = "";
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {

            // Buffers the whole body. An IOException is rethrown unchecked, so a partial body is
            // never returned.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // charset(UTF8) returns the charset named in the header, or UTF8 if none is given;
                // for example "application/json; charset=GBK" decodes as GBK.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // A declared length of zero yields "", while an unknown length (-1) is still decoded.
        // clone() reads a copy and leaves the buffer intact.
        if (contentLength != 0) {
            responseString = buffer.clone().readString(charset);
        }
        return responseString;
    }

    private static void showProgress(Disposable d) throws Exception {
    }

    private static void hideProgress() throws Exception {
    }

}
