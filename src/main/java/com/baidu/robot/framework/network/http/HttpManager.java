/*
 * Holds one shared HttpManager with a lazily built Volley request queue, and fills request header
 * maps before requests are sent. Each of the three public header methods runs addHeader. addHeader
 * picks the cookie source from the URL's host, then sets the user agent and the app id and key
 * from the SDK. The String and JSON variants also set a JSON content type; the form variant leaves
 * it unset. The queue is built from the SDK context on first use, so that context must be ready
 * before the first getRequestQueue call.
 */
package com.baidu.robot.framework.network.http;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.baidu.duersdk.DuerSDKImpl;
import com.baidu.duersdk.sdkverify.SdkVerifyManager;
import com.baidu.robot.thirdparty.volleyBd.RequestQueue;
import com.baidu.robot.thirdparty.volleyBd.VolleyError;
import com.baidu.robot.thirdparty.volleyBd.toolbox.Volley;

import java.util.Map;

public class HttpManager {
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String COOKIES = "Cookie";
    private static final String USER_AGENT = "User-Agent";
    private static final String APP_ID = "appid";
    private static final String APP_KEY = "appkey";
    private static HttpManager mInstance = null;
    private RequestQueue requestQueue;

    public static HttpManager getInstance() {
        // The outer test skips locking once the instance exists. The inner test stops two threads
        // that both saw null from each creating one. The lock is the SDK class object, not
        // HttpManager.
        if (mInstance == null) {
            synchronized (DuerSDKImpl.class) {
                if (mInstance == null) {
                    mInstance = new HttpManager();
                }
            }
        }

        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(DuerSDKImpl.getInstance().getmContext());
        }

        return requestQueue;
    }

    public void onErrorResponse(BaseResponse baseResponse, VolleyError error) {

    }

    public void onCancel() {
        if (requestQueue != null) {
            // Only requests tagged with this class's full name are cancelled; other requests in
            // the same queue keep running.
            requestQueue.cancelAll(getClass().getName());
        }
    }

    /**
     * Add header to StringRequest
     */
    public void hostAddHeaderStringReq(Map<String, String> params, String url) {
        addHeader(params, url);
        params.put(CONTENT_TYPE, "application/json");
    }

    /**
     * Add header to JsonObjectRequest
     */
    public void hostAddHeaderJsonReq(Map<String, String> params, String url) {
        addHeader(params, url);
        params.put(CONTENT_TYPE, "application/json");
    }

    /**
     * Add header to FormRequest
     */
    public void hostAddHeaderFormReq(Map<String, String> params, String url) {
        addHeader(params, url);
    }

    private void addHeader(Map<String, String> headers, String url) {
        try {
            //add headers
            //add cookies
            if (!TextUtils.isEmpty(url)) {
                String host = Uri.parse(url).getHost();
                // Hosts ending with the suffix get a cookie built from the SDK's BDUSS value. A
                // host equal to the bare domain has no leading dot, so it takes the WebView
                // cookie-store branch instead.
                if (host != null && host.endsWith(".baidu.com")) {
                    if (!TextUtils.isEmpty(DuerSDKImpl.getLogin().getBduss())) {
                        headers.put(COOKIES, "BDUSS=" + DuerSDKImpl.getLogin().getBduss() + ";");
                    }
                } else {
                    String cookies = CookieManager.getInstance().getCookie(url);
                    if (!TextUtils.isEmpty(cookies)) {
                        headers.put(COOKIES, cookies);
                    }
                }
            }


            //add User-Agent
            String userAgent = DuerSDKImpl.getSdkConfig().getExtendUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                headers.put(USER_AGENT, userAgent);
            }

            //add appid and appkey
            headers.put(APP_ID, SdkVerifyManager.getInstance().getAppId());
            headers.put(APP_KEY, SdkVerifyManager.getInstance().getAppKey());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
