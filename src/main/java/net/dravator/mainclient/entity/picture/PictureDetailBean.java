/*
 * Carries the detail of one picture item: its id, topic, summary and source, comment and click
 * counts, several integer type and permission values, a comment-status string, a share URL, a
 * collected flag and the list of PictureBean photos. Each value has a plain accessor pair.
 * Collection state is the exception: isHasCollection derives it from the integer iscollect.
 */
package net.dravator.mainclient.entity.picture;

import java.util.List;

public class PictureDetailBean {
    private int id;
    private String topic;
    private String summary;
    private String docSource;
    private int comment;
    private int clicks;
    private int newstype;
    private int showtype;
    private int opentype;
    private int allowask;
    private String commentstatus;
    private int iscollect;
    private String shareurl;
    /**
     * Photos of the item, in the order they were supplied. The getter returns this same list, so
     * changes made through it change the bean.
     */
    private List<PictureBean> photolist;

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    private boolean hasCollection;

    public String getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public int getOpentype() {
        return opentype;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public int getAllowask() {
        return allowask;
    }

    public void setAllowask(int allowask) {
        this.allowask = allowask;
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

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public List<PictureBean> getPhotolist() {
        return photolist;
    }

    public void setPhotolist(List<PictureBean> photolist) {
        this.photolist = photolist;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    /**
     * True only when iscollect is exactly 1, so 0 or 2 give false. The answer comes from iscollect
     * rather than the hasCollection field, so changing the result means setting iscollect.
     */
    public boolean isHasCollection() {
        return iscollect == 1;
    }
}
