/*
 * Maps a request error to a short reason according to its exception type, then logs it as a
 * warning with the exception attached.
 */
package net.dravator.mainclient.app.config;

import android.content.Context;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Logs every request error with a short reason.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        String reason;
        // The checks run in order and the first match wins. Anything else, such as a plain
        // IOException, gets the generic reason.
        if (t instanceof UnknownHostException) {
            reason = "network unavailable";
        } else if (t instanceof SocketTimeoutException) {
            reason = "request timed out";
        } else if (t instanceof HttpException) {
            // For example, a 404 response is logged as "http 404".
            reason = "http " + ((HttpException) t).code();
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            reason = "bad response data";
        } else {
            reason = "request failed";
        }
        // Passing the reason as an argument to "%s" keeps it from being read as a format pattern.
        Timber.w(t, "%s", reason);
    }
}
