package net.dravator.mainclient.app;

/**
 * App-wide values. The 360 live ids come with the downloaded app config.
 */
public class XHConstant {

    /**
     * Page from which the app is downloaded; shared with "share app" and ad shares without a link.
     */
    public static final String APP_DOWNLOAD_URL = "https://download.example/index.html";

    public static String Live_360_bid = "";
    public static String Live_360_channelId = "";

    private XHConstant() {
    }

    public static String getAppDownloadUrl() {
        return APP_DOWNLOAD_URL;
    }
}
