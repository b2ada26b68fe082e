/*
 * OkHttp interceptor that copies the request body to text and lets the request run. It then logs
 * the method, URL, body and a response summary at info level and returns the response unchanged.
 */
package net.dravator.mainclient.app.track;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        okhttp3.RequestBody requestBody = request.body();
        String requestSubstance = "";
        if (requestBody != null) {
            // The body is written into an in-memory Buffer and decoded as UTF-8; when there is no
            // body the logged text stays empty.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestSubstance = buffer.readUtf8();
        }

        Response response = chain.proceed(request);
        // Response.toString() gives protocol, status code, message and URL, not the response body.
        LogUtils.i(
                "Request method: " + request.method() + ",url:" + request.url().toString(),
                "Request Body: " + requestSubstance,
                "Response Body1: " + response.toString());

        return response;
    }
}
