/*
 * Plain holder for one list item. It is the element type of MainJiaoDianEntity's three lists and
 * of NewsListEntity's single list, so one shape serves both responses. It has no logic: each field
 * is read and written through its own getter and setter, and each value comes back exactly as the
 * caller set it.
 */
package net.dravator.mainclient.entity;

public class MainJiaoDianChildListEntity {

	/**
	 * All string fields start as empty strings, so a getter returns "" rather than null for any
	 * field never set.
	 */
	private String showData = "";

	private String groupedCategoryId = "";

	private String topic = "";

	private String smallImageHref = "";

	private String homeThumb = "";

	/**
	 * releaseDate is kept as text, so sorting or comparing items by it compares strings, not
	 * dates.
	 */
	private String releaseDate = "";

	/**
	 * commentCount and goodNum are text, not numbers; a value such as "52" must be parsed before
	 * it is counted or compared.
	 */
	private String commentCount = "";

	/**
	 * showType, showData, isAttention and latticeId share their names with LeftMenuItemEntity
	 * fields, and topic, smallImageHref, commentStatus and commentCount share theirs with
	 * DetailModel.
	 */
	private String showType = "";

	private String isAttention = "";

	private String groupedCategoryName = "";

	private String latticeId = "";

	private String showUrl = "";

	private String sTitle = "";

	private String linkUrl = "";

	private String newsType = "";

	private String newsTag = "";

	private String imgType = "";

	private String openType = "";

	private String goodNum = "";

	private String summary = "";

	private String commentStatus = "";
	
	/**
	 * defaultKey and endofList are the only non-string fields. They are ints that start at 0, so
	 * checks on them compare numbers while all other fields compare text.
	 */
	private int defaultKey = 0;

	private String docSource = "";
	
	private int endofList = 0;
	
	public String getDocSource() {
		return docSource;
	}

	public void setDocSource(String docSource) {
		this.docSource = docSource;
	}

	public int getEndofList() {
		return endofList;
	}

	public void setEndofList(int endofList) {
		this.endofList = endofList;
	}

	public int getDefaultKey() {
		return defaultKey;
	}

	public void setDefaultKey(int defaultKey) {
		this.defaultKey = defaultKey;
	}

	public String getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getGoodNum() {
		return goodNum;
	}

	public void setGoodNum(String goodNum) {
		this.goodNum = goodNum;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getNewsTag() {
		return newsTag;
	}

	public void setNewsTag(String newsTag) {
		this.newsTag = newsTag;
	}

	public String getImgType() {
		return imgType;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}

	public String getOpenType() {
		return openType;
	}

	public void setOpenType(String openType) {
		this.openType = openType;
	}

	/**
	 * The accessors keep the field's lower-case s, as getsTitle and setsTitle.
	 */
	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public String getLatticeId() {
		return latticeId;
	}

	public void setLatticeId(String latticeId) {
		this.latticeId = latticeId;
	}

	public String getShowData() {
		return showData;
	}

	public void setShowData(String showData) {
		this.showData = showData;
	}

	public String getGroupedCategoryId() {
		return groupedCategoryId;
	}

	public void setGroupedCategoryId(String groupedCategoryId) {
		this.groupedCategoryId = groupedCategoryId;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getSmallImageHref() {
		return smallImageHref;
	}

	public void setSmallImageHref(String smallImageHref) {
		this.smallImageHref = smallImageHref;
	}

	public String getHomeThumb() {
		return homeThumb;
	}

	public void setHomeThumb(String homeThumb) {
		this.homeThumb = homeThumb;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getGroupedCategoryName() {
		return groupedCategoryName;
	}

	public void setGroupedCategoryName(String groupedCategoryName) {
		this.groupedCategoryName = groupedCategoryName;
	}

}
