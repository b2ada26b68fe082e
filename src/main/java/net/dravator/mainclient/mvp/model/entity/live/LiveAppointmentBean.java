/*
 * List item for a scheduled live session. It implements MultiItemEntity so a multi-type list
 * adapter can choose a layout from getItemType: ITEM_DATA rows carry the session fields, and
 * ITEM_CLOUD_TITLE marks the other row kind. Besides plain accessors, isLiveStart parses
 * releasedate and compares it with the device clock.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;

/**
 * 直播预约
 */

public class LiveAppointmentBean implements Serializable,MultiItemEntity {

    public static final int ITEM_DATA = 0;
    public static final int ITEM_CLOUD_TITLE = 1;
    /**
     * itemType defaults to ITEM_DATA (0), so only title rows need a call to setItemType.
     */
    private int itemType = ITEM_DATA;

    private String scenestartdate;
    private String topic;
    private String releasedate;
    private int isorder;
    private int sceneid;
    private int scenetype;



    public int getIsorder() {
        return isorder;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public int getSceneid() {
        return sceneid;
    }

    public String getScenestartdate() {
        return scenestartdate;
    }

    public int getScenetype() {
        return scenetype;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * 发布时间是否已过
     */
    public boolean isLiveStart(){
        // A null or empty releasedate counts as not started, and no parsing is attempted.
        if (TextUtils.isEmpty(releasedate)){
            return false;
        }
        try {
            // The text must match the yyyy-MM-dd HH:mm:ss pattern. The parsed time is compared
            // with now in epoch milliseconds.
            long date = SimpleDate.formStr2Date(releasedate,"yyyy-MM-dd HH:mm:ss").getTime();
            long now = new Date().getTime();

            // The test is strictly earlier than now. A release time one second in the past gives
            // true; a time equal to now or later gives false.
            return date < now;
        } catch (Exception e) {
            // Any exception thrown while parsing or reading the time is printed, and the method
            // then returns false, so malformed text reads as not started.
            e.printStackTrace();
        }
        return false;
    }


    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setSceneid(int sceneid) {
        this.sceneid = sceneid;
    }

    public void setScenestartdate(String scenestartdate) {
        this.scenestartdate = scenestartdate;
    }

    public void setScenetype(int scenetype) {
        this.scenetype = scenetype;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
