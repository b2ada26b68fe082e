// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): common part of per-platform share content.
package com.umeng.socialize.media;

public abstract class BaseShareContent {
    protected String title;
    protected String shareContent;
    protected String targetUrl;
    protected UMImage shareImage;

    protected BaseShareContent() {
    }

    protected BaseShareContent(UMImage image) {
        this.shareImage = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.shareImage = image;
    }
}
