/*
 * Holds one picture article's detail: share data, counters, flags, the list of its pictures and
 * the media account it belongs to. All values are stored as given with no checks, except
 * collection status. That status is derived from iscollect rather than from its own boolean field.
 */
package net.dravator.mainclient.mvp.model.entity.picture;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.MediaAccountSimpleEntity;

public class PictureDetailBean {
    private String shareImage;
    /**
     * Read as collected only when exactly 1; isHasCollection tests this value.
     */
    private int iscollect;
    private int id;
    private String docSource;
    private int comment;
    private String commentstatus;
    private int newstype;
    private int opentype;
    private String shareurl;
    private String summary;
    private int allowask;
    private String topic;
    /**
     * May be null if never set; the getter hands out this same list.
     */
    private List<PictureBean> photolist;
    private MediaAccountSimpleEntity subscribeColumn;
    private int clicks;

    /**
     * Set by setHasCollection but never read, because isHasCollection looks only at iscollect.
     */
    private boolean hasCollection ;
    private int showtype;


    public int getShowtype() {
        return showtype;
    }
    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }
    /**
     * True only when iscollect is 1, so iscollect 0 or 2 gives false. Calling setHasCollection
     * does not change this result; setIscollect does.
     */
    public boolean isHasCollection() {
        return iscollect==1 ;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }


    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDocSource() {
        return docSource;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public int getOpentype() {
        return opentype;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getAllowask() {
        return allowask;
    }

    public void setAllowask(int allowask) {
        this.allowask = allowask;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<PictureBean> getPhotolist() {
        return photolist;
    }

    public void setPhotolist(List<PictureBean> photolist) {
        this.photolist = photolist;
    }

    public MediaAccountSimpleEntity getSubscribeColumn() {
        return subscribeColumn;
    }

    public void setSubscribeColumn(MediaAccountSimpleEntity subscribeColumn) {
        this.subscribeColumn = subscribeColumn;
    }

}
