/*
 * Holds one splash entry's id, image and link URLs, title, video URL, stay time and extra
 * pictures, and fits the splash UI by extending SplashVideo, whose video path and duration it
 * supplies. openType, sTitle, videoUrl and staysecond start with preset values, so an unpopulated
 * instance still has a video URL, a staysecond of 3 and an empty title.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import java.io.Serializable;
import java.util.List;

import net.dravator.mainclient.mvp.ui.splash.SplashPicture;
import net.dravator.mainclient.mvp.ui.splash.SplashVideo;

public class StartImgModel extends SplashVideo implements Serializable  {

    //类型
    private int startType;

    private String id;
    //图片
    private String imgUrl;
    private String hrefUrl;
    //跳转类型
    private int openType = 0;
    private String sTitle = "";
    //视屏连接
    private String videoUrl = "http://vod.example/Live/201709/20170922170529_0715.mp4";
    //停留时长
    private int staysecond = 3;
    //更多的开屏广告
    List<SplashPicture> subAdverModelList;

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public int getStartType() {
        return startType;
    }

    public int getStaysecond() {
        return staysecond;
    }

    /**
     * Returns the field itself, null until setSubAdverModelList runs, so callers must check before
     * iterating.
     */
    public List<SplashPicture> getSubAdverModelList() {
        return subAdverModelList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public void setStaysecond(int staysecond) {
        this.staysecond = staysecond;
    }

    public void setSubAdverModelList(List<SplashPicture> subAdverModelList) {
        this.subAdverModelList = subAdverModelList;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }
    /**
     * Always 10, ignoring videoUrl and staysecond, so changing staysecond does not change this
     * duration.
     */
    @Override
    public int getVideoDuration() {
        return 10;
    }

    /**
     * Delegates to getVideoUrl, so setVideoUrl changes the path and an unset instance yields the
     * preset default URL.
     */
    @Override
    public String getVideoPath() {
        return getVideoUrl();
    }
}
