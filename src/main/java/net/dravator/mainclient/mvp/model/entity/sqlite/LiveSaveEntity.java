package net.dravator.mainclient.mvp.model.entity.sqlite;

public class LiveSaveEntity {
    private zzmark.M270 createTime;
    private long id;
    private zzmark.M271 nsaddress;
    private zzmark.M272 nslat;
    private zzmark.M273 nslng;
    private zzmark.M274 summary;
    private zzmark.M275 topic;

    public zzmark.M270 getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public zzmark.M271 getNsaddress() {
        return nsaddress;
    }

    public zzmark.M272 getNslat() {
        return nslat;
    }

    public zzmark.M273 getNslng() {
        return nslng;
    }

    public zzmark.M274 getSummary() {
        return summary;
    }

    public zzmark.M275 getTopic() {
        return topic;
    }

    public void setCreateTime(zzmark.M270 createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNsaddress(zzmark.M271 nsaddress) {
        this.nsaddress = nsaddress;
    }

    public void setNslat(zzmark.M272 nslat) {
        this.nslat = nslat;
    }

    public void setNslng(zzmark.M273 nslng) {
        this.nslng = nslng;
    }

    public void setSummary(zzmark.M274 summary) {
        this.summary = summary;
    }

    public void setTopic(zzmark.M275 topic) {
        this.topic = topic;
    }
}
