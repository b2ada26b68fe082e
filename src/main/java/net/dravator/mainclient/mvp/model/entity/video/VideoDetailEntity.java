/*
 * Holds the detail of one video news item: text and links, author name and avatar, media length,
 * counters, sharing data, related lists and a collect flag. It can flatten itself into an Android
 * Parcel and rebuild itself from one. Values arrive through the setters or through the Parcel
 * constructor, which the static CREATOR calls. writeToParcel and that constructor must visit the
 * fields in the same order, because a Parcel stores values one after another with no field names.
 * The int collect flag also has boolean views, and only the value 1 counts as collected.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public class VideoDetailEntity implements Parcelable {

    /**
     * Android finds this public static field by name when it rebuilds the object from a Parcel.
     * createFromParcel returns instances made by the protected Parcel constructor, and newArray
     * gives the framework typed arrays.
     */
    public static final Creator<VideoDetailEntity> CREATOR = new Creator<VideoDetailEntity>() {
        @Override
        public VideoDetailEntity createFromParcel(Parcel in) {
            return new VideoDetailEntity(in);
        }

        @Override
        public VideoDetailEntity[] newArray(int size) {
            return new VideoDetailEntity[size];
        }
    };
    private String content;
    //是否已收藏
    private int iscollect;
    private int newstype;
    private int reporterid;
    private String showcontent;
    private String summary;
    private String uiName;
    private String uiHeadImage;
    private int medialength;
    private String topic;
    //视频缩略图
    private String imageurl;
    private int clickcount;
    //评论数量
    private int commentCount = 0;
    //新闻ID
    private int newsid;
    private String contenturl;
    private String releasedate;
    private String docSource;
    private String videourl;
    private String shareurl;
    /**
     * Stored and returned as the same list reference with no copy, so changes the caller makes to
     * the list show up here, and the same holds for commentlist.
     */
    private List<VideoItemEntity> videolist;
    private List<ReportCommentEntity> commentlist;
    /**
     * Starts as "1". The Parcel constructor replaces this with whatever string was written, which
     * can be null.
     */
    private String commentstatus = "1";
    private String shareImage;
    private int tag;
    /**
     * pvs is the only long field, so it travels with writeLong and readLong. Using the int calls
     * on either side would shift every read after it.
     */
    private long pvs;

    /**
     * Reads values in exactly the order writeToParcel writes them, from newsid first to summary
     * last. If one side swapped newsid and releasedate, readInt would take bytes that belong to
     * the string, and every later field would come back misaligned.
     */
    protected VideoDetailEntity(Parcel in) {
        newsid = in.readInt();
        releasedate = in.readString();
        medialength = in.readInt();
        newstype = in.readInt();
        imageurl = in.readString();
        shareImage = in.readString();
        videourl = in.readString();
        uiName = in.readString();
        shareurl = in.readString();
        reporterid = in.readInt();
        uiHeadImage = in.readString();
        tag = in.readInt();
        iscollect = in.readInt();
        topic = in.readString();
        showcontent = in.readString();
        content = in.readString();
        contenturl = in.readString();
        clickcount = in.readInt();
        commentCount = in.readInt();
        commentstatus = in.readString();
        pvs = in.readLong();
        docSource = in.readString();
        summary = in.readString();
    }

    public int getClickcount() {
        return clickcount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<ReportCommentEntity> getCommentlist() {
        return commentlist;
    }

    public String getCommentstatus() {
        return commentstatus;
    }

    public String getContent() {
        return content;
    }

    public String getContenturl() {
        return contenturl;
    }

    public String getDocSource() {
        return docSource;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getIscollect() {
        return iscollect;
    }

    public int getMedialength() {
        return medialength;
    }

    public int getNewsid() {
        return newsid;
    }

    public int getNewstype() {
        return newstype;
    }

    public long getPvs() {
        return pvs;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public int getReporterid() {
        return reporterid;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getShowcontent() {
        return showcontent;
    }

    public String getSummary() {
        return summary;
    }

    public int getTag() {
        return tag;
    }

    public String getTopic() {
        return topic;
    }

    public String getUiHeadImage() {
        return uiHeadImage;
    }

    public String getUiName() {
        return uiName;
    }

    public List<VideoItemEntity> getVideolist() {
        return videolist;
    }

    public String getVideourl() {
        return videourl;
    }

    /**
     * Returns true only when the stored flag is exactly 1, so 0, 2 and -1 all read as not
     * collected.
     */
    public boolean iscollect() {
        return iscollect == 1;
    }

    public void setClickcount(int clickcount) {
        this.clickcount = clickcount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentlist(List<ReportCommentEntity> commentlist) {
        this.commentlist = commentlist;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Stores the value without any check. A value such as 2 is kept as given, but iscollect()
     * reports false for it.
     */
    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    /**
     * Maps true to 1 and false to 0, the two values that iscollect() reads back as collected and
     * not collected.
     */
    public void setIscollect(boolean iscollect) {
        this.iscollect = iscollect ? 1 : 0;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public void setPvs(long pvs) {
        this.pvs = pvs;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setReporterid(int reporterid) {
        this.reporterid = reporterid;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setShowcontent(String showcontent) {
        this.showcontent = showcontent;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUiHeadImage(String uiHeadImage) {
        this.uiHeadImage = uiHeadImage;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public void setVideolist(List<VideoItemEntity> videolist) {
        this.videolist = videolist;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints, strings and one long in a fixed sequence that the Parcel constructor mirrors.
     * flags goes unused because no nested Parcelable is written. Any field added here must be read
     * at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newsid);
        dest.writeString(releasedate);
        dest.writeInt(medialength);
        dest.writeInt(newstype);
        dest.writeString(imageurl);
        dest.writeString(shareImage);
        dest.writeString(videourl);
        dest.writeString(uiName);
        dest.writeString(shareurl);
        dest.writeInt(reporterid);
        dest.writeString(uiHeadImage);
        dest.writeInt(tag);
        dest.writeInt(iscollect);
        dest.writeString(topic);
        dest.writeString(showcontent);
        dest.writeString(content);
        dest.writeString(contenturl);
        dest.writeInt(clickcount);
        dest.writeInt(commentCount);
        dest.writeString(commentstatus);
        dest.writeLong(pvs);
        dest.writeString(docSource);
        dest.writeString(summary);
    }
}
