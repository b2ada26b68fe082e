/*
 * Read-only holder of four share strings; with no setters and no constructor that takes values,
 * every field stays null unless filled from outside the class.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Page request to share: title, text, link and picture.
 */
public class ShareInfo2 {
    private String title;
    private String content;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
