/*
 * Holds a vote's main record: title, remark, share URL, status fields, a votes count, a list of
 * detail entries and several dates. The dates stay as strings, so nothing here parses or checks
 * their format; the getter returns whatever text the setter received. getDetails hands back the
 * stored list itself, so a caller that adds to or removes from it changes this entity.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

/**
 * Unlike VoteItem, this class does not implement Serializable, so writing an instance with Java
 * serialization throws NotSerializableException.
 */
public class VoteMainEntity {
    private String createdate;
    private List<VoteDetailsEntity> details;
    private String enddate;
    private int id;
    private String releasedate;
    private String remark;
    private String shareurl;
    private String startdate;
    private int status;
    private String title;
    /**
     * type starts at 1 rather than 0, so an entity whose type is never set still reports 1; every
     * other int field starts at 0.
     */
    private int type = 1;
    private int votesCount;
    private int votestatus;

    public String getCreatedate() {
        return createdate;
    }

    public List<VoteDetailsEntity> getDetails() {
        return details;
    }

    public String getEnddate() {
        return enddate;
    }

    public int getId() {
        return id;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getRemark() {
        return remark;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getStartdate() {
        return startdate;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVotesCount() {
        return votesCount;
    }

    public int getVotestatus() {
        return votestatus;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDetails(List<VoteDetailsEntity> details) {
        this.details = details;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVotesCount(int votesCount) {
        this.votesCount = votesCount;
    }

    public void setVotestatus(int votestatus) {
        this.votestatus = votestatus;
    }
}
