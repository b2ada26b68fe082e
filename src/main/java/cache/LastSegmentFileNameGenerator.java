/*
 * Narrows a URL to its last path segment, strips every ".mp3" and the query, then lets the parent
 * hash it.
 */
package cache;

/**
 * 取url中的最后一段（去掉.mp3和?后的参数）作为文件名
 */

public class LastSegmentFileNameGenerator extends UrlFileNameGenerator{

    @Override
    public String generate(String url) {
        try {
            String[] split = url.split("/");
            int length = split.length;
            // For example, "a/b/song.mp3?t=1" becomes "song". The parent then finds no dot and
            // adds no extension.
            url = split[length - 1].replace(".mp3", "").split("\\?")[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        // If narrowing throws, the url passes on unchanged.
        return super.generate(url);
    }

}
