/*
 * A single-method mapping from a URL string to a cache file name.
 */
package cache;

/**
 * 由url生成缓存文件名
 */
public interface FileNameGenerator {

    String generate(String url);
}
