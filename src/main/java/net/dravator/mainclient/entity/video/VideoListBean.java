/*
 * Pairs an advertisement list with a video item list from one response; both fields are
 * package-private and stay null until their setters run.
 */
package net.dravator.mainclient.entity.video;

import java.util.List;

public class VideoListBean {

    List<AdvItemBean> advlist;
    List<VideoItemBean> videolist;

    public List<AdvItemBean> getAdvlist() {
        return advlist;
    }

    public void setAdvlist(List<AdvItemBean> advlist) {
        this.advlist = advlist;
    }

    public List<VideoItemBean> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideoItemBean> videolist) {
        this.videolist = videolist;
    }

}
