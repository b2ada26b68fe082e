/*
 * Holds the fields of one news item as a serializable, cloneable data object: identifiers, string
 * type codes, URLs, text, image lists, counters and integer flags. Almost every method reads or
 * writes one field. Only getCommentStatus, getTopic and getLongTopic derive a value, and the two
 * topic getters choose between topic and shortTopic in opposite order. Most fields are protected,
 * so subclasses read them directly, while a few are private and reachable only through accessors.
 * clone relies on Object.clone, so a copy shares its lists and nested entities with the original.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.live.PhotoEntity;

/**
 * Java serialization of an instance also walks the lists and the nested log entity, so their
 * element types must be serializable too. Implementing Cloneable is what lets super.clone in clone
 * succeed instead of throwing CloneNotSupportedException.
 */
public class NewsDetailEntity implements Serializable,Cloneable{

    protected String docid;
    /**
     * Stored as a String code, so callers must compare it with equals against "0", "1" and so on,
     * not as a number. The "0" default means an item whose type is never set reads as the first
     * kind listed below.
     */
    protected String newstype ="0";
//    0图文类型 1视频类型 2直播类型 3vr的新闻
    protected String newstag;
    protected String newschannelname;
    protected String comment;
    protected String catename;
    protected String columnnames;
    protected String showtype;
    /**
     * Defaults to an empty string rather than null, so getOpentype returns "" for an item that
     * never had it set, unless a caller explicitly passes null.
     */
    protected String opentype = "";
    protected String type;
    protected String admsource;
    /**
     * Private, unlike most neighbouring fields, so subclasses reach it only through its getter and
     * setter. The same holds for collectid, sceneemotion, isCustom, isPartNews, liveStatisicId,
     * openPlayBillShare, supportcount and subjectPosterTitle.
     */
    private String collectdetailid;
    protected String relid;
    protected String reportid;
    protected String columnid;
    protected String id;
    protected String delresulttxt;
    protected String delconfirmtxt;
    protected String detailurl;
    /**
     * The raw value may be null. getCommentStatus maps null to "0", but setCommentStatus stores
     * whatever it is given.
     */
    protected String commentStatus;
    protected String allowAsk;
    protected String newsMark;
    protected String linkurl;
    protected String bannerurl;
    protected String shareurl;
    protected String homeThumb;
    protected String content;
    protected String uiHeadImage;
    protected String uiName;
    /**
     * Kept apart from releaseDate, and neither setter updates the other, so the numeric stamp and
     * the text date can disagree if only one is set.
     */
    protected long relaseDateTimeStamp;
    protected String releaseDate;
    protected String topic;
    protected String shortTopic;
    protected String imgTxt;
    protected String clicks;
    /**
     * Null until setImglist is called. The getter hands out the stored list itself, so changes a
     * caller makes through it show up in this object and in any clone made from it.
     */
    protected ArrayList<String> imglist;
    /**
     * photolist and contentimglist are separate lists of the same element type, set independently,
     * and both start null.
     */
    protected ArrayList<PhotoEntity> photolist;
    private String collectid;
    /**
     * The int counters and flags in this class start at 0 when never set, so 0 cannot be told
     * apart from unset.
     */
    protected int commentCount;
    //是否有组图
    protected int isDisplayImage = 0;
    // 百度场景情感评分
    private int sceneemotion = 0;
    // 百度cvs评分
    protected int cvs = 0;
    protected String shareImage;
    protected String docSource;
    protected String summary;
    protected String videoUrl;
    /**
     * A numeric id kept separate from the text newschannelname; setting one does not change the
     * other.
     */
    protected long newsChannel;
    protected ArrayList<PhotoEntity> contentimglist;
    private int isCustom;
    private int isPartNews;
    /**
     * Package-private, so classes in the same package, such as the h5 subclass, can write it
     * directly as well as through setFirstNewsId.
     */
    String firstNewsId;
    protected String audioShareUrl;
    protected boolean isAudioShare;
    protected String groupedCategoryId;

    /**
     * Nested log entity. clone copies only the reference, so the original and the copy share one
     * instance.
     */
    protected NewsSLogEntity sb_360_log_st;

    private String liveStatisicId;

