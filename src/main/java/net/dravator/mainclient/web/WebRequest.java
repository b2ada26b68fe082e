package net.dravator.mainclient.web;

import android.text.TextUtils;

import java.util.Map;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.util.business.Map2ObjectUtils;

/**
 * Requests of the older screens to the news server. An action such as "core/indexlist" is
 * resolved against the server address (OkHttpHelper.getBaseUrl()); the answer is the response
 * text, "" when the request fails.
 */
public class WebRequest {

    private final OkHttpHelper http = OkHttpHelper.getInstance();

    private static String url(String action) {
        if (action.startsWith("http://") || action.startsWith("https://")) {
            return action;
        }
        return OkHttpHelper.getBaseUrl() + action;
    }

    private static String join(String query, String more) {
        if (TextUtils.isEmpty(query)) {
            return more;
        }
        return TextUtils.isEmpty(more) ? query : query + "&" + more;
    }

    /**
     * Posts the fields of the parameter object (paging and internal fields filtered out), with
     * the common client parameters when addCommArgs.
     */
    public String doPost(BaseRequestParamters params) {
        Map<String, Object> map = Map2ObjectUtils.objectToMap(params);
        Map2ObjectUtils.filterInvaldateParmaters(map);
        String body = OkHttpHelper.toQuery(map);
        if (params.isAddCommArgs()) {
            body = join(body, HttpRequestHelper.getInstance().getPublicParams());
        }
        return http.post(url(params.getActionUrl()), body);
    }

    /** Posts param ("a=1&b=2") to the action. */
    public String doPost(String action, String param) {
        return http.post(url(action), param == null ? "" : param);
    }

    /** Posts param to the action together with the common client parameters. */
    public String doPost_V2(String action, String param) {
        return http.post(url(action), join(param, HttpRequestHelper.getInstance().getPublicParams()));
    }

    public String get(String action, String param) {
        String url = url(action);
        if (!TextUtils.isEmpty(param)) {
            url = url + (url.contains("?") ? "&" : "?") + param;
        }
        return http.get(url, null);
    }

    public String get(String action, Map<String, Object> params) {
        Map2ObjectUtils.filterInvaldateParmaters(params);
        return get(action, OkHttpHelper.toQuery(params));
    }

    /** Gets the full URL. */
    public String executeGet(String url) {
        return http.get(url, null);
    }
}
