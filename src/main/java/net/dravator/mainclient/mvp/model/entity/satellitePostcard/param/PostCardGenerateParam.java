package net.dravator.mainclient.mvp.model.entity.satellitePostcard.param;

public class PostCardGenerateParam {
    private String latitude;
    private String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
