// Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by any registry): hits are built and logged locally, nothing is sent.
package com.alibaba.sdk.android.man;

public class MANService {
    private final MANAnalytics analytics = new MANAnalytics();
    private final MANPageHitHelper pageHitHelper = new MANPageHitHelper();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }

    public MANPageHitHelper getMANPageHitHelper() {
        return pageHitHelper;
    }
}
