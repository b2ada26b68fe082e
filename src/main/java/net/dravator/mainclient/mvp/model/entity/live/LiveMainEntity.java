/*
 * Holds the data of one live room: its report lists, board list, tab list, share and comment
 * settings, and counters. Two methods do more than get or set. isOpenBarrange turns the string
 * danmaku flag into a boolean, and isLiveStart compares releasedate with the device clock. Every
 * other member is a plain accessor, and fields without initializers start null or zero.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;

/**
 * description: 直播间信息
 */

public class LiveMainEntity implements Serializable {
    private String commentstatus;
    private String releasedate;
    private int isPartNews;
    private String commentcount;
    /**
     * Defaults to 1 until a value is set.
     */
    private int scenestate = 1;

    private String isopendanm = "0";//     0	不开启弹幕，  	1	开启弹幕
    private int openPlayBillShare;

    public String getIsopendanm() {
        return isopendanm;
    }
    /**
     * Only the exact string "1" gives true; null, "0" or any other text gives false.
     */
    public boolean isOpenBarrange() {
        return isopendanm != null && ("1").equals(isopendanm);
    }

    public void setIsopendanm(String isopendanm) {
        this.isopendanm = isopendanm;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    /**
     * Room id; unlike LiveItemEntity, this class does not override equals or hashCode with it.
     */
    private String id;
    private String topic; // 话题id
    private String columnnames;// 频道
    private long supportcount;    //点赞数量

    ///// 直播间信息 start
    private List<LiveBlockEntity> linelist;// 直播间版块信息
    private long essenceid = 0;// 精彩集锦id
    private String essenceurl;// 精彩集锦url

    //// 直播间信息 end


    private List<LiveItemEntity> reportlist;// 报道集合

    private String summary;
    private String newstype; //直播新闻类型
    private String shareurl;
    private String shareImage;
    private String linkurl;
    private String subheading;
    /**
     * Defaults to 0 until a value is set.
     */
    private int isorder = 0;
    private String smallImagehref;


    private List<LiveItemEntity> normalReportList;// 分页加载的报道集合
    private List<LiveItemEntity> liveReportList;//正在直播的item 集合

    /**
     * The getter sits above its field, while setTablist is near the end of the class; the list is
     * null until set.
     */
    public List<GaiLanMenuBean> getTablist() {
        return tablist;
    }

    private List<GaiLanMenuBean> tablist;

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

    public long getSupportcount() {
        return supportcount;
    }

    public void setSupportcount(long supportcount) {
        this.supportcount = supportcount;
    }

    public int getIsPartNews() {
        return isPartNews;
    }

    public void setIsPartNews(int isPartNews) {
        this.isPartNews = isPartNews;
    }


    public int getScenestate() {
        return scenestate;
    }

    public void setScenestate(int scenestate) {
        this.scenestate = scenestate;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    /**
     * Set and read only through its accessors; starts at 0.
     */
    private int sceneemotion;

    private int sorttype;

    private String posterImage;    //代表直播封面图片
    private int sceneLivePlace;
    private long pvs;     //当前终端总人数


    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public List<LiveBlockEntity> getLinelist() {
        return linelist;
    }

    public void setLinelist(List<LiveBlockEntity> linelist) {
        this.linelist = linelist;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public long getEssenceid() {
        return essenceid;
    }

    public void setEssenceid(long essenceid) {
        this.essenceid = essenceid;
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


    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getColumnnames() {
        return columnnames;
    }

    public void setColumnnames(String columnnames) {
        this.columnnames = columnnames;
    }

    public int getSceneemotion() {
        return sceneemotion;
    }

    public void setSceneemotion(int sceneemotion) {
        this.sceneemotion = sceneemotion;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public int getSceneLivePlace() {
        return sceneLivePlace;
    }

    public void setSceneLivePlace(int sceneLivePlace) {
        this.sceneLivePlace = sceneLivePlace;
    }

    public long getPvs() {
        return pvs;
    }

    public void setPvs(long pvs) {
        this.pvs = pvs;
    }

    public int getSorttype() {
        return sorttype;
    }

    public void setSorttype(int sorttype) {
        this.sorttype = sorttype;
    }

    public String getCommentstatus() {
        return commentstatus;
    }

    /**
     * True only when releasedate parses and lies strictly before the current device time. An empty
     * or null date gives false, and a time equal to now also gives false.
     */
    public boolean isLiveStart() {
        if (TextUtils.isEmpty(releasedate)) {
            return false;
        }
        try {
            // Parses with the pattern "yyyy-MM-dd HH:mm:ss", so releasedate must follow that
            // layout or the parse step fails.
            Date date = SimpleDate.formStr2Date(releasedate, "yyyy-MM-dd HH:mm:ss");
            return date.getTime() < new Date().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    public int getOpenPlayBillShare() {
        return openPlayBillShare;
    }

    public void setOpenPlayBillShare(int openPlayBillShare) {
        this.openPlayBillShare = openPlayBillShare;
    }

    public List<LiveItemEntity> getNormalReportList() {
        return normalReportList;
    }

    /**
     * The parameter name differs from the field, but the argument is stored as normalReportList
     * unchanged.
     */
    public void setNormalReportList(List<LiveItemEntity> appendList) {
        this.normalReportList = appendList;
    }

    public List<LiveItemEntity> getLiveReportList() {
        return liveReportList;
    }

    /**
     * Stores the argument as liveReportList; the list reference is kept, not copied.
     */
    public void setLiveReportList(List<LiveItemEntity> headList) {
        this.liveReportList = headList;
    }

    public int getIsorder() {
        return isorder;
    }

    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getSmallImagehref() {
        return smallImagehref;
    }

    public void setSmallImagehref(String smallImagehref) {
        this.smallImagehref = smallImagehref;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setTablist(List<GaiLanMenuBean> tablist) {
        this.tablist = tablist;
    }
}
