/*
 * Holds one item of a news list and turns its showtype, newstype and a few flags into a list
 * layout code. getItemType, which the multi-type list adapter reads for each item, runs
 * getItemTypeByShowType and, when showInGlobalQuickReport is set, narrows the result with
 * handleQuickNews. Most members are plain getters and setters, but a few getters derive values:
 * getTopic prefers the short title, getReleasedate prefers the formatted timestamp, and getImglist
 * never returns null. equals and hashCode key on id, advId and zoneId joined as text, so those
 * fields should stay fixed while an item sits in a hash-based collection.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.youth.HotSearchData;
import net.dravator.mainclient.mvp.model.entity.youth.YouthServerData;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.skip.ThemeChecker;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.text.RollingTextView;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AnchorData;

/**
 * 新闻实体
 */
public class NewsEntity implements Serializable, MultiItemEntity, AdInfoInterface {
    /**
     * Fixed serial id that Java checks when reading a serialized NewsEntity. Changing it makes
     * bytes written with the old value fail to deserialize with InvalidClassException.
     */
    protected static final long serialVersionUID = -8263175022337369249L;

    /**
     * Starts as "0" rather than null, so the equality key built from id, advId and zoneId has a
     * concrete id part even before setId runs. With advId unset and zoneId 0 the key reads
     * "0null0".
     */
    protected String id = "0";

    /**
     * Middle part of the equals and hashCode key, between id and zoneId; a null value is joined
     * into that key as the text "null".
     */
    protected String advId;

    /**
     * Read by getItemTypeByShowType for the VOTE showtype: its option list and option select model
     * decide between layouts 33, 31 and the default 2.
     */
    protected VoteViewEntity voteDetail; // 列表返回投票相关内容

    protected String allowask; // 新闻是否可以提问和评论 1可以 0 不可以

    protected int commentStatus; // 评论状态

    protected String groupedcategoryid; //分组id

    protected ArrayList<String> imglist; //图集的图片列表

    protected int atlasSize;

    protected String imgTxt; //非图集的图片连接

    protected String linkurl;

    protected String newsmark; // 例如：专题 直播 活动 ……

    protected String newstag; //新闻首页和频道列表页的新闻推荐等书签显示

    protected int medialength; // 时长

    protected int isTop; // 是否置顶 0--否，1--是

    protected String arId;

    /**
     * Starts as "" so the equals calls made directly on it, in getActiveNewsType and in the
     * PICTURE_BIG branch of getItemTypeByShowType, do not meet null before setNewstype runs.
     * setNewstype itself stores whatever it is given.
     */
    protected String newstype = "";//新闻类型

    protected String opentype; // 打开方式

    protected int relid; // 稿件ID

    protected String content; // 用于区别不同类型，目前用于提示

    protected String contentName;// 用于区别不同类型，目前用于提示名称

    /**
     * Main input of getItemTypeByShowType and the only input of getBroadcastShowType. A null or
     * empty value selects layout 2 before any other check, including the recommendTop override.
     */
    protected String showtype;// 展示类型

    protected int item_view_type = 0;

    protected String summary;// 简介

    protected List<String> keyword;

    protected String keywords;

    protected String detailurl;

    protected String videourl;// 视频url

    protected String catename;// 来源

    protected int newschannel; // 频道

    protected String newschannelname; // 频道名

    protected String speechAuthor;// 作者名

    protected int canDel = 0; // 是否可以删除 1 可以 0 不可以

    protected String columntype; // 频道类型

    protected int columnid; //专栏id

    /**
     * Public as well as reachable through getColumn and setColumn, so callers may write it
     * directly; both paths reach the same field and no copy is made.
     */
    public ColumnEntity column;

    protected String columnShortName; // 频道名短名

    protected String columnname;

    protected String columnnames;

    protected String accountName;

    protected String delconfirmtxt;

    protected String delresulttxt;

    protected String livestate_color; // 直播列表标签颜色

    protected String sceneEmotion = "0"; // 发布现场 表情状态

    protected String releasedate; // 发布日期

    protected String linktitle; // 外链标题

    protected int scenestate; // 拍客发布状态： 0待处理 1编辑通过 2编辑不通过

    protected int reportState;

    protected int reportLiveType;

    protected String reportContent;// 图文直播内容

    protected String reportReleasedate;// 图文直播发布时间

    protected String reportId;

    /**
     * Public list of nested entities; toString prints each element through the same toString, so
     * deep nesting gives long output.
     */
    public ArrayList<NewsEntity> vsEntitys;

    protected String reportName;

    /**
     * Its size picks the LIVE_PICTURE layout: null, empty or a single image gives 37, and two or
     * more images give 13.
     */
    protected ArrayList<String> reportImglist;

    protected String reportMediaurl;

    protected int reportMedialength;

    protected String reportLivestream;

    protected String reportLivestate;

    protected String reportLivestateColor;

    /**
     * Public, with getDisinclineWords and setDisinclineWords returning and storing the same list
     * reference.
     */
    public List<String> disinclineWords; //屏蔽词

    public String shareurl;

    /**
     * Public, like column and shareurl; setS_log and direct assignment have the same effect.
     */
    public NewsSLogEntity s_log;

    protected List<SpecialAreaNewsEntity> broadcastNews;//播报中的文章

    protected List<BroadcastNewsEntity> broadcastNewsList;//播报详情中的按钮列表

    protected List<SpecialAreaNewsEntity> broadcastDataScroll;//播报列表中的滚动文章

    protected ArrayList<String> tagList;

    protected ArrayList<NewsEntity> themeNewsList; // 主题新闻中的文章

    // 图标主颜色
    protected int mainColor;

    // 图标左下颜色
    protected int bottomLeftColor;

    // 图标右下颜色
    protected int bottomRightColor;

    protected int topLeftColor;

    protected int topRightColor;

    // 是否听新闻
    protected int isListenNews;

    /**
     * 标题
     */
    @RollingTextView.RollingTitleField
    protected String topic;

    @RollingTextView.RollingColorField
    protected String topicother;

    protected int redirectType;

    protected int relationType;

    /**
     * 短标题
     */
    protected String shortTopic;

    /**
     * 音频时长
     */
    protected String audioDuration;

    protected String memo;

    protected String audioUrl;
    protected String videoCoverImg;

    protected int hassupport;//是否点赞   0 没 1 有

