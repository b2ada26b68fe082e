/*
 * Serializable image description with a source, pixel size and a height-to-width float. Only src
 * can change after creation.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class ReportImgEntity implements Serializable {
    private int height;
    /**
     * Stored as given; nothing here computes it from height and width, so it stays 0f unless
     * filled in.
     */
    private float height2Width;
    private String src;
    private int width;

    public int getHeight() {
        return height;
    }

    public float getHeight2Width() {
        return height2Width;
    }

    public String getSrc() {
        return src;
    }

    public int getWidth() {
        return width;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
