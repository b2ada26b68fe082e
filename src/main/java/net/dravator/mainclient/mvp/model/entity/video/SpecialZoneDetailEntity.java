/*
 * Detail record for a zone: id and name, description, list, zone and share images, share URL,
 * counts of news and video plays, a completion state, a type, a fixed flag and a list of
 * HotTabInfo tabs. Fields are exposed by plain getters and setters, with isFixed turning the
 * integer flag into a boolean.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;

public class SpecialZoneDetailEntity {
    private int completeState;
    private String description;
    private long id;
    /**
     * Kept as an int; getIsFixed returns the raw value while isFixed reduces it to a boolean.
     */
    private int isFixed;
    private String listImg;
    private String name;
    private int newsNum;
    private String shareImg;
    private String shareUrl;
    /**
     * Returned as the same list reference that was set, with no copying or null substitution.
     */
    private List<HotTabInfo> tabList;
    private int type;
    private long videoPlayQty;
    private String zoneImg;

    public int getCompleteState() {
        return completeState;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public String getListImg() {
        return listImg;
    }

    public String getName() {
        return name;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<HotTabInfo> getTabList() {
        return tabList;
    }

    public int getType() {
        return type;
    }

    public long getVideoPlayQty() {
        return videoPlayQty;
    }

    public String getZoneImg() {
        return zoneImg;
    }

    public void setCompleteState(int completeState) {
        this.completeState = completeState;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTabList(List<HotTabInfo> tabList) {
        this.tabList = tabList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoPlayQty(long videoPlayQty) {
        this.videoPlayQty = videoPlayQty;
    }

    public void setZoneImg(String zoneImg) {
        this.zoneImg = zoneImg;
    }

    /**
     * True only when isFixed equals exactly 1; 0, 2 or a negative value all give false, so any
     * value other than 1 reads as not fixed.
     */
    public boolean isFixed(){
        return isFixed==1;
    }
}
