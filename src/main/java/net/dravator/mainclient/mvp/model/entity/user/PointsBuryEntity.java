package net.dravator.mainclient.mvp.model.entity.user;

public class PointsBuryEntity {
    private zzmark.M292 downloadImage;
    private zzmark.M293 lastRang;
    private zzmark.M294 message;
    private zzmark.M295 range;
    private zzmark.M296 rangeName;
    private zzmark.M297 shareContent;
    private zzmark.M298 totalScore;
    private String userHeadImage;
    private String userNickName;

    public zzmark.M292 getDownloadImage() {
        return downloadImage;
    }

    public zzmark.M293 getLastRang() {
        return lastRang;
    }

    public zzmark.M294 getMessage() {
        return message;
    }

    public zzmark.M295 getRange() {
        return range;
    }

    public zzmark.M296 getRangeName() {
        return rangeName;
    }

    public zzmark.M297 getShareContent() {
        return shareContent;
    }

    public zzmark.M298 getTotalScore() {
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

    public zzmark.M299 hasHappenUpLevel() {
        return null;
    }
}
