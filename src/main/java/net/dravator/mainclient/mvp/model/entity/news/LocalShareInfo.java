/*
 * Value object describing what to show and share for a local item: id, name, background image with
 * a has-image flag and banner style, share title and url, and a usedType int. Unlike the id-only
 * channel beans, it compares by content: equals and hashCode use all eight fields, so two
 * instances match only when every field matches.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.Objects;

public class LocalShareInfo {
    private int usedType;
    String id;
    String name;
    String backgroundImg;
    String shareTitle;
    String shareUrl;
    // 0 表示 没有背景图，1表示有背景图
    int hasBackgroundImg = 0;
    //背景图片形式 1 半透明 2 透明 3 不透明
    private int bannerStyle;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing with getClass means a subclass instance never equals a LocalShareInfo, which
        // keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        LocalShareInfo info = (LocalShareInfo) obj;
        // Strings go through Objects.equals, so two null values count as equal, while null against
        // non-null does not.
        return hasBackgroundImg == info.hasBackgroundImg &&
                bannerStyle == info.bannerStyle &&
                usedType == info.usedType &&
                Objects.equals(id, info.id) &&
                Objects.equals(name, info.name) &&
                Objects.equals(backgroundImg, info.backgroundImg) &&
                Objects.equals(shareTitle, info.shareTitle) &&
                Objects.equals(shareUrl, info.shareUrl);
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public int getHasBackgroundImg() {
        return hasBackgroundImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getUsedType() {
        return usedType;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always hash alike; any
        // field added to one must be added to the other.
        return Objects.hash(id, name, backgroundImg, shareTitle, shareUrl, hasBackgroundImg, bannerStyle, usedType);
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setHasBackgroundImg(int hasBackgroundImg) {
        this.hasBackgroundImg = hasBackgroundImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUsedType(int usedType) {
        this.usedType = usedType;
    }
}
