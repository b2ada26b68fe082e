package net.dravator.mainclient.entity.live;

import java.util.ArrayList;

/**
 * 直播报道条目实体
 */
public class ReportItemEntity {

	/**
	 * One entry of a report list; unlike ReportDetailEntity it carries a single askitem instead of
	 * asklist and commentlist.
	 */
	private String id;
	private int livetype;// 直播类型
	private String tag;// 标签类型
	private String content;// 文本内容
	private String nickname;// 昵称
	private String releasedate;// 发布日期
	/**
	 * Kept as received text; nothing here derives it from releasedate.
	 */
	private String timespan;// 时间差

	/**
	 * Declared as ArrayList, not List, so setImglist accepts only an ArrayList; the field holds
	 * the caller's list, not a copy.
	 */
	private ArrayList<ReportImgBean> imglist;// 图片资源
	private String mediaurl;// 视频或语音 URL
	private String livestream;// 流媒体地址
	private String externalsource;// 外链
	private String nsaddress;// 位置地址
	/**
	 * A string flag; this class does not check its values.
	 */
	private String allowask;// 是否开放问吧
	/**
	 * Of type LiveAskItemEntity, a different class from the ReportAskItemEntity used in the detail
	 * entity's asklist.
	 */
	private LiveAskItemEntity askitem;// 问
	private String userid;// 报道人用户ID
	/**
	 * An int here, while the request classes send medialength as a String.
	 */
	private int medialength;// 视频或语音时长
	private String livestate;// 直播状态
	private String newsid;// 新闻ID
	private String linkurl;// 新闻详情链接
	/**
	 * Counts are Strings here but ints in ReportDetailEntity; converting them needs parsing, which
	 * throws on empty or non-numeric text.
	 */
	private String commentnum;// 评论数目
	private String asknum;// 问吧数目
	private String userhead;// 相关人头像
	private String shareurl;// 分享链接
	private String topic;// 话题
	/**
	 * 文章类型
	 */
	private String newstype;
	/**
	 * 评论开放状态
	 */
	private String commentstatus;

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * set id
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return livetype
	 */
	public int getLivetype() {
		return livetype;
	}

	/**
	 * set livetype
	 * 
	 * @param livetype
	 */
	public void setLivetype(int livetype) {
		this.livetype = livetype;
	}

	/**
	 * @return tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * set tag
	 * 
	 * @param tag
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * set content
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * set nickname
	 * 
	 * @param nickname
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return releasedate
	 */
	public String getReleasedate() {
		return releasedate;
	}

	/**
	 * set releasedate
	 * 
	 * @param releasedate
	 */
	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}

	/**
	 * @return timespan
	 */
	public String getTimespan() {
		return timespan;
	}

	/**
	 * set timespan
	 * 
	 * @param timespan
	 */
	public void setTimespan(String timespan) {
		this.timespan = timespan;
	}

	/**
	 * @return imglist
	 */
	public ArrayList<ReportImgBean> getImglist() {
		// Returns the held list itself, so changes made by the caller alter this entity.
		return imglist;
	}

	/**
	 * set imglist
	 * 
	 * @param imglist
	 */
	public void setImglist(ArrayList<ReportImgBean> imglist) {
		this.imglist = imglist;
	}

	/**
	 * @return mediaurl
	 */
	public String getMediaurl() {
		return mediaurl;
	}

	/**
	 * set mediaurl
	 * 
	 * @param mediaurl
	 */
	public void setMediaurl(String mediaurl) {
		this.mediaurl = mediaurl;
	}

	/**
	 * @return livestream
	 */
	public String getLivestream() {
		return livestream;
	}

	/**
	 * set livestream
	 * 
	 * @param livestream
	 */
	public void setLivestream(String livestream) {
		this.livestream = livestream;
	}

	/**
	 * @return nsaddress
	 */
	public String getNsaddress() {
		return nsaddress;
	}

	/**
	 * set nsaddress
	 * 
	 * @param nsaddress
	 */
	public void setNsaddress(String nsaddress) {
		this.nsaddress = nsaddress;
	}

	/**
	 * @return askitem
	 */
	public LiveAskItemEntity getAskitem() {
		return askitem;
	}

	/**
	 * set askitem
	 * 
	 * @param askitem
	 */
	public void setAskitem(LiveAskItemEntity askitem) {
		this.askitem = askitem;
	}

	/**
	 * @return userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * set userid
	 * 
	 * @param userid
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * @return medialength
	 */
	public int getMedialength() {
		return medialength;
	}

	/**
	 * set medialength
	 * 
	 * @param medialength
	 */
	public void setMedialength(int medialength) {
		this.medialength = medialength;
	}

	/**
	 * @return livestate
	 */
	public String getLivestate() {
		return livestate;
	}

	/**
	 * set livestate
	 * 
	 * @param livestate
	 */
	public void setLivestate(String livestate) {
		this.livestate = livestate;
	}

	/**
	 * @return externalsource
	 */
	public String getExternalsource() {
		return externalsource;
	}

	/**
	 * set externalsource
	 * 
	 * @param externalsource
	 */
	public void setExternalsource(String externalsource) {
		this.externalsource = externalsource;
	}

	/**
	 * @return allowask
	 */
	public String getAllowask() {
		return allowask;
	}

	/**
	 * set allowask
	 * 
	 * @param allowask
	 */
	public void setAllowask(String allowask) {
		this.allowask = allowask;
	}

	/**
	 * @return newsid
	 */
	public String getNewsid() {
		return newsid;
	}

	/**
	 * set newsid
	 * 
	 * @param newsid
	 */
	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	/**
	 * @return linkurl
	 */
	public String getLinkurl() {
		return linkurl;
	}

	/**
	 * set linkurl
	 * 
	 * @param linkurl
	 */
	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	/**
	 * @return commentnum
	 */
	public String getCommentnum() {
		return commentnum;
	}

	/**
	 * set commentnum
	 * 
	 * @param commentnum
	 */
	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	/**
	 * @return asknum
	 */
	public String getAsknum() {
		return asknum;
	}

	/**
	 * set asknum
	 * 
	 * @param asknum
	 */
	public void setAsknum(String asknum) {
		this.asknum = asknum;
	}

	/**
	 * @return userhead
	 */
	public String getUserhead() {
		return userhead;
	}

	/**
	 * set userhead
	 * 
	 * @param userhead
	 */
	public void setUserhead(String userhead) {
		this.userhead = userhead;
	}

	/**
	 * @return shareurl
	 */
	public String getShareurl() {
		return shareurl;
	}

	/**
	 * set shareurl
	 * 
	 * @param shareurl
	 */
	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	/**
	 * @return topic
	 */
	public String getTopic() {
		return topic;
	}

	/**
	 * set topic
	 * 
	 * @param topic
	 */
	public void setTopic(String topic) {
		this.topic = topic;
	}

	/**
	 * @return newstype
	 */
	public String getNewstype() {
		return newstype;
	}

	/**
	 * set newstype
	 * 
	 * @param newstype
	 */
	public void setNewstype(String newstype) {
		this.newstype = newstype;
	}

	/**
	 * @return commentstatus
	 */
	public String getCommentstatus() {
		return commentstatus;
	}

	/**
	 * set commentstatus
	 * 
	 * @param commentstatus
	 */
	public void setCommentstatus(String commentstatus) {
		this.commentstatus = commentstatus;
	}

}
