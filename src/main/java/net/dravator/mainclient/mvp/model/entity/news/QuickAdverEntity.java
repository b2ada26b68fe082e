/*
 * Describes one quick ad that can play as a splash video. It supplies SplashVideo with a video
 * path and duration, and AdInfoInterface with start and end dates and a lowest version.
 * getSubAdListByCheck filters the sub-ads through ChannelAdCacheUtils.isAdVersionValid on each
 * call, while getSubAdverModelList returns them unfiltered.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.app.utils.ChannelAdCacheUtils;
import net.dravator.mainclient.mvp.ui.splash.SplashVideo;

public class QuickAdverEntity extends SplashVideo implements AdInfoInterface {

    /**
     * 广告最低版本要求
     */
    private int lowestVer;

    private int id;
    private String videoUrl;
    /**
     * startDate, endDate, showStyle and lowestVer have no setters in this class and start at 0.
     */
    private boolean isPreLoad = false;
    private long startDate;
    private long endDate;
    private int advType;
    private int loadDetailType;
    private List<SubQuickAdverEntity> subAdverModelList;
    private int staysecond;

    private int showStyle;


    String localVideoFilePath;

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public void setPreLoad(boolean preLoad) {
        isPreLoad = preLoad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @Override
    public long getStartDate() {
        return startDate;
    }

    @Override
    public long getEndDate() {
        return endDate;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public int getLoadDetailType() {
        return loadDetailType;
    }

    public void setLoadDetailType(int loadDetailType) {
        this.loadDetailType = loadDetailType;
    }

    public List<SubQuickAdverEntity> getSubAdverModelList() {
        return subAdverModelList;
    }

    /**
     * Returns the stored list itself when it is null or empty, so callers can get null. Otherwise
     * it builds a new list of the sub-ads that pass the version check and leaves the stored list
     * unchanged; for example, three sub-ads where one fails yield a new list of two.
     */
    public List<SubQuickAdverEntity> getSubAdListByCheck() {

        if (subAdverModelList == null || subAdverModelList.isEmpty()) {
            return subAdverModelList;
        }
        List<SubQuickAdverEntity> ads = new ArrayList<>();

        for (SubQuickAdverEntity allAdsBean : subAdverModelList) {
            if (ChannelAdCacheUtils.isAdVersionValid(allAdsBean)) {
                ads.add(allAdsBean);
            }
        }
        return ads;
    }

    public void setSubAdverModelList(List<SubQuickAdverEntity> subAdverModelList) {
        this.subAdverModelList = subAdverModelList;
    }

    public String getLocalVideoFilePath() {
        return localVideoFilePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getVideoPath() {
        // A non-empty local file path wins. An empty path counts as missing, and then videoUrl is
        // returned even when it is null.
        if (localVideoFilePath != null && localVideoFilePath.length() > 0) {
            return localVideoFilePath;
        } else {
            return videoUrl;
        }
    }

    @Override
    public int getVideoDuration() {
        // The duration given to SplashVideo is staysecond as stored, with no conversion.
        return getStaysecond();
    }

    public void setLocalVideoFilePath(String localVideoFilePath) {
        this.localVideoFilePath = localVideoFilePath;
    }


    public int getStaysecond() {
        return staysecond;
    }

    public void setStaysecond(int staysecond) {
        this.staysecond = staysecond;
    }

    /**
     * Random display holds only while showStyle is 0, which is also its starting value.
     */
    public boolean isRandomShow() {
        return showStyle == 0;
    }

    @Override
    public int getAdLowestVer() {
        return lowestVer;
    }
}
