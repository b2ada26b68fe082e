/*
 * Main data of a live room: topic, summary, comment status and count, release date, share link,
 * image, tab menu, line blocks and report list. It also holds flags for bullet comments, booking,
 * comment sort and like/dislike support. isLiveStart uses the same release-time test as
 * LiveAppointmentBean. The defaults are isopendanm "0", isorder 0, essenceid 0 and scenestate 1;
 * the other ints start at 0 and the references start null.
 */
package net.dravator.mainclient.entity.live;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;

public class LiveMainEntity implements Serializable {

    private String id;
    private String topic;
    private String summary;
    private String commentstatus;
    /**
     * Stored as text, so a caller that needs a number must parse it and handle null or non-numeric
     * values.
     */
    private String commentcount;
    private String releasedate;
    private String shareurl;
    /**
     * A String here, while LiveItemEntity and MyLiveItemEntity keep newstype as an int.
     */
    private String newstype;
    private String smallImagehref;
    private String subheading;
    /**
     * Line blocks for the room, null until setLinelist is called.
     */
    private List<LiveBlockEntity> linelist;
    /**
     * Menu tabs, each a GaiLanMenuBean whose operatetype starts at MENU_TYPE_LIVE.
     */
    private List<GaiLanMenuBean> tablist;
    /**
     * Because the flag is a String, compare it with equals, as in "1".equals(getIsopendanm()), not
     * with ==.
     */
    private String isopendanm = "0";//是否开启弹幕  0不弹  1允许弹
    private int    isorder = 0;// 1预约过 0没预约
    private String essenceurl;// 精彩预览url
    /**
     * Report items of type LiveItemEntity, null until set.
     */
    private List<LiveItemEntity> reportlist;

    /**
     * A long that starts at 0 until setEssenceid is called.
     */
    private long essenceid = 0;
    /**
     * Starts at 1, not 0, so an instance whose scene state was never set reports 1.
     */
    private int scenestate = 1;

    /**
     * Reads 0 when unset, which is neither of the two values listed in its comment.
     */
    private int sorttype;// 1为直播评论，2为讨论区评论
    /**
     * An instance that was never set reports 0.
     */
    private int sceneemotion;// 是否支持显示：点赞/踩 功能 0：不支持，1：支持
    
    public int getSorttype() {
		return sorttype;
	}

	public void setSorttype(int sorttype) {
		this.sorttype = sorttype;
	}

	public int getSceneemotion() {
		return sceneemotion;
	}

	public void setSceneemotion(int sceneemotion) {
		this.sceneemotion = sceneemotion;
	}

	public long getEssenceid() {
		return essenceid;
	}

	public void setEssenceid(long essenceid) {
		this.essenceid = essenceid;
	}

	public int getScenestate() {
		return scenestate;
	}

	public void setScenestate(int scenestate) {
		this.scenestate = scenestate;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes affect this entity.
	 */
	public List<LiveBlockEntity> getLinelist() {
        return linelist;
    }

    public void setLinelist(List<LiveBlockEntity> linelist) {
        this.linelist = linelist;
    }

    public List<GaiLanMenuBean> getTablist() {
        return tablist;
    }

    public void setTablist(List<GaiLanMenuBean> tablist) {
        this.tablist = tablist;
    }

    public int getIsorder() {
        return isorder;
    }

    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }

    public String getEssenceurl() {
        return essenceurl;
    }

    public void setEssenceurl(String essenceurl) {
        this.essenceurl = essenceurl;
    }

    public List<LiveItemEntity> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<LiveItemEntity> reportlist) {
        this.reportlist = reportlist;
    }

    /**
     * Returns "0" until setIsopendanm changes it.
     */
    public String getIsopendanm() {
        return isopendanm;
    }

    public void setIsopendanm(String isopendanm) {
        this.isopendanm = isopendanm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getSmallImagehref() {
        return smallImagehref;
    }

    public void setSmallImagehref(String smallImagehref) {
        this.smallImagehref = smallImagehref;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    /**
     * Returns true only if releasedate is non-empty, parses through SimpleDate.getCurrentDate, and
     * is strictly before now. A 20:00 release checked at 20:01 gives true, and checked at 19:59
     * gives false. A null or empty date, or any exception while parsing or comparing, gives false
     * after the exception is printed.
     */
    public boolean isLiveStart() {
        boolean isLiveStart = false;

        if (!TextUtils.isEmpty(releasedate)) {
            try {
                Date dateStart = SimpleDate.getCurrentDate(releasedate);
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
