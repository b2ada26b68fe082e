/*
 * Holds one live-report item as a plain mutable bean: author details, text, media, lists of
 * images, comments and questions, sharing fields and live-stream fields, each read and written
 * through a getter and setter pair. Because it is Serializable, the whole object, lists included,
 * can be written with Java serialization. Only two methods compute anything: getExternalsource
 * puts "0" in place of a missing source, and isPoritraitVideo works out orientation from livemode
 * and the stored video size. No method checks fields against each other, so callers must keep
 * related fields consistent.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 稿件条目
 */
public class ReportDetailEntity implements Serializable {

    private String departmentName;
    private String contentName;
    private String tag;
    private int asknum;
    private int commentnum;
    private String newsid;
    private String id;
    private String userid;
    private String nickname;
    private String userhead;
    private String content;
    private String mediaurl;
    private String timespan;
    /**
     * Java serialization of this object also writes every list it holds (this one, commentlist,
     * asklist, liveStreamResolution and mapPoints). Both the list implementation and its elements
     * must therefore be serializable, or writing the object throws NotSerializableException.
     */
    private List<ReportImgEntity> imglist;

    private String newstype;
    private String topic;//专题英
    private String subheading;

    private List<ReportCommentEntity> commentlist;
    private List<ReportAskItemEntity> asklist;
    private String releasedate;//发布时间中
    private String livestate;//直播状态

    /**
     * Video dimensions. isPoritraitVideo compares them only when videowidth is above 0, so leaving
     * both at 0 makes that check fall through to false.
     */
    private int videowidth;
    private int videoheight;

    private String linktitle;
    private String linkurl;

    private String shareImage;// 分享的缩略图
    private String externalsource;
    private String shareurl;
    /**
     * This field and commentstatus are kept as strings, so callers must compare them with the text
     * "1" or "2", not with ints.
     */
    private String allowask;  //1 可以提问  2 不可提问
    private String commentstatus; //稿件评论状态，1可以评论，2不可以评论
    /**
     * This field is independent of the releasedate string. Setting one does not update the other,
     * so any code that needs both must set both.
     */
    private long relaseDateTimeStamp; // 稿件时间戳

    private String livestream;//现场视频流地址
    private List<LiveResolution> liveStreamResolution;

    private String externalSourceName;

    /**
     * The default of 0 is none of the listed states 1 to 5. An instance whose state was never set
     * matches no state check.
     */
    private int verifystate = 0;//认证状态 1已认证   2 认证中  3  需要认证   4 认证失败  5 身份审查中
    private long followNum;

    private int livetype; //1:视频直播 2:音频直播
    /**
     * The default of 0 is neither 1 nor 2. With that value isPoritraitVideo does not take its
     * shortcut and decides from videowidth and videoheight instead.
     */
    private int livemode = 0;//单双屏模式  1：竖屏    2：横屏
    private int medialength;//视频时长(秒)
    private String nsaddress;//拍摄地址
    /**
     * This field is public, so callers can read or replace it directly as well as through
     * getMapPoints and setMapPoints. Both routes share the same reference.
     */
    public List<PointBean> mapPoints;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAsknum() {
        return asknum;
    }

    public void setAsknum(int asknum) {
        this.asknum = asknum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public String getTimespan() {
        return timespan;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    public List<ReportImgEntity> getImglist() {
        return imglist;
    }

    public void setImglist(List<ReportImgEntity> imglist) {
        this.imglist = imglist;
    }

    public List<ReportCommentEntity> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<ReportCommentEntity> commentlist) {
        this.commentlist = commentlist;
    }

    public List<ReportAskItemEntity> getAsklist() {
        return asklist;
    }

    public void setAsklist(List<ReportAskItemEntity> asklist) {
        this.asklist = asklist;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getLivestate() {
        return livestate;
    }

    public void setLivestate(String livestate) {
        this.livestate = livestate;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public int getVideowidth() {
        return videowidth;
    }

    public void setVideowidth(int videowidth) {
        this.videowidth = videowidth;
    }

    public int getVideoheight() {
        return videoheight;
    }

    public void setVideoheight(int videoheight) {
        this.videoheight = videoheight;
    }

    public String getLinktitle() {
        return linktitle;
    }

    public void setLinktitle(String linktitle) {
        this.linktitle = linktitle;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one comes back as "0" and callers
     * never get null. Any other value, even a blank " ", is returned unchanged.
     */
    public String getExternalsource() {
        return TextUtils.isEmpty(externalsource) ? "0" : externalsource;
    }

    public void setExternalsource(String externalsource) {
        this.externalsource = externalsource;
    }

    public String getAllowask() {
        return allowask;
    }

    public void setAllowask(String allowask) {
        this.allowask = allowask;
    }

    public String getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    public long getRelaseDateTimeStamp() {
        return relaseDateTimeStamp;
    }

    public void setRelaseDateTimeStamp(long relaseDateTimeStamp) {
        this.relaseDateTimeStamp = relaseDateTimeStamp;
    }

    public String getLivestream() {
        return livestream;
    }

    public void setLivestream(String livestream) {
        this.livestream = livestream;
    }

    public List<LiveResolution> getLiveStreamResolution() {
        return liveStreamResolution;
    }

    public void setLiveStreamResolution(List<LiveResolution> liveStreamResolution) {
        this.liveStreamResolution = liveStreamResolution;
    }

    public String getExternalSourceName() {
        return externalSourceName;
    }

    public void setExternalSourceName(String externalSourceName) {
        this.externalSourceName = externalSourceName;
    }

    public int getVerifystate() {
        return verifystate;
    }

    public void setVerifystate(int verifystate) {
        this.verifystate = verifystate;
    }

    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    /**
     * Returns true when livemode is 1, whatever the video size. Otherwise it returns true only if
     * a known width is strictly less than the height.
     */
    public boolean isPoritraitVideo() {
        //竖屏 直接返回true
        if (livemode == 1) {
            return true;
        }
        // A width of 0 or less is treated as unknown. For example, 720x1280 gives true, while
        // 1280x720 and 1080x1080 both give false because the comparison is strict.
        if (videowidth > 0) {
            return videowidth < videoheight;
        }
        // Reached when livemode is not 1 and the width is 0 or less. For example, 0x1280 returns
        // false even though the height is set.
        return false;
    }

    public int getLivemode() {
        return livemode;
    }

    public void setLivemode(int livemode) {
        this.livemode = livemode;
    }

    public int getMedialength() {
        return medialength;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public String getNsaddress() {
        return nsaddress;
    }

    public void setNsaddress(String nsaddress) {
        this.nsaddress = nsaddress;
    }

    public List<PointBean> getMapPoints() {
        return mapPoints;
    }

    public void setMapPoints(List<PointBean> mapPoints) {
        this.mapPoints = mapPoints;
    }

    public int getLivetype() {
        return livetype;
    }

    public void setLivetype(int livetype) {
        this.livetype = livetype;
    }
}
