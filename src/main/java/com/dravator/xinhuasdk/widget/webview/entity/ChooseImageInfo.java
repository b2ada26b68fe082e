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

    public int getMaxCount() {
        return count;
    }

    public int getSelectedPaths() {
        return count;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSource() {
        return sourceType;
    }
}
