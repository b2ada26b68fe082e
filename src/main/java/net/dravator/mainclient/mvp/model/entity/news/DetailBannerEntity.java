/*
 * Holds one banner's numeric id, the link it opens and the picture it shows, with plain getters
 * and setters and no checks. Unset strings stay null and the id stays 0.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class DetailBannerEntity {
    long id;

    String adHrefUrl;

    String adPicUrl;

    public String getAdHrefUrl() {
        return adHrefUrl;
    }

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public long getId() {
        return id;
    }

    public void setAdHrefUrl(String adHrefUrl) {
        this.adHrefUrl = adHrefUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public void setId(long id) {
        this.id = id;
    }
}
