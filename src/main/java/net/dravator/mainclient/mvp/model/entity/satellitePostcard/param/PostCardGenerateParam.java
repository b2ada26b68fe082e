/*
 * Request body with the coordinates for generating a postcard, kept as strings. Both are null
 * until their setter is called.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard.param;

import java.io.Serializable;

public class PostCardGenerateParam implements Serializable {
    private String latitude;
    private String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
