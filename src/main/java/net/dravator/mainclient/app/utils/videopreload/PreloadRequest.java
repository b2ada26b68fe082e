/*
 * Carries one preload job for VideoPreloader: a key that names the job, the URL to fetch, a byte
 * limit and optional request headers, all held in public mutable fields.
 */
package net.dravator.mainclient.app.utils.videopreload;

import java.util.HashMap;
import java.util.Map;

public class PreloadRequest {
    /**
     * 5 * 1024 * 1000 gives 5,120,000 bytes. This is the limit used by every constructor that
     * takes no maxSize.
     */
    public static final int DEFAULT_MAX_SIZE = 5 * 1024 * 1000;

    public Map<String, String> headers;
    public String key;
    public int maxSize;
    public String url;

    /**
     * Constructors without a headers argument store a fresh empty HashMap, so headers starts
     * non-null. Those that take a map keep it as given, null included.
     */
    public PreloadRequest(String key, String url) {
        this(DEFAULT_MAX_SIZE, key, url, new HashMap());
    }

    public PreloadRequest(String key, String url, Map<String, String> headers) {
        this(DEFAULT_MAX_SIZE, key, url, headers);
    }

    public PreloadRequest(int maxSize, String key, String url) {
        this(maxSize, key, url, new HashMap());
    }

    public PreloadRequest(int maxSize, String key, String url, Map<String, String> headers) {
        this.maxSize = maxSize;
        this.key = key;
        this.url = url;
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getKey() {
        return this.key;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
