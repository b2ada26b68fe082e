/*
 * Topic data made up of names, share details, news lists and a banner ad. Two name getters choose
 * between name and shortname in opposite orders. Counters and lists keep their defaults until a
 * setter or JSON fills them.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.text.TextUtils;

import java.util.ArrayList;

public class SubjectEntity {
    private String name;
    private String nameColor;
    private String shortname;
    private String id;
    private String memo;
    private String shareUrl;
    private String shareImage;
    /**
     * hasmore starts at 0 and groupedCategoryId at "0". The remaining fields are null or 0 until
     * they are set.
     */
    protected int hasmore = 0;
    private String groupedCategoryId = "0";
    /**
     * dataNews and dataScroll stay null until set, so callers must check them before iterating.
     */
    private ArrayList<NewsEntity> dataNews;
    private ArrayList<NewsEntity> dataScroll; // 专题滚动
    private QuickAdverEntity quickAdverModel; //banner信息

    private String addTime;
    private String commentCount;
    private int commentStatus;
    private String backgroundImage;
    private String subColumnShareUrl; //栏目订阅--推荐位--二级栏目分享
    private String unselectThumb;
    private int childCount; //子专题数量
    private String topicOther; //专题扩展信息


    public String getAddTime() {
        return addTime;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    /**
     * Returns the list itself, so edits made by the caller change this entity.
     */
    public ArrayList<NewsEntity> getDataNews() {
        return dataNews;
    }

    public ArrayList<NewsEntity> getDataScroll() {
        return dataScroll;
    }

    public String getGroupedCategoryId() {
        return groupedCategoryId;
    }

    public int getHasmore() {
        return hasmore;
    }

    public String getId() {
        return id;
    }

    /**
     * Prefers the full name and falls back to shortname when name is null or empty. Example: name
     * "Weekly Report" with shortname "Weekly" gives "Weekly Report", while name "" gives "Weekly".
     */
    public String getLongName(){
        return !TextUtils.isEmpty(name)?name:shortname;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Uses the reverse order of getLongName: shortname first, then name. If shortname is empty, it
     * returns name exactly as stored, which may be null.
     */
    public String getName() {
        return !TextUtils.isEmpty(shortname)?shortname:name;
    }

    public String getNameColor() {
        return nameColor;
    }

    public QuickAdverEntity getQuickAdverModel() {
        return quickAdverModel;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Returns the raw shortname, without the fallback that getName applies.
     */
    public String getShortname() {
        return shortname;
    }

    public String getSubColumnShareUrl() {
        return subColumnShareUrl;
    }

    public String getTopicOther() {
        return topicOther;
    }

    public String getUnselectThumb() {
        return unselectThumb;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setDataNews(ArrayList<NewsEntity> dataNews) {
        this.dataNews = dataNews;
    }

    public void setDataScroll(ArrayList<NewsEntity> dataScroll) {
        this.dataScroll = dataScroll;
    }

    public void setGroupedCategoryId(String groupedCategoryId) {
        this.groupedCategoryId = groupedCategoryId;
    }

    public void setHasmore(int hasmore) {
        this.hasmore = hasmore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setQuickAdverModel(QuickAdverEntity quickAdverModel) {
        this.quickAdverModel = quickAdverModel;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public void setSubColumnShareUrl(String subColumnShareUrl) {
        this.subColumnShareUrl = subColumnShareUrl;
    }

    public void setTopicOther(String topicOther) {
        this.topicOther = topicOther;
    }

    public void setUnselectThumb(String unselectThumb) {
        this.unselectThumb = unselectThumb;
    }
}
