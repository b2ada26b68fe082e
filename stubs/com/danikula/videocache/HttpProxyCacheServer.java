// Stand-in for AndroidVideoCache 2.x (com.danikula:videocache, not served by any registry; the
// app uses a fork with interceptFontRequest). No local proxy runs: a URL whose file is already
// in the cache directory is answered with that file, any other URL is handed back as is.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import cache.FileNameGenerator;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    /** The cached file's URI when allowed and present, else the URL itself. */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        return url;
    }

    /** Path to play for a URL: the cached copy when there is one. */
    public String interceptFontRequest(String url) {
        return getProxyUrl(url, true);
    }

    public boolean isCached(String url) {
        File file = getCacheFile(url);
        return file != null && file.isFile() && file.length() > 0;
    }

    private File getCacheFile(String url) {
        if (url == null) {
            return null;
        }
        String name = fileNameGenerator != null ? fileNameGenerator.generate(url) : ProxyCacheUtils.computeMD5(url);
        return new File(cacheRoot, name);
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
