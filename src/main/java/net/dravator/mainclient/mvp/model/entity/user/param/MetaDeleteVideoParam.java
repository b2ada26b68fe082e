/*
 * Names one user and a list of video ids, and the constructor puts exactly one id in that list. It
 * does not extend the common base and takes no context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import java.util.ArrayList;
import java.util.List;

public class MetaDeleteVideoParam {

    private long userID;//用户id

    private List<Long> videoIds;

    public MetaDeleteVideoParam(long userID, long videoId) {
        this.videoIds = new ArrayList<>();
        this.userID = userID;
        this.videoIds.add(videoId);
    }

    public long getUserID() {
        return userID;
    }

    /**
     * Returns the stored list itself, not a copy, so ids added through it change this object.
     */
    public List<Long> getVideoIds() {
        return videoIds;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVideoIds(List<Long> videoIds) {
        this.videoIds = videoIds;
    }
}
