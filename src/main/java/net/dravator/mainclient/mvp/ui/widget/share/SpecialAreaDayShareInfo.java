/*
 * Holds the data for sharing one day of a special area: the magazine date, news type, id, zone
 * image and type, that day's news list, and the share URL. The fields are package-private with
 * plain getters and setters that do no validation; setList keeps the caller's list reference
 * rather than a copy, so later changes to that list show through here.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.SpecialAreaDayNewsEntity;

public class SpecialAreaDayShareInfo {

    String magazineDate;
    String newstype;
    String id;
    String zoneImg;
    String zoneType;
    /**
     * Null until setList is called; nothing here supplies an empty default.
     */
    List<SpecialAreaDayNewsEntity> list;
    String shareUrl;

    public String getId() {
        return id;
    }

    public List<SpecialAreaDayNewsEntity> getList() {
        return list;
    }

    public String getMagazineDate() {
        return magazineDate;
    }

    public String getNewstype() {
        return newstype;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getZoneImg() {
        return zoneImg;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<SpecialAreaDayNewsEntity> list) {
        this.list = list;
    }

    public void setMagazineDate(String magazineDate) {
        this.magazineDate = magazineDate;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setZoneImg(String zoneImg) {
        this.zoneImg = zoneImg;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }
}
