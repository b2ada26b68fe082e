// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): one AR event and its local resources.
package com.netease.insightar.entity;

public class ArInsightEventResult {
    public enum ScreenOrientation { PORTRAIT, LANDSCAPE }

    private final String eventId;
    private final String localResourcePath;
    private final ScreenOrientation eventOrientation;

    public ArInsightEventResult(String eventId, String localResourcePath, ScreenOrientation eventOrientation) {
        this.eventId = eventId;
        this.localResourcePath = localResourcePath;
        this.eventOrientation = eventOrientation;
    }

    public String getEventId() {
        return eventId;
    }

    public String getLocalResourcePath() {
        return localResourcePath;
    }

    public ScreenOrientation getEventOrientation() {
        return eventOrientation;
    }
}