    protected int hasorder;
    private int openPlayBillShare;
    /**
     * Public, so any class can change it without going through setBarrageStatus.
     */
    public int barrageStatus;
    //1是限免 0是收费
    protected int isEquity;
    private long supportcount;
    private String subjectPosterTitle;

    public String getAdmsource() {
        return admsource;
    }

    public String getAllowAsk() {
        return allowAsk;
    }

    public String getAudioShareUrl() {
        return audioShareUrl;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public int getBarrageStatus() {
        return barrageStatus;
    }

    public String getCatename() {
        return catename;
    }

    public String getClicks() {
        return clicks;
    }

    public String getCollectdetailid() {
        return collectdetailid;
    }

    public String getCollectid() {
        return collectid;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getColumnnames() {
        return columnnames;
    }

    public String getComment() {
        return comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentStatus() {
        // Returns "0" only when nothing is stored. An empty string is not null and comes back
        // unchanged: null gives "0", "" gives "" and "1" gives "1".
        return commentStatus ==null?"0":commentStatus;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<PhotoEntity> getContentimglist() {
        return contentimglist;
    }

    public int getCvs() {
        return cvs;
    }

    public String getDelconfirmtxt() {
        return delconfirmtxt;
    }

    public String getDelresulttxt() {
        return delresulttxt;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public String getDocSource() {
        return docSource;
    }

    public String getDocid() {
        return docid;
    }

    public String getFirstNewsId() {
        return firstNewsId;
    }

    public String getGroupedCategoryId() {
        return groupedCategoryId;
    }

    public int getHasorder() {
        return hasorder;
    }

    public String getHomeThumb() {
        return homeThumb;
    }

    public String getId() {
        return id;
    }

    public String getImgTxt() {
        return imgTxt;
    }

    public ArrayList<String> getImglist() {
        return imglist;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public int getIsDisplayImage() {
        return isDisplayImage;
    }

    public int getIsEquity() {
        return isEquity;
    }

    public int getIsPartNews() {
        return isPartNews;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getLiveStatisicId() {
        return liveStatisicId;
    }

    /**
     * Prefers the full topic and falls back to shortTopic only when topic is null or empty. For
     * topic "" and shortTopic "Rain" it returns "Rain", and if both are null it returns null.
     */
    public String getLongTopic(){
        if (topic != null && topic.length() > 0) {
            return topic;
        } else {
            return shortTopic;
        }
    }

    public long getNewsChannel() {
        return newsChannel;
    }

    public String getNewsMark() {
        return newsMark;
    }

    public String getNewschannelname() {
        return newschannelname;
    }

    public String getNewstag() {
        return newstag;
    }

    public String getNewstype() {
        return newstype;
    }

    public int getOpenPlayBillShare() {
        return openPlayBillShare;
    }

    public String getOpentype() {
        return opentype;
    }

    public ArrayList<PhotoEntity> getPhotolist() {
        return photolist;
    }

    public long getRelaseDateTimeStamp() {
        return relaseDateTimeStamp;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRelid() {
        return relid;
    }

    public String getReportid() {
        return reportid;
    }

    public NewsSLogEntity getSb_360_log_st() {
        return sb_360_log_st;
    }

    public int getSceneemotion() {
        return sceneemotion;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getShortTopic() {
        return shortTopic;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getSubjectPosterTitle() {
        return subjectPosterTitle;
    }

    public String getSummary() {
        return summary;
    }

    public long getSupportcount() {
        return supportcount;
    }

    /**
     * Not a plain getter: it prefers shortTopic and falls back to topic, the reverse of
     * getLongTopic. With topic "Heavy rain tonight" and shortTopic "Rain" it returns "Rain", while
     * getLongTopic returns the full text.
     */
    public String getTopic() {
        if (shortTopic != null && shortTopic.length() > 0) {
            return shortTopic;
        } else {
            return topic;
        }
    }

    public String getType() {
        return type;
    }

    public String getUiHeadImage() {
        return uiHeadImage;
    }

    public String getUiName() {
        return uiName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isAudioShare() {
        return isAudioShare;
    }

    /**
     * Reads the field declared near the end of the class, which starts false.
     */
    public boolean isSubject() {
        return isSubject;
    }

    public void setAdmsource(String admsource) {
        this.admsource = admsource;
    }

    public void setAllowAsk(String allowAsk) {
        this.allowAsk = allowAsk;
    }

    /**
     * The parameter name differs from the field, so it assigns isAudioShare directly without this.
     */
    public void setAudioShare(boolean audioShare) {
        isAudioShare = audioShare;
    }

    public void setAudioShareUrl(String audioShareUrl) {
        this.audioShareUrl = audioShareUrl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public void setBarrageStatus(int barrageStatus) {
        this.barrageStatus = barrageStatus;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setCollectdetailid(String collectdetailid) {
        this.collectdetailid = collectdetailid;
    }

    public void setCollectid(String collectid) {
        this.collectid = collectid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setColumnnames(String columnnames) {
        this.columnnames = columnnames;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentimglist(ArrayList<PhotoEntity> contentimglist) {
        this.contentimglist = contentimglist;
    }

    public void setCvs(int cvs) {
        this.cvs = cvs;
    }

    public void setDelconfirmtxt(String delconfirmtxt) {
        this.delconfirmtxt = delconfirmtxt;
    }

    public void setDelresulttxt(String delresulttxt) {
        this.delresulttxt = delresulttxt;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setFirstNewsId(String firstNewsId) {
        this.firstNewsId = firstNewsId;
    }

    public void setGroupedCategoryId(String groupedCategoryId) {
        this.groupedCategoryId = groupedCategoryId;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }

    public void setHomeThumb(String homeThumb) {
        this.homeThumb = homeThumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgTxt(String imgTxt) {
        this.imgTxt = imgTxt;
    }

    public void setImglist(ArrayList<String> imglist) {
        this.imglist = imglist;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public void setIsDisplayImage(int isDisplayImage) {
        this.isDisplayImage = isDisplayImage;
    }

    public void setIsEquity(int isEquity) {
        this.isEquity = isEquity;
    }

    public void setIsPartNews(int isPartNews) {
        this.isPartNews = isPartNews;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setLiveStatisicId(String liveStatisicId) {
        this.liveStatisicId = liveStatisicId;
    }

    public void setNewsChannel(long newsChannel) {
        this.newsChannel = newsChannel;
    }

    public void setNewsMark(String newsMark) {
        this.newsMark = newsMark;
    }

    public void setNewschannelname(String newschannelname) {
        this.newschannelname = newschannelname;
    }

    public void setNewstag(String newstag) {
        this.newstag = newstag;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public void setOpenPlayBillShare(int openPlayBillShare) {
        this.openPlayBillShare = openPlayBillShare;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setPhotolist(ArrayList<PhotoEntity> photolist) {
        this.photolist = photolist;
    }

    public void setRelaseDateTimeStamp(long relaseDateTimeStamp) {
        this.relaseDateTimeStamp = relaseDateTimeStamp;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRelid(String relid) {
        this.relid = relid;
    }

    public void setReportid(String reportid) {
        this.reportid = reportid;
    }

    public void setSb_360_log_st(NewsSLogEntity sb_360_log_st) {
        this.sb_360_log_st = sb_360_log_st;
    }

    public void setSceneemotion(int sceneemotion) {
        this.sceneemotion = sceneemotion;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Changes what getTopic returns whenever the new value is non-empty, since getTopic checks
     * shortTopic first.
     */
    public void setShortTopic(String shortTopic) {
        this.shortTopic = shortTopic;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public void setSubject(boolean subject) {
        isSubject = subject;
    }

    public void setSubjectPosterTitle(String subjectPosterTitle) {
        this.subjectPosterTitle = subjectPosterTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSupportcount(long supportcount) {
        this.supportcount = supportcount;
    }

    /**
     * A non-empty topic here changes the result of getLongTopic, but getTopic keeps returning
     * shortTopic as long as that is non-empty.
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUiHeadImage(String uiHeadImage) {
        this.uiHeadImage = uiHeadImage;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Package-private and declared after the accessors. It starts false, so isSubject reports
     * false until setSubject(true) is called.
     */
    boolean isSubject = false;

    /**
     * Object.clone makes a shallow field-by-field copy. Primitive values are duplicated, but
     * references, including strings, the lists and the nested log entity, are copied as they are,
     * so mutating imglist on the copy also changes the original. The covariant return type spares
     * callers a cast.
     */
    @Override
    public NewsDetailEntity clone() throws CloneNotSupportedException {
        return (NewsDetailEntity) super.clone();
    }
}
