package net.dravator.mainclient.mvp.tools.skip;

import android.net.Uri;

/**
 * Reads the parts of an app deep link (xhpfm://host/group/page?key=value): the path is the ARouter
 * route, the query holds its arguments.
 */
public class SchemeUriParser {

    private static final SchemeUriParser INSTANCE = new SchemeUriParser();

    private SchemeUriParser() {
    }

    public static SchemeUriParser getInstance() {
        return INSTANCE;
    }

    /**
     * @return the query parameter, or null when the uri is not hierarchical or lacks it
     */
    public String getParam(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the route path of the link, e.g. "/postcard/detail"
     */
    public String getPath(Uri uri) {
        return uri == null ? null : uri.getPath();
    }
}
