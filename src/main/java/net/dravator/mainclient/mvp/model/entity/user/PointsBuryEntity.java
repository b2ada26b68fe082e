/*
 * Serializable result holding a user's score, two level numbers, a level name, and share and
 * display texts. Fields are read through getters. Only the head image and nickname can be replaced
 * after creation. hasHappenUpLevel compares the two level numbers.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class PointsBuryEntity implements Serializable {
    private String downloadImage;
    /**
     * Level number that hasHappenUpLevel compares against range.
     */
    private int lastRang;
    private String message;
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

    public String getMessage() {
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

    /**
     * True when the points moved the user up a level.
     */
    public boolean hasHappenUpLevel() {
        // Strict comparison: equal levels, such as range 3 and lastRang 3, give false, while range
        // 4 over lastRang 3 gives true.
        return range > lastRang;
    }
}
