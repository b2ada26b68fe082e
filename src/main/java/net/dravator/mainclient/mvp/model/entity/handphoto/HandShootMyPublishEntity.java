package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandShootMyPublishEntity {
    private zzmark.M114 areaAddress;
    private zzmark.M115 attentionType;
    private zzmark.M116 content;
    private zzmark.M117 feedbackAuditStatus;
    private zzmark.M118 focusNum;
    private zzmark.M119 id;
    private zzmark.M120 itemType;
    private zzmark.M121 shareImg;
    private zzmark.M122 shareUrl;
    private zzmark.M123 showImgList;
    private zzmark.M124 showVideoImg;
    private zzmark.M125 showVideoUrl;
    private zzmark.M126 status;
    private zzmark.M127 supportNum;
    private zzmark.M128 topic;
    private zzmark.M129 topicList;
    private zzmark.M130 typeDes;
    private zzmark.M131 userHeadImg;
    private zzmark.M132 userName;
    private zzmark.M133 verifyStatus;
    private boolean isFocus;

    public zzmark.M114 getAreaAddress() {
        return areaAddress;
    }

    public zzmark.M115 getAttentionType() {
        return attentionType;
    }

    public zzmark.M116 getContent() {
        return content;
    }

    public zzmark.M117 getFeedbackAuditStatus() {
        return feedbackAuditStatus;
    }

    public zzmark.M118 getFocusNum() {
        return focusNum;
    }

    public zzmark.M119 getId() {
        return id;
    }

    public zzmark.M120 getItemType() {
        return itemType;
    }

    public zzmark.M121 getShareImg() {
        return shareImg;
    }

    public zzmark.M122 getShareUrl() {
        return shareUrl;
    }

    public zzmark.M123 getShowImgList() {
        return showImgList;
    }

    public zzmark.M124 getShowVideoImg() {
        return showVideoImg;
    }

    public zzmark.M125 getShowVideoUrl() {
        return showVideoUrl;
    }

    public zzmark.M126 getStatus() {
        return status;
    }

    public zzmark.M127 getSupportNum() {
        return supportNum;
    }

    public zzmark.M128 getTopic() {
        return topic;
    }

    public zzmark.M129 getTopicList() {
        return topicList;
    }

    public zzmark.M130 getTypeDes() {
        return typeDes;
    }

    public zzmark.M131 getUserHeadImg() {
        return userHeadImg;
    }

    public zzmark.M132 getUserName() {
        return userName;
    }

    public zzmark.M133 getVerifyStatus() {
        return verifyStatus;
    }

    public boolean isIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public zzmark.M134 IsRecycle() {
        return null;
    }
}
