package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Read-aloud state told to the page (playing, paused, stop).
 */
public class ReadNewsStatusResult {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
