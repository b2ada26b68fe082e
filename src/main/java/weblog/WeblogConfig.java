package weblog;

/**
 * W8 Weblog 配置类
 */
public class WeblogConfig {

    /**
     * Compile-time constant; branches testing it are removed when false.
     */
    public static final boolean debug = false;

    /**
     * Weblog 上报地址
     */
    public static final String URL = "http://click.weblog.example/api/weblog";


}
