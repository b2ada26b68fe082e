/*
 * One row of the two-column video list: a left video, a right video and an ad item.
 * VideoRvFragment fills left and right from consecutive videos, and leaves right null on the last
 * row when the count is odd.
 */
package net.dravator.mainclient.v4video.entity;

import java.io.Serializable;

import net.dravator.mainclient.entity.video.AdvItemBean;
import net.dravator.mainclient.entity.video.VideoItemBean;

public class VideoCustomEntity implements Serializable{

    private VideoItemBean leftVideo;

    private VideoItemBean rightVideo;

    private AdvItemBean adv;


    public VideoItemBean getLeftVideo() {
        return leftVideo;
    }

    public void setLeftVideo(VideoItemBean leftVideo) {
        this.leftVideo = leftVideo;
    }

    public VideoItemBean getRightVideo() {
        return rightVideo;
    }

    public void setRightVideo(VideoItemBean rightVideo) {
        this.rightVideo = rightVideo;
    }

    public AdvItemBean getAdv() {
        return adv;
    }

    public void setAdv(AdvItemBean adv) {
        this.adv = adv;
    }
}
