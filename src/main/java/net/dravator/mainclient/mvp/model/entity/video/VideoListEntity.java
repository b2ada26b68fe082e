/*
 * Holds two lists, one of AdvItemEntity and one of VideoItemEntity. Both fields are
 * package-private, stay null until their setters run, and are stored and returned by reference
 * without copying.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import java.util.ArrayList;

public class VideoListEntity {

    ArrayList<AdvItemEntity> advlist;
    ArrayList<VideoItemEntity> videolist;

    public ArrayList<AdvItemEntity> getAdvlist() {
        return advlist;
    }

    public ArrayList<VideoItemEntity> getVideolist() {
        return videolist;
    }

    public void setAdvlist(ArrayList<AdvItemEntity> advlist) {
        this.advlist = advlist;
    }

    public void setVideolist(ArrayList<VideoItemEntity> videolist) {
        this.videolist = videolist;
    }
}
