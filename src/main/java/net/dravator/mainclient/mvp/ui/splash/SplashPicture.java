/*
 * Serializable data holder for one picture splash, with an id, link and image URLs, a name, a
 * share image, an external-link flag and a stay time. The setters store values as given, with no
 * checks.
 */
package net.dravator.mainclient.mvp.ui.splash;

import java.io.Serializable;

public class SplashPicture implements Serializable {
    protected String id;
    protected String advUrl;
    protected String advName;
    protected String shareImage;
    protected String advImageUrl;
    /**
     * Starts at 0 and holds whatever int a caller sets.
     */
    protected int advExternalLink = 0;
    /**
     * Starts at 5 when no value is set, and a caller may store zero or a negative value unchecked.
     */
    protected int staysecond = 5;

    public void setStaysecond(int staysecond) {
        this.staysecond = staysecond;
    }

    public int getStaysecond() {
        return staysecond;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getAdvExternalLink() {
        return advExternalLink;
    }

    public void setAdvExternalLink(int advExternalLink) {
        this.advExternalLink = advExternalLink;
    }

    public String getAdvImageUrl() {
        return advImageUrl;
    }

    public void setAdvImageUrl(String advImageUrl) {
        this.advImageUrl = advImageUrl;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
