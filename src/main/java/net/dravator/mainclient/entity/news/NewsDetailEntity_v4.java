/*
 * Holds one news article's detail, with related articles as NewsEntity items and photos as Photo
 * items, through one-line getters and setters that only read or write a field. It implements
 * Serializable, so an instance can be written with Java object serialization together with its
 * lists. Most fields have package access, so classes in the same package can read or change them
 * without the accessors; only cvs is private. Numeric codes and flags are ints here, so any field
 * never set reads 0, while Strings and lists read null.
 */
package net.dravator.mainclient.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

import net.dravator.mainclient.entity.live.Photo;

/**
 * Java serialization derives this class's version id from its shape, as none is declared here.
 * Adding, removing or retyping a field changes that id, and instances serialized before the change
 * then fail to deserialize.
 */
public class NewsDetailEntity_v4 implements Serializable {


	/**
	 * An int id, so 0 is what an unset instance reports; NewsDetailEntity holds its id as a
	 * String.
	 */
	int id;
	String topic;
	int groupedcategoryid;
	String summary;
	/**
	 * The only field with private access; every other field can be reached directly from the
	 * package.
	 */
	private int cvs;


	/**
	 * Image addresses as Strings, kept apart from the Photo lists below.
	 */
	ArrayList<String> imglist;
	String newsmark;
	String linkurl;
	/**
	 * Type and flag codes from here on are ints, so an unset one reads 0, which cannot be told
	 * apart from a value of 0 that was set.
	 */
	int newstype;
	int showtype;
	int opentype;
	String newstag;
	int allowask;
	

	String imgtxt;
	
	int relid;
	
	int reportId;

	int newschannel;

	/**
	 * Held as text with no parsing, so any date format the caller stores is kept as given.
	 */
	String releasedate;

	String videourl;

	String content;
	
	String docSource;
	
	String speechAuthor; //演讲人

	int isDisplayImage;

	/**
	 * An int here, while NewsDetailEntity keeps commentStatus as a String, so code reading both
	 * must convert.
	 */
	int commentStatus;

	String createDate;
	
	int columntype;
	
	String detailurl;//详细地址
	
	String catename;//返回栏目
	
	String delconfirmtxt;//删除提示
	
	String delresulttxt;//删除提示框的返回值
	
	String uiName;/** 注册用户名   **/
	
	String uid;   /** 注册用户id  **/ 
	
	String uiHeadImage; /** 用户图像   **/
	
	
	
	String detailImg;
	
	
	
	 
	/**
	 * Parsed as Photo elements, the type that the photo viewer casts each element to.
	 */
	ArrayList<Photo> photolist;
	
	/**
	 * Holds Photo elements like photolist; both lists are held by reference, with no copy.
	 */
	ArrayList<Photo> contentimglist;

	String shareurl;
	
	/**
	 * Serializing an instance with a non-empty list here, or in photolist or contentimglist, needs
	 * the element class to implement Serializable too, or writeObject throws
	 * NotSerializableException.
	 */
	ArrayList<NewsEntity> relatenews;
	
	String comment; /** 注册用户评论   **/
	
	
	String headbgcolor; // 头部背景色
	
	/**
	 * Clicks are an int here but a String in NewsDetailEntity.
	 */
	int clicks; //点阅
	
	String admsource;//栏目标识
	
	int isListenNews;//听新闻
	
	String bannerurl; //栏目链接
	
	String newschannelname; //频道名称
	
	int iscollection;
	
	int verifystate;//审核状态
	
	/**
	 * An int here but a String in NewsDetailEntity.
	 */
	int type;
	
	String columnnames; //栏目名称
	
	int recommentcolumnid; //专栏id
	
	int badnum;//纠错数量
	
	public String getBannerurl() {
		return bannerurl;
	}

