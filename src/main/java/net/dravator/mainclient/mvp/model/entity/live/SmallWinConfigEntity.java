/*
 * Serializable settings record created from a document id string, with live state, times, title,
 * URL, report id and orientation filled in through setters. Every field except docid starts at its
 * Java default (0, false or null) until its setter runs. Nothing here checks or links the values,
 * so callers must set whatever the reader needs.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class SmallWinConfigEntity implements Serializable {
    private String docid;
    private long endTime;
    private int liveState;
    private String newstype;
    private long reportid;
    private String title;
    private String url;
    /**
     * Defaults to false until setPortrait is called.
     */
    private boolean portrait;
    private long beginTime;
    private String newsType;

    /**
     * The single string becomes docid as-is; null is accepted.
     */
    public SmallWinConfigEntity(String string) {
        this.docid = string;
    }

    public String getDocid() {
        return docid;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLiveState() {
        return liveState;
    }

    public String getNewstype() {
        return newstype;
    }

    public long getReportid() {
        return reportid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setReportid(long reportid) {
        this.reportid = reportid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
