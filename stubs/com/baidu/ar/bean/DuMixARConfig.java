// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): the app credentials (kept as given; placeholders stay placeholders).
package com.baidu.ar.bean;

public class DuMixARConfig {
    private static String appId;
    private static String apiKey;
    private static String secretKey;

    public static void setAppId(String value) {
        appId = value;
    }

    public static void setAPIKey(String value) {
        apiKey = value;
    }

    public static void setSecretKey(String value) {
        secretKey = value;
    }
}
