package app.network;

import android.content.Context;

import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * Web hosts used outside Retrofit. All derive from the API_BASE_URL meta-data the app ships with
 * (the same setting the Retrofit base URL comes from); the application calls init at start.
 * H5_APP_BASE_URL is replaced by the news detail path of the downloaded app config.
 */
public class ApiUrls {

    public static final String META_API_BASE_URL = "API_BASE_URL";

    /**
     * Root of the backend, ending with "/".
     */
    public static String BASE_URL = "";
    /**
     * Host of the shared H5 pages: H5_HOST + "vh512" + path.
     */
    public static String H5_HOST = "";
    /**
     * Root of the news API read outside Retrofit (the services' "1107/n/newsapi/"): NEWS_API_URL + "news-detail/detail".
     */
    public static String NEWS_API_URL = "";
    /**
     * Root of the H5 news detail pages.
     */
    public static String H5_APP_BASE_URL = "";

    private ApiUrls() {
    }

    public static void init(Context context) {
        String base = DensityUtils.getMetaData(context, META_API_BASE_URL);
        if (base == null || base.isEmpty()) {
            return;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        BASE_URL = base;
        H5_HOST = base;
        NEWS_API_URL = base + "1107/n/newsapi/";
        H5_APP_BASE_URL = base;
    }
}
