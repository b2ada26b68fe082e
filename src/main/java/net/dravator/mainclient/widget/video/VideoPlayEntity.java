package net.dravator.mainclient.widget.video;

/**
 * Where and how a video is played in a list or detail page: the URL, the size and margins of the player, its window style and whether the video was recorded in 360 degrees.
 */
public class VideoPlayEntity {

    private String videoUrl;
    private int width;
    private int height;
    private int marginTop;
    private int marginLeft;
    private MediaVideoView.WIN_PLAY_STYLE winPlayStyle;
    private boolean isDetail;
    private boolean recBy360;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setWinPlayStyle(MediaVideoView.WIN_PLAY_STYLE winPlayStyle) {
        this.winPlayStyle = winPlayStyle;
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public boolean isRecBy360() {
        return recBy360;
    }

    public void setRecBy360(boolean recBy360) {
        this.recBy360 = recBy360;
    }
}
