/*
 * Holds one live block's display and playback data: id, title, cover imgurl, media and stream
 * urls, a list of LiveResolution entries, a share url and image, and several int state codes. The
 * defaults make a new object non-live, with livestate 1, livemode 0 and seekBeginPosition 0.
 * isBeingLive is the single derived check, and it reads only livestate.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.List;

public class LiveBlockEntity {

    private long id;
    private String imgurl;
    private String mediaurl;
    /**
     * title is protected, so subclasses can read and write it directly.
     */
    protected String title;
    private List<LiveResolution> liveStreamResolution;
    /**
     * seekBeginPosition is the playback start offset and defaults to 0. Nothing here checks its
     * sign or compares it with the media length.
     */
    private long seekBeginPosition = 0;
    /**
     * livestate starts at 1, so isBeingLive reports false until a setter or parsed data stores 2.
     */
    private int livestate = 1;
    private int livemode = 0;
    private int reporttype;
    /**
     * Unlike its neighbours, livestream is package-private, so same-package code can reach it
     * without the accessor.
     */
    String livestream;
    private String shareurl;
    private String mLiveid;

    private String shareImage;

    public long getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<LiveResolution> getLiveStreamResolution() {
        return liveStreamResolution;
    }

    public int getLivemode() {
        return livemode;
    }

    public int getLivestate() {
        return livestate;
    }

    public String getLivestream() {
        return livestream;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public int getReporttype() {
        return reporttype;
    }

    public long getSeekBeginPosition() {
        return seekBeginPosition;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getTitle() {
        return title;
    }

    public String getmLiveid() {
        return mLiveid;
    }

    public boolean isBeingLive() {
        // Only livestate 2 counts as live; 1, 0 or any other code gives false.
        return livestate == 2;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLiveStreamResolution(List<LiveResolution> liveStreamResolution) {
        this.liveStreamResolution = liveStreamResolution;
    }

    public void setLivemode(int livemode) {
        this.livemode = livemode;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }

    public void setLivestream(String livestream) {
        this.livestream = livestream;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public void setReporttype(int reporttype) {
        this.reporttype = reporttype;
    }

    public void setSeekBeginPosition(long seekBeginPosition) {
        this.seekBeginPosition = seekBeginPosition;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setmLiveid(String mLiveid) {
        this.mLiveid = mLiveid;
    }
}
