/*
 * Lists the two video heights the player controls can switch between, each with its numeric height
 * and a short label such as 720p.
 */
package net.dravator.mainclient.mvp.ui.live.widget.arvideoplay;

public enum Resolution {
    RESOLUTION_480(480), RESOLUTION_720(720);

    private int height;

    Resolution(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getLabel() {
        if (height == 480) {
            return "480p";
        } else if (height == 720) {
            return "720p";
        } else {
            return "";
        }
    }

}