	public void setBannerurl(String bannerurl) {
		this.bannerurl = bannerurl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getGroupedcategoryid() {
		return groupedcategoryid;
	}

	public void setGroupedcategoryid(int groupedcategoryid) {
		this.groupedcategoryid = groupedcategoryid;
	}

	public int getCvs() {
		return cvs;
	}

	public void setCvs(int cvs) {
		this.cvs = cvs;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getNewsmark() {
		return newsmark;
	}

	public void setNewsmark(String newsmark) {
		this.newsmark = newsmark;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public int getNewstype() {
		return newstype;
	}

	public void setNewstype(int newstype) {
		this.newstype = newstype;
	}

	public int getShowtype() {
		return showtype;
	}

	public void setShowtype(int showtype) {
		this.showtype = showtype;
	}

	public int getOpentype() {
		return opentype;
	}

	public void setOpentype(int opentype) {
		this.opentype = opentype;
	}

	public String getNewstag() {
		return newstag;
	}

	public void setNewstag(String newstag) {
		this.newstag = newstag;
	}

	public int getAllowask() {
		return allowask;
	}

	public void setAllowask(int allowask) {
		this.allowask = allowask;
	}

	public String getImgtxt() {
		return imgtxt;
	}

	public void setImgtxt(String imgtxt) {
		this.imgtxt = imgtxt;
	}

	public int getRelid() {
		return relid;
	}

	public void setRelid(int relid) {
		this.relid = relid;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public int getNewschannel() {
		return newschannel;
	}

	public void setNewschannel(int newschannel) {
		this.newschannel = newschannel;
	}

	public String getReleasedate() {
		return releasedate;
	}

	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getDocSource() {
		return docSource;
	}

	public void setDocSource(String docSource) {
		this.docSource = docSource;
	}

	public int getIsDisplayImage() {
		return isDisplayImage;
	}

	public void setIsDisplayImage(int isDisplayImage) {
		this.isDisplayImage = isDisplayImage;
	}

	public int getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getColumntype() {
		return columntype;
	}

	public void setColumntype(int columntype) {
		this.columntype = columntype;
	}

	public String getDetailurl() {
		return detailurl;
	}

	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}

	public String getCatename() {
		return catename;
	}

	public void setCatename(String catename) {
		this.catename = catename;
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

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUiHeadImage() {
		return uiHeadImage;
	}

	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}

	public String getDetailImg() {
		return detailImg;
	}

	public void setDetailImg(String detailImg) {
		this.detailImg = detailImg;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this instance; it is null
	 * until setImglist is called.
	 */
	public ArrayList<String> getImglist() {
		return imglist;
	}

	public void setImglist(ArrayList<String> imglist) {
		this.imglist = imglist;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getHeadbgcolor() {
		return headbgcolor;
	}

	public void setHeadbgcolor(String headbgcolor) {
		this.headbgcolor = headbgcolor;
	}

	public int getClicks() {
		return clicks;
	}

	public void setClicks(int clicks) {
		this.clicks = clicks;
	}

	

	/**
	 * Returns the stored list rather than a copy, and setPhotolist likewise stores the caller's
	 * list, so both sides share one instance.
	 */
	public ArrayList<Photo> getPhotolist() {
		return photolist;
	}

	public void setPhotolist(ArrayList<Photo> photolist) {
		this.photolist = photolist;
	}

	public ArrayList<Photo> getContentimglist() {
		return contentimglist;
	}

	public void setContentimglist(ArrayList<Photo> contentimglist) {
		this.contentimglist = contentimglist;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	/**
	 * Returns null until setRelatenews runs; the list is shared with whoever set it.
	 */
	public ArrayList<NewsEntity> getRelatenews() {
		return relatenews;
	}

	public void setRelatenews(ArrayList<NewsEntity> relatenews) {
		this.relatenews = relatenews;
	}

	public int getIsListenNews() {
		return isListenNews;
	}

	public void setIsListenNews(int isListenNews) {
		this.isListenNews = isListenNews;
	}

	public int getVerifystate() {
		return verifystate;
	}

	public void setVerifystate(int verifystate) {
		this.verifystate = verifystate;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBadnum() {
		return badnum;
	}
	
	/**
	 * Stores any int, negatives included; nothing checks the range.
	 */
	public void setBadnum(int badnum) {
		this.badnum = badnum;
	}

	public String getColumnnames() {
		return columnnames;
	}

	public void setColumnnames(String columnnames) {
		this.columnnames = columnnames;
	}

	public String getNewschannelname() {
		return newschannelname;
	}

	public void setNewschannelname(String newschannelname) {
		this.newschannelname = newschannelname;
	}

	public String getAdmsource() {
		return admsource;
	}

	public void setAdmsource(String admsource) {
		this.admsource = admsource;
	}

	public String getSpeechAuthor() {
		return speechAuthor;
	}

	public void setSpeechAuthor(String speechAuthor) {
		this.speechAuthor = speechAuthor;
	}

	public int getIscollection() {
		return iscollection;
	}

	public void setIscollection(int iscollection) {
		this.iscollection = iscollection;
	}

	public int getRecommentcolumnid() {
		return recommentcolumnid;
	}

	public void setRecommentcolumnid(int recommentcolumnid) {
		this.recommentcolumnid = recommentcolumnid;
	}

}
