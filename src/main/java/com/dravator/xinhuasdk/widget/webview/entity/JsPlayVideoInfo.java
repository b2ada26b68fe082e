package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Page request to play a video over the page at a place (pixels).
 */
public class JsPlayVideoInfo {
    private String videoUrl;
    private String imageUrl;
    private float x;
    private float y;
    private float width;
    private float height;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCover() {
        return imageUrl;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
