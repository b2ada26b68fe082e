/*
 * One locally saved draft of a live report: id, topic, summary, coordinates and address as
 * strings, and creation time. It is a mutable bean with a no-argument constructor and a full
 * constructor in field order, so it can be built empty and filled or created in one call.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

/**
 * Row of the local table of live reports saved as drafts (a greenDAO entity).
 */
public class LiveSaveEntity implements java.io.Serializable {
    /**
     * A primitive long, so a new draft has id 0 until one is assigned.
     */
    private long id;
    private String topic;
    private String summary;
    private String nslng;
    private String nslat;
    private String nsaddress;
    private String createTime;

    public LiveSaveEntity() {
    }

    /**
     * Arguments follow field order, with nslng before nslat. Because these are positional Strings,
     * swapping them compiles silently and stores the values in the wrong fields.
     */
    public LiveSaveEntity(long id, String topic, String summary, String nslng, String nslat, String nsaddress, String createTime) {
        this.id = id;
        this.topic = topic;
        this.summary = summary;
        this.nslng = nslng;
        this.nslat = nslat;
        this.nsaddress = nsaddress;
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNslng() {
        return nslng;
    }

    public void setNslng(String nslng) {
        this.nslng = nslng;
    }

    public String getNslat() {
        return nslat;
    }

    public void setNslat(String nslat) {
        this.nslat = nslat;
    }

    public String getNsaddress() {
        return nsaddress;
    }

    public void setNsaddress(String nsaddress) {
        this.nsaddress = nsaddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
