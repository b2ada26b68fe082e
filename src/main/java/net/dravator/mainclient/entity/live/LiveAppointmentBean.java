/*
 * Describes a bookable live event: its release time, scene start time, topic, booked flag, scene
 * id and scene type. isLiveStart uses only the release time to decide whether the event has begun.
 */
package net.dravator.mainclient.entity.live;

import android.text.TextUtils;

import java.util.Date;

import net.dravator.mainclient.util.datetime.SimpleDate;

public class LiveAppointmentBean {

    private String releasedate;// 预约时间
    /**
     * Kept and exposed as given; isLiveStart does not read it.
     */
    private String scenestartdate;
    private String topic;//直播名称
    private int    isorder;// 0表示未预约，1表示已预约
	private int  sceneid;// 直播id
	private int  scenetype;// -1：文章型  -2：直播型

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setScenestartdate(String scenestartdate) {
        this.scenestartdate = scenestartdate;
    }

    public String getScenestartdate() {
        return scenestartdate;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }

    public int getIsorder() {
        return isorder;
    }
	
	

	public void setSceneid(int sceneid) {
		this.sceneid = sceneid;
	}

	public int getSceneid() {
		return sceneid;
	}

	public void setScenetype(int scenetype) {
		this.scenetype = scenetype;
	}

	public int getScenetype() {
		return scenetype;
	}

	/**
	 * Returns true only when releasedate is non-empty, is parsed by SimpleDate.getCurrentDate, and
	 * is strictly earlier than the current time. A null or empty string gives false. Any exception
	 * from parsing or comparing is printed and also gives false.
	 */
	public boolean isLiveStart() {
		boolean isLiveStart = false;

		if (!TextUtils.isEmpty(releasedate)) {
			try {
				Date dateStart = SimpleDate.getCurrentDate(releasedate);
				// Compares in milliseconds. A 10:00 release checked at 10:05 gives true; checked
				// at 9:55, or at the same millisecond, it gives false.
				if (dateStart.getTime() < new Date().getTime()) {
					isLiveStart = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return isLiveStart;
	}
}
