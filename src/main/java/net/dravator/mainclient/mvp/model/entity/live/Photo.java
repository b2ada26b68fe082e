/*
 * Plain serializable value for one picture: a description, a small-image link, a height-to-width
 * ratio and a width, each read and written through its own getter and setter with no checks or
 * conversion.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class Photo implements Serializable {

    /**
     * The description starts as an empty string, while smallImageLink starts null until set.
     */
    private String descriptor = "";// 描述
    private String smallImageLink;// 小图片
    /**
     * Until a setter runs, the ratio stays 1.0 and the width 480.
     */
    private double imgHgt2Wid = 1.0;// 高宽比
    private int width = 480;// 宽度

    public String getDescriptor() {
        return this.descriptor;
    }

    public double getImgHgt2Wid() {
        return this.imgHgt2Wid;
    }

    public String getSmallImageLink() {
        return this.smallImageLink;
    }

    public int getWidth() {
        return this.width;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setImgHgt2Wid(double imgHgt2Wid) {
        this.imgHgt2Wid = imgHgt2Wid;
    }

    public void setSmallImageLink(String smallImageLink) {
        this.smallImageLink = smallImageLink;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
