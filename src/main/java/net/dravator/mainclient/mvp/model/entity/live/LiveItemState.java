/*
 * Holds the state of one report, keyed by reportId, with its live type, media URL and live state
 * as plain fields. Every field starts at its Java default.
 */
package net.dravator.mainclient.mvp.model.entity.live;

/**
 * 稿件状态
 */
public class LiveItemState {
    private int liveType;
    private String mediaUrl;
    private int liveState;
    private long reportId;

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }
}
