package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Page request to show a message (JS alert).
 */
public class AlertInfo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
