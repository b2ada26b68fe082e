/*
 * Immutable pair fixed by the constructor; it neither extends BaseCommonParam nor implements
 * Serializable.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

/**
 * 三方（H5 应用）授权请求：应用 appKey 与当前用户 id
 */
public class ThirdAuthParam {
    private String appKey;
    /**
     * A primitive long, so it cannot be null.
     */
    private long userId;

    public ThirdAuthParam(String appKey, long userId) {
        this.appKey = appKey;
        this.userId = userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getUserId() {
        return userId;
    }
}
