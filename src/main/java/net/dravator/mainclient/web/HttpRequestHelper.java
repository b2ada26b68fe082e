/*
 * Builds the shared client parameters from the device build, the running MainApplication and the
 * network state, and turns them into a URL-encoded query through Map2ObjectUtils and
 * OkHttpHelper.toQuery. publicParams puts that query after extra parameters, and the doPost
 * overloads send form bodies through the single OkHttpHelper instance.
 */
package net.dravator.mainclient.web;

import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.sysconfig.PublicParams;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.business.Map2ObjectUtils;

import org.apache.http.NameValuePair;

/**
 * The common client parameters sent with requests (client type, version, device, network,
 * location and user), as a query string.
 */
public class HttpRequestHelper {

    private static HttpRequestHelper instance;

    /**
     * Created on the first call. The method is synchronized so that two threads cannot each build
     * an instance.
     */
    public static synchronized HttpRequestHelper getInstance() {
        if (instance == null) {
            instance = new HttpRequestHelper();
        }
        return instance;
    }

    public String getPublicParams() {
        PublicParams params = new PublicParams();
        MainApplication app = MainApplication.getInstance();
        params.setClientOS(Build.VERSION.RELEASE);
        params.setClientModel(Build.MODEL);
        // Seconds since the epoch: 12345 ms gives "12".
        params.setClientDate(String.valueOf(System.currentTimeMillis() / 1000));
        // Without an application instance, only the OS, model and date are set.
        if (app != null) {
            params.setClientVer(app.getVersion());
            params.setClientBundleID(app.getPackageName());
            params.setClientWidth(String.valueOf(app.getScreenWidth()));
            params.setClientHeight(String.valueOf(app.getResources().getDisplayMetrics().heightPixels));
            params.setClientNet(NetWork.isWifiOr2GNetWork());
            params.setClientLatitude(String.valueOf(app.getLatitude()));
            params.setClientLongitude(String.valueOf(app.getLongitude()));
            if (app.getUserId_2() != null) {
                params.setUserID(app.getUserId_2());
            }
        }
        // A new PublicParams is filled and converted on each call, so the time, network and
        // location are read again for each request.
        Map<String, Object> map = Map2ObjectUtils.objectToMap(params);
        return OkHttpHelper.toQuery(map);
    }

    /** The common parameters, after extra ("a=1&b=2") when given. */
    public String publicParams(String extra) {
        String common = getPublicParams();
        // With extra "page=2", the result is "page=2&" followed by the common query. An empty or
        // null extra gives the common query alone.
        return TextUtils.isEmpty(extra) ? common : extra + "&" + common;
    }

    /** Posts the form body ("a=1&b=2") to the full URL; "" when the request fails. */
    public String doPost(String url, String body) {
        return OkHttpHelper.getInstance().post(url, body);
    }

    /** Posts the pairs, URL-encoded, to the full URL. */
    public String doPost(String url, List<? extends NameValuePair> params) {
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : params) {
            if (body.length() > 0) {
                body.append('&');
            }
            try {
                // Only values are encoded and names are used as they are: ("q", "a b") becomes
                // "q=a+b".
                body.append(pair.getName()).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Falls back to the raw value if UTF-8 encoding is unavailable.
                body.append(pair.getName()).append('=').append(pair.getValue());
            }
        }
        return doPost(url, body.toString());
    }
}
