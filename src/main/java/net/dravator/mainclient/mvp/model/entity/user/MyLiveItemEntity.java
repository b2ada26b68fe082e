/*
 * Holds one entry of a user's live list as a bean that a multi-item list adapter can take through
 * the com.chad.library MultiItemEntity interface. The int fields default to 0 and the String
 * fields to null until their setters run, and no setter checks or converts its value.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyLiveItemEntity implements MultiItemEntity {

    private int id;
    /**
     * livestate and livestate_color are both free-form Strings; nothing here keeps the two
     * consistent with each other.
     */
    private String livestate;
    private String livestate_color;
    private int newstype;
    private String nsaddress;
    private int opentype;
    private int operationid;
    private String releasedate;
    private String summary;
    private String topic;

    @Override
    public int getItemType() {
        // Always reports view type 0, whatever the field values, so a multi-type adapter places
        // every instance under the one layout registered for type 0; showing a second layout needs
        // this method to return a different value.
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getLivestate() {
        return livestate;
    }

    public String getLivestate_color() {
        return livestate_color;
    }

    public int getNewstype() {
        return newstype;
    }

    public String getNsaddress() {
        return nsaddress;
    }

    public int getOpentype() {
        return opentype;
    }

    public int getOperationid() {
        return operationid;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getSummary() {
        return summary;
    }

    public String getTopic() {
        return topic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLivestate(String livestate) {
        this.livestate = livestate;
    }

    public void setLivestate_color(String livestate_color) {
        this.livestate_color = livestate_color;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public void setNsaddress(String nsaddress) {
        this.nsaddress = nsaddress;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public void setOperationid(int operationid) {
        this.operationid = operationid;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
