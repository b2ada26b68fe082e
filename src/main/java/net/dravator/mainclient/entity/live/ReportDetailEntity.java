package net.dravator.mainclient.entity.live;

import java.util.List;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

/**
 * 直播报道详情实体
 */
public class ReportDetailEntity {

	/**
	 * Detail view of one report; it repeats most fields of ReportItemEntity and adds asklist and
	 * commentlist in place of a single askitem.
	 */
	private String id;
	private int livetype;
	private String tag;
	private String content;
	private String nickname;
	private String userid;
	private String releasedate;
	private String timespan;

	/**
	 * Declared as List here but as ArrayList in ReportItemEntity, so assigning this list to that
	 * field needs a cast or a copy.
	 */
	private List<ReportImgBean> imglist;
	private String mediaurl;
	/**
	 * An int here, while ReportAddRequestParamter and ReportSubmitEntity carry medialength as a
	 * String.
	 */
	private int medialength;
	private String livestream;
	private String livestate;
	private String externalsource;
	private String nsaddress;

	private String newsid;
	private String linkurl;

	/**
	 * commentnum and asknum are ints here but Strings in ReportItemEntity; moving a value from
	 * there to here needs parsing, which throws on empty or non-numeric text.
	 */
	private int commentnum;
	private int asknum;
	/**
	 * allowask, livestate, newstype and commentstatus are free strings; no value is checked in
	 * this class.
	 */
	private String allowask;
	private String userhead;
	private String shareurl;
	private String topic;
	/**
	 * 文章类型
	 */
	private String newstype;
	/**
	 * 评论开放状态
	 */
	private String commentstatus;

	/**
	 * Both lists are null until set, so readers have to handle null as well as an empty list.
	 */
	private List<ReportAskItemEntity> asklist;
	private List<ReportCommentEntity> commentlist;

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
	public List<ReportImgBean> getImglist() {
		return imglist;
	}

	/**
	 * set imglist
	 * 
	 * @param imglist
	 */
	public void setImglist(List<ReportImgBean> imglist) {
		// Stores the caller's list by reference; later changes to that list show up here.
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
	 * @return asklist
	 */
	public List<ReportAskItemEntity> getAsklist() {
		// Returns the held list itself, so changes made by the caller alter this entity.
		return asklist;
	}

	/**
	 * set asklist
	 * 
	 * @param asklist
	 */
	public void setAsklist(List<ReportAskItemEntity> asklist) {
		this.asklist = asklist;
	}

	/**
	 * @return commentlist
	 */
	public List<ReportCommentEntity> getCommentlist() {
		return commentlist;
	}

	/**
	 * set commentlist
	 * 
	 * @param commentlist
	 */
	public void setCommentlist(List<ReportCommentEntity> commentlist) {
		this.commentlist = commentlist;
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
	public int getCommentnum() {
		return commentnum;
	}

	/**
	 * set commentnum
	 * 
	 * @param commentnum
	 */
	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	/**
	 * @return asknum
	 */
	public int getAsknum() {
		return asknum;
	}

	/**
	 * set asknum
	 * 
	 * @param asknum
	 */
	public void setAsknum(int asknum) {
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
