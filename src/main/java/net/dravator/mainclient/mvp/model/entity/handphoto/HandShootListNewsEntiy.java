/*
 * One post in a list, with author, text, media, topics and counters. It implements MultiItemEntity
 * so a multi-type adapter can pick a layout from itemType. Only isFocus, focusNum and supportNum
 * have setters, so they are the only fields a screen can change in place without fetching the post
 * again.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;
import java.io.Serializable;

public class HandShootListNewsEntiy implements MultiItemEntity, Serializable {
    /**
     * itemType has no setter, so it holds whatever the answer's itemType field carried, or 0 when
     * the field is absent.
     */
    private int itemType;
    private String areaAddress;
    private int attentionType;
    private String content;
    private int feedbackAuditStatus;
    private long focusNum;
    private long id;
    private String shareImg;
    private String shareUrl;
    private List<String> showImgList;
    private String showVideoImg;
    private String showVideoUrl;
    private long supportNum;
    private String topic;
    /**
     * topic is a single string, while topicList holds structured topics with ids and share data;
     * the two are parsed independently.
     */
    private List<TopicEntity> topicList;
    private String typeDes;
    private String userHeadImg;
    private String userName;
    private boolean isFocus;

    public String getAreaAddress() {
        return areaAddress;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public String getContent() {
        return content;
    }

    public int getFeedbackAuditStatus() {
        return feedbackAuditStatus;
    }

    public long getFocusNum() {
        return focusNum;
    }

    public long getId() {
        return id;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<String> getShowImgList() {
        return showImgList;
    }

    public String getShowVideoImg() {
        return showVideoImg;
    }

    public String getShowVideoUrl() {
        return showVideoUrl;
    }

    public long getSupportNum() {
        return supportNum;
    }

    public String getTopic() {
        return topic;
    }

    public List<TopicEntity> getTopicList() {
        return topicList;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The doubled prefix comes from the field name isFocus; renaming this getter changes every
     * call site that uses it.
     */
    public boolean isIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * Counters are overwritten exactly as given; nothing here ties focusNum to the isFocus flag,
     * so the caller must change both together.
     */
    public void setFocusNum(long focusNum) {
        this.focusNum = focusNum;
    }

    public void setSupportNum(long supportNum) {
        this.supportNum = supportNum;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
