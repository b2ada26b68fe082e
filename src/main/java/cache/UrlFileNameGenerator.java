/*
 * Turns a URL into a cache file name: the result of ProxyCacheUtils.computeMD5 on the URL, with an
 * extension taken from the URL added when one is found.
 */
package cache;

import android.text.TextUtils;

import cache.FileNameGenerator;
import com.danikula.videocache.ProxyCacheUtils;

/**
 * 文件名为url经ProxyCacheUtils.computeMD5处理后的结果，能取到扩展名时再追加扩展名
 */
public class UrlFileNameGenerator implements FileNameGenerator {

    private static final int DEFAULT_DEPTH = 4;

    private String extractExtension(String url) {
        String extension = "";
        try {
            int index = url.lastIndexOf('.');
            int lastSlashIndex = url.lastIndexOf('/');
            // A dot counts only when it comes after the last slash and leaves at most four
            // characters after it. "x/a.mp3" gives "mp3", while "x/a.json5x" gives no extension.
            if (index != -1 && index > lastSlashIndex && index + 2 + DEFAULT_DEPTH > url.length()) {
                extension = url.substring(index + 1, url.length());
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any exception here yields "mp3" as the extension.
            return "mp3";
        }
        return extension;
    }

    @Override
    public String generate(String url) {
        // Null or empty input is returned unchanged and is not hashed.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String extension = extractExtension(url);
        url = ProxyCacheUtils.computeMD5(url);
        if (!TextUtils.isEmpty(extension)) {
            url += "." + extension;
        }
        return url;
    }
}
