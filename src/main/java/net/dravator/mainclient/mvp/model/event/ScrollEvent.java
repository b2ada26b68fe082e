/*
 * Mutable holder whose setters write into differently named fields. An address goes to text,
 * latitude and longitude go to scaleX and scaleY, and a tab id goes to tabId and type. Read these
 * values back through the getters of the fields they were stored in.
 */
package net.dravator.mainclient.mvp.model.event;

public class ScrollEvent {
    private double scaleX;
    private double scaleY;
    private int tabId;
    private String text;
    private int type;
    private String address;
    private float latitude;
    private float longitude;

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public int getTabId() {
        return tabId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.text = address;
    }

    public void setLatitude(float latitude) {
        this.scaleX = latitude;
    }

    public void setLongitude(float longitude) {
        this.scaleY = longitude;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
        // type mirrors tabId, so getType and getTabId return the same value after this call.
        this.type = tabId;
    }
}
