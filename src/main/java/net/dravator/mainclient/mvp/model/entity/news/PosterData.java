/*
 * Serializable poster record with a title, summary, cover, news ids, location, publish time,
 * release date and share link. It also holds three boolean flags: showLocation, subject and
 * xianChanYun. Each field has both a getter and a setter, and the setters store values without
 * checking them. A caller can therefore build or change a poster field by field, and any field
 * left unset reads as null or false.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class PosterData implements Serializable {
    private String coverUrl;
    private String firstNewsId;
    private String locationName;
    private String newsId;
    /**
     * publishTime and releasedate are separate Strings; nothing here parses or compares them.
     */
    private String publishTime;
    private String releasedate;
    private String shareNewsUrl;
    private String summary;
    private String title;
    /**
     * Primitive booleans, so all three flags read false until their setters run.
     */
    private boolean showLocation;
    private boolean subject;
    private boolean xianChanYun;

    /**
     * No constructor is declared, so the implicit no-argument one creates an empty poster.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFirstNewsId() {
        return firstNewsId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getShareNewsUrl() {
        return shareNewsUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public boolean isSubject() {
        return subject;
    }

    public boolean isXianChanYun() {
        return xianChanYun;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFirstNewsId(String firstNewsId) {
        this.firstNewsId = firstNewsId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setShareNewsUrl(String shareNewsUrl) {
        this.shareNewsUrl = shareNewsUrl;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setSubject(boolean subject) {
        this.subject = subject;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXianChanYun(boolean xianChanYun) {
        this.xianChanYun = xianChanYun;
    }
}
