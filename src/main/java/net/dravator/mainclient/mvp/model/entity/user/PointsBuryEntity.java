package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class PointsBuryEntity implements Serializable {
    private String downloadImage;
    private int lastRang;
    private compiler.misc.no.args message;
    private int range;
    private String rangeName;
    private String shareContent;
    private int totalScore;
    private String userHeadImage;
    private String userNickName;

    public String getDownloadImage() {
        return downloadImage;
    }

    public int getLastRang() {
        return lastRang;
    }

    public compiler.misc.no.args getMessage() {
        return message;
    }

    public int getRange() {
        return range;
    }

    public String getRangeName() {
        return rangeName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public boolean hasHappenUpLevel() {
        return false;
    }
}
