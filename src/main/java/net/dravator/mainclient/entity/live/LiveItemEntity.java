/*
 * One entry in a live report feed. It holds title, text, media, stream, address, link and share
 * fields, a list of images, an optional attached question, a pin flag and a related news item, all
 * through plain getters and setters. Because it is Serializable, serializing an entry also
 * serializes any non-null imglist and askitem, so ReportImgBean and LiveAskItemEntity must be
 * serializable too.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveItemEntity implements Serializable {
    /**
     * id and operationid are Strings here, while MyLiveItemEntity keeps both as ints.
     */
    private String id;
    private String operationid;
    private String title;
    private String subheading;
    private String livestream;
    private String medialength;
    private String mediaurl;
    private String nsaddress;
    /**
     * livestate is text here, while NoticeEntity stores its livestate as an int.
     */
    private String livestate;
    private String reporticon;
    /**
     * releasedate is kept as text; unlike LiveMainEntity, this class has no isLiveStart method to
     * interpret it.
     */
    private String releasedate;
    private String externalsource;
    private String content;
    private String allowask;
    private String shareurl;
    private String tag;
    private String nickname;
    private String userid;
    private String linkurl;
    private String timespan;
    private String topic;
    /**
     * Reads 0 until setLivetype is called.
     */
    private int livetype;
    /**
     * Typed as ArrayList, not List, so setImglist accepts only that class; it is null until set.
     */
    private ArrayList<ReportImgBean> imglist;
    /**
     * The attached question; null when the entry has none set.
     */
    private LiveAskItemEntity askitem;
    /**
     * Starts at 0 until setIsstick gives another value.
     */
    private int isstick = 0;
    private int  newsid;// 关联新闻id
    /**
     * Uses the same -1 and -2 codes that LiveAppointmentBean's comment gives for scenetype.
     */
    private int  newstype;// 关联新闻id  -1：文章型  -2：直播型
    
    /**
     * A String state, null until setVerifystate is called.
     */
    private String verifystate;
    
    public String getVerifystate() {
		return verifystate;
	}

	/**
	 * Stores the value without checking it.
	 */
	public void setVerifystate(String verifystate) {
		this.verifystate = verifystate;
	}

	public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    /**
     * Returns 0 for an entry whose pin flag was never set.
     */
    public int getIsstick() {
        return isstick;
    }

    public void setIsstick(int isstick) {
        this.isstick = isstick;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLivetype() {
        return livetype;
    }

    public void setLivetype(int livetype) {
        this.livetype = livetype;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getTimespan() {
        return timespan;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * entity.
     */
    public ArrayList<ReportImgBean> getImglist() {
        return imglist;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this entity.
     */
    public void setImglist(ArrayList<ReportImgBean> imglist) {
        this.imglist = imglist;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public String getLivestream() {
        return livestream;
    }

    public void setLivestream(String livestream) {
        this.livestream = livestream;
    }

    public String getNsaddress() {
        return nsaddress;
    }

    public void setNsaddress(String nsaddress) {
        this.nsaddress = nsaddress;
    }

    /**
     * Returns null unless setAskitem was called with a question.
     */
    public LiveAskItemEntity getAskitem() {
        return askitem;
    }

    public void setAskitem(LiveAskItemEntity askitem) {
        this.askitem = askitem;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMedialength() {
        return medialength;
    }

    public void setMedialength(String medialength) {
        this.medialength = medialength;
    }

    public String getLivestate() {
        return livestate;
    }

    public void setLivestate(String livestate) {
        this.livestate = livestate;
    }

    public String getExternalsource() {
        return externalsource;
    }

    public void setExternalsource(String externalsource) {
        this.externalsource = externalsource;
    }

    /**
     * Permission flag kept as raw text, not a boolean.
     */
    public String getAllowask() {
        return allowask;
    }

    public void setAllowask(String allowask) {
        this.allowask = allowask;
    }

    public String getReporticon() {
        return reporticon;
    }

    public void setReporticon(String reporticon) {
        this.reporticon = reporticon;
    }

	/**
	 * newsid and newstype read 0 when the entry has no related news set.
	 */
	public int getNewsid() {
		return newsid;
	}

	public void setNewsid(int newsid) {
		this.newsid = newsid;
	}

	public int getNewstype() {
		return newstype;
	}

	public void setNewstype(int newstype) {
		this.newstype = newstype;
	}

	/**
	 * Returns the operation id as text, null until set.
	 */
	public String getOperationid() {
		return operationid;
	}

	public void setOperationid(String operationid) {
		this.operationid = operationid;
	}
	
}
