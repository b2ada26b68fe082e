/*
 * Serializable holder for one image link and two integer settings. It only stores values through
 * getters and setters and checks nothing.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

import java.io.Serializable;

/**
 * 卫星明信片滚动
 */
public class PostcardScrollEntity implements Serializable {

    private String image;
    /**
     * Kept as a plain int; no range is checked here.
     */
    private int satellitePosition;
    private int allowSatellite;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSatellitePosition() {
        return satellitePosition;
    }

    public void setSatellitePosition(int satellitePosition) {
        this.satellitePosition = satellitePosition;
    }

    public int getAllowSatellite() {
        return allowSatellite;
    }

    public void setAllowSatellite(int allowSatellite) {
        this.allowSatellite = allowSatellite;
    }
}
