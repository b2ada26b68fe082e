package net.dravator.mainclient.mvp.model.event;

public class ScrollEvent {
    private zzmark.M367 scaleX;
    private zzmark.M368 scaleY;
    private int tabId;
    private zzmark.M369 text;
    private zzmark.M370 type;
    private String address;
    private float latitude;
    private float longitude;

    public zzmark.M367 getScaleX() {
        return scaleX;
    }

    public zzmark.M368 getScaleY() {
        return scaleY;
    }

    public int getTabId() {
        return tabId;
    }

    public zzmark.M369 getText() {
        return text;
    }

    public zzmark.M370 getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
