/*
 * Holds one item of a home-page column list: title, images, date, counts, display codes, links and
 * flags, as a mutable bean with no logic. Most values, counts and type codes included, are kept as
 * strings whose meanings are listed in the field comments. Only defaultKey and endofList are ints,
 * and both start at 0.
 */
package net.dravator.mainclient.entity.news;

/**
 * 首页栏目的三个图
 * 
 */
public class MainJiaoDianChildListEntity {
	/**
	 * 1 图文新闻 <li>2 专题图集 统一使用 smallImageHref 作为缩略图 3 多样式新闻, 头条 4 多样式新闻,新媒体 5 多样式新闻,不带缩略图
	 * 6 多样式新闻,必读 7 app应用 8 滚动条
	 */
	private String showData = "";

	/**
	 * Every string field starts empty, so the getters return non-null unless a setter was passed
	 * null.
	 */
	private String groupedCategoryId = "";

	private String topic = "";

	private String smallImageHref = "";

	private String homeThumb = "";

	private String releaseDate = "";

	/**
	 * Counts such as commentCount and goodNum are strings, so they must be parsed before
	 * arithmetic, and the empty default is not a number.
	 */
	private String commentCount = "";

	private String showType = "";

	private String isAttention = "";

	private String groupedCategoryName = "";

	private String latticeId = "";

	/**
	 * showUrl, linkUrl and smallImageHref are separate strings, and this class does not choose
	 * between them.
	 */
	private String showUrl = "";
	
	private String sTitle = "";

	private String linkUrl = "";

	/**
	 * <li>值为2时代表通栏 <li>值为1时代表左图右文 <li>值为3时代表搜索 type有3个值
	 *
	 * *1 左图右文，大标题在右边
	 * 2 左图右文，小标题在右边
	 * 3 标题在图片底部
     */
	private String newsType = "";
	/**
	 * 1代表直播，2代表投票, 3代表活动, 4代表既有活动又有投票
	 */
	private String newsTag = "";
	private String imgType = "";

	/**
	 * 打开方式 1 应用内打开,2 应用外打开
	 */
	private String openType = "";
	/**
	 * 好评数量
	 */
	private String goodNum = "";
	/**
	 * 新闻摘要
	 */
	private String summary = "";
	/**
	 * 评论状态 0 允许评论 1 禁止评论 2 仅管理员评论
	 */
	private String commentStatus = "";

	/**
	 * Starts at 0 and changes only through setDefaultKey.
	 */
	private int defaultKey = 0;

	/**
	 * The docSource accessors come before the field declaration; Java allows this, and the field's
	 * empty default still applies before any call.
	 */
	public String getDocSource() {
		return docSource;
	}

	public void setDocSource(String docSource) {
		this.docSource = docSource;
	}

	/**
 	*这篇对应的pgcid
 	 */
	private String docSource = "";

	public int getEndofList() {
		return endofList;
	}

	public void setEndofList(int endofList) {
		this.endofList = endofList;
	}

	/**
	 * Starts at 0 until setEndofList is called; the class does not check the value.
	 */
	private int endofList = 0;  //是否是这组数据的最后一个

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
	 * The accessor names follow the field sTitle, hence getsTitle and setsTitle.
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

	/**
	 * The topic comes back exactly as stored, with no trimming or length limit.
	 */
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
