/*
 * Carries a report that is being published from one screen to the next. Because it is
 * Serializable, the whole bean can be passed as one serialized value. Every field has a plain
 * getter and setter and starts as null or false.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;

/**
 * What the report-publishing screens hand on: the document and report ids, the text, the place and, for videos, the video file and its cover picture.
 */
public class PubReportIntentParmaBean implements Serializable {

    private String docid;
    private String reportid;
    private String content;
    private String address;
    /**
     * Latitude and longitude are held as strings, so callers must convert them before any numeric
     * use.
     */
    private String nsLat;
    private String nsLng;
    private String video_path;
    private String video_bg;
    /**
     * live starts as false, so a bean built without a call to setLive reads as not live.
     */
    private boolean live;

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getReportid() {
        return reportid;
    }

    public void setReportid(String reportid) {
        this.reportid = reportid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNsLat() {
        return nsLat;
    }

    public void setNsLat(String nsLat) {
        this.nsLat = nsLat;
    }

    public String getNsLng() {
        return nsLng;
    }

    public void setNsLng(String nsLng) {
        this.nsLng = nsLng;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getVideo_bg() {
        return video_bg;
    }

    public void setVideo_bg(String video_bg) {
        this.video_bg = video_bg;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
