/*
 * Serializable image record holding a source string and pixel size. Only src can be read back;
 * height and width can be set but never read here.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class ReportCreateImgBean implements Serializable {
    private String src;
    private int height;
    private int width;

    public String getSrc() {
        return src;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
