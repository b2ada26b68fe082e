/*
 * Holds one news item as plain mutable state that callers fill through setters and read through
 * getters. No method here computes, validates or converts anything. Because the class is
 * Serializable, serializing an entity also writes every field value, including the nested s_log
 * object and the recursive vsEntitys list of further NewsEntity objects. Three fields start with
 * non-null defaults: id and sceneEmotion at "0", and isPush at false. Every other reference field
 * starts null and every int starts at 0. The groupedcategoryid and uiname fields are each reached
 * through two differently cased accessor pairs.
 */
package net.dravator.mainclient.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * As a Serializable class, its stream form follows its field list, so adding, removing or retyping
 * a field can stop copies that were serialized earlier from being read back.
 */
public class NewsEntity implements Serializable {

    /**
     * Starts as "0" rather than null, so getId returns "0" for an entity whose id was never set.
     * Only an explicit setId(null) makes it null.
     */
    private String id = "0";
    private String linkurl;
    private String summary;
    private String topic;
    private String showtype;
    private String opentype;
    private String releasedate;
    private String detailurl;
    private String newstag;
    private String newstype;
    private String relid;
    private String comment;
    /**
     * Holds an int, so it reads 0 until set. This is the same default it would have if the value
     * had been set to 0.
     */
    private int medialength;
    private int columnid;
    
    /**
     * The getter returns this list object itself and the setter stores the caller's list as is, so
     * edits made on either side show up in this entity. It stays null until set.
     */
    private ArrayList<String> imglist;
    private String imgTxt;
    /**
     * Serialized along with this entity, so a non-null value must itself be Serializable, or
     * ObjectOutputStream.writeObject throws NotSerializableException.
     */
    private NewsSLogEntity s_log;
    private String delconfirmtxt;
    private String delresulttxt;
    private String catename;
    private String livestate_color;
    
    private String columnname;
    private String columntype;
    private String allowask;
    /**
     * Kept as text, so callers that need to add to it or compare it must parse it first.
     */
    private String commentCount;
    private int homeshow;
    private String newsmark;
    private String groupedcategoryid;
    private String videourl;
    private int scenestate;
    private String uiname;
	private String uiheadimage;
	private String shareurl;
	/**
	 * An int rather than a boolean, reading 0 until setIsTop is called. Any value, not only 0 or
	 * 1, is stored as given.
	 */
	private int isTop;
	/**
	 * Defaults to "0" like id, so getSceneEmotion returns "0" until a setter call replaces it.
	 */
	private String sceneEmotion = "0";
	private String newschannelname;
	private int newschannel;
	private String speechAuthor;
	private int reportLiveType;
	private String reportLivestate;
	private String reportLivestateColor;
	private String reportId;
	private String reportName;
	private String reportMediaurl;
	private int reportMedialength;
	private String reportContent;
	private String reportReleasedate;
	private String reportLivestream;
	/**
	 * Kept apart from imglist, and reportMedialength is kept apart from medialength, so setting
	 * one of these never changes its counterpart.
	 */
	private ArrayList<String> reportImglist;
	private String topicother;	//选题名称
	private ArrayList<String> disinclineWords;//敏感词汇
	/*
	 * 直播相关属性
	 */
	private ArrayList<NewsEntity> vsEntitys;//对战直播
	private boolean isPush = false;// false-不显示推送   true-显示推送

    
	public String getSpeechAuthor() {
		return speechAuthor;
	}

	public void setSpeechAuthor(String speechAuthor) {
		this.speechAuthor = speechAuthor;
	}

	public NewsSLogEntity getS_log() {
		return s_log;
	}

	public void setS_log(NewsSLogEntity s_log) {
		this.s_log = s_log;
	}

	/**
	 * Reads the same groupedcategoryid field as getGroupedcategoryid. A value stored through
	 * either setter shows up through both getters.
	 */
	public String getGroupedCategoryId() {
		return groupedcategoryid;
	}
	
	public String getSceneEmotion() {
		return sceneEmotion;
	}

	public void setSceneEmotion(String sceneemotion) {
		this.sceneEmotion = sceneemotion;
	}

	/**
	 * Writes the same field as setGroupedcategoryid, so whichever of the two runs last wins. For
	 * example, setGroupedCategoryId("5") followed by setGroupedcategoryid("7") leaves both getters
	 * returning "7".
	 */
	public void setGroupedCategoryId(String groupedCategoryId) {
		this.groupedcategoryid = groupedCategoryId;
	}

    public int getHomeshow() {
        return homeshow;
    }

    public void setHomeshow(int homeshow) {
        this.homeshow = homeshow;
    }

