/*
 * Groups the inherited item list, typed here to NewsEntity, with three more NewsEntity lists, a
 * service list, a weather list, a navigation-category list, one location entry and a few scalar
 * values. It only stores what callers set. Each getter hands back the very reference that was
 * given to the setter. Every field starts null except recommendCount, which starts at 0.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.entity.sysconfig.WeatherEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsServiceEntity;

public class NewsMainEntity extends BaseListEntity<NewsEntity> {
    /**
     * data_scroll, data_topic and data_top are three separate lists with the same element type as
     * the inherited list. Nothing here keeps an item from appearing in more than one of them.
     */
    private ArrayList<NewsEntity> data_scroll;
    private ArrayList<NewsEntity> data_topic;
    private ArrayList<NewsEntity> data_top;
    private ArrayList<NewsServiceEntity> data_service;
    private ArrayList<WeatherEntity> data_weather;
    private String backgroundimage;
    private ArrayList<NavChildEntity> data_cate;
    /**
     * A single NavChildEntity kept apart from the data_cate list, so setting one never touches the
     * other.
     */
    private NavChildEntity location;
    
    /**
     * Both clear values are held as text, so any numeric or time comparison requires the caller to
     * parse them first.
     */
    private String clearList;
    private String lastClearTimeStamp;
    /**
     * Reads 0 when never set.
     */
    private int recommendCount;


    public ArrayList<NewsEntity> getData_scroll() {
        return data_scroll;
    }

    public void setData_scroll(ArrayList<NewsEntity> data_scroll) {
        this.data_scroll = data_scroll;
    }

    public ArrayList<NewsEntity> getData_topic() {
        return data_topic;
    }

    public void setData_topic(ArrayList<NewsEntity> data_topic) {
        this.data_topic = data_topic;
    }

    public ArrayList<NewsServiceEntity> getData_service() {
        return data_service;
    }

    public void setData_service(ArrayList<NewsServiceEntity> data_service) {
        this.data_service = data_service;
    }

    public ArrayList<WeatherEntity> getData_weather() {
        return data_weather;
    }

    public void setData_weather(ArrayList<WeatherEntity> data_weather) {
        this.data_weather = data_weather;
    }

    public String getBackgroundimage() {
        return backgroundimage;
    }

    public void setBackgroundimage(String backgroundimage) {
        this.backgroundimage = backgroundimage;
    }

    public ArrayList<NavChildEntity> getData_cate() {
        return data_cate;
    }

    public void setData_cate(ArrayList<NavChildEntity> data_cate) {
        this.data_cate = data_cate;
    }

    public NavChildEntity getLocation() {
        return location;
    }

    public void setLocation(NavChildEntity location) {
        this.location = location;
    }

    public ArrayList<NewsEntity> getData_top() {
        return data_top;
    }

    public void setData_top(ArrayList<NewsEntity> data_top) {
        this.data_top = data_top;
    }

    public String getClearList() {
		return clearList;
	}

	public void setClearList(String clearList) {
		this.clearList = clearList;
	}

	public String getLastClearTimeStamp() {
		return lastClearTimeStamp;
	}

	public void setLastClearTimeStamp(String lastClearTimeStamp) {
		this.lastClearTimeStamp = lastClearTimeStamp;
	}

	public int getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(int recommendCount) {
		this.recommendCount = recommendCount;
	}
}
