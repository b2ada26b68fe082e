/*
 * Holds a banner style code and an optional poster ad entity as plain fields. posterAd stays null
 * and bannerStyle stays 0 until set.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class NewsExtend {
    private int bannerStyle;
    private PosterAdEntity posterAd;

    public int getBannerStyle() {
        return bannerStyle;
    }

    public PosterAdEntity getPosterAd() {
        return posterAd;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setPosterAd(PosterAdEntity posterAd) {
        this.posterAd = posterAd;
    }
}
