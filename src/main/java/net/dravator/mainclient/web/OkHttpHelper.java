/*
 * get and post build an OkHttp request and hand it to execute, which runs it on the calling thread
 * and reduces every outcome to the body text or "". The client, with 15-second connect and read
 * timeouts, is made once with the singleton and shared by every call through it. toQuery and
 * encodeValue turn parameter maps into the key=value strings that post sends and that other web
 * classes append to URLs. getBaseUrl gives the stored server address they put in front of actions.
 */
package net.dravator.mainclient.web;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.util.file.SharedPreferencesBase;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls through one OkHttpClient; run off the UI thread. The server address is the
 * "vurl" setting (saved at start-up); failed calls answer "".
 */
public class OkHttpHelper {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static OkHttpHelper instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * Returns an empty string, never null, when there is no application instance or the setting is
     * unset, so callers can concatenate it directly.
     */
    static String getBaseUrl() {
        String url = null;
        if (MainApplication.getInstance() != null) {
            url = SharedPreferencesBase.getInstance(MainApplication.getInstance()).getStrParams("vurl");
        }
        return TextUtils.isEmpty(url) ? "" : url;
    }

    static String toQuery(Map<String, Object> params) {
        if (params == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Pairs follow the map's iteration order, and keys are not encoded: a map iterating a=1
        // then b="x y" gives "a=1&b=x+y".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(encodeValue(entry.getValue()));
        }
        return builder.toString();
    }

    /** URL-encodes String.valueOf(value) as UTF-8 (so null gives "null"); unencoded if UTF-8 is missing. */
    public static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public String get(String url) {
        return get(url, null);
    }

    /** GETs url with the given request headers (may be null). */
    public String get(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces an earlier value under the same name rather than adding a
                // second one.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return execute(builder.build());
    }

    /** POSTs a form body ("a=1&b=2"). */
    public String post(String url, String form) {
        // A null form is sent as an empty body.
        return execute(new Request.Builder().url(url).post(RequestBody.create(FORM, form == null ? "" : form)).build());
    }

    private String execute(Request request) {
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // Non-2xx statuses give "" just as network errors do, so callers get the same answer
            // for a server error as for a failed call.
            if (!response.isSuccessful()) {
                return "";
            }
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The response is closed on every path, including the early returns, to release its
            // connection.
            if (response != null) {
                response.close();
            }
        }
    }
}