    protected int isAdv;
    /**
     * transient, so Java serialization skips it and a deserialized entity comes back with
     * extendData null. toString still prints its current value.
     */
    protected transient Object extendData;
    protected int imgWidth;
    protected int imgHeight;
    protected int videoWidth;
    protected int videoHeight;
    protected boolean isRightsPlatform;
    protected boolean isEditMode;
    protected String zoneType;
    protected String zoneShareUrl;
    /**
     * Defaults to 0L until setVoteId runs; it is separate from voteDetail, which is what the
     * layout choice reads.
     */
    protected long voteId = 0L;
    protected String videoImageUrl;
    protected int isMain;
    protected int isEquity;//是否是权益内容
    protected String filmId;// 电影id
    protected boolean isShowComment = false;//是否显示评论
    /**
     * Package-private with no modifier, so only classes in this package can read it without the
     * accessor.
     */
    boolean forceShowWebActionBar; //强制显示浏览器的actionbar
    boolean formAudioDetail = false;//是否来自听新闻详情
    protected long areaId;
    protected int showColumn;//是否展示列表的栏目名称和图片
    protected List<String> commentUserHeaders; //评论头像链接
    boolean needShare;//控制是否显示分享按钮
    protected List<NewsEntity> zoneVideoList;
    protected String summaryDuration;
    protected String summaryUrl;
    protected int continuousShowType;
    protected boolean isFromMyPublish; // 是否来自我的发布
    protected boolean isVideoColumn;
    protected boolean isYouthPush;
    protected List<ImageBlogCardEntity> topicCardImgList;
    protected int openPlayBillShare;
    protected int showTitle;
    protected String scrollVideo;
    protected boolean hasCollection = false;
    protected int recommend = 0;
    /**
     * Timestamp that getReleasedate formats through TimeUtil.covertNewsDate. The releasedate
     * string is only used when that formatting gives null or empty text.
     */
    protected long relaseDateTimeStamp;
    protected long releaseReportTimestamp;
    protected int isPartNews;
    /**
     * Value 1 overrides every non-empty showtype and makes getItemTypeByShowType return 41; any
     * other value leaves the showtype mapping in charge.
     */
    protected int recommendTop;
    protected int childThemeStyle;
    protected int titleTextCount; // 标题字数
    protected int timeLineType;
    protected boolean isBlankData; //是否为空信息
    protected String jsonPath;
    protected String shareImage;
    protected ReportCommentEntity topComment; //置顶评论
    protected ArrayList<AnchorData> aiAnchorModels;
    protected List<YouthServerData> youthServerModels;
    protected List<HotSearchData> hotSearchDataList;
    protected String intelligentSummaryUri;
    protected String intelligentSummaryDuration;
    protected ArData arData;
    protected long zoneId; // 专区id
    protected boolean isZoneVideo;
    @RollingTextView.RollingColorField
    protected String listColor;
    /**
     * Returned through the AdInfoInterface getter getStartDate, paired with endDate; no unit or
     * ordering between the two is checked here.
     */
    protected long startDate; //开始时间
    protected long endDate; //结束时间
    protected String homeThumb; //缩略图
    protected int supportType;
    protected int completeState;
    /**
     * Returned both by getLowestVer and, for AdInfoInterface, by getAdLowestVer, so the two
     * getters can never disagree.
     */
    protected int lowestVer;
    protected String channelId;
    private String appletId;
    private int appletType;
    private String appletName;
    protected boolean isVerticalVideo = false;
    /**
     * When true, getItemType passes the computed layout through handleQuickNews, which keeps a
     * short whitelist of layouts and turns all others into 2.
     */
    protected boolean showInGlobalQuickReport = false;
    protected String coreDate;
    ZoneMagazineModel magazineNews;
    protected int newsNum;
    protected int sort;

    /**
     * Never returns null. An unset list yields a fresh empty ArrayList that is not stored, so
     * items added to that returned list are lost. Call setImglist to attach a list that persists.
     */
    public ArrayList<String> getImglist() {

        return imglist == null ? new ArrayList<String>() : imglist;
    }

    public String getContent() {

        return content;
    }

    public String getContentName() {

        return contentName;
    }

    public String getSummary() {

        return summary;
    }

    public String getShowtype() {

        return showtype;
    }

    public String getNewstype() {

        return newstype;
    }

    public String getNewschannelname() {

        return newschannelname;
    }

    public int getCanDel() {

        return canDel;
    }

    public String getId() {

        return id;
    }

    public String getColumnShortName() {

        return columnShortName;
    }

    public String getDelconfirmtxt() {

        return delconfirmtxt;
    }

    public String getDelresulttxt() {

        return delresulttxt;
    }

    public boolean isFromMyPublish() {

        return isFromMyPublish;
    }

    public String getAccountName() {

        return accountName;
    }

    public int getScenestate() {

        return scenestate;
    }

    /**
     * Compares the text made by joining id, advId and zoneId, so topic, newstype and every other
     * field are ignored. Any NewsEntity subclass passes the instanceof test. Example: id "12",
     * advId "7" and zoneId 3 give the key "1273" on each side.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof NewsEntity) {
            NewsEntity n = (NewsEntity) obj;
            // Both keys are built fresh on each call. The long zoneId is appended in decimal, and
            // a null id or advId appears as the four letters "null".
            return (n.id + n.advId + n.zoneId).equals(id + advId + zoneId);
        }
        return false;

    }

    /**
     * Hashes the same joined key that equals compares, except that any entity whose newstype
     * matches the THEME_TWO code returns the constant 1. All such entities share one bucket in a
     * HashMap or HashSet.
     */
    @Override
    public int hashCode() {
        // TextUtils.equals accepts a null newstype and returns false, unlike the newstype.equals
        // calls made elsewhere in this class.
        if (TextUtils.equals(newstype, ArticleEnums.ArticleType.THEME_TWO.getCode())) {
            return 1;
        }
        // Example: id "12", advId null and zoneId 0 hash the string "12null0".
        return (id + advId + zoneId).hashCode();
    }

    public boolean isVideoColumn() {

        return isVideoColumn;
    }

    public boolean isShowComment() {

        return isShowComment;
    }

    public String getJsonPath() {

        return jsonPath;
    }

    public ArrayList<AnchorData> getAiAnchorModels() {

        return aiAnchorModels;
    }

    public int getOpenPlayBillShare() {

        return openPlayBillShare;
    }

    public int getIsPartNews() {

        return isPartNews;
    }

    public int getRecommendTop() {

        return recommendTop;
    }

    public int getCompleteState() {

        return completeState;
    }

    public void setCompleteState(int completeState) {

        this.completeState = completeState;
    }


    public String getMemo() {

        return memo;
    }

    public List<HotSearchData> getHotSearchDataList() {

        return hotSearchDataList;
    }

    public int getSupportType() {

        return supportType;
    }

    /**
     * Like count, own like state (1: liked) and comment count as the attention and search lists
     * carry them on each item.
     */
    private int supportNum;
    private int isSupport;
    private String comment;

