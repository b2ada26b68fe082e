/*
 * Serializable picture record with the same four fields and the same defaults as Photo in this
 * package; every getter and setter passes its value straight through.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

public class PhotoEntity implements Serializable {

    /**
     * With no default, smallImageLink reads null until set, unlike descriptor, which starts as an
     * empty string.
     */
    private String smallImageLink;

    private String descriptor = "";

    private double imgHgt2Wid = 1.0;

    private int width = 480;

    public String getDescriptor() {

        return descriptor;
    }

    public double getImgHgt2Wid() {

        return imgHgt2Wid;
    }

    public String getSmallImageLink() {

        return smallImageLink;
    }

    public int getWidth() {

        return width;
    }

    public void setDescriptor( String descriptor ) {

        this.descriptor = descriptor;
    }

    public void setImgHgt2Wid( double imgHgt2Wid ) {

        this.imgHgt2Wid = imgHgt2Wid;
    }

    public void setSmallImageLink( String smallImageLink ) {

        this.smallImageLink = smallImageLink;
    }

    public void setWidth( int width ) {

        this.width = width;
    }
}