    public int getMedialength() {
        return medialength;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getImglist() {
        return imglist;
    }

    public void setImglist(ArrayList<String> imglist) {
        this.imglist = imglist;
    }

    public String getImgTxt() {
        return imgTxt;
    }

    public void setImgTxt(String imgTxt) {
        this.imgTxt = imgTxt;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getNewstag() {
        return newstag;
    }

    public void setNewstag(String newstag) {
        this.newstag = newstag;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getRelid() {
        return relid;
    }

    public void setRelid(String relid) {
        this.relid = relid;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    /**
     * Returns the same uiname field as getUiname, so both names report whatever either setter
     * stored last.
     */
    public String getUiName() {
        return uiname;
    }

    /**
     * Writes uiname, as setUiname does. Calling setUiName("a") and then setUiname("b") leaves both
     * getUiName and getUiname returning "b".
     */
    public void setUiName(String uiName) {
        this.uiname = uiName;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getDelconfirmtxt() {
        return delconfirmtxt;
    }

    public void setDelconfirmtxt(String delconfirmtxt) {
        this.delconfirmtxt = delconfirmtxt;
    }

    public String getDelresulttxt() {
        return delresulttxt;
    }

    public void setDelresulttxt(String delresulttxt) {
        this.delresulttxt = delresulttxt;
    }

    public String getColumnname() {
        return columnname;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public String getColumntype() {
        return columntype;
    }

    public void setColumntype(String columntype) {
        this.columntype = columntype;
    }

    /**
     * Under JavaBeans naming, this getter and setPush form a boolean property called push, not
     * isPush.
     */
    public boolean isPush() {
		return isPush;
	}

	public void setPush(boolean isPush) {
		this.isPush = isPush;
	}

	public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public int getNewschannel() {
		return newschannel;
	}

	public void setNewschannel(int newschannel) {
		this.newschannel = newschannel;
	}

	public String getNewschannelname() {
		return newschannelname;
	}

	public void setNewschannelname(String newschannelname) {
		this.newschannelname = newschannelname;
	}

	public String getLivestate_color() {
        return livestate_color;
    }

    public void setLivestate_color(String livestate_color) {
        this.livestate_color = livestate_color;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getAllowask() {
        return allowask;
    }

    public void setAllowask(String allowask) {
        this.allowask = allowask;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getNewsmark() {
        return newsmark;
    }

    public void setNewsmark(String newsmark) {
        this.newsmark = newsmark;
    }

    /**
     * This pair and getGroupedCategoryId/setGroupedCategoryId share one field, so renaming or
     * retyping it affects both pairs.
     */
    public String getGroupedcategoryid() {
        return groupedcategoryid;
    }

    public void setGroupedcategoryid(String groupedcategoryid) {
        this.groupedcategoryid = groupedcategoryid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    /**
     * This pair and getUiName/setUiName share one field, so changing its type or name must keep
     * both pairs in step.
     */
    public String getUiname() {
        return uiname;
    }

    public void setUiname(String uiname) {
        this.uiname = uiname;
    }

    public String getUiheadimage() {
        return uiheadimage;
    }

    public void setUiheadimage(String uiheadimage) {
        this.uiheadimage = uiheadimage;
    }

    public int getScenestate() {
        return scenestate;
    }

    public void setScenestate(int scenestate) {
        this.scenestate = scenestate;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setVsEntitys is called. The
     * elements are full NewsEntity objects with their own nested lists.
     */
    public ArrayList<NewsEntity> getVsEntitys() {
        return vsEntitys;
    }

    public void setVsEntitys(ArrayList<NewsEntity> vsEntitys) {
        this.vsEntitys = vsEntitys;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
    
    public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public int getReportLiveType() {
		return reportLiveType;
	}

	public void setReportLiveType(int reportLiveType) {
		this.reportLiveType = reportLiveType;
	}
	
	public String getReportContent() {
		return reportContent;
	}

	public void setReportContent(String reportContent) {
		this.reportContent = reportContent;
	}

	public String getReportReleasedate() {
		return reportReleasedate;
	}

	public void setReportReleasedate(String reportReleasedate) {
		this.reportReleasedate = reportReleasedate;
	}

	public ArrayList<String> getReportImglist() {
		return reportImglist;
	}

	public void setReportImglist(ArrayList<String> reportImglist) {
		this.reportImglist = reportImglist;
	}

	public String getReportMediaurl() {
		return reportMediaurl;
	}

	public void setReportMediaurl(String reportMediaurl) {
		this.reportMediaurl = reportMediaurl;
	}

	public int getReportMedialength() {
		return reportMedialength;
	}

	public void setReportMedialength(int reportMedialength) {
		this.reportMedialength = reportMedialength;
	}

	public String getReportLivestream() {
		return reportLivestream;
	}

	public void setReportLivestream(String reportLivestream) {
		this.reportLivestream = reportLivestream;
	}

	public String getReportLivestate() {
		return reportLivestate;
	}

	public void setReportLivestate(String reportLivestate) {
		this.reportLivestate = reportLivestate;
	}

	public String getReportLivestateColor() {
		return reportLivestateColor;
	}

	public void setReportLivestateColor(String reportLivestateColor) {
		this.reportLivestateColor = reportLivestateColor;
	}
	
	public String getTopicother() {
		return topicother;
	}

	public void setTopicother(String topicother) {
		this.topicother = topicother;
	}
	
	public ArrayList<String> getDisinclineWords() {
		return disinclineWords;
	}

	public void setDisinclineWords(ArrayList<String> disinclineWords) {
		this.disinclineWords = disinclineWords;
	}

}
