/*
 * Holds the data of one news-list response as a serializable set of lists and settings. Its plain
 * accessors store and return the very references given, so a caller that changes a returned list
 * changes this object. Two methods derive answers from the fields: noMoreData reports whether the
 * main list data is null or empty, and getTopicTalkNewsEntity turns data_topic into one head entry
 * that carries the rest of that list. That method changes the head element inside data_topic, so
 * anyone else holding the list sees the change. Java serialization of this object also needs each
 * non-null referenced object to be serializable.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoScrollNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostcardScrollEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class NewsMainEntity implements Serializable {

    /**
     * Like recommendCount and bannerStyle, this int reads 0 until it is set.
     */
    private int hasOrderedColumn;

    /**
     * The main list; noMoreData looks only at this field, so filled side lists do not stop it from
     * reporting no more data.
     */
    private ArrayList<NewsEntity> data;
    private ArrayList<NewsEntity> data_childlist;
    /**
     * data_top and dataTop are separate fields with their own accessors, and setting one leaves
     * the other untouched.
     */
    private ArrayList<NewsEntity> data_top;
    /**
     * Source list for getTopicTalkNewsEntity, which treats its first element as the head and the
     * rest as members.
     */
    private ArrayList<NewsEntity> data_topic;
    private ArrayList<NavChildEntity> data_cate;
    private NavChildEntity location;
    /*悬浮图片*/
    private ArrayList<NewsEntity> data_floatadv;
    private String clearList;
    private String lastClearTimeStamp;
    private ArrayList<NewsEntity> dataTop;//顶部新闻
    private ArrayList<NewsEntity> dataScroll;  //滚动的新闻
    private ArrayList<NewsEntity> indexSquareNews;

    private HandPhotoScrollNewsListEntity handShootScrollNews;//手机随手拍滚动的新闻

    private FastNewsData fastNewsData;
    private FastNewsEntity data_fastnews;//快讯
    private String channelId;//栏目id
    private String url;//栏目类型 url
    private int recommendCount;//推荐数量
    private int bannerStyle;

    private PostcardScrollEntity satellitePostcardData;//卫星明信片的滚动新闻
    private String param;
    private String backgroundimage;
    private ArrayList<NewsServiceEntity> data_service;
    private ArrayList<NewsEntity> coreDataScroll;

    /**
     * 获取专题话题
     */
    public NewsEntity getTopicTalkNewsEntity() {
        // Stays null when data_topic is null or empty, so those cases fall through to the final
        // return.
        NewsEntity result = null;
        if (data_topic != null && !data_topic.isEmpty()) {
            // A single entry has no members to attach, so it also yields null.
            if (data_topic.size() == 1) {
                return null;
            }
            if (data_topic.size() > 1) {
                // The head is the list's own object, so setting its showtype and theme list
                // changes data_topic in place, and each later call overwrites the same element
                // again.
                result = data_topic.get(0);
                result.setShowtype(VipEnums.ArticleType.TOPIC_TALK.getCode());

                ArrayList<NewsEntity> topicTalk = new ArrayList<>();

                NewsEntity tempTopicTalk;
                for (int i = 1; i < data_topic.size(); i++) {
                    tempTopicTalk = data_topic.get(i);
                    // Skips entries already collected and any entry equal to the head, judged by
                    // NewsEntity.equals. For example, data_topic [A, B, A, C, B] gives head A with
                    // members [B, C]. contains scans the growing list, so the cost grows with the
                    // square of the size.
                    if (topicTalk.contains(tempTopicTalk)) {
                        continue;
                    }
                    if (result.equals(tempTopicTalk)) {
                        continue;
                    }
                    topicTalk.add(tempTopicTalk);
                }
                // A fresh list is built on each call, so members from an earlier call are
                // replaced, not appended to.
                result.setThemeNewsList(topicTalk);
            }
        }
        return result;
    }

    public boolean noMoreData() {
        // An empty but non-null data list counts the same as a missing one.
        return (getData() == null || getData().isEmpty());
    }

    public int getHasOrderedColumn() {
        return hasOrderedColumn;
    }

    public void setHasOrderedColumn(int hasOrderedColumn) {
        this.hasOrderedColumn = hasOrderedColumn;
    }

    public ArrayList<NewsEntity> getData() {
        return data;
    }

    public void setData(ArrayList<NewsEntity> data) {
        this.data = data;
    }

    public ArrayList<NavChildEntity> getData_cate() {
        return data_cate;
    }

    public void setData_cate(ArrayList<NavChildEntity> data_cate) {
        this.data_cate = data_cate;
    }

    public ArrayList<NewsEntity> getData_childlist() {
        return data_childlist;
    }

    public void setData_childlist(ArrayList<NewsEntity> data_childlist) {
        this.data_childlist = data_childlist;
    }

    public ArrayList<NewsEntity> getData_topic() {
        return data_topic;
    }

    public void setData_topic(ArrayList<NewsEntity> data_topic) {
        this.data_topic = data_topic;
    }

    public ArrayList<NewsEntity> getData_floatadv() {
        return data_floatadv;
    }

    public void setData_floatadv(ArrayList<NewsEntity> data_floatadv) {
        this.data_floatadv = data_floatadv;
    }

    public ArrayList<NewsEntity> getData_top() {
        return data_top;
    }

    public void setData_top(ArrayList<NewsEntity> data_top) {
        this.data_top = data_top;
    }

    public String getClearList() {
        return clearList;
    }

    public void setClearList(String clearList) {
        this.clearList = clearList;
    }

    public String getLastClearTimeStamp() {
        return lastClearTimeStamp;
    }

    public void setLastClearTimeStamp(String lastClearTimeStamp) {
        this.lastClearTimeStamp = lastClearTimeStamp;
    }

    public ArrayList<NewsEntity> getDataTop() {
        return dataTop;
    }

    public void setDataTop(ArrayList<NewsEntity> dataTop) {
        this.dataTop = dataTop;
    }

    public ArrayList<NewsEntity> getDataScroll() {
        return dataScroll;
    }

    public void setDataScroll(ArrayList<NewsEntity> dataScroll) {
        this.dataScroll = dataScroll;
    }

    public FastNewsEntity getData_fastnews() {
        return data_fastnews;
    }

    public void setData_fastnews(FastNewsEntity data_fastnews) {
        this.data_fastnews = data_fastnews;
    }

    public ArrayList<NewsEntity> getIndexSquareNews() {
        return indexSquareNews;
    }

    public void setIndexSquareNews(ArrayList<NewsEntity> indexSquareNews) {
        this.indexSquareNews = indexSquareNews;
    }


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getBackgroundimage() {
        return backgroundimage;
    }

    public void setBackgroundimage(String backgroundimage) {
        this.backgroundimage = backgroundimage;
    }

    public ArrayList<NewsServiceEntity> getData_service() {
        return data_service;
    }

    public void setData_service(ArrayList<NewsServiceEntity> data_service) {
        this.data_service = data_service;
    }

    public HandPhotoScrollNewsListEntity getHandShootScrollNews() {
        return handShootScrollNews;
    }

    public void setHandShootScrollNews(HandPhotoScrollNewsListEntity handShootScrollNews) {
        this.handShootScrollNews = handShootScrollNews;
    }

    public FastNewsData getFastNewsData() {
        return fastNewsData;
    }

    public void setFastNewsData(FastNewsData fastNewsData) {
        this.fastNewsData = fastNewsData;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public NavChildEntity getLocation() {
        return location;
    }

    public void setLocation(NavChildEntity location) {
        this.location = location;
    }

    public ArrayList<NewsEntity> getCoreDataScroll() {
        return coreDataScroll;
    }

    public void setCoreDataScroll(ArrayList<NewsEntity> coreDataScroll) {
        this.coreDataScroll = coreDataScroll;
    }

    public PostcardScrollEntity getSatellitePostcardData() {
        return satellitePostcardData;
    }

    public void setSatellitePostcardData(PostcardScrollEntity satellitePostcardData) {
        this.satellitePostcardData = satellitePostcardData;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
