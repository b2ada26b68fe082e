package com.dravator.xinhuasdk.http;

import okhttp3.MediaType;

/**
 * Tells readable request/response bodies (for logging) from binary ones.
 */
public class HttpContentUtils {

    private HttpContentUtils() {
    }

    /**
     * True for text/*, and for JSON, XML, HTML and form bodies.
     */
    public static boolean isText(MediaType mediaType) {
        if (mediaType == null) return false;
        if ("text".equals(mediaType.type())) return true;
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }
}
