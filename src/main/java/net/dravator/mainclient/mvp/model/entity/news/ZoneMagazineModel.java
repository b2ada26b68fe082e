/*
 * Holds a special zone's header configuration: zone id and name, large and list images, a magazine
 * id, three date or festival strings, and a list of day news entries. The class is Serializable,
 * so writing an instance with Java serialization also writes the news list and its elements. The
 * list and those elements must then be serializable themselves, or the write fails. The getters
 * and setters only store and return values.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 专题报头所配置的实体
 */

public class ZoneMagazineModel implements Serializable {
    /**
     * 专题ID
     */
    private long zoneId;
    /**
     * 专题图片（大）
     */
    private String zoneImg;
    /**
     * 专题图片（小(列表)）
     */
    private String listImg;
    /**
     * 专题名称
     */
    private String zoneName;
    /**
     * 今日群集（进入新版专题配置）
     */
    private long magazineId;
    /**
     * These three strings are kept as the given text; nothing here parses them or checks them
     * against each other.
     */
    private String chineseDate;
    private String festival;
    private String magazineDate;

    /**
     * getNewsList returns this same list reference, so any change a caller makes to it shows up in
     * this model.
     */
    private List<SpecialAreaDayNewsEntity> newsList;

    public String getChineseDate() {
        return chineseDate;
    }

    public String getFestival() {
        return festival;
    }

    public String getListImg() {
        return listImg;
    }

    public String getMagazineDate() {
        return magazineDate;
    }

    public long getMagazineId() {
        return magazineId;
    }

    public List<SpecialAreaDayNewsEntity> getNewsList() {
        return newsList;
    }

    public long getZoneId() {
        return zoneId;
    }

    public String getZoneImg() {
        return zoneImg;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setChineseDate(String chineseDate) {
        this.chineseDate = chineseDate;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public void setMagazineDate(String magazineDate) {
        this.magazineDate = magazineDate;
    }

    public void setMagazineId(long magazineId) {
        this.magazineId = magazineId;
    }

    public void setNewsList(List<SpecialAreaDayNewsEntity> newsList) {
        this.newsList = newsList;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneImg(String zoneImg) {
        this.zoneImg = zoneImg;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