    public int getSupportNum() {
        return supportNum;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public String getComment() {
        return comment;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }

    public List<String> getCommentUserHeaders() {

        return commentUserHeaders;
    }

    public void setCommentUserHeaders(List<String> commentUserHeaders) {
        this.commentUserHeaders = commentUserHeaders;
    }

    public String getAdvId() {

        return advId;
    }

    public String getArId() {

        return arId;
    }

    @Override
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * True for the three youth showtypes or the two youth newstypes, the same five codes that make
     * getItemTypeByShowType return 44 to 48. Each code is compared with getCode().equals, so a
     * null showtype or newstype only gives false. recommendTop is not consulted, so an item can
     * count as youth here while its layout is 41.
     */
    public boolean isYouth() {

        return VipEnums.ArticleType.YOUTH_PICTURE_NEWS.getCode().equals(showtype) || VipEnums.ArticleType.YOUTH_MULTY_PICTURE_NEWS.getCode().equals(showtype)
                || VipEnums.ArticleType.YOUTH_VIDEO_NEWS.getCode().equals(showtype) || ArticleEnums.ArticleType.YOUTH_SERVICE.getCode().equals(newstype)
                || ArticleEnums.ArticleType.YOUTH_HOT_SEARCH.getCode().equals(newstype);

    }

    public void setBottomLeftColor(int bottomLeftColor) {

        this.bottomLeftColor = bottomLeftColor;
    }

    public void setBottomRightColor(int bottomRightColor) {

        this.bottomRightColor = bottomRightColor;
    }

    public int getTopLeftColor() {
        return topLeftColor;
    }

    public void setTopLeftColor(int topLeftColor) {
        this.topLeftColor = topLeftColor;
    }

    public int getTopRightColor() {
        return topRightColor;
    }

    public void setTopRightColor(int topRightColor) {
        this.topRightColor = topRightColor;
    }

    public int getTitleTextCount() {

        return titleTextCount;
    }

    public void setTitleTextCount(int titleTextCount) {

        this.titleTextCount = titleTextCount;
    }

    public void setForceShowWebActionBar(boolean forceShowWebActionBar) {
        this.forceShowWebActionBar = forceShowWebActionBar;
    }

    public boolean isForceShowWebActionBar() {
        return forceShowWebActionBar;
    }

    public boolean isFormAudioDetail() {
        return formAudioDetail;
    }

    public void setFormAudioDetail(boolean formAudioDetail) {
        this.formAudioDetail = formAudioDetail;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public int getShowColumn() {
        return showColumn;
    }

    public void setShowColumn(int showColumn) {
        this.showColumn = showColumn;
    }

    public String getListColor() {
        return listColor;
    }

    public void setListColor(String listColor) {
        this.listColor = listColor;
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public void setColumn(ColumnEntity column) {
        this.column = column;
    }

    public int getIsListenNews() {
        return this.isListenNews;
    }

    public void setIsListenNews(int isListenNews) {
        this.isListenNews = isListenNews;
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
    }

    public int getBottomLeftColor() {
        return bottomLeftColor;
    }

    public int getBottomRightColor() {
        return bottomRightColor;
    }

    public int getChildThemeStyle() {
        return childThemeStyle;
    }

    public void setChildThemeStyle(int childThemeStyle) {
        this.childThemeStyle = childThemeStyle;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    /**
     * Always the full topic, ignoring shortTopic. It is the getter to use where the complete title
     * must appear.
     */
    public String getLongTitle() {
        return topic;
    }

    /**
     * Prefers shortTopic when it is non-null and non-empty, and otherwise returns topic. Example:
     * shortTopic "" and topic "Headline" give "Headline"; shortTopic "Brief" gives "Brief".
     */
    public String getTopic() {
        if (shortTopic != null && shortTopic.length() > 0) {
            return shortTopic;
        }
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Applies the same rule as getTopic, short title first and topic otherwise; getLongTitle is
     * the accessor that skips shortTopic.
     */
    public String getTopicShort() {
        if (shortTopic != null && shortTopic.length() > 0) {
            return shortTopic;
        }
        return topic;
    }

    /**
     * A non-empty value makes getTopic and getTopicShort return it instead of topic. Setting null
     * or "" brings topic back, and getLongTitle is unaffected either way.
     */
    public void setShortTopic(String shortTopic) {
        this.shortTopic = shortTopic;
    }

    public String getTopicother() {
        return topicother;
    }

    public void setTopicother(String topicother) {
        this.topicother = topicother;
    }

    /**
     * id, advId and zoneId form the equality and hash key. Changing them on an entity already held
     * in a HashSet or HashMap leaves it filed under its old hash, where lookups by the new key
     * miss it.
     */
    public void setId(String id) {

        this.id = id;
    }

    /**
     * Part of the equals and hashCode key, like id, so the same caution about hash-based
     * collections applies.
     */
    public void setAdvId(String advId) {

        this.advId = advId;
    }

    public String getAllowask() {
        return allowask;
    }

    public void setAllowask(String allowask) {
        this.allowask = allowask;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {

        this.commentStatus = commentStatus;
    }

    public String getGroupedCategoryId() {
        return groupedcategoryid;
    }

    public void setGroupedCategoryId(String groupedcategoryid) {
        this.groupedcategoryid = groupedcategoryid;
    }

    /**
     * null is accepted; getImglist then hands out a new empty list each time instead of null.
     */
    public void setImglist(ArrayList<String> imglist) {

        this.imglist = imglist;
    }

    public int getAtlasSize() {
        return atlasSize;
    }

    public void setAtlasSize(int atlasSize) {

        this.atlasSize = atlasSize;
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

    public String getNewsmark() {
        return newsmark;
    }

    public void setNewsmark(String newsmark) {

        this.newsmark = newsmark;
    }

    public String getNewstag() {
        return newstag;
    }

    public void setNewstag(String newstag) {

        this.newstag = newstag;
    }

    public void setReleasedate(String releasedate) {

        this.releasedate = releasedate;
    }

    /**
     * Formats relaseDateTimeStamp with TimeUtil.covertNewsDate first. Only when that gives null or
     * empty text does it fall back to the raw releasedate string. If both are empty it returns the
     * empty formatting result, so callers may still receive null or "".
     */
    public String getReleasedate() {

        String covertNewsDate = TimeUtil.covertNewsDate(this.relaseDateTimeStamp);
        // TextUtils.isEmpty treats null and "" alike, so either result from the formatter triggers
        // the fallback check.
        if (TextUtils.isEmpty(covertNewsDate)) {
            if (!TextUtils.isEmpty(releasedate)) {
                return releasedate;
            }
        }
        // Reached when formatting produced text, or when formatting and releasedate are both
        // empty.
        return covertNewsDate;
    }

    public int getIsAdv() {

        return isAdv;
    }

    public void setIsAdv(int isAdv) {

        this.isAdv = isAdv;
    }

    /**
     * AdInfoInterface view of lowestVer; getLowestVer reads the same field.
     */
    @Override
    public int getAdLowestVer() {
        return lowestVer;
    }

    public int getLowestVer() {
        return lowestVer;
    }

    public void setLowestVer(int lowestVer) {
        this.lowestVer = lowestVer;
    }

    public VoteViewEntity getVoteDetail() {

        return voteDetail;

    }

    /**
     * Changes the layout of VOTE items. getItemType is recomputed on every call, so a new vote
     * detail takes effect the next time the adapter asks.
     */
    public void setVoteDetail(VoteViewEntity voteViewEntity) {

        this.voteDetail = voteViewEntity;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {

        this.isTop = isTop;
    }

    public void setArId(String arId) {

        this.arId = arId;
    }

    /**
     * newstype feeds hashCode, where the THEME_TWO code hashes to 1, as well as the PICTURE_BIG
     * and youth layouts and getActiveNewsType. Those last two call newstype.equals, so they expect
     * a non-null value here.
     */
    public void setNewstype(String newstype) {

        this.newstype = newstype;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {

        this.opentype = opentype;
    }

    public int getRelid() {
        return relid;
    }

    public void setRelid(int relid) {

        this.relid = relid;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setContentName(String contentName) {

        this.contentName = contentName;
    }

    public void setScrollVideo(String scrollVideo) {

        this.scrollVideo = scrollVideo;
    }

    public String getScrollVideo() {

        return scrollVideo;
    }

    /**
     * showtype drives the layout choice. getItemType is not cached, so the new layout applies from
     * the next getItemType call.
     */
    public void setShowtype(String showtype) {

        this.showtype = showtype;
    }

    /**
     * Parses showtype as a decimal int. A null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException, which the catch swallows after printing its stack trace, returning 0.
     * Example: "12" gives 12 and "abc" gives 0.
     */
    protected int getBroadcastShowType() {
        try {
            return Integer.parseInt(showtype);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps showtype to a layout code, with newstype, recommendTop, the vote detail or the live
     * image list refining a few branches. Checks run top to bottom and the first match returns, so
     * moving a branch can change the result when earlier conditions also hold. Anything unmatched
     * falls through to 2.
     */
    protected int getItemTypeByShowType() {
        // An empty or null showtype returns 2 before the recommendTop check, so a top item without
        // a showtype still gets the default layout.
        if (TextUtils.isEmpty(showtype)) {
            return 2;
        }

        // 置顶类型
        if(recommendTop == 1){
            // recommendTop 1 wins over every non-empty showtype. For example, a FAST item with
            // recommendTop 1 gets 41, not 8.
            return 41;
        }
        // 纯文字
        if (VipEnums.ArticleType.TXT.getCode().equals(showtype)) {
            return 5;
        }
        if (VipEnums.ArticleType.PICTURE_TXT.getCode().equals(showtype)) {
            return 2;
        }
        if (VipEnums.ArticleType.PICTURE_TXT_VIDEO.getCode().equals(showtype)) {
            return 2;
        }
        // 大图
        if (VipEnums.ArticleType.PICTURE_BIG.getCode().equals(showtype)) {
            // A big-picture item whose newstype ThemeChecker supports gets 49, except the
            // THEME_FAST code, which stays on 1 like other big pictures. Because of &&,
            // newstype.equals runs only after isThemeSupported has returned true.
            if (ThemeChecker.getInstance().isThemeSupported(newstype) && !newstype.equals(ArticleEnums.ArticleType.THEME_FAST.getCode())) {
                return 49;
            }
            return 1;
        }
        // 大图视频
        if (VipEnums.ArticleType.VIDEO_BIG.getCode().equals(showtype) || VipEnums.ArticleType.VIDEO_BIG_3D.getCode().equals(showtype) || VipEnums.ArticleType.SHORT_VIDEO_BIG_VIDEO.getCode().equals(showtype)) {
            return 6;
        }
        // 图集
        if (VipEnums.ArticleType.PICTURE_MULTIPLY.getCode().equals(showtype)) {
            return 3;
        }
        // 说说
        if (VipEnums.ArticleType.SAY.getCode().equals(showtype)) {
            return 7;
        }
        // 快讯
        if (VipEnums.ArticleType.FAST.getCode().equals(showtype)) {
            return 8;
        }
        // 广告
        if (VipEnums.ArticleType.ADV.getCode().equals(showtype)) {
            return 4;
        }
        // 舆情标题
        if (VipEnums.ArticleType.YUQING_TITLE.getCode().equals(showtype)) {
            return 12;
        }
        // 直播人脸图
        if (VipEnums.ArticleType.LIVE_FACE_IMG.getCode().equals(showtype)) {
            return 17;
        }
        // 直播h5
        if (VipEnums.ArticleType.LIVE_H5.getCode().equals(showtype)) {
            return 20;
        }
        // 直播音频
        if (VipEnums.ArticleType.LIVE_VOICE.getCode().equals(showtype)) {
            return 15;
        }
        // 直播文字
        if (VipEnums.ArticleType.LIVE_TXT.getCode().equals(showtype)) {
            return 16;
        }
        // 直播热门评论
        if (VipEnums.ArticleType.LIVE_HOT_COMMENT.getCode().equals(showtype)) {
            return 21;
        }
        // 直播地图
        if (VipEnums.ArticleType.LIVE_MAP.getCode().equals(showtype)) {
            return 54;
        }
        // 直播图片
        if (VipEnums.ArticleType.LIVE_PICTURE.getCode().equals(showtype)) {
            // Counts the live report images, leaving 0 when the list is null or empty.
            int picCount = 0;
            if (getReportImglist() != null && getReportImglist().size() > 0) {
                picCount = getReportImglist().size();
            }
            // No image and one image share layout 37; two or more images give 13. Example: a list
            // of three images gives 13.
            if (picCount <= 1) {
                return 37;
            }
            return 13;
        }
        // 直播视频
        if (VipEnums.ArticleType.LIVE_LIVING.getCode().equals(showtype) || VipEnums.ArticleType.LIVE_VIDEO.getCode().equals(showtype) || VipEnums.ArticleType.LIVE_VR.getCode().equals(showtype)) {
            return 14;
        }
        // 快讯话题
        if (VipEnums.ArticleType.QUICK_TOPIC_CHILD_NEWS_PIC_TXT.getCode().equals(showtype)) {
            return 9;
        }
        // 安卓EX话题子标题
        if (VipEnums.ArticleType.ANDROID_EX_TOPIC_SUB_TITLE.getCode().equals(showtype) || VipEnums.ArticleType.ANDROID_EX_AREA_SUB_TITLE.getCode().equals(showtype)) {
            return 25;
        }

        // 安卓EX话题分类网格新闻
        if (VipEnums.ArticleType.ANDROID_EX_TOPIC_CLASSFIY_GRID.getCode().equals(showtype)) {
            return 26;
        }

        if(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode().equals(showtype)){
            return 18;
        }
        // 新闻已读状态
        if(VipEnums.ArticleType.ANDROID_EX_RECOMMEND_DATA_READ_FLAG.getCode().equals(showtype)){
            return 11;
        }

        if(VipEnums.ArticleType.ANDROID_EX_EMERGENT_NEWS.getCode().equals(showtype)){
            return 27;
        }

        if (VipEnums.ArticleType.ANDROID_EX_AREA_TITLE_ROW.getCode().equals(showtype)) {
            return 19;
        }
        // 安卓EX快讯截止
        if (VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode().equals(showtype)) {
            return 22;
        }

        if (VipEnums.ArticleType.TOPIC_ROLLING.getCode().equals(showtype)) {
            return 23;
        }

        if (VipEnums.ArticleType.TOPIC_BIGPIC.getCode().equals(showtype)) {
            return 24;
        }

        // 授权发布
        if (VipEnums.ArticleType.AUTHORIZE_PUBLISH.getCode().equals(showtype) || VipEnums.ArticleType.AUTHORITY_PUBLISH.getCode().equals(showtype)) {
            return 29;
        }

        if (VipEnums.ArticleType.TOPIC_TALK.getCode().equals(showtype)) {
            return 30;
        }

        //话题,对话流投票
        if (VipEnums.ArticleType.VOTE.getCode().equals(showtype)) {
            // Needs a vote detail with a non-empty option list. A missing detail, a null list or
            // an empty list skips to the default 2 below.
            if (voteDetail != null && voteDetail.getOptionList() != null
                    && !voteDetail.getOptionList().isEmpty()) {
                // Exactly two options with option select model 1 give 33. Any other non-empty list
                // gives 31; for example three options with select model 1 give 31.
                if (voteDetail.getOptionList().size() == 2 && voteDetail.getOptionSelectModel() == 1L) {
                    return 33;
                }
                return 31;
            }
            return 2;
        }
        //话题,卡片
        if (VipEnums.ArticleType.BLOG_TALK_CARD_TEXT.getCode().equals(showtype)
                || VipEnums.ArticleType.BLOG_TALK_CARD_PICTURE.getCode().equals(showtype)
                || VipEnums.ArticleType.BLOG_TALK_CARD_VIDEO.getCode().equals(showtype)) {
            return 32;
        }
        //话题,通栏封面
        if (VipEnums.ArticleType.TOPIC_COVER.getCode().equals(showtype)) {
            return 34;
        }
        if (VipEnums.ArticleType.TOPIC_PERIODICAL_SCAN.getCode().equals(showtype)) {
            return 35;
        }
        if(VipEnums.ArticleType.AUDIO_TOPIC.getCode().equals(showtype)){
            return 39;
        }

        // 音频稿件列表
        if(VipEnums.ArticleType.AUDIO_ITEM.getCode().equals(showtype)){
            return 38;
        }
        if(VipEnums.ArticleType.SPECIAL_ITEM_LINE.getCode().equals(showtype)){
            return 40;
        }
        if (VipEnums.ArticleType.HAND_SHOOT_SCROLL.getCode().equals(showtype)) {
            return 42;
        }

        if (VipEnums.ArticleType.FAST_CUSTOM.getCode().equals(showtype)) {
            return 43;
        }

        if (VipEnums.ArticleType.YOUTH_PICTURE_NEWS.getCode().equals(showtype)) {
            return 44;
        }

        if (VipEnums.ArticleType.YOUTH_MULTY_PICTURE_NEWS.getCode().equals(showtype)) {
            return 46;
        }

        if (VipEnums.ArticleType.YOUTH_VIDEO_NEWS.getCode().equals(showtype)) {
            return 45;
        }

        // These two branches test newstype, not showtype, and only after every showtype branch
        // above has failed. A youth-service newstype with a FAST showtype therefore still gets 8.
        if (ArticleEnums.ArticleType.YOUTH_SERVICE.getCode().equals(newstype)) {
            return 48;
        }

        if (ArticleEnums.ArticleType.YOUTH_HOT_SEARCH.getCode().equals(newstype)) {
            return 47;
        }

        if (VipEnums.ArticleType.AREA_BROADCAST.getCode().equals(showtype)) {
            return 501;
        }

        if(VipEnums.ArticleType.FINANCE_BROADCAST.getCode().equals(showtype)){
            return 502;
        }

        if(VipEnums.ArticleType.ZONE_VIDEO.getCode().equals(showtype)){
            return 504;
        }

        if(VipEnums.ArticleType.ZONE_PLAYLET.getCode().equals(showtype)){
            return 505;
        }
        // ZONE_AUDIO maps explicitly to the same default 2 that unmatched showtypes reach.
        if(VipEnums.ArticleType.ZONE_AUDIO.getCode().equals(showtype)){
            return 2;
        }

        if(VipEnums.ArticleType.ZONE_FILM.getCode().equals(showtype)){
            return 506;
        }

        if(VipEnums.ArticleType.ZONE_COLLECTION.getCode().equals(showtype)){
            return 507;
        }

        if(VipEnums.ArticleType.SPECIAL_AREA_TODAY_HOT.getCode().equals(showtype)){
            return 508;
        }
        if(VipEnums.ArticleType.SPECIAL_AREA_TIMELINE.getCode().equals(showtype)){
            return 509;
        }

        // 882 is one of the codes handleQuickNews keeps, so global quick report timeline items
        // keep this layout when narrowing applies.
        if(VipEnums.ArticleType.GLOBAL_QUICK_REPORT_TIME_LINE.getCode().equals(showtype)){
            return 882;
        }
        // Default for any showtype matched by none of the branches above.
        return 2;
    }

    // 全球快报中只保留部分样式，其余按默认样式展示
    private int handleQuickNews(int itemType){
        // Keeps the codes 2, 5, 1, 49, 6, 22, 882 and 881 unchanged and turns every other code
        // into 2. Example: a live map item (54) and a top item (41) shown in the global quick
        // report both become 2.
        switch (itemType) {
            case 2:
            case 5:
            case 1:
            case 49:
            case 6:
            case 22:
            case 882:
            case 881:
                return itemType;
            default:
                return 2;
        }
    }

    /**
     * Read by the multi-type list adapter for each item to pick its layout. It recomputes from the
     * current fields on every call, so setShowtype, setRecommendTop, setVoteDetail,
     * setReportImglist or setShowInGlobalQuickReport change the layout from the next read.
     */
    @Override
    public int getItemType() {
        int itemType = getItemTypeByShowType();
        // Narrowing runs after the full showtype mapping, so even the recommendTop override (41)
        // ends up as 2 in the quick report.
        if (showInGlobalQuickReport) {
            itemType = handleQuickNews(itemType);
        }
        return itemType;
    }

    public boolean isShowInGlobalQuickReport() {
        return showInGlobalQuickReport;
    }

    /**
     * true narrows getItemType through handleQuickNews; false restores the unrestricted mapping on
     * the next call.
     */
    public void setShowInGlobalQuickReport(boolean showInGlobalQuickReport) {
        this.showInGlobalQuickReport = showInGlobalQuickReport;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Stored and printed by toString; getItemType computes its own value and does not read this
     * field.
     */
    public void setItem_view_type(int item_view_type) {
        this.item_view_type = item_view_type;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setNewschannel(int newschannel) {
        this.newschannel = newschannel;
    }

    public int getNewschannel() {
        return newschannel;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public ArrayList<NewsEntity> getVsEntitys() {
        // Returns the stored list itself, so changes made through it change this entity.
        return vsEntitys;
    }

    public void setVsEntitys(ArrayList<NewsEntity> vsEntitys) {
        this.vsEntitys = vsEntitys;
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

    /**
     * May return null; the LIVE_PICTURE branch of getItemTypeByShowType checks for that before
     * reading the size.
     */
    public ArrayList<String> getReportImglist() {
        return reportImglist;
    }

    /**
     * The list size decides between layouts 37 and 13 for LIVE_PICTURE items, so replacing it can
     * change the layout.
     */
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

    public int getReportstate() {
        return reportState;
    }

    public void setReportstate(int reportState) {
        this.reportState = reportState;
    }

    public int getMedialength() {
        return medialength;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<String> getDisinclineWords() {
        return disinclineWords;
    }

    public void setDisinclineWords(List<String> disinclineWords) {
        this.disinclineWords = disinclineWords;
    }

    public String getShareurl() {

        return shareurl;
    }

    public void setShareurl(String shareurl) {

        this.shareurl = shareurl;
    }

    public void setHassupport(int hassupport) {

        this.hassupport = hassupport;
    }

    public int getHassupport() {

        return hassupport;

    }

    public NewsSLogEntity getS_log() {

        return s_log;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setZoneType(String type) {
        zoneType = type;
    }

    public String getZoneShareUrl() {
        return zoneShareUrl;
    }

    public void setZoneShareUrl(String zoneShareUrl) {
        this.zoneShareUrl = zoneShareUrl;
    }

    /**
     * Same effect as assigning the public s_log field directly.
     */
    public void setS_log(NewsSLogEntity s_log) {

        this.s_log = s_log;
    }

    public String getVideoCoverImg() {

        return videoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {

        this.videoCoverImg = videoCoverImg;
    }

    public void setAudioUrl(String audioUrl) {

        this.audioUrl = audioUrl;
    }

    public String getAudioUrl() {

        return audioUrl;
    }

    public List<String> getTagList() {

        return tagList;
    }

    /**
     * Takes an ArrayList although getTagList returns it as a List; the same reference is stored
     * and returned.
     */
    public void setTagList(ArrayList<String> tagList) {

        this.tagList = tagList;
    }

    public ArrayList<NewsEntity> getThemeNewsList() {

        return themeNewsList;
    }

    public void setThemeNewsList(ArrayList<NewsEntity> themeNewsList) {

        this.themeNewsList = themeNewsList;
    }

    /**
     * Returns a hashtag-style label for nine newstype codes, with OUTLINKTYPE and ADV_INNER_LINK
     * sharing "#轻应用#", so there are eight distinct labels. It calls newstype.equals directly, so
     * newstype must be non-null. The field starts as "", but setNewstype can store null.
     */
    public String getActiveNewsType() {
        if (newstype.equals(ArticleEnums.ArticleType.OUTLINKTYPE.getCode()) || newstype.equals(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())) {
            return "#轻应用#";
        } else if (newstype.equals(ArticleEnums.ArticleType.VR.getCode())) {
            return "#VR#";
        } else if (newstype.equals(ArticleEnums.ArticleType.VOTE.getCode())) {
            return "#投票#";
        } else if (newstype.equals(ArticleEnums.ArticleType.COLLECTION.getCode())) {
            return "#征集#";
        }else if (newstype.equals(ArticleEnums.ArticleType.QUESTION.getCode())) {
            return "#问卷#";
        } else if (newstype.equals(ArticleEnums.ArticleType.AR.getCode())) {
            return "#AR#";
        }else if (newstype.equals(ArticleEnums.ArticleType.FAST_NEWS.getCode())) {
        return "#快讯#";
        } else if(newstype.equals(ArticleEnums.ArticleType.VIDEO_MINI.getCode())){
            return "#短视频#";
        }

        // null, not an empty string, signals that no label applies, so callers must check for null
        // before showing it.
        return null;
    }

    public String getVideoImageUrl() {

        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {

        this.videoImageUrl = videoImageUrl;
    }

    public int getIsEquity() {
        return isEquity;
    }

    public void setIsEquity(int isEquity) {
        this.isEquity = isEquity;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public long getVoteId() {
        return voteId;
    }

    /**
     * Plain id with default 0L; layout selection reads voteDetail, not this value.
     */
    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public boolean isHasCollection() {
        return hasCollection;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    public String getSceneEmotion() {
        return sceneEmotion;
    }

    public void setSceneEmotion(String sceneEmotion) {
        this.sceneEmotion = sceneEmotion;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getHomeThumb() {
        return homeThumb;
    }

    public void setHomeThumb(String homeThumb) {
        this.homeThumb = homeThumb;
    }

    /**
     * Prints a fixed subset of fields for logging. zoneId, shortTopic, keyword, keywords, the
     * top-left and top-right colors and the applet fields are among those left out, so two
     * entities differing only there print alike. Nested entity lists print each element through
     * this same method.
     */
    @Override
    public String toString() {
        return "NewsEntity{" +
                "mainColor=" + mainColor +
                ", bottomLeftColor=" + bottomLeftColor +
                ", bottomRightColor=" + bottomRightColor +
                ", isListenNews=" + isListenNews +
                ", topic='" + topic + '\'' +
                ", topicother='" + topicother + '\'' +
                ", redirectType=" + redirectType +
                ", relationType=" + relationType +
                ", id='" + id + '\'' +
                ", advId='" + advId + '\'' +
                ", allowask='" + allowask + '\'' +
                ", commentStatus=" + commentStatus +
                ", groupedcategoryid='" + groupedcategoryid + '\'' +
                ", imglist=" + imglist +
                ", atlasSize=" + atlasSize +
                ", imgTxt='" + imgTxt + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", newsmark='" + newsmark + '\'' +
                ", newstag='" + newstag + '\'' +
                ", medialength=" + medialength +
                ", isTop=" + isTop +
                ", arId='" + arId + '\'' +
                ", newstype='" + newstype + '\'' +
                ", opentype='" + opentype + '\'' +
                ", relid=" + relid +
                ", content='" + content + '\'' +
                ", contentName='" + contentName + '\'' +
                ", showtype='" + showtype + '\'' +
                ", item_view_type=" + item_view_type +
                ", summary='" + summary + '\'' +
                ", detailurl='" + detailurl + '\'' +
                ", videourl='" + videourl + '\'' +
                ", catename='" + catename + '\'' +
                ", newschannel=" + newschannel +
                ", newschannelname='" + newschannelname + '\'' +
                ", speechAuthor='" + speechAuthor + '\'' +
                ", canDel=" + canDel +
                ", columntype='" + columntype + '\'' +
                ", columnid=" + columnid +
                ", column=" + column +
                ", columnShortName='" + columnShortName + '\'' +
                ", columnname='" + columnname + '\'' +
                ", accountName='" + accountName + '\'' +
                ", delconfirmtxt='" + delconfirmtxt + '\'' +
                ", delresulttxt='" + delresulttxt + '\'' +
                ", livestate_color='" + livestate_color + '\'' +
                ", sceneEmotion='" + sceneEmotion + '\'' +
                ", releasedate='" + releasedate + '\'' +
                ", linktitle='" + linktitle + '\'' +
                ", scenestate=" + scenestate +
                ", reportState=" + reportState +
                ", reportId='" + reportId + '\'' +
                ", reportName='" + reportName + '\'' +
                ", vsEntitys=" + vsEntitys +
                ", reportLiveType=" + reportLiveType +
                ", reportContent='" + reportContent + '\'' +
                ", reportReleasedate='" + reportReleasedate + '\'' +
                ", reportImglist=" + reportImglist +
                ", reportMediaurl='" + reportMediaurl + '\'' +
                ", reportMedialength=" + reportMedialength +
                ", reportLivestream='" + reportLivestream + '\'' +
                ", reportLivestate='" + reportLivestate + '\'' +
                ", reportLivestateColor='" + reportLivestateColor + '\'' +
                ", hasCollection=" + hasCollection +
                ", isAdv=" + isAdv +
                ", imgHeight=" + imgHeight +
                ", imgWidth=" + imgWidth +
                ", videoHeight=" + videoHeight +
                ", videoWidth=" + videoWidth +
                ", shareurl='" + shareurl + '\'' +
                ", disinclineWords=" + disinclineWords +
                ", s_log=" + s_log +
                ", tagList=" + tagList +
                ", themeNewsList=" + themeNewsList +
                ", shareImage='" + shareImage + '\'' +
                ", recommend=" + recommend +
                ", voteId=" + voteId +
                ", voteDetail=" + voteDetail +
                ", memo='" + memo + '\'' +
                ", relaseDateTimeStamp=" + relaseDateTimeStamp +
                ", hassupport=" + hassupport +
                ", topicCardImgList=" + topicCardImgList +
                ", openPlayBillShare=" + openPlayBillShare +
                ", isPartNews=" + isPartNews +
                ", recommendTop=" + recommendTop +
                ", columnnames='" + columnnames + '\'' +
                ", childThemeStyle=" + childThemeStyle +
                ", titleTextCount=" + titleTextCount +
                ", timeLineType=" + timeLineType +
                ", isEditMode=" + isEditMode +
                ", isFromMyPublish=" + isFromMyPublish +
                ", isVideoColumn=" + isVideoColumn +
                ", isYouthPush=" + isYouthPush +
                ", topComment=" + topComment +
                ", aiAnchorModels=" + aiAnchorModels +
                ", youthServerModels=" + youthServerModels +
                ", hotSearchDataList=" + hotSearchDataList +
                ", commentUserHeaders=" + commentUserHeaders +
                ", extendData=" + extendData +
                ", arData=" + arData +
                ", isShowComment=" + isShowComment +
                ", homeThumb='" + homeThumb + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }

    public void setColumnname(String columnname) {

        this.columnname = columnname;
    }

    public String getColumnname() {

        return columnname;
    }

    public void setSpeechAuthor(String speechAuthor) {

        this.speechAuthor = speechAuthor;
    }

    public void setCanDel(int canDel) {

        this.canDel = canDel;
    }

    public String getColumntype() {
        return columntype;
    }

    public void setColumntype(String columntype) {

        this.columntype = columntype;
    }

    public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {

        this.columnid = columnid;
    }

    public void setColumnShortName(String columnShortName) {

        this.columnShortName = columnShortName;
    }

    public void setAccountName(String accountName) {

        this.accountName = accountName;
    }

    public void setNewschannelname(String newschannelname) {

        this.newschannelname = newschannelname;
    }

    public void setDelconfirmtxt(String delconfirmtxt) {

        this.delconfirmtxt = delconfirmtxt;
    }

    public void setDelresulttxt(String delresulttxt) {

        this.delresulttxt = delresulttxt;
    }

    /**
     * The parameter is named isMineLive but sets isFromMyPublish, which isFromMyPublish() returns.
     */
    public void setFromMyPublish(boolean isMineLive) {

        this.isFromMyPublish = isMineLive;
    }

    public String getLivestate_color() {
        return livestate_color;
    }

    public void setLivestate_color(String livestate_color) {

        this.livestate_color = livestate_color;
    }

    public String getLinktitle() {
        return linktitle;
    }

    public void setLinktitle(String linktitle) {

        this.linktitle = linktitle;
    }

    public void setKeywords(String keywords) {

        this.keywords = keywords;
    }

    public String getKeywords() {

        return keywords;
    }

    public String getColumnnames() {
        return columnnames;
    }

    public void setColumnnames(String columnnames){
        this.columnnames = columnnames;
    }

    public void setVideoColumn(boolean videoColumn) {
        isVideoColumn = videoColumn;
    }

    public boolean isYouthPush() {
        return isYouthPush;
    }

    public void setYouthPush(boolean youthPush) {
        isYouthPush = youthPush;
    }

    public ReportCommentEntity getTopComment() {
        return topComment;
    }

    public void setTopComment(ReportCommentEntity topComment) {
        this.topComment = topComment;
    }

    public void setAiAnchorModels(ArrayList<AnchorData> aiAnchorModels) {
        this.aiAnchorModels = aiAnchorModels;
    }

    public void setYouthServerModels(List<YouthServerData> youthServerModels) {
        this.youthServerModels = youthServerModels;
    }

    public List<YouthServerData> getYouthServerModels() {
        return youthServerModels;
    }

    public void setHotSearchDataList(List<HotSearchData> hotSearchDataList) {
        this.hotSearchDataList = hotSearchDataList;
    }

    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public Object getExtendData() {
        return extendData;
    }

    /**
     * The stored object is transient and is dropped when the entity is serialized, so a
     * deserialized copy starts with null here.
     */
    public void setExtendData(Object extendData) {
        this.extendData = extendData;
    }

    public String getSpeechAuthor() {

        return speechAuthor;
    }

    public void setContinuousShowType(int continuousShowType) {
        this.continuousShowType = continuousShowType;
    }

    public int getContinuousShowType() {
        return continuousShowType;
    }

    /**
     * Stores the caller's list reference; later changes to that list show through
     * getZoneVideoList.
     */
    public void setZoneVideoList(List<NewsEntity> zoneVideoList) {
        this.zoneVideoList = zoneVideoList;
    }

    public List<NewsEntity> getZoneVideoList() {
        return zoneVideoList;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public String getSummaryDuration() {
        return summaryDuration;
    }

    public void setSummaryDuration(String summaryDuration) {
        this.summaryDuration = summaryDuration;
    }

    public String getSummaryUrl() {
        return summaryUrl;
    }

    public void setSummaryUrl(String summaryUrl) {
        this.summaryUrl = summaryUrl;
    }

    public void setSummary(String summary) {

        this.summary = summary;
    }

    public boolean isZoneVideo() {
        return isZoneVideo;
    }

    public void setZoneVideo(boolean zoneVideo) {
        isZoneVideo = zoneVideo;
    }

    public long getZoneId() {
        return zoneId;
    }

    /**
     * zoneId is the last part of the equals and hashCode key, so changing it moves the entity to a
     * different hash.
     */
    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletName() {
        return appletName;
    }

    public void setAppletName(String appletName) {
        this.appletName = appletName;
    }

    public int getAppletType() {
        return appletType;
    }

    public void setAppletType(int appletType) {
        this.appletType = appletType;
    }

    public ArData getArData() {
        return arData;
    }

    public void setArData(ArData arData) {
        this.arData = arData;
    }

    public List<SpecialAreaNewsEntity> getBroadcastDataScroll() {
        return broadcastDataScroll;
    }

    public void setBroadcastDataScroll(List<SpecialAreaNewsEntity> broadcastDataScroll) {
        this.broadcastDataScroll = broadcastDataScroll;
    }

    public List<SpecialAreaNewsEntity> getBroadcastNews() {
        return broadcastNews;
    }

    public void setBroadcastNews(List<SpecialAreaNewsEntity> broadcastNews) {
        this.broadcastNews = broadcastNews;
    }

    public List<BroadcastNewsEntity> getBroadcastNewsList() {
        return broadcastNewsList;
    }

    public void setBroadcastNewsList(List<BroadcastNewsEntity> broadcastNewsList) {
        this.broadcastNewsList = broadcastNewsList;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCoreDate() {
        return coreDate;
    }

    public void setCoreDate(String coreDate) {
        this.coreDate = coreDate;
    }

    public String getIntelligentSummaryDuration() {
        return intelligentSummaryDuration;
    }

    public void setIntelligentSummaryDuration(String intelligentSummaryDuration) {
        this.intelligentSummaryDuration = intelligentSummaryDuration;
    }

    public String getIntelligentSummaryUri() {
        return intelligentSummaryUri;
    }

    public void setIntelligentSummaryUri(String intelligentSummaryUri) {
        this.intelligentSummaryUri = intelligentSummaryUri;
    }

    public void setIsPartNews(int isPartNews) {
        this.isPartNews = isPartNews;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public ZoneMagazineModel getMagazineNews() {
        return magazineNews;
    }

    public void setMagazineNews(ZoneMagazineModel magazineNews) {
        this.magazineNews = magazineNews;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public void setOpenPlayBillShare(int openPlayBillShare) {
        this.openPlayBillShare = openPlayBillShare;
    }

    /**
     * Value 1 makes getItemType return 41 for any non-empty showtype, or 2 when the item is shown
     * in the global quick report.
     */
    public void setRecommendTop(int recommendTop) {
        this.recommendTop = recommendTop;
    }

    public long getRelaseDateTimeStamp() {
        return relaseDateTimeStamp;
    }

    /**
     * getReleasedate formats this timestamp first and falls back to the releasedate string only
     * when the formatting result is empty.
     */
    public void setRelaseDateTimeStamp(long relaseDateTimeStamp) {
        this.relaseDateTimeStamp = relaseDateTimeStamp;
    }

    /**
     * Kept apart from relaseDateTimeStamp; getReleasedate does not read this field.
     */
    public long getReleaseReportTimestamp() {
        return releaseReportTimestamp;
    }

    public void setReleaseReportTimestamp(long releaseReportTimestamp) {
        this.releaseReportTimestamp = releaseReportTimestamp;
    }

    public void setScenestate(int scenestate) {
        this.scenestate = scenestate;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Sets the flag read by isShowComment; toString prints it as isShowComment.
     */
    public void setShowComment(boolean isShowComment) {
        this.isShowComment = isShowComment;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTimeLineType() {
        return timeLineType;
    }

    public void setTimeLineType(int timeLineType) {
        this.timeLineType = timeLineType;
    }

    public List<ImageBlogCardEntity> getTopicCardImgList() {
        return topicCardImgList;
    }

    public void setTopicCardImgList(List<ImageBlogCardEntity> topicCardImgList) {
        this.topicCardImgList = topicCardImgList;
    }

    public boolean isBlankData() {
        return isBlankData;
    }

    /**
     * Plain flag read back by isBlankData and printed by toString; nothing in this class branches
     * on it.
     */
    public void setBlankData(boolean isBlankData) {
        this.isBlankData = isBlankData;
    }

    public boolean isRightsPlatform() {
        return isRightsPlatform;
    }

    public void setRightsPlatform(boolean isRightsPlatform) {
        this.isRightsPlatform = isRightsPlatform;
    }

}
