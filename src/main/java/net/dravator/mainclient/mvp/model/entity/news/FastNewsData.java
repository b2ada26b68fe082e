/*
 * Serializable settings bundle for a fast-news strip: an int allowFastNews flag, a position, an
 * icon string and a carousel time, each exposed through a plain getter and setter. Nothing
 * converts or range-checks the values, so the ints default to 0 and the icon to null until set.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class FastNewsData implements Serializable {

    private int allowFastNews;
    private int fastNewsPosition;
    private String newsFlashIcon;
    private int newsflashCarouselTime;

    public int getAllowFastNews() {
        return allowFastNews;
    }

    public void setAllowFastNews(int allowFastNews) {
        this.allowFastNews = allowFastNews;
    }

    public int getFastNewsPosition() {
        return fastNewsPosition;
    }

    public void setFastNewsPosition(int fastNewsPosition) {
        this.fastNewsPosition = fastNewsPosition;
    }

    public String getNewsFlashIcon() {
        return newsFlashIcon;
    }

    public void setNewsFlashIcon(String newsFlashIcon) {
        this.newsFlashIcon = newsFlashIcon;
    }

    public int getNewsflashCarouselTime() {
        return newsflashCarouselTime;
    }

    public void setNewsflashCarouselTime(int newsflashCarouselTime) {
        this.newsflashCarouselTime = newsflashCarouselTime;
    }
}
