package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandShootListNewsEntiy {
    private zzmark.M97 areaAddress;
    private zzmark.M98 attentionType;
    private zzmark.M99 content;
    private zzmark.M100 feedbackAuditStatus;
    private zzmark.M101 focusNum;
    private zzmark.M102 id;
    private zzmark.M103 shareImg;
    private zzmark.M104 shareUrl;
    private zzmark.M105 showImgList;
    private zzmark.M106 showVideoImg;
    private zzmark.M107 showVideoUrl;
    private zzmark.M108 supportNum;
    private zzmark.M109 topic;
    private zzmark.M110 topicList;
    private zzmark.M111 typeDes;
    private zzmark.M112 userHeadImg;
    private zzmark.M113 userName;
    private boolean isFocus;

    public zzmark.M97 getAreaAddress() {
        return areaAddress;
    }

    public zzmark.M98 getAttentionType() {
        return attentionType;
    }

    public zzmark.M99 getContent() {
        return content;
    }

    public zzmark.M100 getFeedbackAuditStatus() {
        return feedbackAuditStatus;
    }

    public zzmark.M101 getFocusNum() {
        return focusNum;
    }

    public zzmark.M102 getId() {
        return id;
    }

    public zzmark.M103 getShareImg() {
        return shareImg;
    }

    public zzmark.M104 getShareUrl() {
        return shareUrl;
    }

    public zzmark.M105 getShowImgList() {
        return showImgList;
    }

    public zzmark.M106 getShowVideoImg() {
        return showVideoImg;
    }

    public zzmark.M107 getShowVideoUrl() {
        return showVideoUrl;
    }

    public zzmark.M108 getSupportNum() {
        return supportNum;
    }

    public zzmark.M109 getTopic() {
        return topic;
    }

    public zzmark.M110 getTopicList() {
        return topicList;
    }

    public zzmark.M111 getTypeDes() {
        return typeDes;
    }

    public zzmark.M112 getUserHeadImg() {
        return userHeadImg;
    }

    public zzmark.M113 getUserName() {
        return userName;
    }

    public boolean isIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }
}
