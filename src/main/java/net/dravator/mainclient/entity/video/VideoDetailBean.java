/*
 * Serializable holder for one video's detail: counters, uploader data, image and video URLs, a
 * related VideoItemBean list and a ReportCommentEntity comment list. Every field is read and
 * written only through plain accessors, with no checks. The one derived view is the collect flag,
 * which is stored as an int and also exposed as a boolean.
 */
package net.dravator.mainclient.entity.video;

import java.io.Serializable;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public class VideoDetailBean implements Serializable{

    /**
     * clickcount is an int, while pvs further down is a long; each holds only what was last set,
     * and nothing here keeps the two in step.
     */
    private int clickcount;
    private String topic;
    private String showcontent;
    private String contenturl;
    private List<VideoItemBean> videolist;

    private String uiName;//上传者名字

    private String uiHeadImage;//上传者头像

    private int reporterid;//上传者id

    /**
     * 视频截图信息
     */
    private String imageurl;
    /**
     * 视频文件url
     */
    private String videourl;
    /**
     * 类型
     */
    private int newstype;

    /**
     * 视频时长
     */
    private int medialength;


    private int newsid;
    /**
     * 评论数量
     */
    private int commentCount = 0;

    /**
     * 评论状态
     */
    private String commentstatus = "1";
    /**
     * 收藏
     */
    private int iscollect;

    /**
     * 视频的标签
     */
    private int tag;
    /**
     * Declared in the middle of the accessors; Java field order has no effect on access or
     * serialization here.
     */
    private String docSource ; //来源
    public String getDocSource() {
        return docSource;
    }
    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }
    /**
     * 点击数
     */
    private long pvs;
    public long getPvs() {
        return pvs;
    }
    public void setPvs(long pvs) {
        this.pvs = pvs;
    }
    /**
     * Unless a setter runs, this returns the field's default string "1".
     */
    public String getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    /**
     * Raw stored value; iscollect() below is the boolean view of the same field.
     */
    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    /**
     * The releasedate field is declared just below its accessors, which Java allows.
     */
    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    /**
     * 发布时间
     */
    private String releasedate;

    public int getMedialength() {
        return medialength;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Plain URL field like the others; it is null until setShareurl is called.
     */
    private String shareurl;
    public int getReporterid() {
        return reporterid;
    }

    public void setReporterid(int reporterid) {
        this.reporterid = reporterid;
    }

    public String getUiHeadImage() {
        return uiHeadImage;
    }

    public void setUiHeadImage(String uiHeadImage) {
        this.uiHeadImage = uiHeadImage;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getShowcontent() {
        return showcontent;
    }

    public void setShowcontent(String showcontent) {
        this.showcontent = showcontent;
    }

    public String getContenturl() {
        return contenturl;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public int getClickcount() {
        return clickcount;
    }

    public void setClickcount(int clickcount) {
        this.clickcount = clickcount;
    }

    /**
     * Returns the stored list reference itself, or null if never set, so changes a caller makes to
     * it show up in this bean.
     */
    public List<VideoItemBean> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideoItemBean> videolist) {
        this.videolist = videolist;
    }

    /**
     * Comment entries for this video; null until setCommentlist runs, and not linked to
     * commentCount, which is set separately.
     */
    private List<ReportCommentEntity> commentlist;

    public  List<ReportCommentEntity> getCommentlist()
    {
        return commentlist;
    }

    public void setCommentlist( List<ReportCommentEntity> commentlist)
    {
        this.commentlist = commentlist;
    }

    /**
     * True only when the stored int is exactly 1; 0, 2 or -1 all read as false.
     */
    public boolean iscollect() {
        return iscollect==1;
    }

    /**
     * Overload of the int setter: true stores 1 and false stores 0, so after this call
     * getIscollect returns only 0 or 1.
     */
    public void setIscollect(boolean iscollect) {
        this.iscollect = iscollect?1:0;
    }
    /**
     * Separate from showcontent; the two strings are stored and returned independently.
     */
    private String content;
    public  String getContent()
    {
        return  content;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
}
