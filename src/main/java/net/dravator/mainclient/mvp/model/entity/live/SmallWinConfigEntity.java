package net.dravator.mainclient.mvp.model.entity.live;

public class SmallWinConfigEntity {
    private zzmark.M182 docid;
    private long endTime;
    private int liveState;
    private zzmark.M183 newstype;
    private long reportid;
    private String title;
    private zzmark.M184 url;
    private boolean portrait;
    private long beginTime;
    private String newsType;

    public SmallWinConfigEntity(String string) {
        this.title = string;
    }

    public zzmark.M182 getDocid() {
        return docid;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLiveState() {
        return liveState;
    }

    public zzmark.M183 getNewstype() {
        return newstype;
    }

    public long getReportid() {
        return reportid;
    }

    public String getTitle() {
        return title;
    }

    public zzmark.M184 getUrl() {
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

    public void setUrl(zzmark.M184 url) {
        this.url = url;
    }
}
