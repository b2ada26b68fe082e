package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Page request to pick pictures: how many at most and from where ("album", "camera" or
 * both).
 */
public class ChooseImageInfo {
    private int count;
    private String sourceType;

    public int getCount() {
        return count;
    }

    public String getSourceType() {
        return sourceType;
    }
}
