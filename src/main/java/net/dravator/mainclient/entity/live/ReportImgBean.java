package net.dravator.mainclient.entity.live;

import java.io.Serializable;

/**
 * One picture of a report: its path or URL and its size in pixels.
 */
public class ReportImgBean implements Serializable {

    private String src;
    private int width;
    private int height;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /** Height divided by width; 1 while the size is unknown. */
    public double getHeight2Width() {
        return width == 0 ? 1 : (double) height / width;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
