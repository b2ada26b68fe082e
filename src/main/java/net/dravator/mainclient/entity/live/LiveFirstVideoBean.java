package net.dravator.mainclient.entity.live;

/**
 * The video shown at the top of a live page: title, stream URL, the picture shown while there is none and whether barrages are allowed.
 */
public class LiveFirstVideoBean {

    private String title;
    private String videoUrl;
    private String bgImgUrl;
    private boolean allowBarrage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public boolean isAllowBarrage() {
        return allowBarrage;
    }
}
